/*
 * Declares a Dagger module that tells the dependency graph how to build the app's API managers,
 * data managers, price-alert helpers and shortcut manager. Each provider is scoped @Singleton, so
 * one component hands out a single shared instance of each. Most managers take the
 * AuthenticationApiManager built by provideAuthenticationApiManager from the auth service, global
 * configuration and application context, so they all share that one instance. Some providers feed
 * others: FlightDataManager goes into FlightApiManager, FlightApiManager and MetaApiManager go
 * into SearchRouter, SearchRouter goes into PriceAlertUtil, and PriceAlertUtil goes into
 * PriceAlertManager. Dagger orders construction by these parameters, not by the order of the
 * methods here.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.brivelix.api.api.AuthApiService;
import com.brivelix.api.api.ConfigApiService;
import com.brivelix.api.api.DocsApiService;
import com.brivelix.api.api.ExtrasApi;
import com.brivelix.api.api.FerryApiService;
import com.brivelix.api.api.FlightApiService;
import com.brivelix.api.api.MetaApiService;
import com.brivelix.api.api.UserApiService;

import dagger.Provides;

import gr.cyvarix.configurations.GlobalConfigurationProperties;
import gr.cyvarix.externalServices.alert.PriceAlertManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.config.ConfigApiManager;
import gr.cyvarix.externalServices.docs.DocsApiManager;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.externalServices.ferry.FerryTicketPickupManager;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.externalServices.flight.FlightStatsManager;
import gr.cyvarix.externalServices.meta.MetaApiManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.externalServices.user.UserApiManager;
import gr.cyvarix.externalServices.user.UserBookingApiManager;
import gr.cyvarix.externalServices.user.UserProfileApiManager;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.io.FerryDataManager;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.services.PriceAlertUtil;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.shortcuts.FlavorShortcutManager;
import gr.cyvarix.tools.shortcuts.ShortcutManager;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;

import io.realm.RealmConfiguration;

import javax.inject.Singleton;

@dagger.Module
public class ManagerModule {

    /**
     * Root of most of the graph. The returned instance is injected into every manager below except
     * the two data managers, SearchRouter, PriceAlertUtil and the shortcut manager, so a change to
     * how it is built affects all of those consumers.
     */
    @Provides
    @Singleton
    AuthenticationApiManager provideAuthenticationApiManager(AuthApiService authApiService, GlobalConfigurationProperties globalConfigurationProperties, @ApplicationContext Context context) {
        return new AuthenticationApiManager(authApiService, globalConfigurationProperties, context);
    }

    /**
     * Combines the flight and meta managers with RemoteConfigUtil. PriceAlertUtil receives this
     * same singleton router, so SearchRouter must stay buildable for price alerts to be built.
     */
    @Provides
    @Singleton
    SearchRouter provideSearchRouter(FlightApiManager flightApiManager, MetaApiManager metaApiManager, RemoteConfigUtil remoteConfigUtil) {
        return new SearchRouter(flightApiManager, metaApiManager, remoteConfigUtil);
    }

    /**
     * The method is named provideMetaManager but returns MetaApiManager. Dagger matches bindings
     * by return type and qualifier, so renaming the method does not change injection, while
     * changing the return type does.
     */
    @Provides
    @Singleton
    MetaApiManager provideMetaManager(AuthenticationApiManager authenticationApiManager, MetaApiService metaApiService) {
        return new MetaApiManager(authenticationApiManager, metaApiService);
    }

    /**
     * Takes no dependencies. Within one component, FlightApiManager and any other class that
     * injects FlightDataManager receive this same object.
     */
    @Provides
    @Singleton
    FlightDataManager provideFlightDataManager() {
        return new FlightDataManager();
    }

    /**
     * Needs FlightDataManager and AuthenticationApiManager, both singletons from this module. Its
     * result is in turn consumed by SearchRouter.
     */
    @Provides
    @Singleton
    FlightApiManager provideFlightApiManager(FlightApiService flightApiService,
                                             FlightDataManager flightDataManager,
                                             AuthenticationApiManager authenticationApiManager) {
        return new FlightApiManager(flightApiService, flightDataManager, authenticationApiManager);
    }

    /**
     * Takes ExtrasApi, the same binding that FerryTicketPickupManager and PriceAlertManager also
     * request.
     */
    @Provides
    @Singleton
    FlightStatsManager provideFlightStatsManager(ExtrasApi extrasService,
                                                 AuthenticationApiManager authenticationApiManager) {
        return new FlightStatsManager(extrasService, authenticationApiManager);
    }

    /**
     * The only provider here that takes NotificationSharedPreferences. That binding has to come
     * from elsewhere in the graph.
     */
    @Provides
    @Singleton
    FerryTicketPickupManager provideFerryTicketPickupManager(ExtrasApi extrasApi, NotificationSharedPreferences notificationSharedPrefs, @ApplicationContext Context context, AuthenticationApiManager authenticationApiManager) {
        return new FerryTicketPickupManager(extrasApi, notificationSharedPrefs, context, authenticationApiManager);
    }

    @Provides
    @Singleton
    FerryApiManager provideFerryApiManager(AuthenticationApiManager authenticationApiManager, FerryApiService ferryApiService) {
        return new FerryApiManager(authenticationApiManager, ferryApiService);
    }

    /**
     * Mirrors provideFlightDataManager: no dependencies and one shared instance. No provider in
     * this module consumes it.
     */
    @Provides
    @Singleton
    FerryDataManager provideFerryDataManager() {
        return new FerryDataManager();
    }

    /**
     * UserApiManager, UserBookingApiManager and UserProfileApiManager are three separate
     * singletons. All three take UserApiService and the shared AuthenticationApiManager, but only
     * this one also receives account preferences and global configuration.
     */
    @Provides
    @Singleton
    UserApiManager provideUserManager(AuthenticationApiManager authenticationApiManager,
                                      UserApiService userApiService,
                                      UserAccountSharedPreferences accountPreferences,
                                      GlobalConfigurationProperties globalConfigurationProperties,
                                      @ApplicationContext Context context) {
        return new UserApiManager(authenticationApiManager,
                userApiService,
                accountPreferences,
                globalConfigurationProperties,
                context);
    }

    @Provides
    @Singleton
    UserBookingApiManager provideUserBookingsManager(AuthenticationApiManager authenticationApiManager,
                                                     UserApiService userApiService,
                                                     @ApplicationContext Context context) {
        return new UserBookingApiManager(authenticationApiManager, userApiService, context);
    }

    @Provides
    @Singleton
    UserProfileApiManager provideUserProfileManager(AuthenticationApiManager authenticationApiManager,
                                                    UserApiService userApiService,
                                                    @ApplicationContext Context context) {
        return new UserProfileApiManager(authenticationApiManager, userApiService, context);
    }

    /**
     * Depends on PriceAlertUtil, which needs SearchRouter, which needs the flight and meta
     * managers. Building this manager therefore first builds that whole routing chain.
     */
    @Provides
    @Singleton
    PriceAlertManager providePriceAlertManager(ExtrasApi extrasApi,
                                               @ApplicationContext Context context,
                                               AuthenticationApiManager authenticationApiManager,
                                               @PriceAlertsRealmConfig RealmConfiguration priceAlertsRealmConfig,
                                               PriceAlertUtil priceAlertUtil) {
        return new PriceAlertManager(extrasApi,
                context,
                authenticationApiManager,
                priceAlertsRealmConfig,
                priceAlertUtil);
    }

    @Provides
    @Singleton
    PriceAlertUtil providePriceAlertUtil(@ApplicationContext Context context,
                                         @PriceAlertsRealmConfig RealmConfiguration priceAlertsRealmConfig,
                                         SearchRouter searchRouter) {
        return new PriceAlertUtil(context,
                priceAlertsRealmConfig,
                searchRouter);
    }

    @Provides
    @Singleton
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    ShortcutManager provideShortcutManager(@ApplicationContext Context context) {
        return new FlavorShortcutManager(context);
    }

    @Provides
    @Singleton
    DocsApiManager provideDocsApiManager(AuthenticationApiManager authenticationApiManager,
                                         DocsApiService docsApiService,
                                         @ApplicationContext Context context) {
        return new DocsApiManager(authenticationApiManager, docsApiService, context);
    }

    /**
     * Like provideDocsApiManager, this takes the auth manager, its service and the application
     * context. The name provideConfigManager differs from the ConfigApiManager it returns, which
     * does not affect binding.
     */
    @Provides
    @Singleton
    ConfigApiManager provideConfigManager(AuthenticationApiManager authenticationApiManager,
                                          ConfigApiService configApiService,
                                          @ApplicationContext Context context) {
        return new ConfigApiManager(authenticationApiManager, configApiService, context);
    }

}
