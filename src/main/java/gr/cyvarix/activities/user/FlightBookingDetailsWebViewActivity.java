/*
 * Shows a web page for a flight booking. When opened from a local notification, it also marks that
 * notification as read and reports it. The page loads only when the launching intent carries a
 * "url" extra. The notification branch runs on its own when the "notificationTriggered" flag is
 * true, reading "NotificationId" and "attributeMap" from the same intent.
 */
package gr.cyvarix.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brivelix.models.common.enums.NotificationType;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.webview.DefaultWebViewClient;

import java.lang.reflect.Type;
import java.util.Map;

public class FlightBookingDetailsWebViewActivity extends DefaultWebViewActivity implements Constants {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent i = getIntent();

    if (i.getExtras() != null && i.getExtras().containsKey("url")) {
      webView.setWebViewClient(new DefaultWebViewClient(findViewById(R.id.loader), this, "Home"));
      // History and cache are cleared before loading, so the page does not start from cached
      // content and cannot go back to an earlier page.
      webView.clearHistory();
      webView.clearCache(true);
      webView.destroyDrawingCache();
      webView.loadUrl(i.getExtras().getString("url"));
    }

    if (i.getBooleanExtra("notificationTriggered", false)) {
      String notificationId = i.getStringExtra("NotificationId");
      NotificationHelper helper = new NotificationHelper(getCurrentActivity());
      helper.markNotificationAsRead(notificationId);

      Type attributeType = new TypeToken<Map<String, String>>() {
      }.getType();
      Gson gson = new GsonBuilder().create();
      // The attributeMap extra is turned into text with toString and parsed as JSON into a
      // string-to-string map, which becomes the event's attributes.
      TagManager.sendActionEvent("Local Notification - " + NotificationType.Hotel, TagActions.Opened,
              (Map) gson.fromJson(i.getSerializableExtra("attributeMap").toString(), attributeType), MainApplication.get(this));
    }

  }

  @Override
  protected void setCookiesForRequest() {

  }

  @Override
  public String getActivityName() {
    return "Hotels";
  }

  @Override
  public AppCompatActivity getCurrentActivity() {
    return this;
  }
}
