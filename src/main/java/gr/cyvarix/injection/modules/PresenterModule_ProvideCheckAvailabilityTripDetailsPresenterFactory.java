/*
 * Supplies TripDetailsContract.CheckAvailabilityPresenter by calling
 * PresenterModule.provideCheckAvailabilityTripDetailsPresenter with seven values, one drawn from
 * each stored provider on every get(). It follows the flight booking factory without the clipboard
 * and docs providers. create only forwards to the constructor, and the static proxy method accepts
 * already resolved values, applying the same non-null check to the result.
 */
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

public final class PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory implements Factory<TripDetailsContract.CheckAvailabilityPresenter> {
    /**
     * The module whose check-availability method builds each presenter when get() is called.
     */
    private final PresenterModule module;
    private final Provider<Activity> contextProvider;
    private final Provider<SearchRouter> searchRouterProvider;
    private final Provider<FlightDataManager> flightDataManagerProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<RealmConfiguration> favRealmConfigProvider;
    private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;
    private final Provider<CustomTabsUtil> customTabsUtilProvider;

    /**
     * The providers are positional. favRealmConfigProvider is the favourites Realm config, and
     * any Provider<RealmConfiguration> compiles in that slot.
     */
    public PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory(PresenterModule module, Provider<Activity> contextProvider, Provider<SearchRouter> searchRouterProvider, Provider<FlightDataManager> flightDataManagerProvider, Provider<Resources> resourcesProvider, Provider<RealmConfiguration> favRealmConfigProvider, Provider<RemoteConfigUtil> remoteConfigUtilProvider, Provider<CustomTabsUtil> customTabsUtilProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.searchRouterProvider = searchRouterProvider;
        this.flightDataManagerProvider = flightDataManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.favRealmConfigProvider = favRealmConfigProvider;
        this.remoteConfigUtilProvider = remoteConfigUtilProvider;
        this.customTabsUtilProvider = customTabsUtilProvider;
    }

    public TripDetailsContract.CheckAvailabilityPresenter get() {
        // The seven provider calls run left to right in parameter order. An exception from any of
        // them aborts the call before the module runs, and a null presenter becomes a
        // NullPointerException with the fixed message.
        return Preconditions.checkNotNull(this.module.provideCheckAvailabilityTripDetailsPresenter(this.contextProvider.get(), this.searchRouterProvider.get(), this.flightDataManagerProvider.get(), this.resourcesProvider.get(), this.favRealmConfigProvider.get(), this.remoteConfigUtilProvider.get(), this.customTabsUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only forwards to the constructor, with the same argument order.
     */
    public static PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory create(PresenterModule module, Provider<Activity> contextProvider, Provider<SearchRouter> searchRouterProvider, Provider<FlightDataManager> flightDataManagerProvider, Provider<Resources> resourcesProvider, Provider<RealmConfiguration> favRealmConfigProvider, Provider<RemoteConfigUtil> remoteConfigUtilProvider, Provider<CustomTabsUtil> customTabsUtilProvider) {
        return new PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory(module, contextProvider, searchRouterProvider, flightDataManagerProvider, resourcesProvider, favRealmConfigProvider, remoteConfigUtilProvider, customTabsUtilProvider);
    }

    public static TripDetailsContract.CheckAvailabilityPresenter proxyProvideCheckAvailabilityTripDetailsPresenter(PresenterModule presenterModule, Activity activity, SearchRouter searchRouter, FlightDataManager flightDataManager, Resources resources, RealmConfiguration realmConfiguration, RemoteConfigUtil remoteConfigUtil, CustomTabsUtil customTabsUtil) {
        return Preconditions.checkNotNull(presenterModule.provideCheckAvailabilityTripDetailsPresenter(activity, searchRouter, flightDataManager, resources, realmConfiguration, remoteConfigUtil, customTabsUtil), "Cannot return null from a non-@Nullable @Provides method");
    }
}
