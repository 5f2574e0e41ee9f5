/*
 * Shows a list of ApplicableDiscount and AvailableSeatingClass items in a RecyclerView and lets
 * the user pick one. getItemViewType sorts each item into a numbered type. The holder keeps that
 * number and uses it both in init, to fill the row, and in clicked, to choose the cast.
 * previousSelectedPosition is shared by the adapter and its holders and marks the last selected
 * row, so a click can clear it. After a pick, the context is told through CallBack.
 */
package gr.cyvarix.adapters.ferries;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.models.ferry.viewholder.ApplicableDiscount;
import com.brivelix.models.ferry.viewholder.AvailableSeatingClass;
import com.brivelix.models.ferry.viewholder.FerryExtrasType;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;

import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FerryBottomAdapter<T extends FerryExtrasType> extends RecyclerView.Adapter<FerryBottomAdapter<T>.FerryBottomSheetItemViewHolder> implements Constants {

	private Context context;
	protected FerryBottomAdapter ferryBottomAdapter = this;
	/**
	 * -1 means no selected row is known. getItemViewType sets this for an item that is already
	 * selected, and clicked updates it on each pick.
	 */
	private int previousSelectedPosition = -1;

	public static final String FERRY_SEATING_ECONOMY_CLASS = "S";

	private List<T> items;

	public FerryBottomAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public FerryBottomAdapter<T>.FerryBottomSheetItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		FerryBottomSheetItemViewHolder holder;
		View view;

		// Only type 3 gets the header layout. Types 0, 1, 2 and any unknown type share the ticket
		// row and differ only in how init fills it.
		switch (viewType) {
			case 0: {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_ticket_row, parent, false);
				holder = new FerryBottomSheetItemViewHolder(view, viewType);
				break;
			}
			case 1: {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_ticket_row, parent, false);
				holder = new FerryBottomSheetItemViewHolder(view, viewType);
				break;
			}
			case 2: {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_ticket_row, parent, false);
				holder = new FerryBottomSheetItemViewHolder(view, viewType);
				break;
			}
			case 3: {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_ticket_header_row, parent, false);
				holder = new FerryBottomSheetItemViewHolder(view, viewType);
				break;
			}
			default: {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_ticket_row, parent, false);
				holder = new FerryBottomSheetItemViewHolder(view, viewType);
			}
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(FerryBottomAdapter<T>.FerryBottomSheetItemViewHolder holder, int position) {
		if (CollectionUtils.isNotEmpty(items)) {
			holder.init(context, position, items.get(position));
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {

		if (CollectionUtils.isNotEmpty(items)) {
			FerryExtrasType object = items.get(position);
			// This records the position of an item that arrives already selected, so the first
			// click can clear it. If several items are selected, the last position queried wins.
			if (object.isSelected()) previousSelectedPosition = position;

			if (object.isHeader()) return 3;
			else if (object instanceof ApplicableDiscount) return 0;
			else if (object instanceof AvailableSeatingClass) {
				AvailableSeatingClass availableSeatingClass = ((AvailableSeatingClass) object);
				// For example, a non-cabin class whose type is "s" or "S" becomes type 1 and shows
				// its price. A non-cabin class with any other type becomes type 2 and shows only
				// its description.
				if (availableSeatingClass.isCabin() || availableSeatingClass.getClassType().equalsIgnoreCase(FERRY_SEATING_ECONOMY_CLASS))
					return 1;
				else return 2;
			}

		}

		// Any item that is neither a header nor one of the two known classes, and any call on an
		// empty list, falls back to type 0.
		return 0;
	}


	public class FerryBottomSheetItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.ticketLayout)
		View ticketLayout;
		@BindView(R.id.ticketLabel)
		TextView ticketLabel;
		@Nullable
		@BindView(R.id.ticketSubtitleLabel)
		TextView ticketSubtitleLabel;
		@Nullable
		@BindView(R.id.checkbox)
		CheckBox checkbox;
		private int viewType;
		private int position;

		public FerryBottomSheetItemViewHolder(View itemView, int viewType) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.viewType = viewType;
		}

		public void init(Context context, int position, T object) {
			this.position = position;

			String label = null;
			String currencySymbol = null;
			switch (viewType) {
				case 0: {
					ApplicableDiscount applicableDiscount = (ApplicableDiscount) object;
					label = applicableDiscount.getTranslatedName();
					ticketLabel.setText(label);
					ticketSubtitleLabel.setVisibility(View.GONE);
					break;
				}
				case 1: {
					AvailableSeatingClass availableSeatingClass = (AvailableSeatingClass) object;
					label = availableSeatingClass.getClassDescription();
					ticketLabel.setText(label);
					currencySymbol = ApplicationConfiguration.getConfiguration().getCurrency().getSymbol();
					// The price is followed directly by the configured currency symbol, so a price
					// of 25 with symbol € reads "25€".
					String subtitle = availableSeatingClass.getAdultBasicPrice() + currencySymbol;
					ticketSubtitleLabel.setText(subtitle);
					break;
				}
				case 2: {
					AvailableSeatingClass availableSeatingClass = (AvailableSeatingClass) object;
					label = availableSeatingClass.getClassDescription();
					ticketLabel.setText(label);
					ticketSubtitleLabel.setVisibility(View.GONE);
					break;
				}
				case 3: {
					AvailableSeatingClass availableSeatingClass = (AvailableSeatingClass) object;
					Integer ownCapacity = availableSeatingClass.getOwnCapacity();
					// With a capacity, the description acts as a MessageFormat pattern: "Cabin for
					// {0}" with capacity 4 gives "Cabin for 4". Without one, the description is
					// shown unchanged.
					String ownCapacityString = ownCapacity != null ? MessageFormat.format(availableSeatingClass.getClassDescription(), String.valueOf(ownCapacity)) : availableSeatingClass.getClassDescription();
					ticketLabel.setText(ownCapacityString);
					return;
				}
			}
			// The checkbox mirrors the item's selected flag, so the rebind after notifyItemChanged
			// shows the new state.
			checkbox.setChecked(object.isSelected());
		}

		@OnClick(R.id.ticketLayout)
		public void clicked(View view) {
			T item = items.get(position);
			switch (viewType) {
				case 0: {
					ApplicableDiscount discount = (ApplicableDiscount) item;
					((ApplicableDiscount) item).setSelected(true);
					// The old selection is cleared only when it sits on a different row; tapping
					// the selected row again just refreshes it.
					if (previousSelectedPosition != -1 && previousSelectedPosition != position) {
						items.get(previousSelectedPosition).setSelected(false);
						ferryBottomAdapter.notifyItemChanged(previousSelectedPosition);
					}
					previousSelectedPosition = position;
					ferryBottomAdapter.notifyItemChanged(previousSelectedPosition);

					if (context instanceof CallBack) ((CallBack) context).updateView(discount, viewType);
					break;
				}
				// Types 1 and 2 share the selection logic; header rows of type 3 match no case and
				// ignore clicks.
				case 1:
				case 2: {
					AvailableSeatingClass seatingClass = (AvailableSeatingClass) item;
					((AvailableSeatingClass) item).setSelected(true);
					if (previousSelectedPosition != -1 && previousSelectedPosition != position) {
						items.get(previousSelectedPosition).setSelected(false);
						ferryBottomAdapter.notifyItemChanged(previousSelectedPosition);
					}
					previousSelectedPosition = position;
					ferryBottomAdapter.notifyItemChanged(previousSelectedPosition);

					if (context instanceof CallBack) ((CallBack) context).updateView(seatingClass, viewType);
					break;
				}
			}
		}
	}

	/**
	 * Implemented by the hosting context to react to the newly selected item and the view type of
	 * its row.
	 */
	public interface CallBack {
		void updateView(FerryExtrasType seatingClass, int viewType);
	}
}
