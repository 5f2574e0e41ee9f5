/*
 * Adapts PresenterModule.provideBookingTripDetailsPresenter into a Factory of
 * TripDetailsContract.FlightBookingPresenter. The constructor stores the module and nine
 * providers. Every get() draws one value from each provider and passes them to the module, so
 * every presenter triggers fresh provider calls, and values are shared only if those providers
 * cache them. create mirrors the constructor, and the proxy method takes already resolved values
 * for callers that have them.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.docs.DocsApiManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class PresenterModule_ProvideBookingTripDetailsPresenterFactory implements Factory<TripDetailsContract.FlightBookingPresenter> {
    /**
     * The module whose provide method every get() calls. The shown module holds no state of its
     * own.
     */
    private final PresenterModule module;
    private final Provider<Activity> contextProvider;
    private final Provider<SearchRouter> searchRouterProvider;
    private final Provider<FlightDataManager> flightDataManagerProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ClipboardManager> clipboardManagerProvider;
    private final Provider<RealmConfiguration> favRealmConfigProvider;
    private final Provider<DocsApiManager> docsApiManagerProvider;
    private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;
    private final Provider<CustomTabsUtil> customTabsUtilProvider;

    /**
     * The providers are positional. favRealmConfigProvider feeds the favourites Realm config, and
     * passing any other Provider<RealmConfiguration> there would still compile.
     */
    public PresenterModule_ProvideBookingTripDetailsPresenterFactory(PresenterModule module, Provider<Activity> contextProvider, Provider<SearchRouter> searchRouterProvider, Provider<FlightDataManager> flightDataManagerProvider, Provider<Resources> resourcesProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<RealmConfiguration> favRealmConfigProvider, Provider<DocsApiManager> docsApiManagerProvider, Provider<RemoteConfigUtil> remoteConfigUtilProvider, Provider<CustomTabsUtil> customTabsUtilProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.searchRouterProvider = searchRouterProvider;
        this.flightDataManagerProvider = flightDataManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.clipboardManagerProvider = clipboardManagerProvider;
        this.favRealmConfigProvider = favRealmConfigProvider;
        this.docsApiManagerProvider = docsApiManagerProvider;
        this.remoteConfigUtilProvider = remoteConfigUtilProvider;
        this.customTabsUtilProvider = customTabsUtilProvider;
    }

    /**
     * Java evaluates arguments left to right, so the providers are called in field order, from
     * contextProvider through customTabsUtilProvider. A provider that throws stops the later ones
     * from being called, and no presenter is built. A null from the module raises
     * NullPointerException with the fixed message.
     */
    public TripDetailsContract.FlightBookingPresenter get() {
        return Preconditions.checkNotNull(this.module.provideBookingTripDetailsPresenter(this.contextProvider.get(), this.searchRouterProvider.get(), this.flightDataManagerProvider.get(), this.resourcesProvider.get(), this.clipboardManagerProvider.get(), this.favRealmConfigProvider.get(), this.docsApiManagerProvider.get(), this.remoteConfigUtilProvider.get(), this.customTabsUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the same ten arguments in the same order as the constructor and only forwards them, so
     * a mistake in position carries through unchanged.
     */
    public static PresenterModule_ProvideBookingTripDetailsPresenterFactory create(PresenterModule module, Provider<Activity> contextProvider, Provider<SearchRouter> searchRouterProvider, Provider<FlightDataManager> flightDataManagerProvider, Provider<Resources> resourcesProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<RealmConfiguration> favRealmConfigProvider, Provider<DocsApiManager> docsApiManagerProvider, Provider<RemoteConfigUtil> remoteConfigUtilProvider, Provider<CustomTabsUtil> customTabsUtilProvider) {
        return new PresenterModule_ProvideBookingTripDetailsPresenterFactory(module, contextProvider, searchRouterProvider, flightDataManagerProvider, resourcesProvider, clipboardManagerProvider, favRealmConfigProvider, docsApiManagerProvider, remoteConfigUtilProvider, customTabsUtilProvider);
    }

    /**
     * Bypasses the providers, so each value is used once, directly. realmConfiguration is the
     * sixth argument, which the module treats as the favourites config, so a price-alert config
     * passed here would be accepted without any error.
     */
    public static TripDetailsContract.FlightBookingPresenter proxyProvideBookingTripDetailsPresenter(PresenterModule presenterModule, Activity activity, SearchRouter searchRouter, FlightDataManager flightDataManager, Resources resources, ClipboardManager clipboardManager, RealmConfiguration realmConfiguration, DocsApiManager docsApiManager, RemoteConfigUtil remoteConfigUtil, CustomTabsUtil customTabsUtil) {
        return Preconditions.checkNotNull(presenterModule.provideBookingTripDetailsPresenter(activity, searchRouter, flightDataManager, resources, clipboardManager, realmConfiguration, docsApiManager, remoteConfigUtil, customTabsUtil), "Cannot return null from a non-@Nullable @Provides method");
    }
}
