/*
 * Opens the information screen and checks each of its rows. openedPage clicks a row, builds the
 * web view activity from the intent that click starts, checks the loaded address and returns the
 * page title. openedPage also keeps that address in lastContactForm, so after the three calls it
 * holds the contact form and the test can post to it. The social and rating rows must start view
 * intents, and the hotels module must load its site with market and currency parameters. fetch
 * performs the HTTP calls, and other tests use it too.
 */
package gr.cyvarix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.webviews.WebInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    @Test
    public void theInformationPagesHotelsFeedbackAndRatingOpen() throws IOException {
        MainActivity main = (MainActivity) TravelApp.launch();
        main.retrieveLeftSideListView().performItemClick(null,
                main.retrieveLeftSideMenuAdapter().getPositionByTag("Information"), 0);
        TravelApp.idle();
        InformationFragment information = (InformationFragment) main.getSupportFragmentManager()
                .findFragmentByTag("informationFragment");

        // Terms, privacy and the contact form open in the information web view, each a page of
        // the server.
        assertEquals("Terms of use", openedPage(main, information, R.id.termsOfUseLayout));
        assertEquals("Privacy policy", openedPage(main, information, R.id.privacyLayout));
        assertEquals("Contact form", openedPage(main, information, R.id.sendFeedbackLayout));
        // The feedback the contact form sends.
        String sent = fetch(lastContactForm, "POST", "email=demo%40example.com&message=Nice+app");
        assertTrue(sent, sent.contains("Thank you, we will answer to demo@example.com"));

        // Facebook opens the market's page, as the server's market configuration names it.
        information.getView().findViewById(R.id.joinFacebookLayout).performClick();
        // getNextStartedActivity takes the next recorded start; the intent must be a view action
        // whose address the server answers.
        Intent facebook = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertTrue(fetch(facebook.getDataString(), "GET", null).contains("<title>Information: facebook</title>"));

        // Rating opens the store's page of the app.
        information.getView().findViewById(R.id.rateAppLayout).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The address is compared whole, including the app's package id in its query.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=gr.cyvarix.activities"), store.getData());

        // The hotels module opens the hotels site in its web view, in the market's currency.
        main.retrieveLeftSideListView().performItemClick(null,
                main.retrieveLeftSideMenuAdapter().getPositionByTag("Hotels"), 0);
        TravelApp.idle();
        HotelFragment hotels = (HotelFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_layout_fragment_container);
        WebView web = hotels.getWebView();
        // The hotels page loads after the fragment starts, so the test polls until the web view
        // has loaded an address.
        TravelApp.waitFor("the hotels page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The address must carry the GR market and end with the EUR currency parameter; the
        // language parameter's value is not checked.
        assertTrue(url, url.contains("/hotels?market=GR&lang=") && url.endsWith("&selected_currency=EUR"));
        assertTrue(fetch(url, "GET", null).contains("<title>Hotels</title>"));
    }

    /**
     * Set by openedPage to each page it loads, so it holds the address of the last row opened.
     */
    private String lastContactForm;

    /** Clicks the row, opens the web view it starts and fetches the page it loads: its title. */
    private String openedPage(MainActivity main, InformationFragment information, int row) throws IOException {
        information.getView().findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebInformationActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its web view has loaded
        // the intent's address before it is read.
        WebInformationActivity page = Robolectric.buildActivity(WebInformationActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The web view must load exactly the "webInformationUrl" extra that the row put in the
        // intent.
        assertEquals(intent.getStringExtra("webInformationUrl"), url);
        lastContactForm = url;
        String html = fetch(url, "GET", null);
        return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
    }

    /**
     * Opens the URL with the given method, sends the body as form data when one is given, asserts
     * HTTP 200 and returns the response body decoded as UTF-8; a null body sends no content at
     * all.
     */
    static String fetch(String url, String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // Output is enabled and the form content type set only when there is a body, so GET
        // requests send nothing.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request; the URL is the failure message, so a wrong status
        // names the page.
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 4096 bytes is appended in order.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
