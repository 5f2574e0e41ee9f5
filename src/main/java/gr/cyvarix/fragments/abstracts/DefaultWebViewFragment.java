package gr.cyvarix.fragments.abstracts;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivelix.api.util.HttpConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract fragment implemented as a base web view fragment that all our booking engine webviews should extend.
 */
public abstract class DefaultWebViewFragment extends DefaultFragment implements HttpConstants.Headers {

    //<editor-fold desc="Fields">
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    protected WebView webView;
    /**
     * Set to the host context in onAttach.
     */
    protected Context context;
    /**
     * Replaced by the result of createCustomTPHeaders() in every onCreateView. Until then it is an
     * empty map.
     */
    protected Map<String, String> headers = new HashMap<>(); //created and populated on onCreateView
    //</editor-fold>

    //<editor-fold desc="Setters/Getters">
    //-------------------------------------------------------------------------------------------------------------------------------------------------

    public WebView getWebView() {
        return webView;
    }
    //</editor-fold>

    //<editor-fold desc="Overrides">
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
        Here is where we create any possible custom http headers in case they are needed in the request
        We also set our cookies here, because they may change with each new request
         */
        headers = createCustomTPHeaders();
        // Headers and cookies are rebuilt each time the view is created, before
        // super.onCreateView, because cookies may change with each request.
        setCookiesForRequest();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        // Hides the loader when leaving, because onPageFinished may never come for a page that is
        // still loading.
        showLoader(false);
        super.onStop();
    }

    //</editor-fold>

    //<editor-fold desc="Helpers">
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    protected void checkSdkVersionAndSetWebViewClient() {
        // The loader is shown when navigation starts and hidden when a page finishes. webView must
        // already be assigned when this is called.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoader(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showLoader(true);
                // Returning super's result keeps the default WebView handling of the URL.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoader(true);
                super.onPageStarted(view, url, favicon);
            }
        });

        // setWebContentsDebuggingEnabled exists only from KitKat on. It is static, so it turns
        // remote debugging off for every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Activity Overrides  & Callbacks">
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    //</editor-fold>

    //<editor-fold desc="Abstracts">
    //-------------------------------------------------------------------------------------------------------------------------------------------------
    protected abstract Map<String, String> createCustomTPHeaders();

    /**
     * To be implemented by all web view fragments that need to set their cookies
     */
    protected abstract void setCookiesForRequest();
    //</editor-fold>
}
