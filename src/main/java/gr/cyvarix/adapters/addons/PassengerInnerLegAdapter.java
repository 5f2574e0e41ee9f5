package gr.cyvarix.adapters.addons;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.views.models.KeyValue;

import java.util.List;

/**
 * Add-ons of one passenger on one leg, such as checked baggage and seat, each with its price.
 */
public class PassengerInnerLegAdapter
        extends RecyclerViewAdapter<KeyValueViewHolder, KeyValue<String, String>> {

    public PassengerInnerLegAdapter(@NonNull List<KeyValue<String, String>> items) {
        super(items);
    }

    @NonNull
    @Override
    public KeyValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new KeyValueViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyValueViewHolder holder, int position) {
        holder.loadItem(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.key_value_list_item;
    }
}
