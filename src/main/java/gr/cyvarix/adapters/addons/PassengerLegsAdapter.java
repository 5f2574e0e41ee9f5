/*
 * Lists passenger legs, and each row shows a from-to label above a nested RecyclerView of
 * key-value addons. Each outer ViewHolder owns its own PassengerInnerLegAdapter, created once when
 * the holder is built. Binding a leg swaps that inner adapter's list and refreshes it, so recycled
 * rows reuse their nested adapter instead of building a new one.
 */
package gr.cyvarix.adapters.addons;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.views.models.KeyValue;
import gr.cyvarix.views.models.PassengerDetailsLeg;

import java.util.ArrayList;
import java.util.List;

public class PassengerLegsAdapter extends RecyclerViewAdapter<PassengerLegsAdapter.ViewHolder, PassengerDetailsLeg> {

    public PassengerLegsAdapter(@NonNull List<PassengerDetailsLeg> items) {
        super(items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.loadItem(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.passenger_leg_details;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvFromTo)
        TextView tvFromTo;
        @BindView(R.id.rvPassengerDetails)
        RecyclerView rvPassengers;
        PassengerInnerLegAdapter mAdapter;

        ViewHolder(View view) {
            super(view);
            // Views must be bound before setupRecycler runs, because it uses rvPassengers.
            ButterKnife.bind(this, view);
            setupRecycler();
        }

        public void loadItem(PassengerDetailsLeg item) {
            tvFromTo.setText(item.getFromTo());

            loadItems(item.getAddons());
        }

        private void loadItems(List<KeyValue<String, String>> items) {
            mAdapter.setItems(items);
            // Refreshes every row, because the new leg's addon list has no relation to the list
            // shown before the row was recycled.
            mAdapter.notifyDataSetChanged();
        }

        private void setupRecycler() {
            // This method is called only from the constructor, so mAdapter is null here. The check
            // keeps a repeat call from replacing an existing adapter.
            if (mAdapter == null) {
                mAdapter = new PassengerInnerLegAdapter(new ArrayList<>());
            }
            rvPassengers.setAdapter(mAdapter);
            // Declares that item changes do not resize the RecyclerView itself, which lets it skip
            // relaying out its own bounds.
            rvPassengers.setHasFixedSize(true);
        }
    }

}
