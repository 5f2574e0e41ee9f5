package gr.cyvarix.activities.abstracts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivelix.api.util.HttpConstants;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.tools.config.RemoteConfigUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base for screens that show a web page. It inflates the web view, sets the cookies for the
 * request and builds the headers that subclasses send with the pages they load.
 */
public abstract class DefaultWebViewActivity extends ChildActivity implements HttpConstants.Headers {

    private static final String ACCEPT_LANGUAGE = "Accept-Language";

    @Inject
    protected RemoteConfigUtil remoteConfigUtil;

    protected WebView webView;

    /**
     * Sent with the pages that subclasses load with headers.
     */
    protected Map<String, String> headers = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);

        setContentView(R.layout.web_view_layout);
        webView = findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        headers.put(ACCEPT_LANGUAGE, ApplicationConfiguration.getConfiguration().getCurrentLanguage());
        // Cookies may change with each request, so they are set before any page loads.
        setCookiesForRequest();
    }

    /**
     * To be implemented by all web view screens that need to set their cookies.
     */
    protected abstract void setCookiesForRequest();
}
