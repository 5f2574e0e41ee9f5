/*
 * Builds the rows of a search result's trip details list: leg rows and a details footer. The
 * footer holder receives three subjects, for payment image, login and payment details events, and
 * the getters return those same subjects for callers to subscribe to. A header model has no layout
 * of its own and is shown as a leg row.
 */
package gr.cyvarix.adapters.trips;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.trips.LegViewHolder;
import gr.cyvarix.views.trips.TripDetailsFooterViewHolder;
import gr.cyvarix.views.trips.TripViewHolder;
import gr.cyvarix.views.trips.TripViewModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ResultTripDetailsAdapter extends TripDetailsAdapter {

  private PublishSubject<String> onPaymentImageClick = PublishSubject.create();
  private PublishSubject<Boolean> onLoginClick = PublishSubject.create();
  private PublishSubject<Boolean> onPaymentDetailsClick = PublishSubject.create();

  public ResultTripDetailsAdapter(
      Context context,
      @NonNull List<TripViewModel> items) {
    super(context, items);
    onPaymentImageClick.compose(RXUtil.applyDefaultSchedulers());
    onLoginClick.compose(RXUtil.applyDefaultSchedulers());
    onPaymentDetailsClick.compose(RXUtil.applyDefaultSchedulers());
  }


  /**
   * Returns the subject itself, so a caller can subscribe to it and can also emit into it.
   */
  public PublishSubject<String> getOnPaymentImageClick() {
    return onPaymentImageClick;
  }

  public PublishSubject<Boolean> getOnLoginClick() {
    return onLoginClick;
  }

  public PublishSubject<Boolean> getOnPaymentClick() {
    return onPaymentDetailsClick;
  }

  @NonNull
  @Override public TripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    //creating a LayoutInflater
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;
    // No HEADER_VIEW case: a header model falls to the default branch and is shown as a leg row.
    switch (viewType) {
      case LEG_VIEW:
        view = inflater.inflate(R.layout.leg_details, parent, false);
        return new LegViewHolder(view, context);
      case FOOTER_VIEW:
        view = inflater.inflate(R.layout.trip_details_footer, parent, false);
        // The footer gets all three subjects; the getters return the same instances, so callers
        // hear exactly what the footer emits.
        return new TripDetailsFooterViewHolder(view, onPaymentImageClick, onLoginClick,
            onPaymentDetailsClick, context);
      default:
        view = inflater.inflate(R.layout.leg_details, parent, false);
        return new LegViewHolder(view, context);
    }
  }

}
