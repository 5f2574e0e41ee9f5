/*
 * Hosts the flight checkout WebView and wires it to the JavaScript bridge. onCreate injects
 * dependencies, sets and binds the top bar, registers the bridge, installs the web client with a
 * progress dialog, and then loads the page, either through the parent or by posting the intent's
 * "url" with its "postArguments". Whether the frontline path is taken depends on
 * ApplicationConfiguration.isFrontline(), which also picks the cookie host. On confirmation,
 * reported through the bridge, it runs LTV_TRIGGER in the page, turns the back icon into a home
 * icon, and from then on back navigation returns to the main screen.
 */
package gr.cyvarix.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.auth.TPToken;

import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.user.UserLoginRegisterActivity;
import gr.cyvarix.activities.webviews.abstracts.DefaultCheckoutWebViewActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.config.CheckoutConfigurator;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightCheckoutAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightCheckoutEvent;

import javax.inject.Inject;

import org.apache.http.util.EncodingUtils;

import timber.log.Timber;

public class CheckOutWebViewActivity extends DefaultCheckoutWebViewActivity
    implements View.OnClickListener {

  /**
   * Fires two custom events on the page's document through jQuery's $, so it depends on jQuery
   * being loaded in the page.
   */
  public static final String LTV_TRIGGER = "javascript: $(document).trigger('fallbackLTVTrigger');\n $(document).trigger('fallbackOnlineCheckinTrigger');";
  public static final String CHECKOUT_VIEW = "Checkout";

  /**
   * Set once a booking is confirmed; onBackPressed and the back icon then redirect to the main
   * screen.
   */
  boolean successfulBooking = false;

  /**
   * Assigned during activityComponent().inject(this), before addJavascriptListener passes it on.
   */
  @Inject
  FlightApiManager flightApiManager;

  @BindView(R.id.navBackIcon)
  ImageView topBarIcon;

  @BindView(R.id.loginButton)
  ImageView loginButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before addJavascriptListener and createAndSetPopupDialog, which hand
    // flightApiManager and remoteConfigUtil onward.
    activityComponent().inject(this);

    // The custom bar layout is set before binding because binding looks up navBackIcon and
    // loginButton in the window and throws if either is missing.
    updateTopBarView();
    ButterKnife.bind(this);
    // The bridge is registered before the first load so the page can call it from the start.
    addJavascriptListener();
    createAndSetPopupDialog();
    loadCheckoutUrl();

    checkoutWebViewPresenter.checkIfUserIsLoggedIn();
  }

  private void updateTopBarView() {
    getSupportActionBar()
        .setCustomView(R.layout.top_bar_action_layout_child_with_image_view);
  }

  /**
   * Routes the icon click through onBackPressed(), which after a booking goes home instead.
   */
  @OnClick(R.id.navBackIcon)
  public void onBackPressed(View view) {
    onBackPressed();
  }

  @OnClick(R.id.loginButton)
  public void onLoginClicked(View view) {
    FlightCheckoutAttributes checkoutAttributes = new FlightCheckoutAttributes();
    checkoutAttributes.setLoginSelected();
    new FlightCheckoutEvent(this, "Selected", checkoutAttributes).logAll();

    // Started for a result; onActivityResult injects the logged-in cookie when the login activity
    // reports USER_LOGIN.
    Intent loginActivity = new Intent(getCurrentActivity(), UserLoginRegisterActivity.class);
    loginActivity.putExtra("fetchBookings", true);

    startModalActivityForResult(loginActivity, RequestCodes.USER_LOGIN);
  }

  private void addJavascriptListener() {
    // One listener per activity, so its once-only purchase flag and step state last as long as
    // this activity.
    AndroidJavascriptListener androidJavascriptListener = new AndroidJavascriptListener(this, flightApiManager);
    webView.addJavascriptInterface(androidJavascriptListener, AndroidJavascriptListener.JAVASCRIPT_LISTENER);
  }

  private void createAndSetPopupDialog() {
    // The dialog is indeterminate and cancelable; it is handed to the web client and also
    // scheduled for dismissal after 5 seconds.
    ProgressDialog dialog = ProgressDialog
        .show(getCurrentActivity(), getString(R.string.pleaseWait), getString(R.string.verifyItinerary), true, true);
    webView.setWebViewClient(new FlightCheckoutWebViewClient(dialog, this, flightApiManager, remoteConfigUtil));
    NavigationHelper.dismissDialogInGivenSeconds(defaultActivity, dialog, 5);
  }

  private void loadCheckoutUrlFromConfigurator(CheckoutConfigurator configurator) throws Exception {
    loadCheckoutUrl(configurator.checkRedirectionConfiguration(ApplicationConfiguration.getSelectedMarket().getCode()));
  }

  private void loadCheckoutUrlFallback(Throwable throwable) throws Exception {
    Utils.debug(this, "Fallback to old frontline list");
    loadCheckoutUrl(ApplicationConfiguration.isFrontline());
  }

  private static CheckoutConfigurator defaultCheckoutConfigurator(Throwable throwable) throws Exception {
    return new CheckoutConfigurator();
  }

  @Override
  protected void loadCheckoutUrl() {
    loadCheckoutUrl(ApplicationConfiguration.isFrontline());
  }

  /**
   * Frontline defers to the parent; otherwise the page is only loaded when the intent carries a
   * "url" extra.
   */
  private void loadCheckoutUrl(boolean frontline) {
    if (frontline) {
      super.loadCheckoutUrl();
      return;
    }
    Intent intent = getIntent();
    if (intent.getExtras() == null || !intent.getExtras().containsKey("url")) {
      return;
    }
    // History and cache are cleared before the POST so the new checkout does not reuse the
    // previous page's state.
    webView.clearHistory();
    webView.clearCache(true);
    webView.destroyDrawingCache();
    String url = intent.getExtras().getString("url");
    String postArguments = intent.getExtras().getString("postArguments");
    try {
      // The form body is sent as UTF-8 bytes; any failure is only logged and the page stays
      // unloaded.
      webView.postUrl(url, EncodingUtils.getBytes(postArguments, "UTF-8"));
    } catch (Exception ex) {
      Timber.w(ex);
    }
  }

  private void setCookiesFromConfigurator(CheckoutConfigurator configurator) throws Exception {
    setCookies(configurator.checkRedirectionConfiguration(ApplicationConfiguration.getSelectedMarket().getCode()));
  }

  private void setCookiesFallback(Throwable throwable) throws Exception {
    Utils.debug(this, "Fallback to old frontline list");
    setCookies(ApplicationConfiguration.isFrontline());
  }

  private static CheckoutConfigurator defaultCookieConfigurator(Throwable throwable) throws Exception {
    return new CheckoutConfigurator();
  }

  @Override
  protected void setCookiesForRequest() {
    setCookies(ApplicationConfiguration.isFrontline());
  }

  /**
   * Every cookie goes to the one base URL chosen by the frontline flag, after all existing cookies
   * are removed.
   */
  private void setCookies(boolean frontline) {
    String wwwUrl;
    if (frontline) {
      wwwUrl = URLBuilder.getSecureFrontlineBaseURL();
    } else {
      wwwUrl = URLBuilder.getSecureBaseURL();
    }

    CookieManager cookieManager = CookieManager.getInstance();
    TPToken TPToken = AuthenticationApiManager.getTpToken();

    // removeAllCookies exists from API 21; older devices use removeAllCookie, and the null
    // callback means completion is not reported.
    if (Build.VERSION.SDK_INT >= 21) {
      cookieManager.removeAllCookies(null);
    } else {
      cookieManager.removeAllCookie();
    }
    cookieManager.acceptCookie();
    cookieManager.setAcceptCookie(true);
    // Without a token or with an empty session token, TP24ID is still set, with an empty value.
    cookieManager
        .setCookie(wwwUrl, "TP24ID=" + ((TPToken == null
            || StringUtils.isEmpty(TPToken.getSessionToken())) ? "" : TPToken.getSessionToken()));

    // resourceIdentifier is sent only to the frontline host, empty when no user or uuid is
    // present.
    if (frontline) {
      User user = UserManager.getUser();
      cookieManager.setCookie(wwwUrl, "resourceIdentifier=" + ((user != null
          && StringUtils.isNotEmpty(user.getUuid())) ? user.getUuid() : ""));
    }
    cookieManager.setCookie(wwwUrl,
        "preferredLocale=".concat(ApplicationConfiguration.getConfiguration().getCurrentLocale()));
    cookieManager.setCookie(wwwUrl, "nativeApp=YES");
    cookieManager.setCookie(wwwUrl, "deviceSource=mobile-android");
  }

  @Override
  public void onSuccessfulFlightBooking() {
    triggerLtvAndOnlineCheckin();

    runOnUiThread(() -> {
      changeTopBarIconToHome();
      overwriteButtonActions();
    });

    super.onSuccessfulFlightBooking();
  }

  @Override
  protected boolean isSendTrackingViewedEvent() {
    return false;
  }

  /**
   * Replaces the bound listener with onClick, so the back icon now redirects home.
   */
  private void overwriteButtonActions() {
    topBarIcon.setOnClickListener(this);
    successfulBooking = true;
  }

  private void changeTopBarIconToHome() {
    topBarIcon.setImageResource(R.drawable.home_icon);
  }

  private void triggerLtvAndOnlineCheckin() {
    // loadUrl has to run on the WebView's thread, so the call is queued there.
    webView.post(() -> {
      webView.loadUrl(LTV_TRIGGER);
    });
  }

  @Override
  public void onClick(View view) {
    // This listener is attached to navBackIcon only after a booking succeeds.
    if (view.getId() == R.id.navBackIcon) {
      NavigationHelper.redirectTo(this, FlavorMainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
  }

  @Override
  public void onBackPressed() {
    if (successfulBooking) {
      NavigationHelper.redirectTo(this, FlavorMainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Compares the result code, not the request code, with USER_LOGIN.
    if (resultCode == ResultCodes.USER_LOGIN) {
      checkoutWebViewPresenter.injectLoggedInCookie();
    }
  }

  @Override
  public void toggleLoginButton(boolean visible) {
    loginButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void reloadWebView() {
    // Hides the login button before reloading the page.
    loginButton.setVisibility(View.GONE);
    webView.reload();
  }

  @Override
  public String getActivityName() {
    return CHECKOUT_VIEW;
  }

  @Override
  public AppCompatActivity getCurrentActivity() {
    return this;
  }
}
