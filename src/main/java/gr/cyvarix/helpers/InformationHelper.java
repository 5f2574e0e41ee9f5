/*
 * Opens the screens reached from an information page: an in-app web view, the phone dialer, a
 * feedback email, the Play Store listing, a share sheet and the configured Facebook URL. Each
 * public method builds its Intent, records an analytics event through tagButtonClicked with a
 * fixed button label, then starts the activity. The tagging step needs the activity to be a
 * DefaultActivity holding a DefaultFragment tagged "informationFragment".
 */
package gr.cyvarix.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultActivity;
import gr.cyvarix.activities.webviews.WebInformationActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class InformationHelper implements Constants {

	public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";
	
	/**
	 * Passes the URL and the button label to the web view as extras. The label also becomes the
	 * analytics value.
	 */
	public static void showInformationWebView(Activity activity, String urlToShow, String btnClicked){
		Intent terms = new Intent(activity, WebInformationActivity.class);
		terms.putExtra("webInformationUrl", urlToShow);
		terms.putExtra("webInformationEvent", btnClicked);
		
		tagButtonClicked(btnClicked, activity);
		activity.startActivity(terms);
	}

	/**
	 * Sends a Selected action whose LinkSelected attribute is the button label. The event is filed
	 * under the name the information fragment reports for itself. If the activity is not a
	 * DefaultActivity, the cast fails. If no fragment with that tag exists, the lookup yields
	 * null.
	 */
	private static void tagButtonClicked(String btnText, Activity activity) {
		Map<String, String> tagInformation = new HashMap();
		tagInformation.put(TagActions.LinkSelected.toString(), btnText);
		String fragmentName = ((DefaultFragment) ((DefaultActivity) activity).getSupportFragmentManager().findFragmentByTag("informationFragment")).getFragmentNameForEvent();

		TagManager.sendActionEvent(fragmentName, TagActions.Selected, tagInformation, (MainApplication) activity.getApplication());
	}

	/**
	 * ACTION_CALL places the call directly instead of only opening the dialer, so the number is
	 * prefixed with "tel:" to form the URI.
	 */
	public static void startPhoneCall(Activity activity, String phoneNumber) {
		Intent phoneCallIntent = new Intent(Intent.ACTION_CALL);
		phoneCallIntent.setData(Uri.parse("tel:" + phoneNumber));
		// The try covers the tagging step as well as the start. The event is sent first, so it is
		// recorded even when the call cannot be started, for example without the call permission.
		try {
			String btnText = "Call Support";
			tagButtonClicked(btnText, activity);
			activity.startActivity(phoneCallIntent);
		} catch (Exception e) {
			Utils.error(InformationHelper.class, "Could not place call", e);
		}
	}

	/**
	 * The subject fills the {0} placeholder of the feedback string with the app name. The
	 * recipient comes from the application configuration.
	 */
	public static void startEmailIntent(Activity activity) {
		String subjectLine = MessageFormat.format(activity.getString(R.string.feedbackEmail), 
				activity.getString(com.brivelix.api.R.string.app_name));
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", ApplicationConfiguration.getConfiguration().getMobileApiEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subjectLine);
        // The body is HTML: blank lines leave room for the user's text, followed by app version,
        // OS version and device name, each on its own line.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<br/>" +
        					"<br/><br/>" +
                			MessageFormat.format(activity.getString(R.string.version), ApplicationConfiguration.getConfiguration().getAppVersionName()) + 
                			"<br/>" + 
                			MessageFormat.format(activity.getString(R.string.osVersion), ApplicationConfiguration.getConfiguration().getOsVersionName()) + 
                			"<br/>" + ApplicationConfiguration.getConfiguration().getDeviceName()));

        String btnText = "Send feedback";
		tagButtonClicked(btnText, activity);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.sendFeedbackEmail)));
	}

	/**
	 * Builds the Play Store details URL for the fixed package id. NO_HISTORY keeps the store
	 * activity off the back stack once the user leaves it.
	 */
	public static void startRateAppIntent(Activity activity) {
		Uri uri = Uri.parse(GOOGLE_PLAY_URL + "gr.cyvarix.activities");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		String btnText = "Rate this app";
		tagButtonClicked(btnText, activity);
		activity.startActivity(intent);
	}

	/**
	 * The subject carries the app name. The body fills the share text's placeholder with the Play
	 * Store URL, and the chooser lets the user pick the target app.
	 */
	public static void startShareAppIntent(Activity activity) {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_SUBJECT, MessageFormat.format(activity.getString(R.string.shareThisAppSubject),
				activity.getString(com.brivelix.api.R.string.app_name)));
		share.putExtra(Intent.EXTRA_TEXT, MessageFormat.format(activity.getString(R.string.shareThisAppBody), GOOGLE_PLAY_URL + "gr.cyvarix.activities"));
		share.setType("text/plain");

		String btnText = "Share this app";
		tagButtonClicked(btnText, activity);
		activity.startActivity(Intent.createChooser(share, activity.getString(R.string.shareThisAppWith)));
	}

	/**
	 * Tags the click before parsing the Facebook URL from the configuration, so the event is sent
	 * even if starting the view fails.
	 */
	public static void startFacebookIntent(Activity activity) {
		String btnText = "Join us on Facebook";
		tagButtonClicked(btnText, activity);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				ApplicationConfiguration.getConfiguration().getFacebookUrl())));
	}
	
}
