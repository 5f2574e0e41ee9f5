package gr.cyvarix.injection.annotations.realm

import javax.inject.Qualifier

/**
 * Qualifier for default realm configuration
 */
@Qualifier
@Retention
annotation class DefaultRealmConfig
