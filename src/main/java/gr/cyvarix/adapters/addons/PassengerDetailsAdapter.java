/*
 * Binds a list of PassengerDetailsItem objects to rows that all share one layout, and each holder
 * fills its own views through loadItem.
 */
package gr.cyvarix.adapters.addons;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.views.addons.PassengerDetailsItemViewHolder;
import gr.cyvarix.views.models.PassengerDetailsItem;

import java.util.List;

public class PassengerDetailsAdapter extends RecyclerViewAdapter<PassengerDetailsItemViewHolder, PassengerDetailsItem> {

    public PassengerDetailsAdapter(@NonNull List<PassengerDetailsItem> items) {
        super(items);
    }

    @NonNull
    @Override
    public PassengerDetailsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout id arrives as viewType from getItemViewType. Since that id is constant, every
        // holder is inflated from the same layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new PassengerDetailsItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerDetailsItemViewHolder holder, int position) {
        // The item is read from the base adapter's list at bind time, so changes to that list
        // appear once the RecyclerView is notified.
        holder.loadItem(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.passenger_details_list_item;
    }
}
