/*
 * Extends the base information screen with one extra clickable row and supplies the URL and
 * contact-form behaviour. Views and listeners are added by extending the base initializers. The
 * info URL for each InformationType comes from the configuration, and booking feedback opens the
 * contact form in an information web view.
 */
package gr.cyvarix.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.enums.InformationType;
import gr.cyvarix.fragments.base.DefaultInformationFragment;
import gr.cyvarix.helpers.InformationHelper;
import gr.cyvarix.tools.URLBuilder;

/**
 * Class containing the information screen of the application
 */
public class InformationFragment extends DefaultInformationFragment {

    /* Views */
    private RelativeLayout joinFacebookLayout;


    @Override
    protected void initializeViews() {
        super.initializeViews();

        joinFacebookLayout = (RelativeLayout) findViewById(R.id.joinFacebookLayout);
    }

    @Override
    protected void initializeListeners() {
        super.initializeListeners();

        // Must run after initializeViews, which assigns this layout.
        joinFacebookLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; this method only adds the extra row.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.joinFacebookLayout:
                sendButtonPressedEvent("FacebookPage");
                // A button event is sent before the intent starts.
                InformationHelper.startFacebookIntent(getActivity());
                break;
        }
    }

    @Override
    protected String createInfoUrl(ApplicationConfiguration config, InformationType type) {
        return config.createInfoWebUrl(type);
    }

    @Override
    public void onBookingFeedbackPressed() {
        InformationRedirect redirect = new InformationRedirect(URLBuilder.getContactFormURL(), "ContactForm");
        // Nothing is shown when the contact form URL is empty; when it is set, the event title
        // ContactForm goes with it.
        if (StringUtils.isNoneEmpty(redirect.getUrl()))
            InformationHelper.showInformationWebView(getActivity(), redirect.getUrl(), redirect.getEventTitle());
    }
}
