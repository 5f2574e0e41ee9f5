/*
 * Lists string key-value pairs in a RecyclerView, each bound by a KeyValueViewHolder. Every
 * position reports the same view type, the row layout itself, so onCreateViewHolder can inflate
 * that type directly.
 */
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
 * Description rows of a listing add-on (such as a service package): one row per included item.
 */
public class AddonListingItemAdapter
        extends RecyclerViewAdapter<KeyValueViewHolder, KeyValue<String, String>> {

    public AddonListingItemAdapter(@NonNull List<KeyValue<String, String>> items) {
        super(items);
    }

    @NonNull
    @Override
    public KeyValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Here viewType is a layout resource id, not an index. Any subclass that returns another
        // value from getItemViewType must also return a layout id.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new KeyValueViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyValueViewHolder holder, int position) {
        holder.loadItem(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type for every position.
        return R.layout.key_value_list_item;
    }
}
