/*
 * Fills the footer row of the booking details list from a TripBookingDetailsFooterViewModel. init
 * shows or hides the hotel button and the booking info text. Then, for each of the booking, add-on
 * and payment sections, it either hides the title and list or fills the list with a new
 * DetailsFooterInnerAdapter. Clicks from every inner adapter and from the hotel button become
 * BookingTripDetailsAdapter.ClickItem values pushed into the subject given to the constructor, so
 * one subject carries every footer action.
 */
package gr.cyvarix.views.trips;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.addons.DetailsFooterInnerAdapter;
import gr.cyvarix.adapters.dividers.DrawableDividerItemDecoration;
import gr.cyvarix.adapters.trips.BookingTripDetailsAdapter;
import gr.cyvarix.views.models.BookingFooterItemViewModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class TripBookingDetailsFooterViewHolder extends TripFooterViewHolder {
	@BindView(R.id.btnNeedHotel)
	ConstraintLayout needHotelButton;
	@BindView(R.id.tvBookingTitle)
	TextView tvBooking;
	@BindView(R.id.rvBooking)
	RecyclerView rvBooking;
	@BindView(R.id.tvAddonsTitle)
	TextView tvAddons;
	@BindView(R.id.rvAddons)
	RecyclerView rvAddons;
	@BindView(R.id.tvPaymentTitle)
	TextView tvPayment;
	@BindView(R.id.rvPayment)
	RecyclerView rvPayment;
	@BindView(R.id.tvBookingInfo)
	TextView tvBookingInfo;

	/**
	 * Passed to each inner adapter that setupRecycler creates.
	 */
	Context context;

	private TripBookingDetailsFooterViewModel mItem;
	private PublishSubject<BookingTripDetailsAdapter.ClickItem> mOnClick;

	public TripBookingDetailsFooterViewHolder(View itemView, Context context, PublishSubject<BookingTripDetailsAdapter.ClickItem> onClick) {
		super(itemView);
		this.context = context;
		// Binding has to happen here, before init reads the bound views.
		ButterKnife.bind(this, itemView);
		this.mOnClick = onClick;
	}

	/**
	 * Throws ClassCastException for any other TripViewModel type, so the owner must bind only
	 * footer items to this holder.
	 */
	@Override
	public void init(TripViewModel item) {
		if (!(item instanceof TripBookingDetailsFooterViewModel)) {
			throw new ClassCastException("Incorrect item provided " + item.toString());
		}

		mItem = (TripBookingDetailsFooterViewModel) item;

		needHotelButton.setVisibility(mItem.getNeedHotel() ? View.VISIBLE : View.GONE);

		if (StringUtils.isNotEmpty(mItem.getBookinginfo())) {
			tvBookingInfo.setVisibility(View.VISIBLE);
			tvBookingInfo.setText(mItem.getBookinginfo());
		} else {
			tvBookingInfo.setVisibility(View.GONE);
		}

		// The title and the list change together, so a section never shows a heading without rows.
		// The explicit VISIBLE matters because a recycled holder may still have the section hidden
		// from an earlier item.
		if (mItem.getBookingModels().isEmpty()) {
			tvBooking.setVisibility(View.GONE);
			rvBooking.setVisibility(View.GONE);
		} else {
			tvBooking.setVisibility(View.VISIBLE);
			rvBooking.setVisibility(View.VISIBLE);
			setupRecycler(rvBooking, mItem.getBookingModels());
		}

		// addonModels may be null (a footer without add-ons).
		if (mItem.getAddonModels() == null || mItem.getAddonModels().isEmpty()) {
			tvAddons.setVisibility(View.GONE);
			rvAddons.setVisibility(View.GONE);
		} else {
			tvAddons.setVisibility(View.VISIBLE);
			rvAddons.setVisibility(View.VISIBLE);
			setupRecycler(rvAddons, mItem.getAddonModels());
		}

		if (mItem.getPaymentModels().isEmpty()) {
			tvPayment.setVisibility(View.GONE);
			rvPayment.setVisibility(View.GONE);
		} else {
			tvPayment.setVisibility(View.VISIBLE);
			rvPayment.setVisibility(View.VISIBLE);
			setupRecycler(rvPayment, mItem.getPaymentModels());
		}
	}

	/**
	 * Holders are recycled, so init can run on the same views many times. A null adapter marks the
	 * first setup, and the divider is added only then, because each addItemDecoration call adds
	 * one more decoration. The adapter itself is replaced on every call.
	 */
	private void setupRecycler(RecyclerView recyclerView, List<BookingFooterItemViewModel> viewModels) {

		if (recyclerView.getAdapter() == null) {
			recyclerView.addItemDecoration(new DrawableDividerItemDecoration(recyclerView.getContext(), R.drawable.divider_addons_details_footer, DividerItemDecoration.VERTICAL));
		}

		DetailsFooterInnerAdapter innerAdapter = new DetailsFooterInnerAdapter(viewModels, this.context);

		recyclerView.setAdapter(innerAdapter);

		// Each new adapter gets its own click subscription.
		subscribeClicks(innerAdapter);
	}

	// Maps the inner item type to the click type forwarded to the trip details adapter
	private void subscribeClicks(DetailsFooterInnerAdapter innerAdapter) {

		innerAdapter.getClicks().doOnNext(
				item -> {
					int clickType;
					// A CONTACT item, for example, becomes PERSONAL_CLICK and a VEHICLE item
					// becomes EXTRA_CLICK. Any type not listed falls through to ADDON_CLICK.
					switch (item.getType()) {
						case BookingFooterItemViewModel.PASSENGER:
							clickType = BookingTripDetailsAdapter.ListenerType.PASSENGER_CLICK;
							break;
						case BookingFooterItemViewModel.ADDON_LISTING:
							clickType = BookingTripDetailsAdapter.ListenerType.ADDON_LISTING_CLICK;
							break;
						case BookingFooterItemViewModel.PAYMENT:
							clickType = BookingTripDetailsAdapter.ListenerType.PAYMENT_CLICK;
							break;
						case BookingFooterItemViewModel.CONTACT:
							clickType = BookingTripDetailsAdapter.ListenerType.PERSONAL_CLICK;
							break;
						case BookingFooterItemViewModel.VEHICLE:
							clickType = BookingTripDetailsAdapter.ListenerType.EXTRA_CLICK;
							break;
						default:
							clickType = BookingTripDetailsAdapter.ListenerType.ADDON_CLICK;
							break;
					}

					// The ClickItem carries the tapped inner item itself.
					mOnClick.onNext(new BookingTripDetailsAdapter.ClickItem(clickType, item));
				}).subscribe();
	}

	/**
	 * Sends the whole footer view model with HOTEL_CLICK rather than an inner item.
	 */
	@OnClick(R.id.btnNeedHotel)
	public void onNeedHotelClick() {
		mOnClick.onNext(new BookingTripDetailsAdapter.ClickItem(BookingTripDetailsAdapter.ListenerType.HOTEL_CLICK, mItem));
	}

}
