/*
 * Shows a user's frequent flyer entries, one row each, with the airline name as title and the
 * airline code and number as details. onBindViewHolder records the row position and entry id on
 * the holder and fills its two text views. A tap on a row hands the row view and that recorded
 * position to the listener given at construction.
 */
package gr.cyvarix.adapters.flights;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.user.FrequentFlyer;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FrequentFlyerAdapter extends RecyclerView.Adapter<FrequentFlyerAdapter.FrequentFlyerViewHolder> implements Constants {

	private List<FrequentFlyer> frequentFlyers;
	private FrequentFlyerViewHolder.FrequentFlyerListener frequentFlyerListener;

	public FrequentFlyerAdapter(List<FrequentFlyer> frequentFlyers, FrequentFlyerViewHolder.FrequentFlyerListener frequentFlyerListener) {
		this.frequentFlyers = frequentFlyers;
		this.frequentFlyerListener = frequentFlyerListener;
	}

	@Override
	public FrequentFlyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.frequent_flyer_list_row, parent, false);
		return new FrequentFlyerViewHolder(view, frequentFlyerListener);
	}

    @Override
    public void onBindViewHolder(FrequentFlyerViewHolder holder, int position) {
        if (CollectionUtils.isNotEmpty(frequentFlyers)) {
        	// The position reported on a tap is the one stored at the last bind, so it matches the
        	// list only while rows are rebound after the list changes.
        	holder.position = position;
            fillValues(frequentFlyers.get(position), holder);
        }
    }

	private void fillValues(FrequentFlyer frequentFlyer, FrequentFlyerViewHolder holder) {
		holder.frequentFlyerTitle.setText(frequentFlyer.getAirlineName());
		// The entry id is kept on the holder, but onClick passes only the position.
		holder.id = frequentFlyer.getId();
		String frequentFlyerDetails = createFrequentFlyerDetails(frequentFlyer);
		holder.frequentFlyerDetails.setText(frequentFlyerDetails);
	}

	private String createFrequentFlyerDetails(FrequentFlyer frequentFlyer) {
		// Joins code and number with one space, so code AB and number 12345 give "AB 12345".
		return frequentFlyer.getAirlineCode() + " " + frequentFlyer.getNumber();
	}

	@Override
    public int getItemCount() {
        // Reads the list's size directly, so the list passed to the constructor must not be null.
        return frequentFlyers.size();
    }

    public static class FrequentFlyerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        int position;
    	String id;
		
        TextView frequentFlyerTitle;
		TextView frequentFlyerDetails;
        FrequentFlyerListener frequentFlyerListener;

        FrequentFlyerViewHolder(View itemView, FrequentFlyerListener frequentFlyerListener) {
            super(itemView);
            this.frequentFlyerTitle = (TextView) itemView.findViewById(R.id.frequentFlyerTitle);
			this.frequentFlyerDetails = (TextView) itemView.findViewById(R.id.frequentFlyerDetails);
            this.frequentFlyerListener = frequentFlyerListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes itemView rather than the view argument; they are the same here, since only
            // itemView has this listener.
            frequentFlyerListener.onFrequentFlyerClick(itemView, position);
        }

        public interface FrequentFlyerListener {
            void onFrequentFlyerClick(View view, int position);
        }
    }
}
