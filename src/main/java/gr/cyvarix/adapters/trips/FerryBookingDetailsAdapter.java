/*
 * Builds the rows of a ferry booking's details list: ferry leg rows, one header and one footer,
 * chosen by the view type the base class derives from each model. The header and footer holders
 * share one subject whose events are typed as BookingTripDetailsAdapter.ClickItem, so subscribers
 * handle clicks from this adapter and the booking adapter in the same way. getClicks exposes that
 * subject after the default schedulers are applied.
 */
package gr.cyvarix.adapters.trips;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.trips.FerryLegViewHolder;
import gr.cyvarix.views.trips.LegViewHolder;
import gr.cyvarix.views.trips.TripBookingDetailsFooterViewHolder;
import gr.cyvarix.views.trips.TripBookingDetailsHeaderViewHolder;
import gr.cyvarix.views.trips.TripViewHolder;
import gr.cyvarix.views.trips.TripViewModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class FerryBookingDetailsAdapter extends TripDetailsAdapter {

  private PublishSubject<BookingTripDetailsAdapter.ClickItem> onClick = PublishSubject.create();

  private Observable<BookingTripDetailsAdapter.ClickItem> clicks;

  public FerryBookingDetailsAdapter(Context context, @NonNull List<TripViewModel> items) {
    super(context, items);
    clicks = onClick.compose(RXUtil.applyDefaultSchedulers());
  }

  /**
   * Same shape as BookingTripDetailsAdapter.ClickItem: a ListenerType code plus the row model.
   */
  public static class ClickItem {
    public final int type;
    public final TripViewModel item;

    public ClickItem(int type, @NonNull TripViewModel item) {
      this.type = type;
      this.item = item;
    }
  }

  @Override
  public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    //creating a LayoutInflater
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;
    switch (viewType) {
      // Only the leg rows differ from the booking adapter, using the ferry layout and holder.
      case LEG_VIEW:
        view = inflater.inflate(R.layout.ferry_leg_details, parent, false);
        return new FerryLegViewHolder(view, context);
      case FOOTER_VIEW:
        view = inflater.inflate(R.layout.trip_booking_details_footer_view, parent, false);
        // The footer and header holders get the same subject, so their clicks merge into the one
        // stream returned by getClicks.
        return new TripBookingDetailsFooterViewHolder(view, context, onClick);
      case HEADER_VIEW:
        view = inflater.inflate(R.layout.trip_booking_details_header_view, parent, false);
        return new TripBookingDetailsHeaderViewHolder(view, onClick, parent.getContext());
      // Unlike the LEG_VIEW case, the fallback inflates the standard leg layout with a
      // LegViewHolder rather than the ferry one.
      default:
        view = inflater.inflate(R.layout.leg_details, parent, false);
        return new LegViewHolder(view, context);
    }
  }

  /**
   * Callers get the subject with the default schedulers applied, typed as Observable so they can
   * only subscribe.
   */
  public Observable<BookingTripDetailsAdapter.ClickItem> getClicks() {
    return clicks;
  }

  /**
   * Codes 0 to 7 match BookingTripDetailsAdapter.ListenerType; this set has no EXTRA_CLICK.
   */
  @IntDef({ListenerType.HOTEL_CLICK, ListenerType.BOOKING_CLICK, ListenerType.PASSENGER_CLICK,
      ListenerType.PAYMENT_CLICK, ListenerType.PERSONAL_CLICK, ListenerType.DOCUMENTS_CLICK,
      ListenerType.ADDON_CLICK, ListenerType.ADDON_LISTING_CLICK})
  @Retention(RetentionPolicy.SOURCE)
  public @interface ListenerType {
    int HOTEL_CLICK = 0;
    int BOOKING_CLICK = 1;
    int PASSENGER_CLICK = 2;
    int PAYMENT_CLICK = 3;
    int PERSONAL_CLICK = 4;
    int DOCUMENTS_CLICK = 5;
    int ADDON_CLICK = 6;
    int ADDON_LISTING_CLICK = 7;
  }

}
