/*
 * Loads any page passed as a "url" intent extra into a plain web view, with no cookies and no
 * viewed-tracking event. The base class's onCreate must run first because it creates webView;
 * without the extra the view is left empty.
 */
package gr.cyvarix.activities.webviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.webview.DefaultWebViewClient;

public class GenericPlainWebViewActivity extends DefaultWebViewActivity implements Constants {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent.getExtras() != null && intent.getExtras().containsKey("url")) {
            webView.setWebViewClient(new DefaultWebViewClient(findViewById(R.id.loader), this, "Home"));
            // Each launch starts from a clean history and cache, so pages from earlier visits are
            // neither shown nor reused.
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroyDrawingCache();
            webView.loadUrl(intent.getExtras().getString("url"));
        }
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected void setCookiesForRequest() { /* Does nothing */ }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }
}
