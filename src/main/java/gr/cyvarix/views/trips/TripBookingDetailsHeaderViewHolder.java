/*
 * Fills the header row of the booking details list from a TripBookingDetailsHeaderViewModel and
 * forwards its two taps. init writes the booking code and the pending amount. It shows the
 * pending-payment and documents areas only when their flags are set, and picks the documents title
 * and action text from the listing flag. A tap on the action text or on the booking code pushes a
 * ClickItem holding the header view model into the shared subject.
 */
package gr.cyvarix.views.trips;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.trips.BookingTripDetailsAdapter;

import io.reactivex.subjects.PublishSubject;

public class TripBookingDetailsHeaderViewHolder extends TripHeaderViewHolder {

	@BindView(R.id.bookingCodeText)
	TextView bookingCodeText;
	@BindView(R.id.bookingCodeValue)
	TextView bookingCodeValue;
	@BindView(R.id.bookingLayout)
	View bookingLayout;
	@BindView(R.id.warningIcon)
	ImageView warningIcon;
	@BindView(R.id.pendingPayment)
	TextView pendingPayment;
	@BindView(R.id.pendingPaymentWrapper)
	View pendingPaymentWrapper;
	@BindView(R.id.pendingPaymentAmount)
	TextView pendingPaymentAmount;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_cta)
	TextView tvCta;
	@BindView(R.id.iv_document_icon)
	ImageView ivDocumentIcon;
	@BindView(R.id.documentsWrapper)
	View documentsWrapper;
	Context context;

	private final PublishSubject<BookingTripDetailsAdapter.ClickItem> subject;
	private TripBookingDetailsHeaderViewModel tripBookingDetailsHeaderViewModel;
	private boolean isListing;

	public TripBookingDetailsHeaderViewHolder(View itemView, PublishSubject<BookingTripDetailsAdapter.ClickItem> onClick, Context context) {
		super(itemView);
		subject = onClick;
		this.context = context;

		ButterKnife.bind(this, itemView);
	}

	/**
	 * Throws ClassCastException for any other TripViewModel, so only header items may be bound
	 * here.
	 */
	@Override
	public void init(TripViewModel item) {
		if (!(item instanceof TripBookingDetailsHeaderViewModel)) {
			throw new ClassCastException("Incorrect item provided " + item.toString());
		}

		tripBookingDetailsHeaderViewModel = (TripBookingDetailsHeaderViewModel) item;

		bookingCodeValue.setText(tripBookingDetailsHeaderViewModel.getBookingCode());
		// The amount text is set even when the wrapper ends up hidden.
		pendingPaymentAmount.setText(tripBookingDetailsHeaderViewModel.getPendingPaymentAmount());
		pendingPaymentWrapper.setVisibility(tripBookingDetailsHeaderViewModel.isPendingPayment() ? View.VISIBLE : View.GONE);
		documentsWrapper.setVisibility(tripBookingDetailsHeaderViewModel.isApiDocumentationSupported() ? View.VISIBLE : View.GONE);

		// When the listing flag is true, the texts are documentsHeaderView and
		// documentsActionView; otherwise they are documentsHeaderUpdate and documentsActionAdd.
		tvTitle.setText(tripBookingDetailsHeaderViewModel.isApiDocumentationListing() ? R.string.documentsHeaderView : R.string.documentsHeaderUpdate);
		tvCta.setText(tripBookingDetailsHeaderViewModel.isApiDocumentationListing() ? R.string.documentsActionView : R.string.documentsActionAdd);
		isListing = tripBookingDetailsHeaderViewModel.isApiDocumentationListing();
	}

	/**
	 * Sends the view model stored by the last init, so init must run before any tap.
	 */
	@OnClick(R.id.tv_cta)
	void onAction() {
		subject.onNext(new BookingTripDetailsAdapter.ClickItem(BookingTripDetailsAdapter.ListenerType.DOCUMENTS_CLICK, tripBookingDetailsHeaderViewModel));
	}

	/**
	 * Sends BOOKING_CLICK with the same header view model.
	 */
	@OnClick(R.id.bookingCodeValue)
	void onBookingCodeClick() {
		subject.onNext(new BookingTripDetailsAdapter.ClickItem(BookingTripDetailsAdapter.ListenerType.BOOKING_CLICK, tripBookingDetailsHeaderViewModel));
	}

}
