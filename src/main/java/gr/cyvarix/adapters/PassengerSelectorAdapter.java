/*
 * Backs a passenger-count picker in which each row shows one passenger type (ADT, CHD or INF) with
 * plus and minus buttons. A row does not show its own list item: it looks up the Passenger for
 * that item's type in the shared selectedValues map, and the buttons change the counts on those
 * map entries. Limits come from FlightPassengerValidator, which reads the whole map. After each
 * change every row is therefore rebound, so the other types refresh their counts, button states
 * and icons. The counts found at construction are kept in oldSelectedValues for callers to read
 * back.
 */
package gr.cyvarix.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.models.common.Passenger;

import gr.cyvarix.activities.R;
import gr.cyvarix.validators.FlightPassengerValidator;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.MapUtils;

public class PassengerSelectorAdapter extends ArrayAdapter<Passenger> {

    /**
     * Must be an Activity, because refreshes are posted with runOnUiThread.
     */
    private final Context context;
    /**
     * Live map keyed by passenger type; getView expects an entry for every type in the list.
     */
    private HashMap<String, Passenger> selectedValues;
    /**
     * Snapshot of the count per type taken in the constructor; later changes to selectedValues do
     * not update it.
     */
    private HashMap<String, Integer> oldSelectedValues;

    public PassengerSelectorAdapter(Context context, int resource, List<Passenger> passengers,
                                    HashMap<String, Passenger> selectedValues) {
        super(context, resource, passengers);
        this.context = context;
        this.selectedValues = selectedValues;
        this.oldSelectedValues = new HashMap<>();
        populatePreviouslySelectedValues(selectedValues);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // The list item only supplies the type key; the passenger shown and edited is the map's
        // entry for that key.
        final Passenger passenger = selectedValues.get(getItem(position).getType());
        View rowView;
        final ViewHolder viewHolder;

        // reuse views
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.passenger_selector_row, parent, false);

            initializeViewHolderViews(viewHolder, rowView);

            // Listeners are attached only when a row is inflated; they act on the passenger that
            // the row shows now, which a reused row takes from its latest bind.
            viewHolder.passengerCountTextView.setText(String.valueOf(passenger.getNumber()));
            viewHolder.plusImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Passenger passenger = viewHolder.passenger;
                    // When the validator accepts the increment it is applied directly. Otherwise,
                    // if the validator allows children to be reduced, one child is removed first
                    // to make room and the tapped type is then incremented.
                    if (FlightPassengerValidator.isSelectionValid(passenger, selectedValues)) {
                        updatePassengerAndViews(passenger, viewHolder);
                    } else {
                        if (FlightPassengerValidator.canChildrenBeReduced(passenger, selectedValues)) {
                            addAdultPassengerAndReduceOneChild(passenger, viewHolder);
                        }
                    }
                }

            });


            viewHolder.minusImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Passenger passenger = viewHolder.passenger;
                    // The count never drops below the type's minimum; a tap at the minimum does
                    // nothing.
                    if (passenger.getNumber() > passenger.getMinimumValue()) {
                        passenger.setNumber(passenger.getNumber() - 1);
                        viewHolder.passengerCountTextView.setText(String.valueOf(passenger.getNumber()));
                        updateSelectedValues(passenger.getType(), passenger);
                        updateImagePlusMinusImageViews(passenger, viewHolder);
                        updatePassengerIcon(viewHolder, passenger);

                        // infants can't outnumber adults
                        if(passenger.getType().equals("ADT") && passenger.getNumber() <
                                selectedValues.get("INF").getNumber()) {
                            // For example, with 2 adults and 2 infants, lowering adults to 1 also
                            // sets infants to 1. Only the count changes here, and the infant row
                            // is redrawn by the refresh below.
                            selectedValues.get("INF").setNumber(passenger.getNumber());
                        }

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rebinding all rows lets the other types pick up their new limits
                                // and any infant count changed above.
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // Runs on every bind, so label, icons and count follow the map even for reused rows.
        viewHolder.passenger = passenger;
        viewHolder.passengerTextView.setText(passenger.getDescription());
        updateImagePlusMinusImageViews(passenger, viewHolder);
        updatePassengerIcon(viewHolder, passenger);
        // The count is read from the map by type, which gives the same entry as the bound
        // passenger.
        viewHolder.passengerCountTextView.setText(String.valueOf(selectedValues.get(passenger.getType()).getNumber()));

        return rowView;
    }

    private void addAdultPassengerAndReduceOneChild(final Passenger passenger, final ViewHolder viewHolder) {
        Passenger child = selectedValues.get("CHD");
        // Lowers the CHD entry by one before incrementing the tapped passenger, so the total stays
        // the same; the caller checks canChildrenBeReduced before reaching here.
        child.setNumber(child.getNumber() - 1);
        updatePassengerAndViews(passenger, viewHolder);
    }

    private void updatePassengerAndViews(final Passenger passenger, ViewHolder viewHolder) {
        // Increments without a limit check of its own, because both callers validate first.
        passenger.setNumber(passenger.getNumber() + 1);
        updateSelectedValues(passenger.getType(), passenger);
        updateImagePlusMinusImageViews(passenger, viewHolder);
        updatePassengerIcon(viewHolder, passenger);

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    private void updateImagePlusMinusImageViews(Passenger passenger, ViewHolder viewHolder) {
        // The maximum depends on the counts of every type in the map. At or above it the plus
        // button turns gray, and below it plus is active. Minus is made active in both cases and
        // is grayed afterwards only if the count sits exactly at the minimum. So a row at its
        // minimum that still has room shows only plus as active.
        if (FlightPassengerValidator.getMaximumOccupancyForPassengerTypeWithSelectedValues(passenger.getType(), selectedValues) <= passenger.getNumber()) {
            disablePlusImageView(viewHolder);
            enableMinusImageView(viewHolder);
        } else if (FlightPassengerValidator.getMaximumOccupancyForPassengerTypeWithSelectedValues(passenger.getType(), selectedValues) > passenger.getNumber()) {
            enablePlusImageView(viewHolder);
            enableMinusImageView(viewHolder);
        }

        if (passenger.getNumber() == passenger.getMinimumValue()) {
            disableMinusImageView(viewHolder);
        }
    }

    private void updatePassengerIcon(ViewHolder viewHolder, Passenger passenger) {
        // At the minimum, child and infant rows gray their icon, count and label, while an adult
        // row keeps a black icon and its text colors are left untouched. Above the minimum every
        // part is set to its active color.
        if (passenger.getNumber() == passenger.getMinimumValue()) {
            disablePassengerImage(passenger, viewHolder);
            if (!passenger.getType().equals("ADT")) {
                disablePassengerCountTextView(viewHolder);
                disablePassengerDescriptionTextView(viewHolder);
            }
        } else {
            enablePassengerImage(passenger, viewHolder);
            enablePassengerCountTextView(viewHolder);
            enablePassengerDescriptionTextView(viewHolder);
        }
    }

    private void initializeViewHolderViews(ViewHolder viewHolder, View rowView) {
        viewHolder.passengerTextView = (TextView) rowView.findViewById(R.id.passenger_row_name);
        viewHolder.passengerCountTextView = (TextView) rowView.findViewById(R.id.passengerRowCount);
        viewHolder.plusImageView = (ImageView) rowView.findViewById(R.id.passengerPlusImageView);
        viewHolder.minusImageView = (ImageView) rowView.findViewById(R.id.passengerMinusImageView);
        viewHolder.passengerTypeImageView = (ImageView) rowView.findViewById(R.id.passengerTypeIcon);
    }

    private void updateSelectedValues(String key, Passenger passenger) {
        // The passenger is the map's own entry, so this puts it back under its type key.
        selectedValues.put(key, passenger);
    }

    private void populatePreviouslySelectedValues(HashMap<String, Passenger> selectedValues) {
        // When the map is not empty, all three type keys must be present.
        if (MapUtils.isNotEmpty(selectedValues)) {
            oldSelectedValues.put("ADT", selectedValues.get("ADT").getNumber());
            oldSelectedValues.put("CHD", selectedValues.get("CHD").getNumber());
            oldSelectedValues.put("INF", selectedValues.get("INF").getNumber());
        }
    }

    private void enablePlusImageView(ViewHolder viewHolder) {
        viewHolder.plusImageView.setImageResource(R.drawable.passenger_picker_plus);
    }

    private void disablePlusImageView(ViewHolder viewHolder) {
        viewHolder.plusImageView.setImageResource(R.drawable.passenger_picker_plus_gray);
    }

    private void enableMinusImageView(ViewHolder viewHolder) {
        viewHolder.minusImageView.setImageResource(R.drawable.passenger_picker_minus);
    }

    private void disableMinusImageView(ViewHolder viewHolder) {
        viewHolder.minusImageView.setImageResource(R.drawable.passenger_picker_minus_gray);
    }

    private void enablePassengerImage(Passenger passenger, ViewHolder viewHolder) {
        switch (passenger.getType()) {
            case "ADT":
                viewHolder.passengerTypeImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.passenger_picker_adult_black));
                break;
            case "CHD":
                viewHolder.passengerTypeImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.passenger_picker_child_black));
                break;
            case "INF":
                viewHolder.passengerTypeImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.passenger_picker_infant_black));
                break;
        }
    }

    private void disablePassengerImage(Passenger passenger, ViewHolder viewHolder) {
        // The adult icon stays black even when disabled; only the child and infant icons have gray
        // versions.
        switch (passenger.getType()) {
            case "ADT":
                viewHolder.passengerTypeImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.passenger_picker_adult_black));
                break;
            case "CHD":
                viewHolder.passengerTypeImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.passenger_picker_child_gray));
                break;
            case "INF":
                viewHolder.passengerTypeImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.passenger_picker_infant_gray));
                break;
        }
    }

    private void enablePassengerCountTextView(ViewHolder viewHolder) {
        viewHolder.passengerCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.mainTextDarkColor));
    }

    private void disablePassengerCountTextView(ViewHolder viewHolder) {
        viewHolder.passengerCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.mainDisableTextColor));
    }

    private void enablePassengerDescriptionTextView(ViewHolder viewHolder) {
        viewHolder.passengerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryBrandColor));
    }

    private void disablePassengerDescriptionTextView(ViewHolder viewHolder) {
        viewHolder.passengerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.mainDisableTextColor));
    }

    /**
     * Returns the live map, so the caller sees the counts as the user changes them.
     */
    public HashMap<String, Passenger> getSelectedValues() {
        return selectedValues;
    }

    /**
     * Replaces the map used by later binds and clicks; it neither refreshes oldSelectedValues nor
     * notifies the list.
     */
    public void setSelectedValues(HashMap<String, Passenger> selectedValues) {
        this.selectedValues = selectedValues;
    }

    public HashMap<String, Integer> getOldSelectedValues() {
        return oldSelectedValues;
    }

    public void setOldSelectedValues(HashMap<String, Integer> oldSelectedValues) {
        this.oldSelectedValues = oldSelectedValues;
    }

    /**
     * Per-row cache of child views plus the passenger bound last, which the click listeners read.
     */
    private static class ViewHolder {
        Passenger passenger;
        TextView passengerTextView;
        TextView passengerCountTextView;
        ImageView plusImageView;
        ImageView minusImageView;
        ImageView passengerTypeImageView;
    }
}
