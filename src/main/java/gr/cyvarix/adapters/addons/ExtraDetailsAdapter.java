/*
 * Binds a list of ExtraDetailsItem objects to rows that all share one layout, and each holder
 * fills its own views through loadItem.
 */
package gr.cyvarix.adapters.addons;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.views.addons.ExtraDetailsItemViewHolder;
import gr.cyvarix.views.models.ExtraDetailsItem;

import java.util.List;

public class ExtraDetailsAdapter extends RecyclerViewAdapter<ExtraDetailsItemViewHolder, ExtraDetailsItem> {

    public ExtraDetailsAdapter(@NonNull List<ExtraDetailsItem> items) {
        super(items);
    }

    @NonNull
    @Override
    public ExtraDetailsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout id arrives as viewType from getItemViewType. Since that id is constant, all
        // holders share a single recycling pool.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ExtraDetailsItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtraDetailsItemViewHolder holder, int position) {
        // The item is read from the base adapter's list at bind time, so changes to that list
        // appear once the RecyclerView is notified.
        holder.loadItem(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.extra_details_list_item;
    }
}
