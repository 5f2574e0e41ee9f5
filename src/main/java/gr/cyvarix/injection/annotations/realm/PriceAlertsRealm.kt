/*
 * Runtime-retained javax.inject qualifier that marks a separate binding of a shared type.
 */
package gr.cyvarix.injection.annotations.realm

import javax.inject.Qualifier

@Qualifier
@Retention
annotation class PriceAlertsRealm
