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

/**
 * Builds FlightBookingPresenter through PresenterModule.provideBookingTripDetailsPresenter. It
 * holds one provider per parameter of that method, in the same order.
 */
public final class PresenterModule_ProvideBookingTripDetailsPresenterFactory implements Factory<TripDetailsContract.FlightBookingPresenter> {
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
     * The providers are positional. provider6 feeds the favourites Realm config, and passing any
     * other Provider<RealmConfiguration> there would still compile.
     */
    public PresenterModule_ProvideBookingTripDetailsPresenterFactory(PresenterModule presenterModule, Provider<Activity> provider, Provider<SearchRouter> provider2, Provider<FlightDataManager> provider3, Provider<Resources> provider4, Provider<ClipboardManager> provider5, Provider<RealmConfiguration> provider6, Provider<DocsApiManager> provider7, Provider<RemoteConfigUtil> provider8, Provider<CustomTabsUtil> provider9) {
        this.module = presenterModule;
        this.contextProvider = provider;
        this.searchRouterProvider = provider2;
        this.flightDataManagerProvider = provider3;
        this.resourcesProvider = provider4;
        this.clipboardManagerProvider = provider5;
        this.favRealmConfigProvider = provider6;
        this.docsApiManagerProvider = provider7;
        this.remoteConfigUtilProvider = provider8;
        this.customTabsUtilProvider = provider9;
    }

    public TripDetailsContract.FlightBookingPresenter get() {
        // Every get() pulls all nine dependencies and calls the module, which always constructs a
        // new presenter, so repeated calls never share one. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.provideBookingTripDetailsPresenter(this.contextProvider.get(), this.searchRouterProvider.get(), this.flightDataManagerProvider.get(), this.resourcesProvider.get(), this.clipboardManagerProvider.get(), this.favRealmConfigProvider.get(), this.docsApiManagerProvider.get(), this.remoteConfigUtilProvider.get(), this.customTabsUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PresenterModule_ProvideBookingTripDetailsPresenterFactory create(PresenterModule presenterModule, Provider<Activity> provider, Provider<SearchRouter> provider2, Provider<FlightDataManager> provider3, Provider<Resources> provider4, Provider<ClipboardManager> provider5, Provider<RealmConfiguration> provider6, Provider<DocsApiManager> provider7, Provider<RemoteConfigUtil> provider8, Provider<CustomTabsUtil> provider9) {
        return new PresenterModule_ProvideBookingTripDetailsPresenterFactory(presenterModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Static path that calls the module directly with dependencies already in hand.
     * realmConfiguration must be the favourites config, and the same non-null check applies.
     */
    public static TripDetailsContract.FlightBookingPresenter proxyProvideBookingTripDetailsPresenter(PresenterModule presenterModule, Activity activity, SearchRouter searchRouter, FlightDataManager flightDataManager, Resources resources, ClipboardManager clipboardManager, RealmConfiguration realmConfiguration, DocsApiManager docsApiManager, RemoteConfigUtil remoteConfigUtil, CustomTabsUtil customTabsUtil) {
        return Preconditions.checkNotNull(presenterModule.provideBookingTripDetailsPresenter(activity, searchRouter, flightDataManager, resources, clipboardManager, realmConfiguration, docsApiManager, remoteConfigUtil, customTabsUtil), "Cannot return null from a non-@Nullable @Provides method");
    }
}
