/*
 * Builds the rows of a price alert's trip details list: alert leg rows and a price alert footer.
 * The footer holder receives four subjects, for payment image, login, payment details and view
 * more results events, and the getters hand callers those same subjects to subscribe to. There is
 * no header layout here, so a header model is shown as an alert leg row.
 */
package gr.cyvarix.adapters.trips;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.trips.AlertLegViewHolder;
import gr.cyvarix.views.trips.TripPriceAlertDetailsFooterViewHolder;
import gr.cyvarix.views.trips.TripViewHolder;
import gr.cyvarix.views.trips.TripViewModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class PriceAlertTripDetailsAdapter extends TripDetailsAdapter {

  private PublishSubject<String> onPaymentImageClick = PublishSubject.create();
  private PublishSubject<Boolean> onLoginClick = PublishSubject.create();
  private PublishSubject<Boolean> onPaymentDetailsClick = PublishSubject.create();
  private PublishSubject<Boolean> onViewMoreResults = PublishSubject.create();

  public PriceAlertTripDetailsAdapter(
      Context context,
      @NonNull List<TripViewModel> items) {
    super(context, items);
    onPaymentImageClick.compose(RXUtil.applyDefaultSchedulers());
    onLoginClick.compose(RXUtil.applyDefaultSchedulers());
    onPaymentDetailsClick.compose(RXUtil.applyDefaultSchedulers());
    onViewMoreResults.compose(RXUtil.applyDefaultSchedulers());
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

  public PublishSubject<Boolean> getOnViewMoreResults() {
    return onViewMoreResults;
  }

  @NonNull
  @Override public TripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    //creating a LayoutInflater
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;
    // No HEADER_VIEW case: a header model, typed 2 by the base class, lands in the default branch
    // and gets an alert leg holder.
    switch (viewType) {
      case LEG_VIEW:
        view = inflater.inflate(R.layout.alert_leg_details, parent, false);
        return new AlertLegViewHolder(view, context);
      case FOOTER_VIEW:
        view = inflater.inflate(R.layout.trip_price_alert_details_footer, parent, false);
        // The footer is given all four subjects; the getters above return these same instances, so
        // events emitted there reach whoever subscribed through them.
        return new TripPriceAlertDetailsFooterViewHolder(view, onPaymentImageClick, onLoginClick,
            onPaymentDetailsClick, onViewMoreResults, context);
      default:
        view = inflater.inflate(R.layout.alert_leg_details, parent, false);
        return new AlertLegViewHolder(view, context);
    }
  }

}
