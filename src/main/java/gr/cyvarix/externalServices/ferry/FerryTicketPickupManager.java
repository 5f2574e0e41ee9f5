/*
 * Fetches ferry ticket pickup details for a booking and turns them into local notifications. The
 * NoCompose method calls the extras API with the booking id and device reference and converts any
 * upstream failure into a response. On a successful reply it stores an outbound notification and
 * possibly an inbound one, schedules those of the office pickup type, and logs an analytics event.
 * The Observable emits true only on that successful path and false otherwise. The public method
 * only adds schedulers.
 */
package gr.cyvarix.externalServices.ferry;

import android.content.Context;

import com.brivelix.api.api.ExtrasApi;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.ferry.gson.ApiResponse;
import com.brivelix.models.ferry.gson.FerryTicketPickupResponse;
import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.notification.Notification;

import gr.cyvarix.builders.LocalNotificationBuilder;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.notification.NotificationScheduler;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.tools.tags.modular.events.ferries.FerryTicketPickupRequestEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.HttpException;
import retrofit2.Response;

public class FerryTicketPickupManager extends BaseApiManager implements Constants {
    private ExtrasApi extrasApi;
    private Context context;
    private NotificationSharedPreferences notificationSharedPreferences;

    @Inject
    public FerryTicketPickupManager(ExtrasApi extrasApi, NotificationSharedPreferences notificationSharedPreferences, @ApplicationContext Context context, AuthenticationApiManager authApiManager) {
        super(authApiManager);
        this.extrasApi = extrasApi;
        this.notificationSharedPreferences = notificationSharedPreferences;
        this.context = context;
    }

    public Observable<Boolean> loadFerryTicketPickupInfoNoCompose(
        final Map<String, String> parameters,
        final String deviceReference)
    {
        // parameters is expected to hold BookingID; if the key is missing, null is passed on as
        // the booking id.
        return auth(extrasApi.getFerryTicketPickup(
            URLBuilder.getFerryTicketPickupUrl(),
            parameters.get("BookingID"),
            deviceReference
        ))
            .compose(applyErrorLogging())
            .onErrorReturn(throwable -> {
                final String message = throwable.getMessage();
                Utils.logCrashlytics("Ferry Ticket Pickup Request failed", new HashMap<String, String>() {{
                    // Messages of 100 characters or more are cut to their first 99. For example, a
                    // 250-character message is logged as 99 characters, and a null message is
                    // logged as null.
                    put("error", message != null && message.length() >= 100 ? message.substring(0, 99) : message);
                }});
                // Errors are turned into responses here, so failures reach the map below and are
                // judged there instead of ending the stream with an error. An HTTP failure keeps
                // its own Response and code, and any other failure uses the inherited
                // makeErrorJsonResponse().
                if (throwable instanceof HttpException) {
                    return (Response<ApiResponse<FerryTicketPickupResponse>>) ((HttpException) throwable).response();
                } else {
                    return makeErrorJsonResponse();
                }
            })
            .map(response -> {
                // Starts as an error and is cleared only at the end of the success branch. A reply
                // that is null, rejected by isSuccess or without a body therefore yields false.
                boolean hasError = (true);

                //All good
                if (response != null && HttpStatusCodes.isSuccess(response.code()) && response.body() != null) {
                    // The payload sits two getResponse() levels deep inside the body.
                    FerryTicketPickupResponse ferryTicketPickupResponse = response.body().getResponse().getResponse();

                    //if exist schedule notification
                    if (CollectionUtils.isNotEmpty(ferryTicketPickupResponse.getFerryTravelAgencies())) {

                        // The outbound build passes false and the inbound one below passes true. A
                        // null result means nothing is stored or scheduled.
                        Notification notification = new LocalNotificationBuilder().buildFerryTicketPickupNotification(context, ferryTicketPickupResponse, false, parameters);

                        if (notification != null) {
                            notificationSharedPreferences.storeNotification(notification);
                            // Every built notification is stored, but only the office pickup type
                            // is scheduled; other types stay in storage only.
                            if (notification.getType().equalsIgnoreCase(NotificationType.OfficeFerryTicketPickup.toString())) {
                                NotificationScheduler.scheduleNotification(context, notification);
                            }

                        }
                        //Inbound notification when both ways use the same ferry company
                        if (shouldScheduleIbNotification(parameters, ferryTicketPickupResponse)) {

                            // Built only for round trips where every agency shares one company
                            // abbreviation.
                            Notification ibNotification = new LocalNotificationBuilder().buildFerryTicketPickupNotification(context, ferryTicketPickupResponse, true, parameters);
                            if (ibNotification != null) {
                                notificationSharedPreferences.storeNotification(ibNotification);
                                if (ibNotification.getType().equalsIgnoreCase(NotificationType.OfficeFerryTicketPickup.toString())) {
                                    NotificationScheduler.scheduleNotification(context, ibNotification);
                                }
                            }
                        }
                    }

                    // Logged for every successful reply, including replies with no travel agencies
                    // and therefore no notification.
                    new FerryTicketPickupRequestEvent(context, "Performed")
                        .addAttributes(parameters.get("BookingID"), ferryTicketPickupResponse)
                        .logAll();

                    hasError = (false);
                }

                return !hasError;


            });
    }

    /**
     * Same chain as the NoCompose method with the scheduler transformer added.
     */
    public Observable<Boolean> loadFerryTicketPickupInfo(
        final Map<String, String> parameters,
        final String deviceReference)
    {
        return loadFerryTicketPickupInfoNoCompose(parameters, deviceReference)
            .compose(applySchedulers());
    }


    private boolean shouldScheduleIbNotification(Map<String, String> parameters, FerryTicketPickupResponse ferryTicketPickupResponse) {
        // A missing IsRoundtrip key gives false, since equalsIgnoreCase(null) is false. YES in any
        // letter case counts as a round trip.
        boolean isRoundTrip = "YES".equalsIgnoreCase(parameters.get("IsRoundtrip"));
        List<FerryTravelAgency> ferryTravelAgencies = ferryTicketPickupResponse.getFerryTravelAgencies();

        //Use the company abbreviation of the first ferryTravelAgency as reference
        if (CollectionUtils.isNotEmpty(ferryTravelAgencies) && isRoundTrip) {
            String firstAgencyName = ferryTravelAgencies.get(0).getFerryCompanyAbbreviation();
            boolean areSameFerryAgencyInBothWays = true;
            // The loop starts with the first agency itself, which always matches. For
            // abbreviations ABC and abc the result is true; for ABC and XYZ it is false.
            for (FerryTravelAgency ferryTravelAgency : ferryTravelAgencies) {
                if (!ferryTravelAgency.getFerryCompanyAbbreviation().equalsIgnoreCase(firstAgencyName)) {
                    areSameFerryAgencyInBothWays = false;
                    break;
                }
            }

            if (areSameFerryAgencyInBothWays) {
                return true;
            }
        }
        return false;
    }
}
