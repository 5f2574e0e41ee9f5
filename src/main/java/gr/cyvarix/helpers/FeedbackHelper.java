/*
 * Opens a chooser for sending a feedback email about a missing airline check-in. The mailto intent
 * goes to the mobile API address from the configuration and carries a localized subject. Its body
 * is built as HTML and passed through Html.fromHtml, so the break tags become text formatting.
 */
package gr.cyvarix.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;

public class FeedbackHelper implements Constants {

    public static void startMissingAirlineCheckInEmailIntent(Activity rootActivity) {

        Intent emailIntent;
        String subject = rootActivity.getString(R.string.flightCheckInMissingFeedbackEmail);
        emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", ApplicationConfiguration.getConfiguration().getMobileApiEmail(), null));

        String emailText = "<br/>" + rootActivity.getString(R.string.flightCheckInMissingFeedbackEmailText) + " <br/>";


        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailText));

        rootActivity.startActivity(Intent.createChooser(emailIntent, rootActivity.getString(R.string.flightCheckInSendFeedbackEmail)));
    }
}
