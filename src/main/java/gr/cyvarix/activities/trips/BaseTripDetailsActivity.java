/*
 * Abstract base for trip detail screens that plays the View role of TripDetailsContract. A
 * subclass supplies the layout and the presenter, and onCreate binds this class's views with
 * ButterKnife. Presenter callbacks fill the top bar and buy button, show or dismiss a progress
 * dialog, refresh the list and open the checkout web view. User actions go back to the presenter:
 * the buy button opens the provider list, and the chosen provider's onProviderClicked asks the
 * presenter to load the partner page. Share and favourite taps also go to the presenter, and a
 * long press on either icon shows a tooltip.
 */
package gr.cyvarix.activities.trips;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.adapters.trips.TripDetailsAdapter;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.fragments.trips.ProviderPickerFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.tools.tags.TravelBookingStep;
import gr.cyvarix.tools.tags.modular.attributes.funnels.TravelFunnelAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightDetailsShareTripEvent;
import gr.cyvarix.tools.tags.modular.events.utils.DetailsEvent;
import gr.cyvarix.tools.tags.modular.funnels.TravelFunnel;
import gr.cyvarix.views.trips.ProviderViewModel;
import gr.cyvarix.webview.CheckOutWebViewActivity;

public abstract class BaseTripDetailsActivity extends ChildActivity implements TripDetailsContract.View,
        ProviderPickerFragment.Listener {

    public static final String TRIP_ACTIVITY = "Trip Activity";

    /**
     * May be null until a subclass creates it, which is why both refresh methods check it first.
     */
    protected TripDetailsAdapter tripDetailsAdapter;

    @BindView(R.id.tripRecyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.buyButton)
    Button buyButton;

    @BindView(R.id.topBarItinerary)
    TextView topBarItinerary;

    @BindView(R.id.topBarItineraryDates)
    TextView topBarItineraryDates;

    @BindView(R.id.topBarItineraryPax)
    TextView topBarItineraryPax;

    @BindView(R.id.addToFavouritesImageView)
    public View addToFavouritesImageView;

    @BindView(R.id.shareButton)
    public ImageView shareButton;
    /**
     * Holds the most recently shown dialog; dismissProgressDialog hands this reference to
     * NavigationHelper.
     */
    protected ProgressDialog progressDialog;

    public static final String PROVIDER_PICKER = "provider_picker";
    protected ProviderPickerFragment providerPickerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout must contain every id bound below, and setContentView must come
        // before ButterKnife.bind or the lookups find nothing.
        setContentView(getLayoutForContentView());
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpTopActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Inflated with no parent; setCustomView then places it inside the action bar, whose
        // parent is cast to Toolbar below.
        View view = getLayoutInflater().inflate(R.layout.top_bar_action_layout_child_flight_details, null);
        actionBar.setCustomView(view);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // Only the custom view is shown, with no home-as-up arrow; the navBackIcon in the custom
        // layout handles going back instead.
        actionBar.setDisplayHomeAsUpEnabled(false);
        //noinspection ConstantConditions
        ((Toolbar) view.getParent()).setContentInsetsAbsolute(0, 0);
    }

    @Override
    public void fillTopBarData(String title, String subtitle, String pax) {
        topBarItinerary.setText(title);
        topBarItineraryDates.setText(subtitle);
        topBarItineraryPax.setText(pax);
    }

    /**
     * Bound to the top bar's back icon and simply runs the normal back handling.
     */
    @OnClick(R.id.navBackIcon)
    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public void setBuyButtonText(String text) {
        buyButton.setText(text);
    }

    @Override
    public void showProgressDialog() {
        // The dialog is indeterminate and cancellable; cancelling it, for example with Back, calls
        // the presenter's cancelRequests, while touching outside is disabled below.
        progressDialog = ProgressDialog.show(getCurrentActivity(), getString(R.string.pleaseWait), getString(R.string.splashScreenLoadingText), true,
                true, dialog -> getPresenter().cancelRequests());
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void proceedToCheckoutView(String status, String error, Trip selectedFlight) {
        Intent checkOutIntent = new Intent(this, CheckOutWebViewActivity.class);
        checkOutIntent.putExtra("url", status);
        checkOutIntent.putExtra("postArguments", error);
        checkOutIntent.putExtra("selectedFlight", selectedFlight);
        startActivity(checkOutIntent);

        logTravelEvent(); //log travel event

    }

    /**
     * Logs a Selected action with no direction, then logs the travel funnel at the
     * initiateCheckout step using the presenter's flight search query.
     */
    private void logTravelEvent() {
        //log buy button click
        logSelected(null);

        //log travel event
        new TravelFunnel(this, new TravelFunnelAttributes(
                getPresenter().getFlightSearchQuery(),
                null,
                TravelBookingStep.initiateCheckout
        )).logAll();
    }

    @Override
    public void logSelected(Integer direction) {
        // A null direction, as sent from checkout, sends the event without attributes; otherwise
        // flight-selected attributes are built from the direction.
        if (direction == null) {
            TagManager.sendActionEvent(getActivityName(), TagActions.Selected, null, getMainApplication());
        } else {
            TagManager.sendActionEvent(getActivityName(), TagActions.Selected,
                    DetailsEvent.makeFlightSelectedAttributes(direction),
                    (MainApplication) getApplication());
        }
    }

    /**
     * Passes a basket id instead of a URL and post arguments; both checkout paths log the same
     * travel event afterwards.
     */
    @Override
    public void proceedToCheckoutView(String basketId, Trip selectedFlight) {
        // pass basket id instead of url and arguments
        Intent checkOutIntent = new Intent(this, CheckOutWebViewActivity.class);
        checkOutIntent.putExtra("basketId", basketId);
        checkOutIntent.putExtra("selectedFlight", selectedFlight);
        startActivity(checkOutIntent);

        logTravelEvent();
    }

    @Override
    public void dismissProgressDialog() {
        // Passes the dialog held in progressDialog together with defaultActivity.
        NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
    }

    @OnClick(R.id.buyButton)
    public void proceedToCheckout() {
        // The buy button does not start checkout directly; it opens the provider list, and
        // checkout continues through onProviderClicked and the presenter.
        showListOfProviders();
    }

    @LayoutRes
    public abstract int getLayoutForContentView();

    @Override
    public void refreshAdapter() {
        // Skipped when no adapter exists yet; notifyItemChanged below follows the same rule.
        if (tripDetailsAdapter != null) {
            tripDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshAdapterAtPosition(int position) {
        if (tripDetailsAdapter != null) {
            tripDetailsAdapter.notifyItemChanged(position);
        }
    }

    @OnClick(R.id.shareButton)
    public void onShareClick() {
        // Logs the share press before asking the presenter to build the shared trip.
        new FlightDetailsShareTripEvent(this, "Button Pressed").logAll();
        getPresenter().shareTrip();
    }

    @OnClick(R.id.addToFavouritesImageView)
    public void onFavoriteClick() {
        getPresenter().toggleFavourite();
    }

    @OnLongClick({R.id.shareButton, R.id.addToFavouritesImageView})
    public boolean onLongClick(View view) {
        // One handler serves both icons and picks the tooltip by view id; returning true consumes
        // the long press, and any other id returns false.
        switch (view.getId()) {
            case R.id.shareButton:
                UiUxUtils.showTooltipForActionBarItems(getResources().getString(R.string.shareTrip), shareButton, this);
                return true;
            case R.id.addToFavouritesImageView:
                // The activated state set by toggleFavoriteIcon decides whether the tooltip says
                // remove or add.
                if (addToFavouritesImageView.isActivated()) {
                    UiUxUtils.showTooltipForActionBarItems(getResources()
                                    .getString(R.string.removeFromFavorites),
                            addToFavouritesImageView, this);
                } else {
                    UiUxUtils.showTooltipForActionBarItems(getResources()
                                    .getString(R.string.addToFavorites),
                            addToFavouritesImageView, this);
                }
                return true;
            default:
                return false;

        }
    }

    @Override
    public void shareTrip(Spanned msg, String policySummaryStartDates) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Sends an HTML type with the Spanned message as text and the second argument as subject,
        // through a system chooser.
        sharingIntent.setType("text/html");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, policySummaryStartDates);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareThisTrip)));
    }

    @Override
    public void toggleFavoriteIcon(boolean isFavorite) {
        // This activated flag is also what onLongClick reads to choose its tooltip text.
        addToFavouritesImageView.setActivated(isFavorite);
    }

    @Override
    public void onProviderClicked(ProviderViewModel provider) {
        // Hands the chosen provider to the presenter, which loads that provider's redirect page.
        getPresenter().loadPartnerRedirectPage(provider);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Custom tabs are unbound only when a presenter exists, since getPresenter is checked for
        // null first.
        if (getPresenter() != null) getPresenter().unbindCustomTabs();
    }

    /** {@inheritDoc} */
    @Override
    public String getActivityName(){return TRIP_ACTIVITY;}

    /**
     * Each presenter call in this class goes through this method, so subclasses must return their
     * presenter by the time the user can act.
     */
    public abstract TripDetailsContract.Presenter getPresenter();

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
