/*
 * Root Dagger component in the Singleton scope, assembled from eight modules. It injects
 * MainApplication and publishes app-wide objects: context, resources, clipboard, preferences, API
 * managers and services, data managers, analytics loggers, databases, Realm configurations, remote
 * config and routing. ConfigPersistentComponent lists it as a dependency, and a component
 * dependency sees only the provision methods declared here. A binding therefore needs a method in
 * this interface before activity or fragment code can inject it. Bindings marked Singleton in the
 * modules are created once per instance of this component.
 */
package gr.cyvarix.injection.components;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.RequiresApi;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivelix.api.api.AuthApiService;
import com.brivelix.api.api.ConfigApiService;
import com.brivelix.api.api.DocsApiService;
import com.brivelix.api.api.ExtrasApi;
import com.brivelix.api.api.FerryApiService;
import com.brivelix.api.api.FlightApiService;
import com.brivelix.api.api.MetaApiService;
import com.brivelix.api.api.UserApiService;

import dagger.Component;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.GlobalConfigurationProperties;
import gr.cyvarix.externalServices.alert.PriceAlertManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.config.ConfigApiManager;
import gr.cyvarix.externalServices.docs.DocsApiManager;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.externalServices.meta.MetaApiManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.externalServices.user.UserApiManager;
import gr.cyvarix.externalServices.user.UserBookingApiManager;
import gr.cyvarix.externalServices.user.UserProfileApiManager;
import gr.cyvarix.helpers.db.MainDatabaseHelper;
import gr.cyvarix.injection.annotations.Clipboard;
import gr.cyvarix.injection.annotations.Resource;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.injection.annotations.realm.DefaultRealmConfig;
import gr.cyvarix.injection.annotations.realm.FavoritesRealmConfig;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.injection.modules.ApiModule;
import gr.cyvarix.injection.modules.ApplicationModule;
import gr.cyvarix.injection.modules.EventModule;
import gr.cyvarix.injection.modules.ManagerModule;
import gr.cyvarix.injection.modules.PersistenceModule;
import gr.cyvarix.injection.modules.PrefsModule;
import gr.cyvarix.injection.modules.RealmModule;
import gr.cyvarix.injection.modules.RemoteConfigModule;
import gr.cyvarix.io.FerryDataManager;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.services.PriceAlertUtil;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.shortcuts.ShortcutManager;
import gr.cyvarix.tools.storage.FavouriteSharedPreferences;
import gr.cyvarix.tools.storage.RecentDestinationsSharedPreferences;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;
import gr.cyvarix.tools.tags.modular.loggers.FacebookLogger;
import gr.cyvarix.tools.tags.modular.loggers.FirebaseLogger;
import gr.cyvarix.tools.tags.modular.loggers.GoogleLogger;
import gr.cyvarix.tools.tags.modular.oldloggers.FacebookEventLogger;
import gr.cyvarix.tools.tags.modular.oldloggers.FirebaseEventLogger;
import gr.cyvarix.tools.tags.modular.oldloggers.GoogleEventLogger;

import io.realm.RealmConfiguration;

import javax.inject.Singleton;

/**
 * A dagger component.
 * <p>
 * This component injects {@link MainApplication}'s dependencies and
 * exposes application-wide objects to the components that depend on it.
 */

@Singleton
@Component(modules = {ApplicationModule.class, PrefsModule.class,
        ManagerModule.class, ApiModule.class, PersistenceModule.class,
        EventModule.class, RealmModule.class, RemoteConfigModule.class})
public interface ApplicationComponent {

    /**
     * Injects MainApplication's dependencies
     */
    void inject(MainApplication target);

    /**
     * An {@code Application}'s context.
     */
    @ApplicationContext
    Context context();

    // Carries the Resource qualifier, so only a Resources binding annotated the same way satisfies
    // it; an unqualified one would not match.
    @Resource
    Resources resources();

    // Likewise qualified with Clipboard, so the module must annotate its ClipboardManager provider
    // with the same qualifier.
    @Clipboard
    ClipboardManager clipboardManager();

    // Unqualified, so the modules must hold exactly one SharedPreferences binding without a
    // qualifier; a second one is a compile-time duplicate binding.
    SharedPreferences sharedPrefs();

//    SHORTCUTS
    @RequiresApi(api = 25)
    ShortcutManager shortcutManager();

    //    MANAGERS
    ConfigApiManager configApiManager();

    FlightApiManager flightApiManager();

    UserApiManager userApiManager();

    AuthenticationApiManager authManager();

    UserBookingApiManager userBookingsManager();

    DocsApiManager docsApiManager();

    MetaApiManager metaApiManager();

    UserProfileApiManager userProfileManager();

    FerryApiManager ferryApiManager();

    PriceAlertManager priceAlertManager();

    //    API SERVICES
    FlightApiService flightApiService();

    MetaApiService metaApiService();

    ConfigApiService configApiService();

    AuthApiService authApiService();

    UserApiService userApiService();

    DocsApiService docsApiService();

    FerryApiService ferryApiService();

    ExtrasApi extrasApi();

    //    DATA MANAGERS
    FerryDataManager ferryDataManager();

    FlightDataManager flightDataManager();

    //    LOGGERS
    FacebookLogger facebookLogger();

    // The Logger types and the deprecated EventLogger types below are distinct types, so both sets
    // can be injected side by side.
    FirebaseLogger firebaseLogger();

    GoogleLogger googleLogger();

    //    OLD
    @Deprecated
    FacebookEventLogger facebookOldLogger();

    // Deprecated on a provision method only produces compile-time warnings for callers; Dagger
    // still builds and provides the logger.
    @Deprecated
    FirebaseEventLogger firebaseOldLogger();

    @Deprecated
    GoogleEventLogger googleOldLogger();

    //    DATABASES
    AppDatabase appDatabase();

    MainDatabaseHelper mainDatabaseHelper();

    RemoteConfigUtil remoteConfigUtil();

    FirebaseRemoteConfig firebaseRemoteConfig();

    UserAccountSharedPreferences userPrefs();

    FavouriteSharedPreferences favouriteSharedPreferences();

    RecentDestinationsSharedPreferences recentAirportSharedPreferences();

    // Realm config
    @DefaultRealmConfig
    RealmConfiguration defaultRealmConfig();

    // Three RealmConfiguration bindings coexist only because each has its own qualifier; dropping
    // one qualifier would make two bindings of the same type clash.
    @PriceAlertsRealmConfig
    RealmConfiguration priceAlertsRealmConfig();

    @FavoritesRealmConfig
    RealmConfiguration favoritesRealmConfig();

    PriceAlertUtil priceAlertUtil();

    ApplicationConfiguration appConfig();

    // Dagger ignores the get prefix and matches this method on its GlobalConfigurationProperties
    // return type, like the rest.
    GlobalConfigurationProperties getGlobalProps();

    SearchRouter searchRouter();
}
