/*
 * Dagger subcomponent in the PerActivity scope, built from ActivityModule, PresenterModule and
 * CustomTabsUtilModule and obtained from ConfigPersistentComponent.activityComponent with an
 * ActivityModule instance. It exposes the current Activity under the ActivityContext qualifier and
 * has one members-injection method per listed activity class, each filling that class's @Inject
 * fields and methods from this graph. Bindings scoped PerActivity are created once per component
 * instance, so activities injected through the same instance share them. As a subcomponent it can
 * also use every binding its parent ConfigPersistentComponent reaches, including what
 * ApplicationComponent exposes.
 */
package gr.cyvarix.injection.components;

import android.app.Activity;

import dagger.Subcomponent;

import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.activities.docs.DocumentActivity;
import gr.cyvarix.activities.ferries.FerryCheckoutWebViewActivity;
import gr.cyvarix.activities.ferries.FerryResultsActivity;
import gr.cyvarix.activities.ferries.FerrySeatingActivity;
import gr.cyvarix.activities.flights.FlightResultActivity;
import gr.cyvarix.activities.flights.FlightResultCalendarActivity;
import gr.cyvarix.activities.notification.FerryTicketPickupDetailActivity;
import gr.cyvarix.activities.selectors.DestinationSelectorActivity;
import gr.cyvarix.activities.trips.FavouriteTripDetailsActivity;
import gr.cyvarix.activities.trips.PriceAlertTripDetailsActivity;
import gr.cyvarix.activities.trips.ResultListActivity;
import gr.cyvarix.activities.trips.ResultListTripDetails;
import gr.cyvarix.activities.user.FerryBookingActivity;
import gr.cyvarix.activities.user.FerryBookingDetailsActivity;
import gr.cyvarix.activities.user.FlightBookingActivity;
import gr.cyvarix.activities.user.FlightBookingDetailsActivity;
import gr.cyvarix.activities.user.ImportFlightBookingActivity;
import gr.cyvarix.activities.user.PassengerEditActivity;
import gr.cyvarix.activities.user.UserDashboardActivity;
import gr.cyvarix.activities.user.UserDashboardEditActivity;
import gr.cyvarix.activities.user.UserLoginRegisterActivity;
import gr.cyvarix.activities.webviews.abstracts.DefaultCheckoutWebViewActivity;
import gr.cyvarix.injection.annotations.context.ActivityContext;
import gr.cyvarix.injection.annotations.scopes.PerActivity;
import gr.cyvarix.injection.modules.ActivityModule;
import gr.cyvarix.injection.modules.CustomTabsUtilModule;
import gr.cyvarix.injection.modules.PresenterModule;
import gr.cyvarix.webview.CheckOutWebViewActivity;

/**
 * A activity-persistent component. Subtypes of this activity-component are specified using the {@link
 * gr.cyvarix.injection.annotations.scopes.PerActivity} annotation.
 */
@PerActivity
@Subcomponent(modules = {ActivityModule.class, PresenterModule.class, CustomTabsUtilModule.class})
public interface ActivityComponent {

    /**
     * Returns the Activity object in the object-graph.
     */
    @ActivityContext
    Activity activityContext();

    /**
     * Lists what classes can be injected using {@link ActivityComponent}. When adding a new direct
     * injection, further annotate those classes with {@link gr.cyvarix.injection.annotations.scopes.PerActivity} to
     * make
     * sure the new injection plays nice with Dagger.
     */

    void inject(MainActivity activity);

    // The overload is chosen by the argument's static type. Passing a subclass instance here fills
    // only the members declared on DefaultWebViewActivity and its superclasses, so a subclass with
    // its own @Inject fields needs its own method.
    void inject(DefaultWebViewActivity activity);

    void inject(DocumentActivity activity);

    void inject(FerryCheckoutWebViewActivity activity);

    void inject(FerryResultsActivity activity);

    void inject(FerrySeatingActivity activity);

    void inject(FlightResultActivity activity);

    void inject(FlightResultCalendarActivity activity);

    void inject(FerryTicketPickupDetailActivity activity);

    void inject(DestinationSelectorActivity activity);

    void inject(FavouriteTripDetailsActivity activity);

    void inject(PriceAlertTripDetailsActivity activity);

    void inject(ResultListActivity activity);

    void inject(ResultListTripDetails activity);

    void inject(FerryBookingActivity activity);

    void inject(FerryBookingDetailsActivity activity);

    void inject(FlightBookingActivity activity);

    void inject(FlightBookingDetailsActivity activity);

    void inject(ImportFlightBookingActivity activity);

    void inject(PassengerEditActivity activity);

    void inject(UserDashboardActivity activity);

    void inject(UserDashboardEditActivity activity);

    void inject(UserLoginRegisterActivity activity);

    void inject(DefaultCheckoutWebViewActivity activity);

    // Every new activity that needs injection needs its own method here. Without one, inject
    // either fails to compile for that type or resolves to a superclass overload and leaves the
    // activity's own fields unset.
    void inject(CheckOutWebViewActivity activity);
}
