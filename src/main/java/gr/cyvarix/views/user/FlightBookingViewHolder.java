/*
 * Binds a flight booking row. setItem or init stores the booking, sets the documents
 * call-to-action from its flags, writes the destination and dates, and chooses the extra-info line
 * from payment status and check-in links. Taps on the card emit the stored booking on onClick.
 * Taps on the documents row go to onDocsClick when it has subscribers and otherwise fall back to
 * onClick. The context is held weakly and read each time a string is needed.
 */
package gr.cyvarix.views.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.commons.CommonConstants;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.user.enums.FlightBookingStatusType;

import gr.cyvarix.activities.R;
import gr.cyvarix.models.booking.FlightBooking;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Date;

public class FlightBookingViewHolder<T extends FlightBooking> extends BookingViewHolder<T> implements CommonConstants {

  @BindView(R.id.tripDestination) TextView tripDestination;
  @BindView(R.id.dateDetails) TextView dateDetails;

  @BindView(R.id.moreInfoView) RelativeLayout moreInfoView;
  @BindView(R.id.moreInfoDetails) TextView moreInfoDetails;

  @BindView(R.id.rl_docs_cta) RelativeLayout docsCTA;
  @BindView(R.id.tv_docs_cta) TextView tvDocsCTA;

  private T item = null;
  private final WeakReference<Context> context;
  private final PublishSubject<T> onClick;
  /**
   * Separate subject for the documents row; whether anything subscribes to it decides where those
   * taps go.
   */
  private final PublishSubject<T> onDocsClick;

  public FlightBookingViewHolder(@NonNull View itemView,
      @NonNull Context context,
      PublishSubject<T> onClick,
      PublishSubject<T> onDocsClick) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = new WeakReference<>(context);
    this.onClick = onClick;
    this.onDocsClick = onDocsClick;
  }

  @OnClick(R.id.rl_docs_cta)
  void onDocsClick() {
    // hasObservers is checked at tap time, so a caller that never subscribes to documents taps
    // still receives them as ordinary card taps.
    if (onDocsClick.hasObservers()) onDocsClick.onNext(item);
    else onClick();
  }

  @OnClick(R.id.cv_booking_holder)
  void onClick() {
    onClick.onNext(item);
  }

  public void toggleDocs(boolean shouldShowDocsCTA, boolean docsViewOnly) {
    // The row is visible only for (show, not view-only); with view-only true it is hidden, though
    // its text is still set to the view header.
    docsCTA.setVisibility(shouldShowDocsCTA && !docsViewOnly ? View.VISIBLE : View.GONE);
    tvDocsCTA.setText(context.get().getText(
        (docsViewOnly ? R.string.documentsHeaderView : R.string.documentsHeaderAdd)));
  }

  /**
   * The body repeats init's steps one for one, so any change to how a row is filled must be made
   * in both.
   */
  public void setItem(T item) {
    this.item = item;
    toggleDocs(item.isShouldShowDocsCTA(), item.isDocsViewOnly());
    // The destination is the arrival of the first leg's last segment; with three segments the
    // index is 2. The list must hold at least one segment because size() - 1 is the index.
    tripDestination.setText(" " + item.getFlight()
        .getFirstLeg()
        .getFlightSegments()
        .get(item.getFlight().getFirstLeg().getFlightSegments().size() - 1)
        .getArrivalPlainText());

    Date takeOffDate = item.getFlight().getFirstLeg().getTakeOffTime();
    Date landingDate = null;
    // A second leg makes this a round trip, and its take-off time becomes the end of the date
    // range.
    if (item.getFlight().getSecondLeg() != null) landingDate =
        item.getFlight().getSecondLeg().getTakeOffTime();

    dateDetails.setText(
        String.format("%s%s", DateUtils.formatDateToNiceViewMinimumWithoutWeekday(takeOffDate),
            (landingDate != null ? " - " + DateUtils.formatDateToNiceViewMinimumWithoutWeekday(landingDate)
                : "")));
    // Unpaid bank/cash or credit-card bookings show the pending-payment text followed by the total
    // price, and this takes precedence over check-in links.
    if (item.getFlightBookingStatusType() == FlightBookingStatusType.BankAndCashNotPaid
        || item.getFlightBookingStatusType() == FlightBookingStatusType.CreditCardNotPaid) {
      moreInfoView.setVisibility(View.VISIBLE);
      moreInfoDetails.setText(
          context.get().getResources().getString(R.string.pendingPayment) + " - " + item.getPricingDetails()
              .getTotalPrice());
    } else {
      // Every branch sets visibility explicitly because recycled holders keep the previous row's
      // state; a non-empty outbound or inbound check-in URL is enough to show the line.
      if (StringUtils.isNotEmpty(item.getObECheckinUrl()) || StringUtils.isNotEmpty(item.getIbECheckinUrl())) {
        moreInfoView.setVisibility(View.VISIBLE);
        moreInfoDetails.setText(context.get().getResources().getString(R.string.onlineCheckinOpen));
      } else {
        moreInfoView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Fulfils the base holder's contract with the same updates as setItem.
   */
  @Override public void init(T item) {
    this.item = item;
    toggleDocs(item.isShouldShowDocsCTA(), item.isDocsViewOnly());
    tripDestination.setText(" " + item.getFlight()
        .getFirstLeg()
        .getFlightSegments()
        .get(item.getFlight().getFirstLeg().getFlightSegments().size() - 1)
        .getArrivalPlainText());

    Date takeOffDate = item.getFlight().getFirstLeg().getTakeOffTime();
    Date landingDate = null;
    if (item.getFlight().getSecondLeg() != null) landingDate =
        item.getFlight().getSecondLeg().getTakeOffTime();

    dateDetails.setText(
        String.format("%s%s", DateUtils.formatDateToNiceViewMinimumWithoutWeekday(takeOffDate),
            (landingDate != null ? " - " + DateUtils.formatDateToNiceViewMinimumWithoutWeekday(landingDate)
                : "")));
    if (item.getFlightBookingStatusType() == FlightBookingStatusType.BankAndCashNotPaid
        || item.getFlightBookingStatusType() == FlightBookingStatusType.CreditCardNotPaid) {
      moreInfoView.setVisibility(View.VISIBLE);
      moreInfoDetails.setText(
          context.get().getResources().getString(R.string.pendingPayment) + " - " + item.getPricingDetails()
              .getTotalPrice());
    } else {
      if (StringUtils.isNotEmpty(item.getObECheckinUrl()) || StringUtils.isNotEmpty(item.getIbECheckinUrl())) {
        moreInfoView.setVisibility(View.VISIBLE);
        moreInfoDetails.setText(context.get().getResources().getString(R.string.onlineCheckinOpen));
      } else {
        moreInfoView.setVisibility(View.GONE);
      }
    }
  }
}
