package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Builds CheckAvailabilityPresenter through
 * PresenterModule.provideCheckAvailabilityTripDetailsPresenter. It holds one provider per module
 * parameter, in the same order.
 */
public final class PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory implements Factory<TripDetailsContract.CheckAvailabilityPresenter> {
    private final PresenterModule module;
    private final Provider<Activity> contextProvider;
    private final Provider<SearchRouter> searchRouterProvider;
    private final Provider<FlightDataManager> flightDataManagerProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<RealmConfiguration> favRealmConfigProvider;
    private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;
    private final Provider<CustomTabsUtil> customTabsUtilProvider;

    /**
     * The providers are positional. provider5 is the favourites Realm config, and any
     * Provider<RealmConfiguration> compiles in that slot.
     */
    public PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory(PresenterModule presenterModule, Provider<Activity> provider, Provider<SearchRouter> provider2, Provider<FlightDataManager> provider3, Provider<Resources> provider4, Provider<RealmConfiguration> provider5, Provider<RemoteConfigUtil> provider6, Provider<CustomTabsUtil> provider7) {
        this.module = presenterModule;
        this.contextProvider = provider;
        this.searchRouterProvider = provider2;
        this.flightDataManagerProvider = provider3;
        this.resourcesProvider = provider4;
        this.favRealmConfigProvider = provider5;
        this.remoteConfigUtilProvider = provider6;
        this.customTabsUtilProvider = provider7;
    }

    public TripDetailsContract.CheckAvailabilityPresenter get() {
        // Each get() fetches all seven dependencies and gets a newly constructed presenter from
        // the module. A null result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideCheckAvailabilityTripDetailsPresenter(this.contextProvider.get(), this.searchRouterProvider.get(), this.flightDataManagerProvider.get(), this.resourcesProvider.get(), this.favRealmConfigProvider.get(), this.remoteConfigUtilProvider.get(), this.customTabsUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory create(PresenterModule presenterModule, Provider<Activity> provider, Provider<SearchRouter> provider2, Provider<FlightDataManager> provider3, Provider<Resources> provider4, Provider<RealmConfiguration> provider5, Provider<RemoteConfigUtil> provider6, Provider<CustomTabsUtil> provider7) {
        return new PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory(presenterModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Static path for a caller holding the dependencies. realmConfiguration is expected to be the
     * favourites config, and the same non-null check applies.
     */
    public static TripDetailsContract.CheckAvailabilityPresenter proxyProvideCheckAvailabilityTripDetailsPresenter(PresenterModule presenterModule, Activity activity, SearchRouter searchRouter, FlightDataManager flightDataManager, Resources resources, RealmConfiguration realmConfiguration, RemoteConfigUtil remoteConfigUtil, CustomTabsUtil customTabsUtil) {
        return Preconditions.checkNotNull(presenterModule.provideCheckAvailabilityTripDetailsPresenter(activity, searchRouter, flightDataManager, resources, realmConfiguration, remoteConfigUtil, customTabsUtil), "Cannot return null from a non-@Nullable @Provides method");
    }
}
