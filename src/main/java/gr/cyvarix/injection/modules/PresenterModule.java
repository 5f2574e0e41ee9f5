/*
 * Binds each presenter contract of the flight, ferry, trip-detail and checkout screens to a
 * concrete presenter, built with new from dependencies that Dagger resolves by type and qualifier
 * annotation. Inputs of the same type are told apart only by qualifiers such as @ActivityContext,
 * @FavoritesRealmConfig and @PriceAlertsRealmConfig, so the component must bind each qualified
 * type it needs. Two methods accept a general @ContractView BaseView and check it against the
 * contract their presenter needs, throwing IllegalArgumentException when it does not match. No
 * method carries a scope annotation, so Dagger calls a method again for each injection request.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import dagger.Provides;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.contracts.CheckoutWebViewContract;
import gr.cyvarix.contracts.DestinationSelectorContract;
import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.contracts.ferries.BookingListContract;
import gr.cyvarix.contracts.ferries.FerryCheckoutContract;
import gr.cyvarix.contracts.ferries.FerryResultsContract;
import gr.cyvarix.contracts.ferries.FerrySearchFragmentContract;
import gr.cyvarix.contracts.ferries.FerrySeatingContract;
import gr.cyvarix.contracts.ferries.FerryTicketPickupDetailContract;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.docs.DocsApiManager;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.externalServices.ferry.FerryTicketPickupManager;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.externalServices.user.UserBookingApiManager;
import gr.cyvarix.helpers.db.MainDatabaseHelper;
import gr.cyvarix.injection.annotations.Clipboard;
import gr.cyvarix.injection.annotations.ContractView;
import gr.cyvarix.injection.annotations.Resource;
import gr.cyvarix.injection.annotations.context.ActivityContext;
import gr.cyvarix.injection.annotations.realm.FavoritesRealmConfig;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.io.FerryDataManager;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.presenters.CheckoutWebViewPresenter;
import gr.cyvarix.presenters.DestinationSelectorPresenter;
import gr.cyvarix.presenters.ferries.FerryBookingPresenter;
import gr.cyvarix.presenters.ferries.FerryCheckoutPresenter;
import gr.cyvarix.presenters.ferries.FerryResultsPresenter;
import gr.cyvarix.presenters.ferries.FerrySearchFragmentPresenter;
import gr.cyvarix.presenters.ferries.FerrySeatingPresenter;
import gr.cyvarix.presenters.ferries.FerryTicketPickupDetailPresenter;
import gr.cyvarix.presenters.trips.CheckAvailabilityTripDetailsPresenter;
import gr.cyvarix.presenters.trips.FerryBookingDetailsPresenter;
import gr.cyvarix.presenters.trips.FlightBookingTripDetailsPresenter;
import gr.cyvarix.presenters.trips.PriceAlertTripDetailsPresenter;
import gr.cyvarix.presenters.trips.TripDetailsPresenter;
import gr.cyvarix.services.PriceAlertUtil;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.tools.storage.RecentDestinationsSharedPreferences;

import io.realm.RealmConfiguration;

/**
 * Has no fields or constructor arguments, so every provide method depends only on its parameters
 * and the module can be created with its default constructor.
 */
@dagger.Module
public class PresenterModule {

    /**
     * Returns a new DestinationSelectorPresenter each time. The constructor order differs from the
     * parameter order: the recent-destinations preferences come second and the Activity third.
     */
    @Provides
    DestinationSelectorContract.Presenter provideDestinationSelectorPresenter(FlightApiManager flightApiManager,
                                                                              @ActivityContext Activity context,
                                                                              RecentDestinationsSharedPreferences recentAirportSharedPreferences,
                                                                              MainDatabaseHelper mainDatabaseHelper) {
        return new DestinationSelectorPresenter(flightApiManager, recentAirportSharedPreferences, context, mainDatabaseHelper);
    }

    @Provides
    TripDetailsContract.Presenter provideTripDetailsPresenter(@ActivityContext Activity context,
                                                              SearchRouter searchRouter,
                                                              FlightDataManager flightDataManager,
                                                              @Resource Resources resources,
                                                              @FavoritesRealmConfig RealmConfiguration favoritesRealmConfig,
                                                              RemoteConfigUtil remoteConfigUtil,
                                                              CustomTabsUtil customTabsUtil) {
        return new TripDetailsPresenter(context, searchRouter, flightDataManager, resources, favoritesRealmConfig, remoteConfigUtil, customTabsUtil);
    }

    @Provides
    TripDetailsContract.FlightBookingPresenter provideBookingTripDetailsPresenter(@ActivityContext Activity context,
                                                                                  SearchRouter searchRouter,
                                                                                  FlightDataManager flightDataManager,
                                                                                  @Resource Resources resources,
                                                                                  @Clipboard ClipboardManager clipboardManager,
                                                                                  @FavoritesRealmConfig RealmConfiguration favoritesRealmConfig,
                                                                                  DocsApiManager docsApiManager,
                                                                                  RemoteConfigUtil remoteConfigUtil,
                                                                                  CustomTabsUtil customTabsUtil) {
        return new FlightBookingTripDetailsPresenter(context,
                searchRouter,
                flightDataManager,
                resources,
                clipboardManager,
                favoritesRealmConfig,
                docsApiManager,
                remoteConfigUtil,
                customTabsUtil);
    }

    /**
     * Depends on an unqualified Fragment rather than an Activity, so this binding can only be
     * resolved where the graph provides a Fragment. The constructor takes the fragment first and
     * AppDatabase second, the reverse of the parameter list.
     */
    @Provides
    FerrySearchFragmentContract.Presenter provideFerrySearchFragmentPresenter(AppDatabase appDatabase,
                                                                              Fragment fragment,
                                                                              FerryApiManager ferryApiManager,
                                                                              FerryDataManager ferryDataManager) {
        return new FerrySearchFragmentPresenter(fragment, appDatabase, ferryApiManager, ferryDataManager);
    }

    /**
     * Takes an Activity plus the ferry API and data managers and passes them to the constructor in
     * declaration order.
     */
    @Provides
    FerryResultsContract.Presenter provideFerryResultsPresenter(@ActivityContext Activity context,
                                                                FerryApiManager ferryApiManager,
                                                                FerryDataManager ferryDataManager) {
        return new FerryResultsPresenter(context, ferryApiManager, ferryDataManager);
    }

    /**
     * Takes the same three inputs as the results presenter but yields its own
     * FerrySeatingPresenter for each request, so the two presenters share only what the injected
     * managers themselves share.
     */
    @Provides
    FerrySeatingContract.Presenter provideFerrySeatingPresenter(@ActivityContext Activity context,
                                                                FerryApiManager ferryApiManager,
                                                                FerryDataManager ferryDataManager) {
        return new FerrySeatingPresenter(context, ferryApiManager, ferryDataManager);
    }

    /**
     * Binds FerryCheckoutContract.Presenter to FerryCheckoutPresenter, built from the ticket
     * pickup manager and the Activity, which the constructor takes in that order.
     */
    @Provides
    FerryCheckoutContract.Presenter provideFerryPickupPresenter(FerryTicketPickupManager ferryTicketPickupManager,
                                                                @ActivityContext Activity context) {
        return new FerryCheckoutPresenter(ferryTicketPickupManager, context);
    }

    /**
     * The pickup detail presenter gets NotificationSharedPreferences, a type that PrefsModule also
     * provides, together with the Activity.
     */
    @Provides
    FerryTicketPickupDetailContract.Presenter provideFerryPickupDetailPresenter(NotificationSharedPreferences notificationSharedPreferences,
                                                                                @ActivityContext Activity context) {
        return new FerryTicketPickupDetailPresenter(notificationSharedPreferences, context);
    }

    @Provides
    BookingListContract.Presenter provideFerryBookingPresenter(UserBookingApiManager userBookingApiManager,
                                                               @ContractView BaseView baseView) {
        // The injected view must implement the presenter's view contract.
        if (!(baseView instanceof BookingListContract.View)) {
            // The check runs at provision time. For example, if a component binds a trip-detail
            // view under @ContractView, requesting BookingListContract.Presenter fails here with a
            // message naming BookingListContract.View and FerryBookingPresenter.
            throw new IllegalArgumentException("Incompatible view: " +
                    BookingListContract.View.class.getName() +
                    " injected in presenter: " +
                    FerryBookingPresenter.class.getName() +
                    ".");
        }
        // The cast cannot fail after the instanceof check, and the diamond leaves
        // FerryBookingPresenter's type argument to inference.
        return new FerryBookingPresenter<>(userBookingApiManager, (BookingListContract.View) baseView);
    }

    @Provides
    TripDetailsContract.FerryBookingPresenter provideFerryBookingTripDetailsPresenter(@ActivityContext Activity context,
                                                                                      @ContractView BaseView baseView,
                                                                                      SearchRouter searchRouter,
                                                                                      FlightDataManager flightDataManager,
                                                                                      @Resource Resources resources,
                                                                                      @Clipboard ClipboardManager clipboardManager,
                                                                                      @FavoritesRealmConfig RealmConfiguration favoritesRealmConfig,
                                                                                      DocsApiManager docsApiManager,
                                                                                      RemoteConfigUtil remoteConfigUtil,
                                                                                      CustomTabsUtil customTabsUtil) {
        // The injected view must implement the presenter's view contract.
        if (!(baseView instanceof TripDetailsContract.FerryBookingDetailsView)) {
            // A null baseView also fails instanceof and lands here, so the exception covers a
            // missing view as well as a wrong one.
            throw new IllegalArgumentException("Incompatible view: " +
                    TripDetailsContract.FerryBookingDetailsView.class.getName() +
                    " injected in presenter: " +
                    FerryBookingDetailsPresenter.class.getName() +
                    ".");
        }
        // The view is passed seventh, after favoritesRealmConfig. This follows the
        // FerryBookingDetailsPresenter constructor rather than this method, where the view is the
        // second parameter.
        return new FerryBookingDetailsPresenter<>(context,
                searchRouter,
                flightDataManager,
                resources,
                clipboardManager,
                favoritesRealmConfig,
                (TripDetailsContract.FerryBookingDetailsView) baseView,
                remoteConfigUtil,
                customTabsUtil);
    }

    /**
     * Check-availability details take exactly the seven inputs of the base TripDetailsPresenter,
     * in the same order.
     */
    @Provides
    TripDetailsContract.CheckAvailabilityPresenter provideCheckAvailabilityTripDetailsPresenter(@ActivityContext Activity context,
                                                                                                SearchRouter searchRouter,
                                                                                                FlightDataManager flightDataManager,
                                                                                                @Resource Resources resources,
                                                                                                @FavoritesRealmConfig RealmConfiguration favoritesRealmConfig,
                                                                                                RemoteConfigUtil remoteConfigUtil,
                                                                                                CustomTabsUtil customTabsUtil) {
        return new CheckAvailabilityTripDetailsPresenter(context, searchRouter, flightDataManager, resources, favoritesRealmConfig, remoteConfigUtil, customTabsUtil);
    }

    @Provides
    TripDetailsContract.PriceAlertPresenter providePriceAlertTripDetailsPresenter(@ActivityContext Activity context,
                                                                                  SearchRouter searchRouter,
                                                                                  FlightDataManager flightDataManager,
                                                                                  @PriceAlertsRealmConfig RealmConfiguration priceAlertsRealmConfig,
                                                                                  @Resource Resources resources,
                                                                                  @FavoritesRealmConfig RealmConfiguration favoritesRealmConfig,
                                                                                  RemoteConfigUtil remoteConfigUtil,
                                                                                  PriceAlertUtil priceAlertUtil,
                                                                                  CustomTabsUtil customTabsUtil) {
        // The constructor places the price-alert config fourth and the favourites config sixth,
        // and takes PriceAlertUtil before CustomTabsUtil.
        return new PriceAlertTripDetailsPresenter(context, searchRouter, flightDataManager, priceAlertsRealmConfig, resources, favoritesRealmConfig, remoteConfigUtil, priceAlertUtil, customTabsUtil);
    }

    /**
     * Builds the checkout web view presenter from the app database, the Activity and remote
     * config. The constructor takes the Activity first and the database second.
     */
    @Provides
    CheckoutWebViewContract.Presenter provideCheckoutWebViewPresenter(AppDatabase appDatabase,
                                                                      @ActivityContext Activity context,
                                                                      RemoteConfigUtil remoteConfigUtil) {
        return new CheckoutWebViewPresenter(context, appDatabase, remoteConfigUtil);
    }
}
