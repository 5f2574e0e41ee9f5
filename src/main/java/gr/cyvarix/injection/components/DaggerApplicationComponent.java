/*
 * Wires the application's object graph with Dagger: the Builder collects module instances, and
 * initialize chains factories so that each object's provider holds the providers of the objects it
 * needs. Most providers are wrapped in DoubleCheck, so each object is built on its first request
 * and the same instance is returned for the rest of this component's life. The context,
 * application, application configuration and global properties factories are not wrapped, and each
 * get() on them goes back to ApplicationModule. Network objects flow from two interceptors into
 * one OkHttpClient, then one Retrofit, then eight API service interfaces. The managers combine
 * those services with a shared authentication manager, preferences, Realm configurations and the
 * context. Accessor methods expose each object through its provider's get(), except the
 * ApplicationModule-backed ones, which call the module directly.
 */
package gr.cyvarix.injection.components;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivelix.api.api.AuthApiService;
import com.brivelix.api.api.ConfigApiService;
import com.brivelix.api.api.DocsApiService;
import com.brivelix.api.api.ExtrasApi;
import com.brivelix.api.api.FerryApiService;
import com.brivelix.api.api.FlightApiService;
import com.brivelix.api.api.MetaApiService;
import com.brivelix.api.api.UserApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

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
import gr.cyvarix.injection.modules.ApiModule;
import gr.cyvarix.injection.modules.ApiModule_ProvideAuthApiServiceFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideConfigApiServiceFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideDocsApiServiceFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideExtrasApiFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideFerryApiServiceFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideFerryTokenInterceptorFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideFlightApiServiceFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideHeaderInterceptorFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideMuleApiServiceFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideOkhttpClientFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideRetrofitEngineFactory;
import gr.cyvarix.injection.modules.ApiModule_ProvideUserApiServiceFactory;
import gr.cyvarix.injection.modules.ApplicationModule;
import gr.cyvarix.injection.modules.ApplicationModule_ProvideApplicationConfigurationFactory;
import gr.cyvarix.injection.modules.ApplicationModule_ProvideApplicationFactory;
import gr.cyvarix.injection.modules.ApplicationModule_ProvideClipboardFactory;
import gr.cyvarix.injection.modules.ApplicationModule_ProvideContextFactory;
import gr.cyvarix.injection.modules.ApplicationModule_ProvideGlobalPropertiesFactory;
import gr.cyvarix.injection.modules.ApplicationModule_ProvideResourcesFactory;
import gr.cyvarix.injection.modules.EventModule;
import gr.cyvarix.injection.modules.EventModule_ProvideFacebookLoggerFactory;
import gr.cyvarix.injection.modules.EventModule_ProvideFirebaseLoggerFactory;
import gr.cyvarix.injection.modules.EventModule_ProvideGoogleLoggerFactory;
import gr.cyvarix.injection.modules.EventModule_ProvideOldFacebookLoggerFactory;
import gr.cyvarix.injection.modules.EventModule_ProvideOldFirebaseLoggerFactory;
import gr.cyvarix.injection.modules.EventModule_ProvideOldGoogleLoggerFactory;
import gr.cyvarix.injection.modules.ManagerModule;
import gr.cyvarix.injection.modules.ManagerModule_ProvideAuthenticationApiManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideConfigManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideDocsApiManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideFerryApiManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideFerryDataManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideFlightApiManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideFlightDataManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideMetaManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvidePriceAlertManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvidePriceAlertUtilFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideSearchRouterFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideShortcutManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideUserBookingsManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideUserManagerFactory;
import gr.cyvarix.injection.modules.ManagerModule_ProvideUserProfileManagerFactory;
import gr.cyvarix.injection.modules.PersistenceModule;
import gr.cyvarix.injection.modules.PersistenceModule_ProvideAppDatabaseFactory;
import gr.cyvarix.injection.modules.PersistenceModule_ProvideMainDatabaseHelperFactory;
import gr.cyvarix.injection.modules.PrefsModule;
import gr.cyvarix.injection.modules.PrefsModule_ProvideFavouriteSharedPrefsFactory;
import gr.cyvarix.injection.modules.PrefsModule_ProvideRecentAirportSharedPreferencesFactory;
import gr.cyvarix.injection.modules.PrefsModule_ProvideSharedPrefsFactory;
import gr.cyvarix.injection.modules.PrefsModule_ProvideUserAccountSharedPrefsFactory;
import gr.cyvarix.injection.modules.RealmModule;
import gr.cyvarix.injection.modules.RealmModule_ProvideDefaultRealmConfigFactory;
import gr.cyvarix.injection.modules.RealmModule_ProvideFavoritesRealmConfigFactory;
import gr.cyvarix.injection.modules.RealmModule_ProvidePriceAlertsRealmConfigFactory;
import gr.cyvarix.injection.modules.RemoteConfigModule;
import gr.cyvarix.injection.modules.RemoteConfigModule_ProvideFirebaseRemoteConfigFactory;
import gr.cyvarix.injection.modules.RemoteConfigModule_ProvideRemoteConfigUtilFactory;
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

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent by holding one provider per bound object. The provider fields
 * are set once in initialize and never reassigned. Every accessor either delegates to one of them
 * or calls ApplicationModule directly.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached provider typed RecentDestinationsSharedPreferences despite the airport in its name;
   * recentAirportSharedPreferences() returns its value.
   */
  private Provider<RecentDestinationsSharedPreferences>
      provideRecentAirportSharedPreferencesProvider;

  private Provider<FavouriteSharedPreferences> provideFavouriteSharedPrefsProvider;

  private Provider<FlightApiService> provideFlightApiServiceProvider;

  private Provider<ShortcutManager> provideShortcutManagerProvider;

  /**
   * Kept after initialize because context(), resources(), clipboardManager(), appConfig() and
   * getGlobalProps() call ApplicationModule's proxy methods on it directly instead of going
   * through a provider.
   */
  private ApplicationModule applicationModule;

  private Provider<UserApiService> provideUserApiServiceProvider;

  private Provider<FlightDataManager> provideFlightDataManagerProvider;

  private Provider<AuthenticationApiManager> provideAuthenticationApiManagerProvider;

  /**
   * Declared as the bare factory type, not a DoubleCheck provider, so each get() from the many
   * factories that take a context calls the module method again. Whether that yields one object is
   * up to ApplicationModule.
   */
  private ApplicationModule_ProvideContextFactory provideContextProvider;

  private Provider<AuthApiService> provideAuthApiServiceProvider;

  /**
   * Holds the single Retrofit once it is first requested. All eight API service providers below
   * are built from it, so they share its OkHttpClient and both interceptors.
   */
  private Provider<Retrofit> provideRetrofitEngineProvider;

  private Provider<UserProfileApiManager> provideUserProfileManagerProvider;

  private Provider<FacebookLogger> provideFacebookLoggerProvider;

  private Provider<FlightApiManager> provideFlightApiManagerProvider;

  private Provider<ConfigApiManager> provideConfigManagerProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * Unwrapped factory, so each of the two managers that take global properties (authentication and
   * user) triggers a fresh module call when it is created. Each of those managers is itself
   * created only once.
   */
  private ApplicationModule_ProvideGlobalPropertiesFactory provideGlobalPropertiesProvider;

  private Provider<SharedPreferences> provideSharedPrefsProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  private Provider<OkHttpClient> provideOkhttpClientProvider;

  private Provider<RemoteConfigUtil> provideRemoteConfigUtilProvider;

  private Provider<FacebookEventLogger> provideOldFacebookLoggerProvider;

  private Provider<ConfigApiService> provideConfigApiServiceProvider;

  /**
   * Despite its name, this provider supplies MetaApiService; metaApiService() and the meta manager
   * both read from this field.
   */
  private Provider<MetaApiService> provideMuleApiServiceProvider;

  private Provider<FirebaseEventLogger> provideOldFirebaseLoggerProvider;

  private Provider<FirebaseLogger> provideFirebaseLoggerProvider;

  private Provider<DocsApiManager> provideDocsApiManagerProvider;

  /**
   * This field and provideHeaderInterceptorProvider share the Interceptor type and differ only in
   * which factory built them. Passing one in place of the other would still compile.
   */
  private Provider<Interceptor> provideFerryTokenInterceptorProvider;

  private Provider<DocsApiService> provideDocsApiServiceProvider;

  private Provider<UserApiManager> provideUserManagerProvider;

  private Provider<MainDatabaseHelper> provideMainDatabaseHelperProvider;

  private Provider<FerryDataManager> provideFerryDataManagerProvider;

  private Provider<PriceAlertUtil> providePriceAlertUtilProvider;

  /**
   * Unwrapped like the context factory. It feeds both the header interceptor and the global
   * properties, each of which calls the module when it is built.
   */
  private ApplicationModule_ProvideApplicationConfigurationFactory
      provideApplicationConfigurationProvider;

  /**
   * One of three RealmConfiguration providers of the same type (default, favourites, price
   * alerts). Only the field a consumer is given decides which configuration it gets.
   */
  private Provider<RealmConfiguration> provideDefaultRealmConfigProvider;

  private Provider<PriceAlertManager> providePriceAlertManagerProvider;

  private Provider<SearchRouter> provideSearchRouterProvider;

  private Provider<ExtrasApi> provideExtrasApiProvider;

  private Provider<MetaApiManager> provideMetaManagerProvider;

  private Provider<UserAccountSharedPreferences> provideUserAccountSharedPrefsProvider;

  private Provider<FerryApiService> provideFerryApiServiceProvider;

  private Provider<GoogleEventLogger> provideOldGoogleLoggerProvider;

  private Provider<UserBookingApiManager> provideUserBookingsManagerProvider;

  /**
   * Unwrapped application factory; its only consumer here is the HTTP client provider.
   */
  private ApplicationModule_ProvideApplicationFactory provideApplicationProvider;

  private Provider<RealmConfiguration> provideFavoritesRealmConfigProvider;

  private Provider<GoogleLogger> provideGoogleLoggerProvider;

  private Provider<RealmConfiguration> providePriceAlertsRealmConfigProvider;

  private Provider<FerryApiManager> provideFerryApiManagerProvider;

  private Provider<Interceptor> provideHeaderInterceptorProvider;

  /**
   * Private, so components are only made through Builder.build(), which ensures every module field
   * is non-null before initialize reads it.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh builder with every module unset; applicationModule(...) must be called before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the provider graph in dependency order. Each field is read as an argument only after it
   * has been assigned, because a factory captures the field's value at that moment. Moving a
   * consumer above its dependency would hand it null. No module provision method runs here;
   * objects are created on the first get() of a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    // Remote config comes first because the RemoteConfigUtil provider on the next statement is
    // built from it.
    this.provideFirebaseRemoteConfigProvider =
        DoubleCheck
            .provider(RemoteConfigModule_ProvideFirebaseRemoteConfigFactory.create(builder.remoteConfigModule));
    this.provideRemoteConfigUtilProvider =
        DoubleCheck
            .provider(
                RemoteConfigModule_ProvideRemoteConfigUtilFactory
                    .create(builder.remoteConfigModule, provideFirebaseRemoteConfigProvider));
    // Assigned before the preference, database, manager and logger providers, since most of them
    // take the context factory as an argument.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
    this.provideSharedPrefsProvider =
        DoubleCheck
            .provider(PrefsModule_ProvideSharedPrefsFactory.create(builder.prefsModule, provideContextProvider));
    this.provideUserAccountSharedPrefsProvider =
        DoubleCheck.provider(PrefsModule_ProvideUserAccountSharedPrefsFactory
            .create(builder.prefsModule, provideContextProvider));
    this.provideRecentAirportSharedPreferencesProvider =
        DoubleCheck.provider(PrefsModule_ProvideRecentAirportSharedPreferencesFactory
            .create(builder.prefsModule, provideContextProvider));
    // MainDatabaseHelper and AppDatabase are both cached, so each is constructed once per
    // component, not once per accessor call.
    this.provideMainDatabaseHelperProvider =
        DoubleCheck.provider(PersistenceModule_ProvideMainDatabaseHelperFactory
            .create(builder.persistenceModule, provideContextProvider));
    this.provideFavouriteSharedPrefsProvider =
        DoubleCheck.provider(PrefsModule_ProvideFavouriteSharedPrefsFactory
            .create(builder.prefsModule, provideContextProvider));
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(PersistenceModule_ProvideAppDatabaseFactory
            .create(builder.persistenceModule, provideContextProvider));
    // The Realm configuration providers take only their module. They are set before PriceAlertUtil
    // and PriceAlertManager, which take the price-alert one.
    this.provideDefaultRealmConfigProvider =
        DoubleCheck.provider(RealmModule_ProvideDefaultRealmConfigFactory.create(builder.realmModule));
    this.provideFavoritesRealmConfigProvider =
        DoubleCheck.provider(RealmModule_ProvideFavoritesRealmConfigFactory.create(builder.realmModule));
    this.providePriceAlertsRealmConfigProvider =
        DoubleCheck.provider(RealmModule_ProvidePriceAlertsRealmConfigFactory.create(builder.realmModule));
    // The application and configuration factories are left unwrapped. They are assigned here
    // because the interceptor and HTTP client providers below need them.
    this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);
    this.provideApplicationConfigurationProvider =
        ApplicationModule_ProvideApplicationConfigurationFactory.create(builder.applicationModule);
    // The header interceptor depends only on the application configuration provider; the ferry
    // token interceptor on the next statement takes nothing but its module.
    this.provideHeaderInterceptorProvider =
        DoubleCheck.provider(ApiModule_ProvideHeaderInterceptorFactory
            .create(builder.apiModule, provideApplicationConfigurationProvider));
    this.provideFerryTokenInterceptorProvider =
        DoubleCheck.provider(ApiModule_ProvideFerryTokenInterceptorFactory.create(builder.apiModule));
    // Combines the application and both interceptors into one cached OkHttpClient. For example,
    // the first flightApiService() call runs the flight factory, then Retrofit, then this client
    // and both interceptors. Later calls to any API service reuse all of them.
    this.provideOkhttpClientProvider =
        DoubleCheck
            .provider(
                ApiModule_ProvideOkhttpClientFactory
                    .create(builder.apiModule, provideApplicationProvider, provideHeaderInterceptorProvider,
                        provideFerryTokenInterceptorProvider));
    this.provideRetrofitEngineProvider =
        DoubleCheck.provider(ApiModule_ProvideRetrofitEngineFactory
            .create(builder.apiModule, provideOkhttpClientProvider));
    // Each API service below takes the same cached Retrofit, so all eight share one Retrofit and
    // one HTTP client.
    this.provideFlightApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideFlightApiServiceFactory
            .create(builder.apiModule, provideRetrofitEngineProvider));
    this.provideExtrasApiProvider =
        DoubleCheck.provider(ApiModule_ProvideExtrasApiFactory
            .create(builder.apiModule, provideRetrofitEngineProvider));
    this.provideAuthApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideAuthApiServiceFactory
            .create(builder.apiModule, provideRetrofitEngineProvider));
    this.provideUserApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideUserApiServiceFactory
            .create(builder.apiModule, provideRetrofitEngineProvider));
    this.provideFerryApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideFerryApiServiceFactory
            .create(builder.apiModule, provideRetrofitEngineProvider));
    this.provideDocsApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideDocsApiServiceFactory
            .create(builder.apiModule, provideRetrofitEngineProvider));
    this.provideConfigApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideConfigApiServiceFactory
            .create(builder.apiModule, provideRetrofitEngineProvider));
    // The MetaApiService binding is created here under the Mule factory name.
    this.provideMuleApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideMuleApiServiceFactory
            .create(builder.apiModule, provideRetrofitEngineProvider));
    // Has no dependency beyond its module, but it must exist before the flight API manager
    // provider, which takes it.
    this.provideFlightDataManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideFlightDataManagerFactory.create(builder.managerModule));
    // Assigned only now because the authentication and user managers that need it come later; the
    // provider itself stays unwrapped.
    this.provideGlobalPropertiesProvider =
        ApplicationModule_ProvideGlobalPropertiesFactory.create(builder.applicationModule,
            provideApplicationConfigurationProvider);
    // One cached AuthenticationApiManager is shared by the nine manager providers below, so any
    // state inside it is seen by all of them.
    this.provideAuthenticationApiManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideAuthenticationApiManagerFactory
                .create(builder.managerModule, provideAuthApiServiceProvider, provideGlobalPropertiesProvider,
                    provideContextProvider));
    // Combines the flight service, the flight data manager and the shared auth manager. It must
    // come before SearchRouter, which takes it.
    this.provideFlightApiManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideFlightApiManagerFactory
                .create(builder.managerModule, provideFlightApiServiceProvider, provideFlightDataManagerProvider,
                    provideAuthenticationApiManagerProvider));
    this.provideMetaManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideMetaManagerFactory
                .create(builder.managerModule, provideAuthenticationApiManagerProvider,
                    provideMuleApiServiceProvider));
    // Joins the flight and meta managers with RemoteConfigUtil. It is set before PriceAlertUtil,
    // which needs it.
    this.provideSearchRouterProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideSearchRouterFactory
                .create(builder.managerModule, provideFlightApiManagerProvider, provideMetaManagerProvider,
                    provideRemoteConfigUtilProvider));
    // Uses the price-alert Realm configuration, not the default or favourites one.
    // PriceAlertManager below receives this same cached util.
    this.providePriceAlertUtilProvider =
        DoubleCheck
            .provider(ManagerModule_ProvidePriceAlertUtilFactory
                .create(builder.managerModule, provideContextProvider, providePriceAlertsRealmConfigProvider,
                    provideSearchRouterProvider));
    // Deepest chain in the graph. The first get() also builds the extras API (Retrofit,
    // OkHttpClient, interceptors) and the auth manager (auth service, global properties, context).
    // It also builds the price-alert Realm configuration and the util with its search router,
    // flight and meta managers. Later calls return the cached manager.
    this.providePriceAlertManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvidePriceAlertManagerFactory
                .create(builder.managerModule, provideExtrasApiProvider, provideContextProvider,
                    provideAuthenticationApiManagerProvider, providePriceAlertsRealmConfigProvider,
                    providePriceAlertUtilProvider));
    // UserApiManager is the only manager given user-account preferences and global properties. The
    // bookings and profile managers that follow take the same auth manager, user service and
    // context, but neither of those.
    this.provideUserManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideUserManagerFactory
                .create(builder.managerModule, provideAuthenticationApiManagerProvider, provideUserApiServiceProvider,
                    provideUserAccountSharedPrefsProvider, provideGlobalPropertiesProvider, provideContextProvider));
    this.provideUserBookingsManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideUserBookingsManagerFactory
                .create(builder.managerModule, provideAuthenticationApiManagerProvider, provideUserApiServiceProvider,
                    provideContextProvider));
    this.provideUserProfileManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideUserProfileManagerFactory
                .create(builder.managerModule, provideAuthenticationApiManagerProvider, provideUserApiServiceProvider,
                    provideContextProvider));
    this.provideFerryApiManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideFerryApiManagerFactory
                .create(builder.managerModule, provideAuthenticationApiManagerProvider, provideFerryApiServiceProvider));
    this.provideDocsApiManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideDocsApiManagerFactory
                .create(builder.managerModule, provideAuthenticationApiManagerProvider, provideDocsApiServiceProvider,
                    provideContextProvider));
    this.provideConfigManagerProvider =
        DoubleCheck
            .provider(ManagerModule_ProvideConfigManagerFactory
                .create(builder.managerModule, provideAuthenticationApiManagerProvider, provideConfigApiServiceProvider,
                    provideContextProvider));
    // Has no dependency beyond its module, so its position in this method does not matter.
    this.provideFerryDataManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideFerryDataManagerFactory.create(builder.managerModule));
    this.provideShortcutManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideShortcutManagerFactory
            .create(builder.managerModule, provideContextProvider));
    // Six cached logger providers follow, each built from the context alone. None depends on
    // another, so their order is free.
    this.provideOldFacebookLoggerProvider =
        DoubleCheck.provider(EventModule_ProvideOldFacebookLoggerFactory
            .create(builder.eventModule, provideContextProvider));
    this.provideOldGoogleLoggerProvider =
        DoubleCheck.provider(EventModule_ProvideOldGoogleLoggerFactory
            .create(builder.eventModule, provideContextProvider));
    this.provideOldFirebaseLoggerProvider =
        DoubleCheck.provider(EventModule_ProvideOldFirebaseLoggerFactory
            .create(builder.eventModule, provideContextProvider));
    this.provideFacebookLoggerProvider =
        DoubleCheck.provider(EventModule_ProvideFacebookLoggerFactory
            .create(builder.eventModule, provideContextProvider));
    this.provideGoogleLoggerProvider =
        DoubleCheck.provider(EventModule_ProvideGoogleLoggerFactory
            .create(builder.eventModule, provideContextProvider));
    this.provideFirebaseLoggerProvider =
        DoubleCheck.provider(EventModule_ProvideFirebaseLoggerFactory
            .create(builder.eventModule, provideContextProvider));
  }

  @Override
  public void inject(MainApplication application) {
  }

  @Override
  public Context context() {
    // Calls the module method on every call instead of using a cached provider, so repeated calls
    // return whatever ApplicationModule hands back each time.
    return ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule);
  }

  @Override
  public Resources resources() {
    // Calls context() first and passes the result to the module, so each call makes two module
    // calls and shares no cache with the providers.
    return ApplicationModule_ProvideResourcesFactory.proxyProvideResources(applicationModule, context());
  }

  @Override
  public ClipboardManager clipboardManager() {
    // Same pattern as resources(): a fresh module call each time, fed by context().
    return ApplicationModule_ProvideClipboardFactory.proxyProvideClipboard(applicationModule, context());
  }

  @Override
  public ApplicationConfiguration appConfig() {
    // Bypasses provideApplicationConfigurationProvider and calls the module directly; both paths
    // end in the same module method.
    return ApplicationModule_ProvideApplicationConfigurationFactory
        .proxyProvideApplicationConfiguration(applicationModule);
  }

  @Override
  public GlobalConfigurationProperties getGlobalProps() {
    // Calls appConfig() for its argument, so each call runs ApplicationModule's configuration
    // method and then its global properties method.
    return ApplicationModule_ProvideGlobalPropertiesFactory
        .proxyProvideGlobalProperties(applicationModule, appConfig());
  }

  @Override
  public FirebaseRemoteConfig firebaseRemoteConfig() {
    // The first call builds the remote config, and every later call returns that same instance. It
    // is also the instance RemoteConfigUtil was built with.
    return provideFirebaseRemoteConfigProvider.get();
  }

  @Override
  public RemoteConfigUtil remoteConfigUtil() {
    return provideRemoteConfigUtilProvider.get();
  }

  @Override
  public SharedPreferences sharedPrefs() {
    return provideSharedPrefsProvider.get();
  }

  @Override
  public UserAccountSharedPreferences userPrefs() {
    return provideUserAccountSharedPrefsProvider.get();
  }

  @Override
  public RecentDestinationsSharedPreferences recentAirportSharedPreferences() {
    return provideRecentAirportSharedPreferencesProvider.get();
  }

  @Override
  public MainDatabaseHelper mainDatabaseHelper() {
    return provideMainDatabaseHelperProvider.get();
  }

  @Override
  public FavouriteSharedPreferences favouriteSharedPreferences() {
    return provideFavouriteSharedPrefsProvider.get();
  }

  @Override
  public AppDatabase appDatabase() {
    return provideAppDatabaseProvider.get();
  }

  @Override
  public RealmConfiguration defaultRealmConfig() {
    // The three Realm accessors differ only in the provider they read; each returns its own cached
    // configuration.
    return provideDefaultRealmConfigProvider.get();
  }

  @Override
  public RealmConfiguration favoritesRealmConfig() {
    return provideFavoritesRealmConfigProvider.get();
  }

  @Override
  public RealmConfiguration priceAlertsRealmConfig() {
    return providePriceAlertsRealmConfigProvider.get();
  }

  @Override
  public FlightApiService flightApiService() {
    return provideFlightApiServiceProvider.get();
  }

  @Override
  public ExtrasApi extrasApi() {
    return provideExtrasApiProvider.get();
  }

  @Override
  public AuthApiService authApiService() {
    return provideAuthApiServiceProvider.get();
  }

  @Override
  public UserApiService userApiService() {
    return provideUserApiServiceProvider.get();
  }

  @Override
  public FerryApiService ferryApiService() {
    return provideFerryApiServiceProvider.get();
  }

  @Override
  public DocsApiService docsApiService() {
    return provideDocsApiServiceProvider.get();
  }

  @Override
  public ConfigApiService configApiService() {
    return provideConfigApiServiceProvider.get();
  }

  @Override
  public MetaApiService metaApiService() {
    // Reads the Mule-named provider, which is the one bound to MetaApiService.
    return provideMuleApiServiceProvider.get();
  }

  @Override
  public PriceAlertUtil priceAlertUtil() {
    return providePriceAlertUtilProvider.get();
  }

  @Override
  public AuthenticationApiManager authManager() {
    // Returns the same instance that every manager depending on authentication received from this
    // component.
    return provideAuthenticationApiManagerProvider.get();
  }

  @Override
  public FlightApiManager flightApiManager() {
    return provideFlightApiManagerProvider.get();
  }

  @Override
  public FlightDataManager flightDataManager() {
    return provideFlightDataManagerProvider.get();
  }

  @Override
  public PriceAlertManager priceAlertManager() {
    // The first call may construct most of the network and search graph, as traced at the
    // provider's assignment in initialize.
    return providePriceAlertManagerProvider.get();
  }

  @Override
  public UserApiManager userApiManager() {
    return provideUserManagerProvider.get();
  }

  @Override
  public UserBookingApiManager userBookingsManager() {
    return provideUserBookingsManagerProvider.get();
  }

  @Override
  public UserProfileApiManager userProfileManager() {
    return provideUserProfileManagerProvider.get();
  }

  @Override
  public FerryApiManager ferryApiManager() {
    return provideFerryApiManagerProvider.get();
  }

  @Override
  public DocsApiManager docsApiManager() {
    return provideDocsApiManagerProvider.get();
  }

  @Override
  public ConfigApiManager configApiManager() {
    return provideConfigManagerProvider.get();
  }

  @Override
  public MetaApiManager metaApiManager() {
    return provideMetaManagerProvider.get();
  }

  @Override
  public FerryDataManager ferryDataManager() {
    return provideFerryDataManagerProvider.get();
  }

  @Override
  public ShortcutManager shortcutManager() {
    return provideShortcutManagerProvider.get();
  }

  @Override
  public SearchRouter searchRouter() {
    // Building the router on first call also builds the flight and meta managers, the auth manager
    // and the services behind them, if they do not exist yet.
    return provideSearchRouterProvider.get();
  }

  @Override
  public FacebookEventLogger facebookOldLogger() {
    return provideOldFacebookLoggerProvider.get();
  }

  @Override
  public GoogleEventLogger googleOldLogger() {
    return provideOldGoogleLoggerProvider.get();
  }

  @Override
  public FirebaseEventLogger firebaseOldLogger() {
    return provideOldFirebaseLoggerProvider.get();
  }

  @Override
  public FacebookLogger facebookLogger() {
    return provideFacebookLoggerProvider.get();
  }

  @Override
  public GoogleLogger googleLogger() {
    return provideGoogleLoggerProvider.get();
  }

  @Override
  public FirebaseLogger firebaseLogger() {
    return provideFirebaseLoggerProvider.get();
  }

  /**
   * Collects module instances. Only ApplicationModule has no default and must be supplied before
   * build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private RemoteConfigModule remoteConfigModule;

    private PrefsModule prefsModule;

    private PersistenceModule persistenceModule;

    private RealmModule realmModule;

    private ApiModule apiModule;

    private ManagerModule managerModule;

    private EventModule eventModule;

    private Builder() {
    }

    /**
     * Fills any unset module with a default instance, writes it back into this builder, then
     * builds the component. Calling build() twice yields two components that share module objects
     * but each keep their own cached providers, so singletons are not shared between them.
     */
    public ApplicationComponent build() {
      // Fails with IllegalStateException rather than defaulting, because this builder never
      // creates an ApplicationModule itself.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults apply only when the setter was not called; a module set earlier is kept as given.
      if (remoteConfigModule == null) {
        this.remoteConfigModule = new RemoteConfigModule();
      }
      if (prefsModule == null) {
        this.prefsModule = new PrefsModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (realmModule == null) {
        this.realmModule = new RealmModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (managerModule == null) {
        this.managerModule = new ManagerModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull, throwing NullPointerException, so build() never
     * sees a null passed in explicitly. Each setter returns this for chaining, and a later call
     * replaces an earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder prefsModule(PrefsModule prefsModule) {
      this.prefsModule = Preconditions.checkNotNull(prefsModule);
      return this;
    }

    public Builder managerModule(ManagerModule managerModule) {
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder realmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }

    public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
      this.remoteConfigModule = Preconditions.checkNotNull(remoteConfigModule);
      return this;
    }
  }
}
