/*
 * Builds a component from an ApplicationComponent and uses it to hand out per-activity and
 * per-fragment components that fill the fields of screens with presenters, managers and
 * configurations. Callers go builder(), then applicationComponent(...), then build(); after that,
 * activityComponent or fragmentComponent wraps a module in an inner object that reads the one
 * shared application component. Each public inject call passes the screen to a private helper,
 * which calls the member injectors for the screen's superclasses first and its own class last.
 * Every value taken from the application component is checked for null and fails with a
 * NullPointerException carrying a fixed message. Presenters, custom tab helpers, notification
 * preferences and the pickup manager are requested again on each call, because this class keeps no
 * copy of them.
 */
package gr.cyvarix.injection.components;

import android.app.Activity;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;

import dagger.internal.Preconditions;

import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.MainActivity_MembersInjector;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity_MembersInjector;
import gr.cyvarix.activities.docs.DocumentActivity;
import gr.cyvarix.activities.ferries.FerryCheckoutWebViewActivity;
import gr.cyvarix.activities.ferries.FerryCheckoutWebViewActivity_MembersInjector;
import gr.cyvarix.activities.ferries.FerryResultsActivity;
import gr.cyvarix.activities.ferries.FerryResultsActivity_MembersInjector;
import gr.cyvarix.activities.ferries.FerrySeatingActivity;
import gr.cyvarix.activities.ferries.FerrySeatingActivity_MembersInjector;
import gr.cyvarix.activities.flights.FlightResultActivity;
import gr.cyvarix.activities.flights.FlightResultActivity_MembersInjector;
import gr.cyvarix.activities.flights.FlightResultCalendarActivity;
import gr.cyvarix.activities.flights.FlightResultCalendarActivity_MembersInjector;
import gr.cyvarix.activities.notification.FerryTicketPickupDetailActivity;
import gr.cyvarix.activities.notification.FerryTicketPickupDetailActivity_MembersInjector;
import gr.cyvarix.activities.selectors.DestinationSelectorActivity;
import gr.cyvarix.activities.selectors.DestinationSelectorActivity_MembersInjector;
import gr.cyvarix.activities.trips.FavouriteTripDetailsActivity;
import gr.cyvarix.activities.trips.FavouriteTripDetailsActivity_MembersInjector;
import gr.cyvarix.activities.trips.PriceAlertTripDetailsActivity;
import gr.cyvarix.activities.trips.PriceAlertTripDetailsActivity_MembersInjector;
import gr.cyvarix.activities.trips.ResultListActivity;
import gr.cyvarix.activities.trips.ResultListActivity_MembersInjector;
import gr.cyvarix.activities.trips.ResultListTripDetails;
import gr.cyvarix.activities.trips.ResultListTripDetails_MembersInjector;
import gr.cyvarix.activities.user.FerryBookingActivity;
import gr.cyvarix.activities.user.FerryBookingActivity_MembersInjector;
import gr.cyvarix.activities.user.FerryBookingDetailsActivity;
import gr.cyvarix.activities.user.FerryBookingDetailsActivity_MembersInjector;
import gr.cyvarix.activities.user.FlightBookingActivity;
import gr.cyvarix.activities.user.FlightBookingActivity_MembersInjector;
import gr.cyvarix.activities.user.FlightBookingDetailsActivity;
import gr.cyvarix.activities.user.FlightBookingDetailsActivity_MembersInjector;
import gr.cyvarix.activities.user.ImportFlightBookingActivity;
import gr.cyvarix.activities.user.ImportFlightBookingActivity_MembersInjector;
import gr.cyvarix.activities.user.PassengerEditActivity;
import gr.cyvarix.activities.user.PassengerEditActivity_MembersInjector;
import gr.cyvarix.activities.user.UserDashboardActivity;
import gr.cyvarix.activities.user.UserDashboardActivity_MembersInjector;
import gr.cyvarix.activities.user.UserDashboardEditActivity;
import gr.cyvarix.activities.user.UserDashboardEditActivity_MembersInjector;
import gr.cyvarix.activities.user.UserLoginRegisterActivity;
import gr.cyvarix.activities.webviews.abstracts.DefaultCheckoutWebViewActivity;
import gr.cyvarix.activities.webviews.abstracts.DefaultCheckoutWebViewActivity_MembersInjector;
import gr.cyvarix.contracts.CheckoutWebViewContract;
import gr.cyvarix.contracts.DestinationSelectorContract;
import gr.cyvarix.contracts.ferries.BookingListContract;
import gr.cyvarix.contracts.ferries.FerryCheckoutContract;
import gr.cyvarix.contracts.ferries.FerryResultsContract;
import gr.cyvarix.contracts.ferries.FerrySearchFragmentContract;
import gr.cyvarix.contracts.ferries.FerrySeatingContract;
import gr.cyvarix.contracts.ferries.FerryTicketPickupDetailContract;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.ferry.FerryTicketPickupManager;
import gr.cyvarix.fragments.AddEditPriceAlertFragment;
import gr.cyvarix.fragments.AddEditPriceAlertFragment_MembersInjector;
import gr.cyvarix.fragments.FavouriteFragment;
import gr.cyvarix.fragments.FavouriteFragment_MembersInjector;
import gr.cyvarix.fragments.FlightCheckInListFragment;
import gr.cyvarix.fragments.FlightCheckInListFragment_MembersInjector;
import gr.cyvarix.fragments.abstracts.DefaultFlightSearchFragment;
import gr.cyvarix.fragments.abstracts.DefaultFlightSearchFragment_MembersInjector;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.fragments.base.DefaultFerrySearchFragment;
import gr.cyvarix.fragments.base.DefaultFerrySearchFragment_MembersInjector;
import gr.cyvarix.fragments.base.DefaultPriceAlertListFragment;
import gr.cyvarix.fragments.base.DefaultPriceAlertListFragment_MembersInjector;
import gr.cyvarix.fragments.popups.ResendConfirmationAndETicketModal;
import gr.cyvarix.fragments.user.AddressReceiptInvoiceEditAbstractFragment;
import gr.cyvarix.fragments.user.AddressReceiptInvoiceEditAbstractFragment_MembersInjector;
import gr.cyvarix.fragments.user.LoginFragment;
import gr.cyvarix.fragments.user.RegisterFragment;
import gr.cyvarix.fragments.user.RegisterFragment_MembersInjector;
import gr.cyvarix.injection.modules.ActivityModule;
import gr.cyvarix.injection.modules.ActivityModule_ProvidesContextFactory;
import gr.cyvarix.injection.modules.ActivityModule_ProvidesViewFactory;
import gr.cyvarix.injection.modules.CustomTabsUtilModule;
import gr.cyvarix.injection.modules.CustomTabsUtilModule_ProvideChromeTabsUtilFactory;
import gr.cyvarix.injection.modules.CustomTabsUtilModule_ProvideCustomTabsIntentFactory;
import gr.cyvarix.injection.modules.FragmentModule;
import gr.cyvarix.injection.modules.FragmentModule_ProvidesContextFactory;
import gr.cyvarix.injection.modules.FragmentModule_ProvidesFragmentFactory;
import gr.cyvarix.injection.modules.PresenterModule;
import gr.cyvarix.injection.modules.PresenterModule_ProvideBookingTripDetailsPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideCheckoutWebViewPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideDestinationSelectorPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideFerryBookingPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideFerryBookingTripDetailsPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideFerryPickupDetailPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideFerryPickupPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideFerryResultsPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideFerrySearchFragmentPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideFerrySeatingPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvidePriceAlertTripDetailsPresenterFactory;
import gr.cyvarix.injection.modules.PresenterModule_ProvideTripDetailsPresenterFactory;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.webview.CheckOutWebViewActivity;
import gr.cyvarix.webview.CheckOutWebViewActivity_MembersInjector;

/**
 * Implements ConfigPersistentComponent by holding only the application component; every other
 * object is obtained on demand inside the two inner component classes.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  /**
   * Set once by initialize from the builder and never reassigned. Both inner classes are
   * non-static, so they read this field through the enclosing instance whenever they resolve a
   * dependency.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private, so builder() is the only way to get an instance, and Builder.build has already
   * refused a missing application component before this runs.
   */
  private DaggerConfigPersistentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts the only construction path. A fresh Builder has no application component, so calling
   * build() on it directly throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's reference; later changes to the builder do not reach this component
   * because nothing reads the builder again.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * Each call returns a new ActivityComponentImpl tied to the given module, so two activities
   * never share presenters or modules through this method.
   */
  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Like activityComponent, each call yields a separate FragmentComponentImpl with its own
   * PresenterModule and CustomTabsUtilModule bound to the given FragmentModule.
   */
  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(fragmentModule);
  }
/**
 * Resolves activity dependencies by combining the ActivityModule's activity and view with
 * singletons from the application component. It builds each presenter through the matching
 * PresenterModule factory each time a screen is injected.
 */
private final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Source of the Activity returned by activityContext() and of the view passed to the ferry
   * booking presenters; required non-null by the constructor.
   */
  private final ActivityModule activityModule;

  /**
   * Created per activity component and passed as the first argument to every presenter factory
   * call in this class.
   */
  private final PresenterModule presenterModule;

  private final CustomTabsUtilModule customTabsUtilModule;

  /**
   * The activity module is checked first, so a null module throws NullPointerException before
   * either of the other modules is created.
   */
  private ActivityComponentImpl(ActivityModule activityModule) {

    this.activityModule = Preconditions.checkNotNull(activityModule);
    // These two modules take no arguments and are created here rather than supplied by the caller,
    // so callers cannot swap them.
    this.presenterModule = new PresenterModule();
    this.customTabsUtilModule = new CustomTabsUtilModule();
  }

  /**
   * Checkout web view presenter built from the app database, the current activity and the remote
   * config helper. Used by both injectDefaultCheckoutWebViewActivity and
   * injectCheckOutWebViewActivity, and each of them gets its own result.
   */
  private CheckoutWebViewContract.Presenter getPresenter() {
    return PresenterModule_ProvideCheckoutWebViewPresenterFactory.proxyProvideCheckoutWebViewPresenter(presenterModule, Preconditions.checkNotNull(applicationComponent.appDatabase(),"Cannot return null from a non-@Nullable component method"), activityContext(), Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a new NotificationSharedPreferences on every call from the application-level context,
   * not the activity, so it does not depend on the current screen.
   */
  private NotificationSharedPreferences getNotificationSharedPreferences() {
    return new NotificationSharedPreferences(Preconditions.checkNotNull(applicationComponent.context(),"Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The pickup detail presenter gets a fresh NotificationSharedPreferences from
   * getNotificationSharedPreferences plus the current activity.
   */
  private FerryTicketPickupDetailContract.Presenter getPresenter2() {
    return PresenterModule_ProvideFerryPickupDetailPresenterFactory.proxyProvideFerryPickupDetailPresenter(presenterModule, getNotificationSharedPreferences(), activityContext());
  }

  /**
   * Presenter for choosing a destination: it combines the flight API manager, recent-airport
   * preferences and the main database helper with the activity.
   */
  private DestinationSelectorContract.Presenter getPresenter3() {
    return PresenterModule_ProvideDestinationSelectorPresenterFactory.proxyProvideDestinationSelectorPresenter(presenterModule, Preconditions.checkNotNull(applicationComponent.flightApiManager(),"Cannot return null from a non-@Nullable component method"), activityContext(), Preconditions.checkNotNull(applicationComponent.recentAirportSharedPreferences(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.mainDatabaseHelper(),"Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The CustomTabsIntent is produced from the current activity; getCustomTabsUtil asks for a new
   * one each time it runs.
   */
  private CustomTabsIntent getCustomTabsIntent() {
    return CustomTabsUtilModule_ProvideCustomTabsIntentFactory.proxyProvideCustomTabsIntent(customTabsUtilModule, activityContext());
  }

  /**
   * Fetches a new intent through getCustomTabsIntent before building the util, so every presenter
   * that takes a CustomTabsUtil gets its own intent and util pair.
   */
  private CustomTabsUtil getCustomTabsUtil() {
    return CustomTabsUtilModule_ProvideChromeTabsUtilFactory.proxyProvideChromeTabsUtil(customTabsUtilModule, activityContext(), getCustomTabsIntent());
  }

  /**
   * Flight booking trip details presenter. Compared with getPresenter7, it also receives the
   * clipboard manager and the docs API manager.
   */
  private TripDetailsContract.FlightBookingPresenter getFlightBookingPresenter() {
    return PresenterModule_ProvideBookingTripDetailsPresenterFactory.proxyProvideBookingTripDetailsPresenter(presenterModule, activityContext(), Preconditions.checkNotNull(applicationComponent.searchRouter(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.resources(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.clipboardManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.favoritesRealmConfig(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.docsApiManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"), getCustomTabsUtil());
  }

  /**
   * Ferry results presenter. It shares its argument list (activity, ferry API manager, ferry data
   * manager) with getPresenter5 but goes through a different factory.
   */
  private FerryResultsContract.Presenter getPresenter4() {
    return PresenterModule_ProvideFerryResultsPresenterFactory.proxyProvideFerryResultsPresenter(presenterModule, activityContext(), Preconditions.checkNotNull(applicationComponent.ferryApiManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.ferryDataManager(),"Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Ferry seating presenter, built with the same inputs as getPresenter4.
   */
  private FerrySeatingContract.Presenter getPresenter5() {
    return PresenterModule_ProvideFerrySeatingPresenterFactory.proxyProvideFerrySeatingPresenter(presenterModule, activityContext(), Preconditions.checkNotNull(applicationComponent.ferryApiManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.ferryDataManager(),"Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new FerryTicketPickupManager from the extras API, a fresh
   * NotificationSharedPreferences, the application context and the auth manager. The argument
   * order must match that constructor.
   */
  private FerryTicketPickupManager getFerryTicketPickupManager() {
    return new FerryTicketPickupManager(Preconditions.checkNotNull(applicationComponent.extrasApi(),"Cannot return null from a non-@Nullable component method"), getNotificationSharedPreferences(), Preconditions.checkNotNull(applicationComponent.context(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.authManager(),"Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes a new pickup manager from getFerryTicketPickupManager to the ferry checkout presenter,
   * so each injected checkout screen has its own manager.
   */
  private FerryCheckoutContract.Presenter getPresenter6() {
    return PresenterModule_ProvideFerryPickupPresenterFactory.proxyProvideFerryPickupPresenter(presenterModule, getFerryTicketPickupManager(), activityContext());
  }

  /**
   * General trip details presenter used by ResultListTripDetails. It has no clipboard or docs API
   * dependency.
   */
  private TripDetailsContract.Presenter getPresenter7() {
    return PresenterModule_ProvideTripDetailsPresenterFactory.proxyProvideTripDetailsPresenter(presenterModule, activityContext(), Preconditions.checkNotNull(applicationComponent.searchRouter(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.resources(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.favoritesRealmConfig(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"), getCustomTabsUtil());
  }

  /**
   * Takes the same arguments as getPresenter7 but goes through the check-availability factory and
   * returns TripDetailsContract.CheckAvailabilityPresenter.
   */
  private TripDetailsContract.CheckAvailabilityPresenter getCheckAvailabilityPresenter() {
    return PresenterModule_ProvideCheckAvailabilityTripDetailsPresenterFactory.proxyProvideCheckAvailabilityTripDetailsPresenter(presenterModule, activityContext(), Preconditions.checkNotNull(applicationComponent.searchRouter(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.resources(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.favoritesRealmConfig(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"), getCustomTabsUtil());
  }

  /**
   * Price alert variant, which adds the price alert Realm config and priceAlertUtil to the common
   * trip details arguments. The priceAlertsRealmConfig argument comes before resources, matching
   * the factory's parameter order.
   */
  private TripDetailsContract.PriceAlertPresenter getPriceAlertPresenter() {
    return PresenterModule_ProvidePriceAlertTripDetailsPresenterFactory.proxyProvidePriceAlertTripDetailsPresenter(presenterModule, activityContext(), Preconditions.checkNotNull(applicationComponent.searchRouter(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.priceAlertsRealmConfig(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.resources(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.favoritesRealmConfig(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.priceAlertUtil(),"Cannot return null from a non-@Nullable component method"), getCustomTabsUtil());
  }

  /**
   * Booking list presenter built from the user bookings manager and the view supplied by
   * ActivityModule, not from the activity context.
   */
  private BookingListContract.Presenter getPresenter8() {
    return PresenterModule_ProvideFerryBookingPresenterFactory.proxyProvideFerryBookingPresenter(presenterModule, Preconditions.checkNotNull(applicationComponent.userBookingsManager(),"Cannot return null from a non-@Nullable component method"), ActivityModule_ProvidesViewFactory.proxyProvidesView(activityModule));
  }

  /**
   * Takes the flight booking presenter's inputs plus the ActivityModule's view, which is placed
   * right after the activity context.
   */
  private TripDetailsContract.FerryBookingPresenter getFerryBookingPresenter() {
    return PresenterModule_ProvideFerryBookingTripDetailsPresenterFactory.proxyProvideFerryBookingTripDetailsPresenter(presenterModule, activityContext(), ActivityModule_ProvidesViewFactory.proxyProvidesView(activityModule), Preconditions.checkNotNull(applicationComponent.searchRouter(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.resources(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.clipboardManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.favoritesRealmConfig(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.docsApiManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"), getCustomTabsUtil());
  }

  /**
   * Returns whatever the ActivityModule provides as its context. Every presenter and custom tabs
   * helper in this class uses it as the activity argument.
   */
  @Override
  public Activity activityContext() {
    return ActivityModule_ProvidesContextFactory.proxyProvidesContext(activityModule);
  }

  /**
   * Each public inject overload below passes the screen to its private helper; the helper's return
   * value is discarded here.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(DefaultWebViewActivity defaultWebViewActivity) {
    injectDefaultWebViewActivity(defaultWebViewActivity);
  }

  @Override
  public void inject(FerryTicketPickupDetailActivity ferryTicketPickupDetailActivity) {
    injectFerryTicketPickupDetailActivity(ferryTicketPickupDetailActivity);
  }

  @Override
  public void inject(DefaultCheckoutWebViewActivity defaultCheckoutWebViewActivity) {
    injectDefaultCheckoutWebViewActivity(defaultCheckoutWebViewActivity);
  }

  /**
   * Assigns nothing, so a DocumentActivity passed here is left unchanged.
   */
  @Override
  public void inject(DocumentActivity documentActivity) {
  }

  @Override
  public void inject(FlightResultActivity flightResultActivity) {
    injectFlightResultActivity(flightResultActivity);
  }

  @Override
  public void inject(FlightResultCalendarActivity flightResultCalendarActivity) {
    injectFlightResultCalendarActivity(flightResultCalendarActivity);
  }

  @Override
  public void inject(FlightBookingActivity flightBookingActivity) {
    injectFlightBookingActivity(flightBookingActivity);
  }

  @Override
  public void inject(CheckOutWebViewActivity checkOutWebViewActivity) {
    injectCheckOutWebViewActivity(checkOutWebViewActivity);
  }

  @Override
  public void inject(UserDashboardEditActivity userDashboardEditActivity) {
    injectUserDashboardEditActivity(userDashboardEditActivity);
  }

  @Override
  public void inject(ImportFlightBookingActivity importFlightBookingActivity) {
    injectImportFlightBookingActivity(importFlightBookingActivity);
  }

  @Override
  public void inject(PassengerEditActivity passengerEditActivity) {
    injectPassengerEditActivity(passengerEditActivity);
  }

  @Override
  public void inject(UserDashboardActivity userDashboardActivity) {
    injectUserDashboardActivity(userDashboardActivity);
  }

  /**
   * Assigns nothing, so a UserLoginRegisterActivity passed here is left unchanged.
   */
  @Override
  public void inject(UserLoginRegisterActivity userLoginRegisterActivity) {
  }

  @Override
  public void inject(DestinationSelectorActivity destinationSelectorActivity) {
    injectDestinationSelectorActivity(destinationSelectorActivity);
  }

  @Override
  public void inject(FlightBookingDetailsActivity flightBookingDetailsActivity) {
    injectFlightBookingDetailsActivity(flightBookingDetailsActivity);
  }

  @Override
  public void inject(FerryResultsActivity ferryResultsActivity) {
    injectFerryResultsActivity(ferryResultsActivity);
  }

  @Override
  public void inject(FerrySeatingActivity ferrySeatingActivity) {
    injectFerrySeatingActivity(ferrySeatingActivity);
  }

  @Override
  public void inject(FerryCheckoutWebViewActivity ferryCheckoutWebViewActivity) {
    injectFerryCheckoutWebViewActivity(ferryCheckoutWebViewActivity);
  }

  @Override
  public void inject(ResultListActivity resultListActivity) {
    injectResultListActivity(resultListActivity);
  }

  @Override
  public void inject(ResultListTripDetails resultListTripDetails) {
    injectResultListTripDetails(resultListTripDetails);
  }

  @Override
  public void inject(FavouriteTripDetailsActivity favouriteTripDetailsActivity) {
    injectFavouriteTripDetailsActivity(favouriteTripDetailsActivity);
  }

  @Override
  public void inject(PriceAlertTripDetailsActivity priceAlertTripDetailsActivity) {
    injectPriceAlertTripDetailsActivity(priceAlertTripDetailsActivity);
  }

  @Override
  public void inject(FerryBookingActivity ferryBookingActivity) {
    injectFerryBookingActivity(ferryBookingActivity);
  }

  @Override
  public void inject(FerryBookingDetailsActivity ferryBookingDetailsActivity) {
    injectFerryBookingDetailsActivity(ferryBookingDetailsActivity);
  }

  /**
   * Sets three fields on MainActivity, all taken straight from the application component, with no
   * presenter involved.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPriceAlertManager(instance, Preconditions.checkNotNull(applicationComponent.priceAlertManager(),"Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectUserBookingsApiManager(instance, Preconditions.checkNotNull(applicationComponent.userBookingsManager(),"Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectAlertRealmConfig(instance, Preconditions.checkNotNull(applicationComponent.priceAlertsRealmConfig(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the DefaultWebViewActivity field first and then the checkout presenter, following the
   * class chain from superclass to subclass.
   */
  private DefaultCheckoutWebViewActivity injectDefaultCheckoutWebViewActivity(DefaultCheckoutWebViewActivity instance) {
    DefaultWebViewActivity_MembersInjector.injectRemoteConfigUtil(instance, Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"));
    DefaultCheckoutWebViewActivity_MembersInjector.injectCheckoutWebViewPresenter(instance, getPresenter());
    return instance;
  }

  /**
   * Only the remote config helper is set for plain web view activities.
   */
  private DefaultWebViewActivity injectDefaultWebViewActivity(DefaultWebViewActivity instance) {
    DefaultWebViewActivity_MembersInjector.injectRemoteConfigUtil(instance, Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built first, so a null from the application component's context() fails
   * before appConfig is checked.
   */
  private FerryTicketPickupDetailActivity injectFerryTicketPickupDetailActivity(FerryTicketPickupDetailActivity instance) {
    FerryTicketPickupDetailActivity_MembersInjector.injectFerryTicketPickupDetailPresenter(instance, getPresenter2());
    FerryTicketPickupDetailActivity_MembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(applicationComponent.appConfig(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the search router and the flight data manager.
   */
  private FlightResultActivity injectFlightResultActivity(FlightResultActivity instance) {
    FlightResultActivity_MembersInjector.injectSearchRouter(instance, Preconditions.checkNotNull(applicationComponent.searchRouter(),"Cannot return null from a non-@Nullable component method"));
    FlightResultActivity_MembersInjector.injectFlightDataManager(instance, Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Reuses FlightResultActivity's member injector for the two inherited fields, then adds the
   * favorites Realm config that only the calendar screen declares.
   */
  private FlightResultCalendarActivity injectFlightResultCalendarActivity(FlightResultCalendarActivity instance) {
    FlightResultActivity_MembersInjector.injectSearchRouter(instance, Preconditions.checkNotNull(applicationComponent.searchRouter(),"Cannot return null from a non-@Nullable component method"));
    FlightResultActivity_MembersInjector.injectFlightDataManager(instance, Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"));
    FlightResultCalendarActivity_MembersInjector.injectFavoritesRealmConfig(instance, Preconditions.checkNotNull(applicationComponent.favoritesRealmConfig(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The field named userApiManager is filled from userBookingsManager(), not from
   * userApiManager().
   */
  private FlightBookingActivity injectFlightBookingActivity(FlightBookingActivity instance) {
    FlightBookingActivity_MembersInjector.injectFlightApiManager(instance, Preconditions.checkNotNull(applicationComponent.flightApiManager(),"Cannot return null from a non-@Nullable component method"));
    FlightBookingActivity_MembersInjector.injectUserApiManager(instance, Preconditions.checkNotNull(applicationComponent.userBookingsManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Covers three levels: the remote config helper from DefaultWebViewActivity, the checkout
   * presenter from DefaultCheckoutWebViewActivity, then this class's flight API manager.
   */
  private CheckOutWebViewActivity injectCheckOutWebViewActivity(CheckOutWebViewActivity instance) {
    DefaultWebViewActivity_MembersInjector.injectRemoteConfigUtil(instance, Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"));
    DefaultCheckoutWebViewActivity_MembersInjector.injectCheckoutWebViewPresenter(instance, getPresenter());
    CheckOutWebViewActivity_MembersInjector.injectFlightApiManager(instance, Preconditions.checkNotNull(applicationComponent.flightApiManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Here userApiManager is filled from the application component's userApiManager().
   */
  private UserDashboardEditActivity injectUserDashboardEditActivity(UserDashboardEditActivity instance) {
    UserDashboardEditActivity_MembersInjector.injectUserApiManager(instance, Preconditions.checkNotNull(applicationComponent.userApiManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * As in FlightBookingActivity, the userApiManager field receives userBookingsManager().
   */
  private ImportFlightBookingActivity injectImportFlightBookingActivity(ImportFlightBookingActivity instance) {
    ImportFlightBookingActivity_MembersInjector.injectUserApiManager(instance, Preconditions.checkNotNull(applicationComponent.userBookingsManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This screen's userApiManager field receives userProfileManager().
   */
  private PassengerEditActivity injectPassengerEditActivity(PassengerEditActivity instance) {
    PassengerEditActivity_MembersInjector.injectUserApiManager(instance, Preconditions.checkNotNull(applicationComponent.userProfileManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserDashboardActivity injectUserDashboardActivity(UserDashboardActivity instance) {
    UserDashboardActivity_MembersInjector.injectUserApiManager(instance, Preconditions.checkNotNull(applicationComponent.userApiManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The only field set is the destination selector presenter from getPresenter3.
   */
  private DestinationSelectorActivity injectDestinationSelectorActivity(DestinationSelectorActivity instance) {
    DestinationSelectorActivity_MembersInjector.injectDestinationSelectorPresenter(instance, getPresenter3());
    return instance;
  }

  /**
   * The tripDetailsPresenter field receives the flight booking variant, not the general presenter
   * from getPresenter7.
   */
  private FlightBookingDetailsActivity injectFlightBookingDetailsActivity(FlightBookingDetailsActivity instance) {
    FlightBookingDetailsActivity_MembersInjector.injectTripDetailsPresenter(instance, getFlightBookingPresenter());
    return instance;
  }

  /**
   * The data manager is set directly and is also passed into the new presenter from getPresenter4,
   * so the screen and its presenter hold the same reference only if ferryDataManager() returns the
   * same object each time.
   */
  private FerryResultsActivity injectFerryResultsActivity(FerryResultsActivity instance) {
    FerryResultsActivity_MembersInjector.injectFerryDataManager(instance, Preconditions.checkNotNull(applicationComponent.ferryDataManager(),"Cannot return null from a non-@Nullable component method"));
    FerryResultsActivity_MembersInjector.injectFerryResultsPresenter(instance, getPresenter4());
    return instance;
  }

  /**
   * Only the seating presenter is set.
   */
  private FerrySeatingActivity injectFerrySeatingActivity(FerrySeatingActivity instance) {
    FerrySeatingActivity_MembersInjector.injectFerrySeatingPresenter(instance, getPresenter5());
    return instance;
  }

  /**
   * Sets the inherited remote config helper first, then the ferry checkout presenter, which brings
   * a new pickup manager with it.
   */
  private FerryCheckoutWebViewActivity injectFerryCheckoutWebViewActivity(FerryCheckoutWebViewActivity instance) {
    DefaultWebViewActivity_MembersInjector.injectRemoteConfigUtil(instance, Preconditions.checkNotNull(applicationComponent.remoteConfigUtil(),"Cannot return null from a non-@Nullable component method"));
    FerryCheckoutWebViewActivity_MembersInjector.injectFerryCheckoutPresenter(instance, getPresenter6());
    return instance;
  }

  /**
   * Sets three application-level objects directly; no presenter is built for this list screen.
   */
  private ResultListActivity injectResultListActivity(ResultListActivity instance) {
    ResultListActivity_MembersInjector.injectFlightDataManager(instance, Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"));
    ResultListActivity_MembersInjector.injectFavRealmConfig(instance, Preconditions.checkNotNull(applicationComponent.favoritesRealmConfig(),"Cannot return null from a non-@Nullable component method"));
    ResultListActivity_MembersInjector.injectSearchRouter(instance, Preconditions.checkNotNull(applicationComponent.searchRouter(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The field named presenter gets the general trip details presenter from getPresenter7.
   */
  private ResultListTripDetails injectResultListTripDetails(ResultListTripDetails instance) {
    ResultListTripDetails_MembersInjector.injectPresenter(instance, getPresenter7());
    return instance;
  }

  /**
   * The favourites detail screen gets the check-availability presenter.
   */
  private FavouriteTripDetailsActivity injectFavouriteTripDetailsActivity(FavouriteTripDetailsActivity instance) {
    FavouriteTripDetailsActivity_MembersInjector.injectCheckAvailabilityPresenter(instance, getCheckAvailabilityPresenter());
    return instance;
  }

  /**
   * Price alert details get the presenter that carries the alert Realm config and priceAlertUtil.
   */
  private PriceAlertTripDetailsActivity injectPriceAlertTripDetailsActivity(PriceAlertTripDetailsActivity instance) {
    PriceAlertTripDetailsActivity_MembersInjector.injectPriceAlertPresenter(instance, getPriceAlertPresenter());
    return instance;
  }

  /**
   * The ferry booking list screen gets getPresenter8, which is tied to the ActivityModule's view.
   */
  private FerryBookingActivity injectFerryBookingActivity(FerryBookingActivity instance) {
    FerryBookingActivity_MembersInjector.injectFerryBookingPresenter(instance, getPresenter8());
    return instance;
  }

  /**
   * The field is named ferryBookingPresenter on both ferry booking screens, but here it receives
   * TripDetailsContract.FerryBookingPresenter rather than the list presenter.
   */
  private FerryBookingDetailsActivity injectFerryBookingDetailsActivity(FerryBookingDetailsActivity instance) {
    FerryBookingDetailsActivity_MembersInjector.injectFerryBookingPresenter(instance, getFerryBookingPresenter());
    return instance;
  }
}

/**
 * Same idea as ActivityComponentImpl but for fragments: the activity comes from the
 * FragmentModule, and the one presenter it builds also takes the fragment.
 */
private final class FragmentComponentImpl implements FragmentComponent {
  private final FragmentModule fragmentModule;

  private final PresenterModule presenterModule;

  private final CustomTabsUtilModule customTabsUtilModule;

  /**
   * The fragment module is null-checked first, and the two modules are then created here in the
   * opposite order from ActivityComponentImpl, which does not matter because neither constructor
   * takes arguments.
   */
  private FragmentComponentImpl(FragmentModule fragmentModule) {

    this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
    this.customTabsUtilModule = new CustomTabsUtilModule();
    this.presenterModule = new PresenterModule();
  }

  /**
   * Same as the activity version, but the activity comes from FragmentModule through
   * activityContext().
   */
  private CustomTabsIntent getCustomTabsIntent() {
    return CustomTabsUtilModule_ProvideCustomTabsIntentFactory.proxyProvideCustomTabsIntent(customTabsUtilModule, activityContext());
  }

  /**
   * A new custom tabs util and intent are created each time a fragment is injected; only
   * FlightCheckInListFragment uses them.
   */
  private CustomTabsUtil getCustomTabsUtil() {
    return CustomTabsUtilModule_ProvideChromeTabsUtilFactory.proxyProvideChromeTabsUtil(customTabsUtilModule, activityContext(), getCustomTabsIntent());
  }

  /**
   * The ferry search presenter receives the Fragment from fragment() rather than the activity,
   * along with the app database and both ferry managers.
   */
  private FerrySearchFragmentContract.Presenter getPresenter() {
    return PresenterModule_ProvideFerrySearchFragmentPresenterFactory.proxyProvideFerrySearchFragmentPresenter(presenterModule, Preconditions.checkNotNull(applicationComponent.appDatabase(),"Cannot return null from a non-@Nullable component method"), fragment(), Preconditions.checkNotNull(applicationComponent.ferryApiManager(),"Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.ferryDataManager(),"Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The Activity that the FragmentModule provides; it is used only by the custom tabs helpers in
   * this class.
   */
  @Override
  public Activity activityContext() {
    return FragmentModule_ProvidesContextFactory.proxyProvidesContext(fragmentModule);
  }

  /**
   * The FragmentModule's fragment, used as the second argument of the ferry search presenter.
   */
  @Override
  public Fragment fragment() {
    return FragmentModule_ProvidesFragmentFactory.proxyProvidesFragment(fragmentModule);
  }

  /**
   * As in the activity component, each overload passes the fragment to a private helper and
   * ignores its return value.
   */
  @Override
  public void inject(FlightCheckInListFragment flightCheckInListFragment) {
    injectFlightCheckInListFragment(flightCheckInListFragment);
  }

  /**
   * Assigns nothing to a DefaultFragment.
   */
  @Override
  public void inject(DefaultFragment defaultFragment) {
  }

  /**
   * Assigns nothing to the resend confirmation modal.
   */
  @Override
  public void inject(ResendConfirmationAndETicketModal resendConfirmationAndETicketModal) {
  }

  @Override
  public void inject(DefaultFlightSearchFragment defaultFlightSearchFragment) {
    injectDefaultFlightSearchFragment(defaultFlightSearchFragment);
  }

  @Override
  public void inject(AddressReceiptInvoiceEditAbstractFragment addressReceiptInvoiceEditAbstractFragment) {
    injectAddressReceiptInvoiceEditAbstractFragment(addressReceiptInvoiceEditAbstractFragment);
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    injectRegisterFragment(registerFragment);
  }

  /**
   * Assigns nothing to a LoginFragment, unlike RegisterFragment, which gets userApiManager.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
  }

  @Override
  public void inject(DefaultFerrySearchFragment defaultFerrySearchFragment) {
    injectDefaultFerrySearchFragment(defaultFerrySearchFragment);
  }

  @Override
  public void inject(FavouriteFragment favouriteFragment) {
    injectFavouriteFragment(favouriteFragment);
  }

  @Override
  public void inject(AddEditPriceAlertFragment addEditPriceAlertFragment) {
    injectAddEditPriceAlertFragment(addEditPriceAlertFragment);
  }

  @Override
  public void inject(DefaultPriceAlertListFragment defaultPriceAlertListFragment) {
    injectDefaultPriceAlertListFragment(defaultPriceAlertListFragment);
  }

  /**
   * The flight API manager is set before the custom tabs util, and the util brings its own new
   * intent.
   */
  private FlightCheckInListFragment injectFlightCheckInListFragment(FlightCheckInListFragment instance) {
    FlightCheckInListFragment_MembersInjector.injectFlightApiManager(instance, Preconditions.checkNotNull(applicationComponent.flightApiManager(),"Cannot return null from a non-@Nullable component method"));
    FlightCheckInListFragment_MembersInjector.injectCustomTabsUtil(instance, getCustomTabsUtil());
    return instance;
  }

  /**
   * Sets only the flight data manager; AddEditPriceAlertFragment reuses this same member injector
   * call.
   */
  private DefaultFlightSearchFragment injectDefaultFlightSearchFragment(DefaultFlightSearchFragment instance) {
    DefaultFlightSearchFragment_MembersInjector.injectFlightDataManager(instance, Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The userApiManager field of the address and receipt edit fragment is filled from
   * userProfileManager().
   */
  private AddressReceiptInvoiceEditAbstractFragment injectAddressReceiptInvoiceEditAbstractFragment(AddressReceiptInvoiceEditAbstractFragment instance) {
    AddressReceiptInvoiceEditAbstractFragment_MembersInjector.injectUserApiManager(instance, Preconditions.checkNotNull(applicationComponent.userProfileManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Register takes userApiManager() itself, matching the dashboard screens rather than the profile
   * screens.
   */
  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    RegisterFragment_MembersInjector.injectUserApiManager(instance, Preconditions.checkNotNull(applicationComponent.userApiManager(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter and the db field both receive appDatabase(); the presenter gets its own lookup
   * of it inside getPresenter.
   */
  private DefaultFerrySearchFragment injectDefaultFerrySearchFragment(DefaultFerrySearchFragment instance) {
    DefaultFerrySearchFragment_MembersInjector.injectFerrySearchFragmentPresenter(instance, getPresenter());
    DefaultFerrySearchFragment_MembersInjector.injectDb(instance, Preconditions.checkNotNull(applicationComponent.appDatabase(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the favorites Realm config is set.
   */
  private FavouriteFragment injectFavouriteFragment(FavouriteFragment instance) {
    FavouriteFragment_MembersInjector.injectFavRealmConfig(instance, Preconditions.checkNotNull(applicationComponent.favoritesRealmConfig(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the inherited DefaultFlightSearchFragment field first, then the price alert Realm config
   * declared on this fragment.
   */
  private AddEditPriceAlertFragment injectAddEditPriceAlertFragment(AddEditPriceAlertFragment instance) {
    DefaultFlightSearchFragment_MembersInjector.injectFlightDataManager(instance, Preconditions.checkNotNull(applicationComponent.flightDataManager(),"Cannot return null from a non-@Nullable component method"));
    AddEditPriceAlertFragment_MembersInjector.injectAlertRealmConfig(instance, Preconditions.checkNotNull(applicationComponent.priceAlertsRealmConfig(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the price alert Realm config is set for the list fragment.
   */
  private DefaultPriceAlertListFragment injectDefaultPriceAlertListFragment(DefaultPriceAlertListFragment instance) {
    DefaultPriceAlertListFragment_MembersInjector.injectAlertRealmConfig(instance, Preconditions.checkNotNull(applicationComponent.priceAlertsRealmConfig(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
/**
 * Collects the single required input and checks it twice: when it is set and again at build time.
 */
public static final class Builder {
  /**
   * Stays null until applicationComponent(...) is called; build() relies on this to detect a
   * missing setup.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from DaggerConfigPersistentComponent.builder().
   */
  private Builder() {
  }

  /**
   * Returns this so calls can be chained, for example builder().applicationComponent(app).build().
   * Calling it again replaces the earlier value.
   */
  public Builder applicationComponent(ApplicationComponent applicationComponent) {
    // A null argument throws NullPointerException right away instead of being stored, so the field
    // can only be null when the setter was never called.
    this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
    return this;
  }

  /**
   * Each call creates a new component that shares this builder's application component reference.
   */
  public ConfigPersistentComponent build() {
    // Catches the case where the setter was skipped; the message uses the ApplicationComponent
    // class's canonical name followed by "must be set".
    if (applicationComponent == null) {
      throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
    }
    return new DaggerConfigPersistentComponent(this);
  }
}
}
