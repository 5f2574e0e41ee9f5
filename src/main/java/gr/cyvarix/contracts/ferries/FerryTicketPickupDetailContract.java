/*
 * Declares the view and presenter pair for a ferry ticket pickup notification: the presenter loads
 * the notification, builds map markers, address and opening hours text for the agency, starts
 * phone calls and marks the notification read, and the view fills in the details.
 */
package gr.cyvarix.contracts.ferries;

import com.google.android.gms.maps.model.MarkerOptions;
import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.notification.Notification;
import com.brivelix.models.notification.interfaces.FerryTicketPickupNotification;

import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;

public class FerryTicketPickupDetailContract {

    public interface View extends BaseView {
        void fillDetails(FerryTicketPickupNotification notification);
    }

    public interface Presenter extends BasePresenter {
        void retrieveFerryTicketPickupNotification(String notificationId);

        /**
         * Builds a map marker for the agency for the view to place on the map.
         */
        MarkerOptions createMarkerForAgency(FerryTravelAgency travelAgency);

        String constructAgencyFullAddress(FerryTravelAgency travelAgency);

        /**
         * The four text builders each format one time string for weekday or weekend days and
         * hours.
         */
        String createWeekDaysText(String time);

        String createWeekHoursText(String time);

        String createWeekendDaysText(String time);

        String createWeekendHoursText(String time);

        void initiatePhoneCall(String phoneNumber);

        /**
         * currentEntityId is passed alongside the notification when marking it read.
         */
        void markNotificationAsRead(Notification notification, String currentEntityId);
    }
}
