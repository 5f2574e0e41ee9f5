/*
 * Base screen for the information menu: it inflates the information layout, looks up six row
 * layouts and registers itself as the click listener for all of them. onClick sends an analytics
 * event for the tapped row and then either starts an action (phone call, feedback, share, rate) or
 * builds an InformationRedirect whose URL comes from the subclass's createInfoUrl. The web view
 * opens only when that redirect ends up with a non-empty URL. Calling support needs CALL_PHONE;
 * without it a permission request is made, and onRequestPermissionsResult places the call or shows
 * a toast once it gets that request code. Subclasses supply the URL building and the feedback
 * action.
 */
package gr.cyvarix.fragments.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.enums.InformationType;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.helpers.InformationHelper;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;

public abstract class DefaultInformationFragment extends DefaultFragment implements View.OnClickListener {

    //Region Controls
    protected RelativeLayout callSupportLayout;
    protected RelativeLayout sendFeedbackLayout;
    protected RelativeLayout termsOfUseLayout;
    protected RelativeLayout privacyLayout;
    protected RelativeLayout rateAppLayout;
    protected RelativeLayout shareThisAppLayout;

    // Region Fragment Overrides
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup root,
                             @Nullable Bundle savedInstanceState) {

        // The layout is inflated without attaching it to root, and fragmentView is set before the
        // lookups and listener setup run.
        fragmentView = inflater.inflate(R.layout.informations, root, false);

        initializeViews();
        // Listeners are set after initializeViews; in reverse order the layout fields would still
        // be null.
        initializeListeners();
        return super.onCreateView(inflater, root, savedInstanceState);
    }

    // Region Initialization
    protected void initializeViews() {
        // Each cast throws ClassCastException if the layout holds a different view type under that
        // id.
        callSupportLayout = (RelativeLayout) findViewById(R.id.callSupportLayout);
        sendFeedbackLayout = (RelativeLayout) findViewById(R.id.sendFeedbackLayout);
        termsOfUseLayout = (RelativeLayout) findViewById(R.id.termsOfUseLayout);
        privacyLayout = (RelativeLayout) findViewById(R.id.privacyLayout);
        rateAppLayout = (RelativeLayout) findViewById(R.id.rateAppLayout);
        shareThisAppLayout = (RelativeLayout) findViewById(R.id.shareThisAppLayout);
    }

    protected void initializeListeners() {
        callSupportLayout.setOnClickListener(this);
        sendFeedbackLayout.setOnClickListener(this);
        termsOfUseLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        shareThisAppLayout.setOnClickListener(this);
    }

    // Region Events
    @Override
    public void onClick(View sender) {
        // The default redirect has a null URL, so only the terms and privacy rows reach the web
        // view at the end.
        InformationRedirect informationRedirect = new InformationRedirect();
        ApplicationConfiguration applicationConfiguration = ApplicationConfiguration.getConfiguration();
        switch (sender.getId()) {
            case R.id.callSupportLayout:
                sendButtonPressedEvent("Support");
                // Without CALL_PHONE the call is not placed here; it is deferred to the permission
                // callback.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    sendViewedEvent("Phone permission request");
                    // The request code lets onRequestPermissionsResult recognise this request and
                    // finish the call.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE}, AndroidPermission.PERMISSIONS_REQUEST_CODE_CALL_PHONE);
                } else {
                    InformationHelper.startPhoneCall(getActivity(), applicationConfiguration.getCompanyPhone());
                }
                break;
            case R.id.sendFeedbackLayout:
                sendButtonPressedEvent("Feedback");
                onBookingFeedbackPressed();
                break;
            case R.id.termsOfUseLayout:
                sendViewedEvent("Terms&Conditions");
                informationRedirect = new InformationRedirect(createInfoUrl(applicationConfiguration, InformationType.termOfUse),
                        "Terms of use");
                break;
            case R.id.privacyLayout:
                sendViewedEvent("Privacy");
                informationRedirect = new InformationRedirect(createInfoUrl(applicationConfiguration, InformationType.privacyPolicy),
                        "Privacy");
                break;
            case R.id.shareThisAppLayout:
                sendButtonPressedEvent("Share App");
                InformationHelper.startShareAppIntent(getActivity());
                break;
            case R.id.rateAppLayout:
                sendButtonPressedEvent("Rate");
                InformationHelper.startRateAppIntent(getActivity());
                break;
        }

        // Single-argument isNoneEmpty is true only for a non-null, non-empty URL, which skips rows
        // that left the default redirect.
        if (StringUtils.isNoneEmpty(informationRedirect.getUrl()))
            InformationHelper.showInformationWebView(getActivity(), informationRedirect.getUrl(), informationRedirect.getEventTitle());
    }

    @Override
    public String getFragmentName() {
        // A localised title, unlike the fixed name used for events below.
        return getString(R.string.information);
    }

    @Override
    public String getFragmentNameForEvent() {
        // A fixed English name keeps analytics events the same in every locale.
        return "More";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == AndroidPermission.PERMISSIONS_REQUEST_CODE_CALL_PHONE) {
            // An empty grantResults array, as when the request is cancelled, counts as denied.
            boolean isPermissionGranted = grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isPermissionGranted) {
                InformationHelper.startPhoneCall(getActivity(),
                        ApplicationConfiguration.getConfiguration().getCompanyPhone());
            } else {
                UiUxUtils.showToast(getActivity(), R.string.phonePermissionRequired, true);
            }
            // The event is sent whether permission was granted or denied, with the outcome carried
            // in the attributes.
            TagManager.sendActionEvent("Phone permission request", TagActions.ButtonPressed,
                    TagHelper.createPermissionAttributes(isPermissionGranted),
                    (MainApplication) getActivity().getApplication());
        }
    }

    protected void sendViewedEvent(String actionName) {
        // The cast assumes the application is a MainApplication and throws ClassCastException
        // otherwise.
        TagManager.sendViewEvent(actionName, (MainApplication) getActivity().getApplication());
    }

    protected void sendButtonPressedEvent(String actionName) {
        // Button events carry no attributes, unlike the permission event, which passes its
        // outcome.
        TagManager.sendActionEvent(actionName, TagActions.ButtonPressed, null, (MainApplication) getActivity().getApplication());
    }

    // Region Abstract Methods
    protected abstract String createInfoUrl(ApplicationConfiguration applicationConfiguration,
                                            InformationType informationType);

    /**
     * Called for the feedback row after its button event is sent; the subclass decides what
     * feedback means.
     */
    public abstract void onBookingFeedbackPressed();

    // Nested Classes
    public class InformationRedirect{
        /**
         * Both fields stay null when the no-argument constructor is used, which is how onClick
         * signals that no page should open.
         */
        private String url;
        private String eventTitle;

        public InformationRedirect(){

        }

        public InformationRedirect(String url, String eventTitle){
            this.url = url;
            this.eventTitle = eventTitle;
        }

        public String getUrl(){ return url; }

        public String getEventTitle(){ return eventTitle; }
    }
}
