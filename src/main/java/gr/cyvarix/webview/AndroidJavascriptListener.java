/*
 * Acts as the object the checkout page's JavaScript calls into, turning page reports into tracking
 * events, navigation and local notifications. The page passes JSON or step strings; purchase data
 * is logged once per instance, API failure codes are mapped to a toast plus either a return to the
 * Flights home or closing the activity, and "Viewed" events are logged only when the reported
 * booking step changes. Online check-in data starts an asynchronous airline lookup and schedules
 * notifications. Both the once-only purchase flag and the last step live on the instance, so their
 * de-duplication lasts as long as the activity that registered it.
 */
package gr.cyvarix.webview;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

import com.brivelix.models.flight.gson.OnlineCheckin;
import com.brivelix.models.notification.Notification;

import gr.cyvarix.activities.R;
import gr.cyvarix.builders.LocalNotificationBuilder;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.helpers.ApiResponseHelper;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.flight.FlightAirline;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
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
import gr.cyvarix.webview.gson.ApiResponse;
import gr.cyvarix.webview.interfaces.JSCallBack;

import java.util.HashMap;

import org.json.JSONException;

import timber.log.Timber;

public class AndroidJavascriptListener implements JSCallBack, Constants {

  /**
   * Name the page's script uses to reach this object; CheckOutWebViewActivity registers the
   * listener under it.
   */
  public static final String JAVASCRIPT_LISTENER = "AndroidJavascriptListener";

  /**
   * Used for tracking events, toasts, navigation and scheduling; when it is a
   * CheckOutWebViewActivity it also receives the confirmation callback.
   */
  private final Activity activity;

  /**
   * Used only to fetch airline check-in data in updateOnlineCheckinOfWebView.
   */
  private FlightApiManager flightApiManager;

  /**
   * Null until the first step report, so the first reported step is always handled.
   */
  private BookingProcessStep currentBookingProcessStep;

  /**
   * Becomes true only after both purchase events are logged, so a failed parse leaves a later call
   * free to retry.
   */
  private boolean flightLtvHasBeenSent = false;

  public AndroidJavascriptListener(final Activity activity, @NonNull final FlightApiManager flightApiManager) {
    this.activity = activity;
    this.flightApiManager = flightApiManager;
  }

  @JavascriptInterface
  @Override
  public void updateFlightLTVOfWebView(String JsonPurchaseEvent) {
    if (!flightLtvHasBeenSent) {
      String amount = null;
      FlightBookingAttributes attributes = null;

      // A parse error and a missing Amount both end with attributes set to null, which returns
      // early without logging anything.
      try {
        attributes = new FlightBookingAttributes();
        attributes.addFrontlineAttrs(JsonPurchaseEvent);

        amount = attributes.getAttributes()
            .get("Amount");

        if (amount == null) {
          throw new JSONException("Missing attribute: Amount");
        }

      } catch (JSONException ex) {
        Timber.e(ex);
        attributes = null;
      }

      if (attributes == null) {
        return;
      }

      new FlightBookingEvent(activity, "", attributes).logAll();

      // Amount is divided by 100 before it goes into the funnel, so "12345" becomes 123.45.
      Double dAmount = Double.parseDouble(amount) / 100;

      new TravelFunnel(activity, new TravelFunnelAttributes(null, dAmount, TravelBookingStep.purchase)).logAll();

      flightLtvHasBeenSent = true;
    }
  }

  @JavascriptInterface
  @Override
  public void handleApiFailureResponseOfWebView(final String apiResponseJson) {
    // A null parse result is ignored, with no toast or navigation.
    final ApiResponse apiResponse = ApiResponseHelper.parseJsonResponse(apiResponseJson);
    if (apiResponse != null) {
      switch (apiResponse.getApiResponseCode()) {
        // These codes show an error and send the user back to the Flights home, clearing the
        // activities above it.
        case AUTHENTICATION_REQUIRED:
        case SESSION_EXPIRED:
        case ALREADY_BOOKED:
        case BOOKING_TIME_EXCEEDED:
          UiUxUtils.showToast(activity,
                  activity.getString(R.string.anErrorHasOccurred), true);
          NavigationHelper.redirectToHomeFragment(activity, "Flights",
                  Intent.FLAG_ACTIVITY_CLEAR_TOP);
          break;
        // These codes show an error and only close this activity, returning to the previous
        // screen.
        case FLIGHT_PREBOOK_ERROR_TIME:
        case FLIGHT_PREBOOK_ERROR_FARE:
        case EMPTY_BASKET_ID:
        case INVALID_REQUEST:
        case INVALID_HIGHLIGHT_ID:
        case GENERAL_SYSTEM_ERROR:
          UiUxUtils.showToast(activity, activity.getString(R.string.anErrorHasOccurred), true);
          activity.finish();
          break;
        // Validation errors get no native reaction.
        case VALIDATION_ERROR:
          break;
        // Any other code gets the same handling as the first group.
        default:
          UiUxUtils.showToast(activity, activity.getString(R.string.anErrorHasOccurred), true);
          NavigationHelper.redirectToHomeFragment(activity, "Flights",
                  Intent.FLAG_ACTIVITY_CLEAR_TOP);
          break;
      }
    }
  }

  @Override
  @JavascriptInterface
  public void updateBookingProcessStepOfWebView(String step) {
    // equals is called on the looked-up value, so the lookup must yield a non-null constant for
    // each string the page sends.
    BookingProcessStep bookingProcessStep = BookingProcessStep.returnEnumForValue(step);
    // Repeated reports of the same step log nothing; a return to an earlier step, e.g. Payment
    // then Passenger, logs that step again.
    if (!bookingProcessStep.equals(currentBookingProcessStep)) {
      currentBookingProcessStep = bookingProcessStep;
      // Steps not listed are still recorded as current but log no event.
      switch (currentBookingProcessStep) {
        case FlightConfirmation:
          new FlightConfirmationEvent(activity, "Viewed").logAll();
          // Only the checkout activity reacts to confirmation; it then runs LTV_TRIGGER in the
          // page.
          if (activity instanceof CheckOutWebViewActivity) {
            ((CheckOutWebViewActivity) activity).onSuccessfulFlightBooking();
          }
          break;
        case FlightPassenger:
          new FlightPassengerEvent(activity, "Viewed").logAll();
          break;
        case FlightAddons:
          new FlightAddonsEvent(activity, "Viewed").logAll();
          break;
        case FlightPayment:
          new FlightPaymentEvent(activity, "Viewed").logAll();
          break;
      }
    }
  }

  @Override
  @JavascriptInterface
  public void updateOnlineCheckinOfWebView(String onLineCheckinJson) {
    try {
      // Any exception from parsing up to the scheduling below is caught and reported with a slice
      // of the payload.
      final OnlineCheckin onlineCheckin = TagHelper.createFlightOnlineCheckinAttribute(onLineCheckinJson);

      FlightAirline airline = new FlightAirline();
      airline.setCode(onlineCheckin.getObAirline());

      // The request runs asynchronously; its notification is scheduled only when the response
      // carries no error.
      flightApiManager.getCheckIn(airline.getCode())
          .doOnNext(response -> {
            if (!response.hasError()) {
              final Notification onlineCheckinNotification = new LocalNotificationBuilder()
                  .buildOnlineCheckinNotification(activity, onlineCheckin, airline, response.get());
              NotificationScheduler.scheduleNotification(activity, onlineCheckinNotification);
            }
          }).subscribe();
      // Scheduled right away, whatever the check-in request later returns.
      Notification notification = new LocalNotificationBuilder().buildHotelNotification(activity, onlineCheckin);
      NotificationScheduler.scheduleNotification(activity, notification);
    } catch (Exception e) {
      Utils.logCrashlytics("Echeckin Trigger failed", new HashMap<String, String>() {
        {
          // Payloads of 100 characters or more are cut to their first 99, e.g. a 250-character
          // payload logs characters 0 to 98.
          put("json", onLineCheckinJson.length() >= 100 ? onLineCheckinJson.substring(0, 99) : onLineCheckinJson);
        }
      });
    }

  }
}
