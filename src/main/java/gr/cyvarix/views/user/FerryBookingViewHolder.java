/*
 * Binds a ferry booking row. The constructor binds the views, holds the context weakly and keeps
 * the click subject. init stores the booking and writes the text, toggleDocs controls the
 * documents call-to-action, and a tap on the card emits the stored booking. The item stays null
 * until init runs.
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

import gr.cyvarix.activities.R;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.ferry.Ferry;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Row for a ferry booking. It shows the destination code and the outbound date, and appends the
 * return date when there is one.
 */
public class FerryBookingViewHolder<T extends FerryBooking> extends BookingViewHolder<T> implements CommonConstants {

  @BindView(R.id.tripDestination) TextView tripDestination;
  @BindView(R.id.dateDetails) TextView dateDetails;

  @BindView(R.id.moreInfoView) RelativeLayout moreInfoView;
  @BindView(R.id.moreInfoDetails) TextView moreInfoDetails;

  @BindView(R.id.rl_docs_cta) RelativeLayout docsCTA;
  @BindView(R.id.tv_docs_cta) TextView tvDocsCTA;

  private FerryBooking item = null;
  private final WeakReference<Context> context;
  private final PublishSubject<FerryBooking> onClick;

  public FerryBookingViewHolder(@NonNull View itemView,
      @NonNull Context context,
      PublishSubject<T> onClick) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = new WeakReference<>(context);
    // The subject is typed by T but stored as FerryBooking through an unchecked cast, so emissions
    // carry the booking as its base type.
    this.onClick = (PublishSubject<FerryBooking>) onClick;
  }

  @OnClick(R.id.cv_booking_holder)
  void onClick() {
    onClick.onNext(item);
  }

  public void toggleDocs(boolean shouldShowDocsCTA, boolean docsViewOnly) {
    // The row shows only when the booking calls for documents and they are not view-only: (true,
    // false) shows it with the add header, while (true, true) hides it yet still sets the view
    // header.
    docsCTA.setVisibility(shouldShowDocsCTA && !docsViewOnly ? View.VISIBLE : View.GONE);
    tvDocsCTA.setText(context.get().getText(
        (docsViewOnly ? R.string.documentsHeaderView : R.string.documentsHeaderAdd)));
  }

  @Override
  public void init(T item) {
    this.item = item;
    Ferry _ferry = item.getFerry();

    // The destination is the arrival code of the departure fare's first segment, prefixed with a
    // space; init leaves the docs and more-info views as they are.
    tripDestination.setText(" " +
        _ferry.getDepartureFerryFare().getFlightSegments().get(0).getArrivalCode());
    Date takeOffDate = _ferry.getDepartureFerryFare().getTakeOffTime();
    Date landingDate = null;

    // The return date is the arrival fare's take-off time, not a landing time, despite the
    // variable's name.
    if (_ferry.getArrivalFerryFare() != null) landingDate =
        _ferry.getArrivalFerryFare().getTakeOffTime();

    dateDetails.setText(
        String.format("%s%s", DateUtils.formatDateToNiceViewMinimumWithoutWeekday(takeOffDate),
            (landingDate != null ? " - " + DateUtils.formatDateToNiceViewMinimumWithoutWeekday(landingDate)
                : "")));
  }
}
