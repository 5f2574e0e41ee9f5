/*
 * Runtime-retained qualifier that tells apart injected bindings of the same type.
 */
package gr.cyvarix.injection.annotations.realm

import javax.inject.Qualifier

@Qualifier
@Retention
annotation class FavoritesRealm
