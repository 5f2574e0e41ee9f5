package gr.cyvarix.io.realm

import io.realm.CompactOnLaunchCallback
import io.realm.RealmConfiguration
import kotlin.jvm.JvmStatic

object RealmConfig {

    /**
     * Each builder deletes its file when the schema needs migration, so a schema change wipes that
     * file's stored data rather than migrating it.
     */
    private const val DEFAULT_VERSION = 1L
    private const val FAVORITES_VERSION = 3L
    private const val PRICE_ALERTS_VERSION = 3L


    /**
     * Default Realm configuration.
     *
     * @return A new Realm configuration.
     */
    @JvmStatic
    fun defaultConfig(): RealmConfiguration {
        return RealmConfiguration.Builder()
                .schemaVersion(DEFAULT_VERSION)
                .deleteRealmIfMigrationNeeded()
                .compactOnLaunch(Compact())
                .build()
    }


    /**
     * Realm configuration for the `Favorites` file.
     *
     * @return A new Realm configuration.
     */
    @JvmStatic
    fun favoritesConfig(): RealmConfiguration {
        return RealmConfiguration.Builder()
                .name("favorites")
                .schemaVersion(FAVORITES_VERSION)
                .deleteRealmIfMigrationNeeded()
                .compactOnLaunch(Compact())
                .build()
    }


    /**
     * Realm configuration for the `Price Alerts` file.
     *
     * @return A new Realm configuration.
     */
    @JvmStatic
    fun priceAlertsConfig(): RealmConfiguration {
        return RealmConfiguration.Builder()
                .name("priceAlerts")
                .schemaVersion(PRICE_ALERTS_VERSION)
                .deleteRealmIfMigrationNeeded()
                .compactOnLaunch(Compact())
                .build()
    }


    class Compact : CompactOnLaunchCallback {

        private val MIN_SIZE = 10 * 1024 * 1024 // 10 MB
        private val MAX_USAGE = 0.50 // 50%


        // All instances are interchangeable, so configurations using them compare equal
        override fun equals(other: Any?): Boolean {
            return other != null && other is Compact
        }


        /**
         * Constant, so instances that compare equal also hash alike.
         */
        override fun hashCode(): Int {
            return 0
        }


        override fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean {
            // Files of 10 MB or less are never compacted. Larger files compact when under half
            // their bytes are used: 20 MB total with 8 MB used gives 0.4, so it compacts.
            return totalBytes > MIN_SIZE &&
                    ((usedBytes.toDouble() / totalBytes) < MAX_USAGE)
        }

    }

}
