/*
 * Ferry checkout client: after each finished page it waits FERRY_CONFIRMATION_TRIGGER_TIMEOUT
 * milliseconds, runs a page script that returns booking JSON, and on a usable result logs a ferry
 * booking event and a purchase funnel step, then hands the booking attributes to
 * FerryCheckoutWebViewActivity. The static ferryLtvHasBeenSent flag stops the logging once it has
 * succeeded, for every instance in the process. Loader and error handling come from
 * DefaultWebViewClient.
 */
package gr.cyvarix.webview;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.abstracts.DefaultActivity;
import gr.cyvarix.activities.ferries.FerryCheckoutWebViewActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.tags.TravelBookingStep;
import gr.cyvarix.tools.tags.modular.attributes.ferries.FerryBookingAttributes;
import gr.cyvarix.tools.tags.modular.attributes.funnels.TravelFunnelAttributes;
import gr.cyvarix.tools.tags.modular.events.ferries.FerryBookingEvent;
import gr.cyvarix.tools.tags.modular.funnels.TravelFunnel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class FerryCheckoutWebViewClient extends DefaultWebViewClient implements Constants {
    public static final String FERRY_CONFIRMATION_TRIGGER =
            "javascript: window.iosFerryLocalyticsMonetize();\n";
    public static int FERRY_CONFIRMATION_TRIGGER_TIMEOUT = 1000;
    /**
     * Set only after both events are logged, so a failed parse leaves it false and a later page
     * can try again.
     */
    public static boolean ferryLtvHasBeenSent;
    private FerryCheckoutWebViewActivity ferryCheckoutWebViewActivity;

    /**
     * The inherited activity stays null here, so the events below receive null and showLoader
     * changes nothing.
     */
    public FerryCheckoutWebViewClient(FerryCheckoutWebViewActivity ferryCheckoutWebViewActivity) {
        this.ferryCheckoutWebViewActivity = ferryCheckoutWebViewActivity;
    }

    public FerryCheckoutWebViewClient(ProgressDialog progressDialog,
                                      FerryCheckoutWebViewActivity ferryCheckoutWebViewActivity) {
        // Casts the current activity to DefaultActivity, which throws ClassCastException if it is
        // another type; "Home" becomes the redirect fragment.
        super(progressDialog,
                (DefaultActivity) ferryCheckoutWebViewActivity.getCurrentActivity(), "Home");
        this.ferryCheckoutWebViewActivity = ferryCheckoutWebViewActivity;
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);

        // The Handler binds to the looper of the calling thread, which for WebView callbacks is
        // the UI thread, so the delayed work runs there too.
        new Handler().postDelayed(() -> {
            // evaluateJavascript needs API 19, so older devices never log the ferry booking.
            if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(FERRY_CONFIRMATION_TRIGGER,
                        ferryLtvJsonString -> {
                            try {
                                // A script result of null or undefined arrives as the string
                                // "null", so it is rejected along with empty results.
                                if (StringUtils.isNoneEmpty(ferryLtvJsonString)
                                        && !ferryLtvJsonString.equalsIgnoreCase("null")
                                        && !ferryLtvHasBeenSent) {
                                    FerryBookingAttributes ferryBookingAttributes =
                                            new FerryBookingAttributes();
                                    ferryBookingAttributes.addLTVAttributes(ferryLtvJsonString);
                                    String amount = ferryBookingAttributes.getAttributes().get(
                                            "Amount");
                                    // A missing Amount is thrown as a JSONException so that it
                                    // goes through the same Crashlytics report as malformed JSON.
                                    if (amount == null) {
                                        throw new JSONException(
                                                "Missing attribute: Amount");
                                    }
                                    new FerryBookingEvent(activity, "",
                                            ferryBookingAttributes).logAll();
                                    // Amount is divided by 100 before logging, so "12550" is
                                    // logged as 125.5.
                                    new TravelFunnel(
                                            activity,
                                            new TravelFunnelAttributes(null,
                                                    (Double.parseDouble(amount) / 100),
                                                    TravelBookingStep.purchase)).logAll();
                                    ferryLtvHasBeenSent = true;
                                    ferryCheckoutWebViewActivity.onSuccessfulFerryBooking(ferryBookingAttributes.toMap());
                                }
                            } catch (JSONException jsonException) {
                                // Logs the raw script result so the failing payload can be
                                // inspected.
                                Utils.logCrashlytics("Ferry LTV failed",
                                        new HashMap<String, String>() {{
                                            put("json", ferryLtvJsonString);
                                        }});
                            }
                        });
            }
        }, FERRY_CONFIRMATION_TRIGGER_TIMEOUT);
    }

    /**
     * Callback contract that receives the parsed booking attributes as a map once the booking is
     * logged.
     */
    public interface SuccessfulFerryBookingListener {
        void onSuccessfulFerryBooking(Map<String, String> ltvAttributes);
    }
}
