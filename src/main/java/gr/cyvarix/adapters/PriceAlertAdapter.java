/*
 * Shows a list of flight price alerts as cards in a RecyclerView. onCreateViewHolder inflates each
 * row and hands the shared listener to the holder. onBindViewHolder fills the row in a fixed
 * order: the bell or loading spinner, the route and dates, the optional maximum price, the last
 * fetch time, and the latest price with its change from the previous price. An inactive alert then
 * overrides the info text and the bell. Binding also stores the alert id in the holder, so taps on
 * the card or on its more button report that id back to the listener.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.PriceAlert;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class PriceAlertAdapter extends RecyclerViewAdapter<PriceAlertAdapter.PriceAlertViewHolder, PriceAlert> implements Constants {

	private Context context;
	private PriceAlertViewHolder.PriceAlertListener priceAlertListener;

	public PriceAlertAdapter(Context context, List<PriceAlert> priceAlertList, PriceAlertViewHolder.PriceAlertListener priceAlertListener) {
		super(priceAlertList);
		this.context = context;
		this.priceAlertListener = priceAlertListener;
	}

	@Override
	public void onBindViewHolder(PriceAlertViewHolder holder, int position) {

		// With an empty item list the bind does nothing, so a recycled row keeps whatever it
		// showed before.
		if (CollectionUtils.isNotEmpty(getItems())) {
			PriceAlert priceAlert = getItem(position);
			String currencySymbol = priceAlert.getCurrencySymbol();
			// Recycled holders get the id of the newly bound alert here, so onClick always reports
			// the alert now shown at this position.
			holder.id = priceAlert.getId();
			if (priceAlert.isCurrentlyRefreshing()) {
				holder.priceAlertLoading.setVisibility(View.VISIBLE);
				holder.priceAlertBell.setVisibility(View.GONE);
			} else {
				holder.priceAlertLoading.setVisibility(View.GONE);
				holder.priceAlertBell.setVisibility(View.VISIBLE);
				// Bell precedence is paused first, then the active icon for an unviewed alert that
				// has a cheapest trip, otherwise inactive; an inactive alert swaps the icon again
				// at the end of the bind.
				if (priceAlert.isPaused()) {
					holder.priceAlertBell.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.price_alert_paused));
				} else if (!priceAlert.isViewed() && priceAlert.getCheapestTrip() != null) {
					holder.priceAlertBell.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.price_alert_active));
				} else {
					holder.priceAlertBell.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.price_alert_inactive));
				}
			}

			FlightSearchRequest searchRequest = priceAlert.getSearchQuery().getFlightSearchRequest();

			String itinerary = MessageFormat.format(context.getString(R.string.itinerary), searchRequest.getDepartureAirportCode(), searchRequest.getArrivalAirportCode());
			holder.itinerary.setText(itinerary);

			// A one-way search shows only the outbound date; a round trip shows "outbound -
			// inbound" in DD_MM_YYYY form.
			String forwardDate = DateUtils.formatDateToDD_MM_YYYY(searchRequest.getOutboundDate());
			String finalDate;
			if (searchRequest.getRoundTrip()) {
				String backwardDate = DateUtils.formatDateToDD_MM_YYYY(searchRequest.getInboundDate());
				finalDate = forwardDate + " - " + backwardDate;
			} else {
				finalDate = forwardDate;
			}
			holder.dates.setText(finalDate);

			// A null maximum price hides the label. Otherwise BigDecimal.longValue drops the
			// fraction, so a maximum of 199.90 is shown as 199.
			if (priceAlert.getMaxPrice() == null) {
				holder.maxPriceAlert.setVisibility(View.GONE);
			} else {
				holder.maxPriceAlert.setVisibility(View.VISIBLE);
				holder.maxPriceAlert.setText(MessageFormat.format(context.getString(R.string.maxPriceAlert), priceAlert.maxPriceToBigDecimal().longValue(), currencySymbol));
			}

			Date lastBackgroundFetchDate = priceAlert.getLastBackgroundFetchDate();
			if (lastBackgroundFetchDate != null) {
				holder.priceAlertInfo.setText(MessageFormat.format(context.getString(R.string.since), DateUtils.formatDateTo_dd_MMM_yyyy_HH_MM(lastBackgroundFetchDate)));
			} else {
				// The text is cleared explicitly because a recycled row may still show an older
				// date; it can still be replaced below by the no-flights or expired text.
				holder.priceAlertInfo.setText("");
			}

			List<Float> lastAvailablePrices = priceAlert.getLastAvailablePrices();
			// All six price views are made visible first, and each branch below hides the ones it
			// does not use.
			if (CollectionUtils.isNotEmpty(lastAvailablePrices)) {
				holder.price.setVisibility(View.VISIBLE);
				holder.currency.setVisibility(View.VISIBLE);
				holder.priceDifference.setVisibility(View.VISIBLE);
				holder.priceDifferenceCurrency.setVisibility(View.VISIBLE);
				holder.arrow.setVisibility(View.VISIBLE);
				holder.noChange.setVisibility(View.VISIBLE);

				// The last element of the list is taken as the current price and rounded to zero
				// decimals for display.
				Float lastPrice = lastAvailablePrices.get(lastAvailablePrices.size() - 1);
				Integer lastPriceRounded = NumberUtils.round(lastPrice, 0).intValue();
				holder.price.setText(String.valueOf(lastPriceRounded));
				holder.currency.setText(currencySymbol);
				if (lastAvailablePrices.size() > 1) {
					Float penultPrice = lastAvailablePrices.get(lastAvailablePrices.size() - 2);
					Float lastPriceFloat = lastAvailablePrices.get(lastAvailablePrices.size() - 1);
					// positive when the price dropped
					float diff = penultPrice - lastPriceFloat;
					// Only the size of the change is shown; the arrow and the colour carry its
					// direction.
					Integer diffInt = Math.abs(NumberUtils.round(diff, 0).intValue());
					holder.priceDifference.setText(String.valueOf(diffInt));
					holder.priceDifferenceCurrency.setText(currencySymbol);
					// Changes smaller than one unit count as no change. For example, 100.4 to 99.8
					// gives diff 0.6, so no change is shown. 100 to 95 gives diff 5: a green down
					// arrow and "5". 95 to 100 gives diff -5: a red up arrow and "5".
					if (diff < 1 && diff > -1) {
						holder.noChange.setVisibility(View.VISIBLE);
						holder.arrow.setVisibility(View.GONE);
						holder.priceDifference.setVisibility(View.GONE);
						holder.priceDifferenceCurrency.setVisibility(View.GONE);
					} else {
						holder.noChange.setVisibility(View.GONE);
						holder.arrow.setVisibility(View.VISIBLE);
						holder.priceDifference.setVisibility(View.VISIBLE);
						holder.priceDifferenceCurrency.setVisibility(View.VISIBLE);
						if (diff >= 1) {
							holder.arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.price_change_arrow_down));
							holder.priceDifference.setTextColor(ContextCompat.getColor(context, R.color.green_289810));
							holder.priceDifferenceCurrency.setTextColor(ContextCompat.getColor(context, R.color.green_289810));
						} else {
							holder.arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.price_change_arrow_up));
							holder.priceDifference.setTextColor(ContextCompat.getColor(context, R.color.red_c61111));
							holder.priceDifferenceCurrency.setTextColor(ContextCompat.getColor(context, R.color.red_c61111));
						}
					}
				} else {
					// With a single price there is nothing to compare, so every change view is
					// hidden, including the no-change label.
					holder.priceDifference.setVisibility(View.GONE);
					holder.priceDifferenceCurrency.setVisibility(View.GONE);
					holder.arrow.setVisibility(View.GONE);
					holder.noChange.setVisibility(View.GONE);
				}
			} else {
				// Having no prices replaces the fetch-date text with the no-flights message.
				holder.priceAlertInfo.setText(context.getString(R.string.noFlightsFound));
				holder.price.setVisibility(View.GONE);
				holder.currency.setVisibility(View.GONE);
				holder.priceDifference.setVisibility(View.GONE);
				holder.priceDifferenceCurrency.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.GONE);
				holder.noChange.setVisibility(View.GONE);
			}

			// This runs last so that expiry wins over the info text and bell icon set above, even
			// though the bell itself stays hidden while refreshing.
			if (!priceAlert.isActive()) {
				holder.priceAlertInfo.setText(context.getString(R.string.expired));
				holder.priceAlertBell.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.price_alert_expired));
			}
		}
	}

	@Override
	public PriceAlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.price_alert_row, parent, false);
		return new PriceAlertViewHolder(itemView, priceAlertListener);
	}

	public static class PriceAlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		/**
		 * Both callbacks receive the id of the alert bound to the row.
		 */
		public interface PriceAlertListener {
			void onPriceAlertSelected(String id);

			void onMoreControlsSelected(String id, View anchor);
		}

		CardView priceAlertCardView;
		ImageView priceAlertBell;
		ProgressBar priceAlertLoading;
		TextView itinerary;
		TextView dates;
		TextView maxPriceAlert;
		TextView price;
		TextView currency;
		TextView priceDifferenceCurrency;
		TextView priceDifference;
		ImageView arrow;
		TextView priceAlertInfo;
		ImageView priceAlertMoreControl;
		TextView noChange;
		PriceAlertListener priceAlertListener;

		/**
		 * Set on each bind; it is null until the first bind.
		 */
		String id;

		PriceAlertViewHolder(View itemView, PriceAlertListener listener) {
			super(itemView);
			this.priceAlertListener = listener;

			priceAlertCardView = itemView.findViewById(R.id.priceAlertCard);
			priceAlertBell = itemView.findViewById(R.id.priceAlertBell);
			priceAlertLoading = itemView.findViewById(R.id.priceAlertLoading);
			itinerary = itemView.findViewById(R.id.itinerary);
			dates = itemView.findViewById(R.id.dates);
			maxPriceAlert = itemView.findViewById(R.id.maxPriceAlert);
			price = itemView.findViewById(R.id.price);
			currency = itemView.findViewById(R.id.currency);
			priceDifferenceCurrency = itemView.findViewById(R.id.priceDifferenceCurrency);
			priceDifference = itemView.findViewById(R.id.priceDifference);
			arrow = itemView.findViewById(R.id.arrow);
			priceAlertInfo = itemView.findViewById(R.id.priceAlertInfo);
			priceAlertMoreControl = itemView.findViewById(R.id.priceAlertMoreControl);
			noChange = itemView.findViewById(R.id.noChange);

			priceAlertMoreControl.setOnClickListener(this);
			// The card and the more button share onClick, which dispatches on the clicked view's
			// id.
			priceAlertCardView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.priceAlertCard:
					priceAlertListener.onPriceAlertSelected(this.id);
					break;
				case R.id.priceAlertMoreControl:
					// The whole row view is passed as the anchor for the more-controls action.
					priceAlertListener.onMoreControlsSelected(this.id, this.itemView);
					break;
			}
		}
	}
}
