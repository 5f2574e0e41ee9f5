/*
 * Flight checkout client that, outside frontline configuration, returns to a home fragment when
 * the page redirects to the ios-redirect marker and, after each finished page, queries the page
 * with three scripts. The booking step script produces a Viewed event for that step, and the
 * confirmation step also notifies CheckOutWebViewActivity. The value script logs a booking and
 * purchase funnel event once per process, guarded by the shared flightLtvHasBeenSent flag. The
 * check-in script fetches airline check-in data through FlightApiManager and schedules local
 * notifications. In frontline configuration only the base loader and error handling run.
 */
package gr.cyvarix.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.flight.gson.OnlineCheckin;
import com.brivelix.models.notification.Notification;

import gr.cyvarix.builders.LocalNotificationBuilder;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.flight.FlightAirline;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.notification.NotificationScheduler;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TravelBookingStep;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightBookingAttributes;
import gr.cyvarix.tools.tags.modular.attributes.funnels.TravelFunnelAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightAddonsEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightBookingEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightConfirmationEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPassengerEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPaymentEvent;
import gr.cyvarix.tools.tags.modular.funnels.TravelFunnel;
import gr.cyvarix.webview.enums.BookingProcessStep;

import java.util.HashMap;

import org.json.JSONException;

import timber.log.Timber;

public class FlightCheckoutWebViewClient extends DefaultWebViewClient implements Constants {
    /**
     * Used both as the listener for confirmed bookings and as the context for building and
     * scheduling notifications.
     */
    private final CheckOutWebViewActivity webViewActivity;
    private FlightApiManager flightApiManager;
    private RemoteConfigUtil remoteConfigUtil;

    /**
     * Calls the no-argument base constructor, so the inherited activity used for events, toasts
     * and navigation is null with this constructor.
     */
    public FlightCheckoutWebViewClient(CheckOutWebViewActivity webViewActivity,
                                       FlightApiManager flightApiManager) {
        this.webViewActivity = webViewActivity;
        this.flightApiManager = flightApiManager;
    }

    public FlightCheckoutWebViewClient(ProgressDialog progressDialog,
                                       CheckOutWebViewActivity webViewActivity,
                                       FlightApiManager flightApiManager,
                                       RemoteConfigUtil remoteConfigUtil) {
        super(progressDialog, webViewActivity, "Flights");
        this.webViewActivity = webViewActivity;
        this.flightApiManager = flightApiManager;
        this.remoteConfigUtil = remoteConfigUtil;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The redirect check is a side effect only; the return value still comes from the base
        // class, which shows the loader and lets the WebView load the url.
        shouldOverride(url, ApplicationConfiguration.isFrontline());
        return super.shouldOverrideUrlLoading(view, url);
    }

    private void shouldOverride(String url, boolean isFrontline) {
        // Non-frontline markets redirect home on the ios-redirect url, showing its error if any
        if (!isFrontline && StringUtils.isNotEmpty(url) && url.contains(IOS_REDIRECT)) {
            // For example, "…ios-redirect?error=Card+declined" splits into two parts, and the
            // toast shows "Card declined"; a url without the error part yields one element and no
            // toast.
            String[] split = url.split(IOS_REDIRECT_ERROR);
            if (split.length > 1) {
                UiUxUtils.showToast(activity, split[1].replace("+", " "), true);
            }
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above the home screen from the back
            // stack, so back does not return to checkout.
            NavigationHelper.redirectToHomeFragment(activity, homeFragmentToRedirectTo, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        onFinish(view, ApplicationConfiguration.isFrontline());
    }

    private void onFinish(WebView view, boolean isFrontline) {
        if (!isFrontline) {
            // Runs on the UI thread after the delay, giving page scripts time to set the values
            // read below.
            new Handler().postDelayed(() -> {
                // The attachment check skips evaluation when the view has been detached during the
                // delay, for example after the activity closed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        && view != null
                        && view.isAttachedToWindow()) {
                    // The three scripts are evaluated independently, and each callback handles its
                    // own result.
                    view.evaluateJavascript(FLIGHT_PASSENGER_STEP_TRIGGER,
                            step -> {
                                if (StringUtils.isNoneEmpty(step) && !step.equalsIgnoreCase("null")) {
                                    // The result is JSON-encoded, so a step arrives as
                                    // "\"FlightPayment\"" and the quotes are stripped before the
                                    // enum lookup.
                                    BookingProcessStep flightStep = BookingProcessStep.returnEnumForValue(step.replace("\"", ""));
                                    switch (flightStep) {
                                        case FlightPassenger:
                                            new FlightPassengerEvent(activity
                                                    , "Viewed").logAll();
                                            break;
                                        case FlightAddons:
                                            new FlightAddonsEvent(activity
                                                    , "Viewed").logAll();
                                            break;
                                        case FlightPayment:
                                            new FlightPaymentEvent(activity
                                                    , "Viewed").logAll();
                                            break;
                                        case FlightConfirmation:
                                            new FlightConfirmationEvent(activity
                                                    , "Viewed").logAll();
                                            // There is no guard here, so the listener is called on
                                            // every finished page that reports the confirmation
                                            // step.
                                            webViewActivity.onSuccessfulFlightBooking();
                                            break;
                                        default:
                                            Utils.logCrashlytics("Flight Passenger Step Unknown", new HashMap<String, String>() {{
                                                put("step", flightStep.getValue());
                                            }});
                                            break;
                                    }
                                }

                            });

                    view.evaluateJavascript(FLIGHT_CONFIRMATION_TRIGGER,
                            LTVJsonString -> {
                                // The shared flag is checked first, so once a flight value is
                                // logged no later page parses the JSON again.
                                if (!flightLtvHasBeenSent && !StringUtils.isEmpty(LTVJsonString) && !LTVJsonString.equalsIgnoreCase("null")) {
                                    FlightBookingAttributes flightBookingAttributes = null;
                                    String amount = null;
                                    try {
                                        flightBookingAttributes = new FlightBookingAttributes();
                                        flightBookingAttributes.addTPAttrs(LTVJsonString);
                                        amount = flightBookingAttributes.getAttributes().get("Amount");
                                        if (amount == null) {
                                            throw new JSONException("Missing attribute: Amount");
                                        }
                                    } catch (JSONException e) {
                                        Timber.e(e);
                                        // Clearing the attributes makes the next line return, so
                                        // amount is used only when it was read successfully.
                                        flightBookingAttributes = null;
                                    }
                                    if (flightBookingAttributes == null) return;
                                    new FlightBookingEvent(webViewActivity, "", flightBookingAttributes).logAll();
                                    // Amount is divided by 100, so "9900" is logged as 99.0.
                                    new TravelFunnel(activity, new TravelFunnelAttributes(null, (Double.parseDouble(amount) / 100), TravelBookingStep.purchase)).logAll();
                                    // The flag is never reset in this class, so it stays true for
                                    // the rest of the process.
                                    flightLtvHasBeenSent = true;
                                }
                            });

                    view.evaluateJavascript(E_CHECKIN_TRIGGER,
                            onlineCheckinJson -> {
                                try {
                                    if (StringUtils.isNoneEmpty(onlineCheckinJson) && !onlineCheckinJson.equalsIgnoreCase("null")) {
                                        // Parsing failures here and in the code below are caught
                                        // by the catch at the end and reported.
                                        OnlineCheckin checkin = TagHelper.createFlightOnlineCheckinAttributeTPStyle(onlineCheckinJson);
                                        FlightAirline airline = new FlightAirline();
                                        airline.setCode(checkin.getObAirline());
                                        // The check-in notification is scheduled only when the
                                        // fetched response has no error.
                                        flightApiManager
                                                .getCheckIn(airline.getCode())
                                                .doOnNext(checkinEventResponse -> {
                                                    if (!checkinEventResponse.hasError()) {
                                                        Notification onlineCheckinNotification = new LocalNotificationBuilder().buildOnlineCheckinNotification(webViewActivity, checkin, airline, checkinEventResponse.get());
                                                        NotificationScheduler.scheduleNotification(webViewActivity, onlineCheckinNotification);
                                                    }
                                                })
                                                .subscribe();
                                        // The hotel notification is scheduled right after the
                                        // check-in request starts and does not depend on its
                                        // result.
                                        Notification hotelNotification = new LocalNotificationBuilder().buildHotelNotification(webViewActivity, checkin);
                                        NotificationScheduler.scheduleNotification(webViewActivity, hotelNotification);
                                    }
                                } catch (Exception e) {
                                    Utils.logCrashlytics("Echeckin Trigger failed", new HashMap<String, String>() {{
                                        // Results of 100 or more characters are cut to their first
                                        // 99 characters before logging.
                                        put("json", onlineCheckinJson.length() >= 100 ? onlineCheckinJson.substring(0, 99) : onlineCheckinJson);
                                    }});
                                }
                            });
                }
            }, FLIGHT_CONFIRMATION_TRIGGER_TIMEOUT);
        }
    }
}
