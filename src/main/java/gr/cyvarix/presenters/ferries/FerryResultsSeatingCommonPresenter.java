/*
 * Formats the current ferry search query into three top-bar strings (dates, passengers, vehicles)
 * and passes each one to the view. The constructor takes the activity as both the view and the
 * Android context. The shared FerryDataManager supplies the query, and each prepare method reads
 * it again when it is called, so the text reflects the latest query stored there. Each prepare
 * method drives exactly one view update.
 */
package gr.cyvarix.presenters.ferries;

import android.app.Activity;
import android.content.Context;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.ferry.FerrySearchQuery;

import gr.cyvarix.activities.R;
import gr.cyvarix.contracts.ferries.FerryResultsSeatingCommonContract;
import gr.cyvarix.io.FerryDataManager;

public class FerryResultsSeatingCommonPresenter implements FerryResultsSeatingCommonContract.Presenter {

    protected Context context;
    private FerryResultsSeatingCommonContract.View view;
    protected FerryDataManager ferryDataManager;

    FerryResultsSeatingCommonPresenter(FerryDataManager ferryDataManager, Activity context) {
        // Rejects an activity that does not implement the view contract here, at construction,
        // instead of failing later at the cast.
        if (!(context instanceof FerryResultsSeatingCommonContract.View)) {
            throw new IllegalArgumentException("You need to implement " + FerryResultsSeatingCommonContract.View.class.getName() + " in your activity.");
        }

        this.view = (FerryResultsSeatingCommonContract.View) context;
        this.ferryDataManager = ferryDataManager;
        this.context = context;
    }

    @Override
    public void start() {
        //no-op
    }

    @Override
    public void prepareItineraryDatesForTopBar() {
        FerrySearchQuery query = ferryDataManager.getFerrySearchRequest().getFerrySearchQuery();
        // Starts empty so that each date is added only if it is set. Both dates give "<outbound> -
        // <inbound>", outbound only gives "<outbound>", inbound only gives " - <inbound>", and
        // neither gives "".
        String dates = "";
        if (query.getOutboundDate() != null) {
            dates = DateUtils.formatDateToDD_MMM(query.getOutboundDate());
        }

        if (query.getInboundDate() != null) {
            dates += " - " + DateUtils.formatDateToDD_MMM(query.getInboundDate());
        }

        view.updateTopBarDates(dates);
    }

    @Override
    public void prepareItineraryPassengersForTopBar() {
        FerrySearchQuery query = ferryDataManager.getFerrySearchRequest().getFerrySearchQuery();
        // The plural string is used only for counts above 1, so 0 and 1 both get the singular
        // resource. For example, 3 becomes "3 " followed by the passengers string.
        String passengers = query.getPassengers() + " " + (query.getPassengers() > 1 ? context.getString(R.string.passengers) : context.getString(R.string.passenger));
        view.updateTopBarPassengers(passengers);
    }

    @Override
    public void prepareItineraryVehiclesForTopBar() {
        FerrySearchQuery query = ferryDataManager.getFerrySearchRequest().getFerrySearchQuery();
        // Stays null when the vehicle count is 0 or less, so the view receives null rather than an
        // empty string for "no vehicles".
        String vehicles = null;
        if (query.getVehicles() > 0) {
            vehicles = query.getVehicles() + " " + (query.getVehicles() > 1 ? context.getString(R.string.vehicles) : context.getString(R.string.vehicle));
        }

        view.updateTopBarVehicles(vehicles);
    }
}
