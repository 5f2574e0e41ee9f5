/*
 * Builds the rows of a booking's trip details list: plain leg rows, one header and one footer,
 * picked by the view type the base class derives from each model. The header and footer holders
 * are handed the same subject, so clicks from either arrive as ClickItem values on one stream.
 * Callers subscribe through getClicks, which delivers on the default schedulers. ListenerType
 * lists the int codes a ClickItem's type is meant to carry.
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

public class BookingTripDetailsAdapter extends TripDetailsAdapter {

  private PublishSubject<ClickItem> onClick = PublishSubject.create();
  private final Observable<ClickItem> clicks;

  public BookingTripDetailsAdapter(Context context, @NonNull List<TripViewModel> items) {
    super(context, items);
    // Composed once, so every getClicks call returns this same scheduled stream instead of
    // building a new chain each time.
    clicks = onClick.compose(RXUtil.applyDefaultSchedulers());
  }

  /**
   * Pairs a ListenerType code with the row's model, so one stream can carry every kind of click
   * along with the trip it came from.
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
    // Any view type other than the three constants falls back to a plain leg row.
    switch (viewType) {
      case LEG_VIEW:
        view = inflater.inflate(R.layout.leg_details, parent, false);
        return new LegViewHolder(view, context);
      case FOOTER_VIEW:
        view = inflater.inflate(R.layout.trip_booking_details_footer_view, parent, false);
        return new TripBookingDetailsFooterViewHolder(view, context, onClick);
      case HEADER_VIEW:
        view = inflater.inflate(R.layout.trip_booking_details_header_view, parent, false);
        return new TripBookingDetailsHeaderViewHolder(view, onClick, parent.getContext());
      default:
        view = inflater.inflate(R.layout.leg_details, parent, false);
        return new LegViewHolder(view, context);
    }
  }

  public Observable<ClickItem> getClicks() {
    return clicks;
  }

  /**
   * The IntDef lets lint check that an int used as a listener type is one of these codes; SOURCE
   * retention means it is gone at runtime.
   */
  @IntDef({ListenerType.HOTEL_CLICK,
      ListenerType.BOOKING_CLICK,
      ListenerType.PASSENGER_CLICK,
      ListenerType.PAYMENT_CLICK,
      ListenerType.PERSONAL_CLICK,
      ListenerType.DOCUMENTS_CLICK,
      ListenerType.ADDON_CLICK,
      ListenerType.ADDON_LISTING_CLICK,
      ListenerType.EXTRA_CLICK})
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
    int EXTRA_CLICK = 8;
  }

}
