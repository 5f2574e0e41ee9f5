/*
 * Declares the view and presenter pair for a ferry booking list. The presenter fetches bookings
 * for a user and the view receives them split into upcoming, current and past lists for tabbed
 * pages.
 */
package gr.cyvarix.contracts.ferries;

import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.user.User;

import java.util.List;

/**
 * Interfaces nested in an interface are implicitly public and static, so View and Presenter are
 * reachable without modifiers.
 */
public interface BookingListContract {
    interface View extends BaseView {
        void notifyViewPagerDataSetChanged();
        void setUpcomingBookingFragment(List<FerryBooking>  ferryBookings);
        void setCurrentBookingFragment(List<FerryBooking>  ferryBookings);
        void setPastBookingFragment(List<FerryBooking>  ferryBookings);
        void setTabLayoutVisibility(boolean isVisible);
        void onFerriesFetched();
    }

    interface Presenter extends BasePresenter {
        void fetchFerryBookings(User user);
        /**
         * Lets bookings be supplied directly instead of fetched for a user.
         */
        void setFerryBookings(List<FerryBooking> ferryBookings);
    }
}
