/*
 * Abstract base activity for the ferry results and seating screens. onCreate calls the subclass's
 * setContentView and then puts a custom view into the support action bar. The four annotated
 * top-bar text views are filled in only when a subclass binds the activity; in
 * FerrySeatingActivity that happens after super.onCreate returns. Once bound, the updateTopBar
 * methods write the itinerary dates, passenger and vehicle labels into the bar, and the back icon
 * is routed to the normal back handling.
 */
package gr.cyvarix.activities.ferries;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.contracts.ferries.FerryResultsSeatingCommonContract;

public abstract class FerryResultsSeatingCommon extends ChildActivity implements FerryResultsSeatingCommonContract.View {

    @BindView(R.id.topBarItineraryDates)
    TextView topBarItineraryDates;
    @BindView(R.id.topBarItineraryPax)
    TextView topBarItineraryPax;
    @BindView(R.id.topBarItinerarySeperator)
    TextView topBarItinerarySeperator;
    @BindView(R.id.topBarItineraryVehicles)
    TextView topBarItineraryVehicles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();   // each subclass supplies its own layout
        // Runs after the subclass has set its layout, so the custom bar replaces whatever bar the
        // layout and theme provide.
        setUpTopCustomActionBar();
    }

    /**
     * Package-private, so only subclasses in this package can implement it. It must call the
     * framework setContentView with a layout id.
     */
    abstract void setContentView();

    /**
     * Empty on purpose: the inherited top-bar setup does nothing here, and setUpTopCustomActionBar
     * sets up the bar instead.
     */
    @Override
    protected void setUpTopActionBar() {
    }

    protected void setUpTopCustomActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        // Inflated with no parent. setCustomView then attaches it, which is what gives the later
        // getParent call its Toolbar to cast.
        final View mCustomView = getLayoutInflater().inflate(R.layout.top_bar_action_layout_child_ferry_results_and_seating, null);

        if (actionBar != null) {
            actionBar.setCustomView(mCustomView);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        ((Toolbar) mCustomView.getParent()).setContentInsetsAbsolute(0, 0);
    }

    /**
     * Click target for the bar's back icon. The view binding attaches it through a debounced
     * listener, and it falls through to the activity's standard back behaviour.
     */
    @OnClick(R.id.navBackIcon)
    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public void updateTopBarDates(String labelToShow) {
        topBarItineraryDates.setText(labelToShow);
    }

    @Override
    public void updateTopBarPassengers(String labelToShow) {
        topBarItineraryPax.setText(labelToShow);
    }

    /**
     * A null label hides both the separator and the vehicles text. A later non-null label sets the
     * text but does not make them visible again.
     */
    @Override
    public void updateTopBarVehicles(@Nullable String labelToShow) {
        if (labelToShow != null) {
            topBarItineraryVehicles.setText(labelToShow);
        } else {
            topBarItinerarySeperator.setVisibility(View.GONE);
            topBarItineraryVehicles.setVisibility(View.GONE);
        }
    }
}
