/*
 * Holds only string constants, split into three nested final classes by the screen area their
 * names refer to. Nothing here reads them, so what each value means depends on where other code
 * looks it up.
 */
package gr.cyvarix.fragments.tags;

public interface FragmentTags {

    /**
     * Other code matches the value of each constant, not its name. Renaming a constant is
     * harmless, but editing a value changes the key. Some values, such as "priceAlert", drop the
     * "Fragment" suffix that the name carries.
     */
    final class SearchMaskFragments {
        public static final String FLIGHT_RECENT_SEARCHES_FRAGMENT = "flightRecentSearchesFragment";
        public static final String FERRY_RECENT_SEARCHES_FRAGMENT = "ferryRecentSearchesFragment";
        public static final String PASSENGER_PICKER_FRAGMENT = "passengerPickerFragment";
        public static final String CABIN_CLASS_PICKER_FRAGMENT = "cabinClassPickerFragment";
    }


    final class GlobalFragments {
        public static final String FORGOT_PASSWORD_MODAL = "forgotPasswordModal";
        public static final String SEND_FEEDBACK_MODAL = "sendFeedbackModalFragment";
        public static final String ALERT_MODAL = "alertModalFragment";
        public static final String ONLINE_CHECKIN_MODAL = "onlineCheckInModal";
    }

    final class HomeFragments {
        public static final String HOME_FRAGMENT = "homeFragment";
        public static final String PRICE_ALERT_FRAGMENT = "priceAlert";
        public static final String FAVOURITE_FRAGMENT = "favouritesFragment";
        public static final String NOTIFICATION_INBOX_FRAGMENT = "notificationInbox";
        public static final String INFORMATION_FRAGMENT = "informationFragment";
        public static final String FLIGHT_CHECK_IN_FRAGMENT = "flightCheckInFragment";
        public static final String FERRIES_FRAGMENT = "ferriesFragment";
        public static final String HOTEL_FRAGMENT = "hotelFragment";
        public static final String SEARCH_FRAGMENT = "searchFragment";
    }
}
