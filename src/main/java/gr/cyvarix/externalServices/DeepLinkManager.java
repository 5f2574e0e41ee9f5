/*
 * Reads the launching activity's intent and, for VIEW intents with the scheme "dlairtickets",
 * routes on the URI authority and then the path. Most routes only add a "defaultFragment" or
 * "defaultActivity" extra to that same intent, so they take effect only for code that reads the
 * activity's intent afterwards. The external openLink route instead opens a browser and finishes
 * the activity. Unknown authorities or paths fall through to empty default branches and change
 * nothing. The flight search route builds a search query from the URI, and a failure there is
 * logged rather than thrown.
 */
package gr.cyvarix.externalServices;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.builders.FlightSearchQueryBuilder;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkManager implements Constants {

    public static void handleDeepLinkingIntent(Activity activity) {
        Intent intent = activity.getIntent();

        if (intent == null) {
            return;
        }

        // The non-empty check guards the case-insensitive comparison. Intents with any other
        // action are ignored.
        if (StringUtils.isNoneEmpty(intent.getAction()) && intent.getAction().equalsIgnoreCase(Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();

            // The scheme is matched case-insensitively. A URI without an authority is skipped
            // because the switch below keys on it.
            if (uri != null && StringUtils.isNoneEmpty(uri.getScheme()) && uri.getScheme().equalsIgnoreCase("dlairtickets")
                    && StringUtils.isNoneEmpty(uri.getAuthority())) {
                switch (uri.getAuthority()) {
                    case "flight":
                        switch (uri.getPath()) {
                            case "/search":
                                createSearchQueryAndGoToFlightSearch(uri, intent);
                                break;

                            case "/priceAlert":
                                goToPriceAlerts(intent);
                                break;

                            case "/favorite":
                                goToFavourites(intent);
                                break;

                            default:
                                break;
                        }
                        break;

                    case "ferry":
                        switch (uri.getPath()) {
                            case "/search":
                                goToFerrySearch(intent);
                                break;

                            default:
                                break;
                        }
                        break;

                    case "hotel":
                        switch (uri.getPath()) {
                            case "/search":
                                goToHotelSearch(intent);
                                break;

                            default:
                                break;
                        }
                        break;

                    case "main":
                        switch (uri.getPath()) {
                            case "/home":
                                goToHome(intent);
                                break;

                            case "/notification":
                                goToNotifications(intent);
                                break;


                            case "/booking":
                                goToUserDashboard(intent);
                                break;

                            default:
                                break;
                        }
                        break;

                    case "external":
                        switch (uri.getPath()) {
                            case "/openLink":
                                goToExternalLink(activity, uri, intent);
                                break;

                            default:
                                break;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private static void goToExternalLink(Activity activity, Uri uri, Intent intent) {
        // Without a url query parameter, nothing happens and the activity stays open.
        String redirectionUrl = uri.getQueryParameter("url");
        if (redirectionUrl == null) {
            return;
        }
        Uri redirectionLinkUri = Uri.parse(redirectionUrl);
        String redirectionScheme = redirectionLinkUri.getScheme();
        if (!"http".equalsIgnoreCase(redirectionScheme) && !"https".equalsIgnoreCase(redirectionScheme)) {
            return;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, redirectionLinkUri);
        // The BROWSABLE category limits resolution to activities that declare they can be opened
        // from a link.
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);

        Map<String, String> tracking = new HashMap<>();
        tracking.put("url", redirectionLinkUri.toString());

        // The tracking event is sent before the browser starts and records the final redirect URL.
        TagManager.sendActionEvent("Deeplinking External Redirect", TagActions.Performed, tracking, MainApplication.get(activity));

        activity.startActivity(browserIntent);
        // Closes the deep-link activity so that the browser takes its place.
        activity.finish();
    }

    // Command execution methods
    private static void goToFerrySearch(Intent intent) {
        // Each route's value is put under the same key, so a later call would overwrite an earlier
        // one. Only one route runs per intent.
        intent.putExtra("defaultFragment", "Ferries");
    }

    private static void goToHotelSearch(Intent intent) {
        intent.putExtra("defaultFragment", "Hotels");
    }


    private static void goToPriceAlerts(Intent intent) {
        intent.putExtra("defaultFragment", "Price Alert");
    }

    private static void goToFavourites(Intent intent) {
        intent.putExtra("defaultFragment", "Favourites");
    }

    private static void goToHome(Intent intent) {
        intent.putExtra("defaultFragment", "Home");
    }

    private static void goToNotifications(Intent intent) {
        intent.putExtra("defaultFragment", "Notification Inbox");
    }

    private static void goToUserDashboard(Intent intent) {
        // Uses a different extra key from the fragment routes, so it is read as an activity
        // target, not a fragment.
        intent.putExtra("defaultActivity", "userDashboard");
    }

    private static void createSearchQueryAndGoToFlightSearch(Uri uri, Intent intent) {
            try {
                // If the builder throws, neither extra is set because the fragment extra comes
                // after it. The intent is left without a flight query or a default fragment.
                intent.putExtra("flightResultQuery", new FlightSearchQueryBuilder().createFlightSearchQueryWithURIData(uri));
                intent.putExtra("defaultFragment", "Flights");
            } catch (Exception e) {
                Utils.logCrashlytics("Deep link search query creation failed", new HashMap<String, String>() {{
                    // Falls back to an empty string when the URI is null, so the crash log entry
                    // always has a value.
                    put("failingUrl", uri != null ? uri.toString() : "");
                }});
            }
    }
}
