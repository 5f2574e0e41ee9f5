/*
 * Qualifier annotation retained at runtime that picks out one specific injected binding.
 */
package gr.cyvarix.injection.annotations.realm

import javax.inject.Qualifier

@Qualifier
@Retention
annotation class PriceAlertsRealmConfig
