/*
 * Shows a hotel search site in a WebView. onCreateView sets up the view with JavaScript and DOM
 * storage and picks a WebViewClient through the base class. It then builds the URL from the
 * application configuration on a background thread and hands the loading to the UI thread. The
 * other overrides add no custom headers or cookies and supply the display and event names.
 */
package gr.cyvarix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.fragments.abstracts.DefaultWebViewFragment;

import java.util.HashMap;
import java.util.Map;

public class HotelFragment extends DefaultWebViewFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.web_view_layout, container, false);

        /* Initialize WebView */
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());

        /* Set Javascript to be enabled */
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        /* Check the SDK Version and set the corresponding WebViewClient */
        checkSdkVersionAndSetWebViewClient();

        /* Begin the thread to load the hotels web site */
        new Thread(new Runnable() {

            @Override
            public void run() {

                String url = ApplicationConfiguration.getConfiguration().createHotelUrl();
                // The currency parameter is appended with an ampersand, so the configured URL must
                // already carry a query; a currency code of EUR adds &selected_currency=EUR.
                url += "&selected_currency=" + ApplicationConfiguration.getConfiguration().getCurrency().getCode();

                // Copied to a final local so the UI-thread Runnable can capture it.
                final String finalUrl = url;

                /*
                * The fragment may no longer be attached, so the activity can be null
                * */
                FragmentActivity parentActivity = getActivity();
                // If the fragment has been detached by the time the URL is ready, nothing is
                // loaded.
                if (parentActivity != null)
                    parentActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            /* Clear web view history */
                            webView.clearHistory();

                            webView.clearCache(true);

                            webView.destroyDrawingCache();

                            /* Load the url */
                            webView.loadUrl(finalUrl);
                        }
                    });
            }
        }).start();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getFragmentName() {
        return getString(R.string.hotels);
    }

    @Override
    public Map<String, String> createCustomTPHeaders() {
        return new HashMap<String, String>();
    }

    @Override
    protected void setCookiesForRequest() { }
    
    @Override
    public String getFragmentNameForEvent() {
        return "Hotels";
    }
}
