/*
 * Qualifier annotation, kept at runtime, that selects one particular injected binding.
 */
package gr.cyvarix.injection.annotations.realm

import javax.inject.Qualifier

@Qualifier
@Retention
annotation class FavoritesRealmConfig
