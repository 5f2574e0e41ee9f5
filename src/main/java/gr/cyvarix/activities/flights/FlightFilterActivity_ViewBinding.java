/*
 * Connects a FlightFilterActivity to its layout with ButterKnife. The constructor looks up each
 * filter widget by id and stores it in the activity's fields: stop and duration values, the
 * outbound and inbound departure and arrival time sliders with their labels, the price range,
 * payment methods and the top bar. It then attaches debouncing click listeners that route eight
 * controls to the activity's handlers. Each clicked view is also kept in a field of its own, so
 * unbind, which may run only once, can detach its listener after nulling every bound field.
 */
package gr.cyvarix.activities.flights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Implements Unbinder directly rather than extending another binding, so there is no parent to
 * delegate to and unbind must clear everything itself.
 */
public class FlightFilterActivity_ViewBinding implements Unbinder {
  private FlightFilterActivity target;

  /**
   * This field and the seven after it hold the clicked views only so that unbind can remove their
   * listeners; nothing else in this class reads them.
   */
  private View view7f0900cf;

  private View view7f0900a2;

  private View view7f0900c1;

  private View view7f0900be;

  private View view7f09002b;

  private View view7f09002a;

  private View view7f090110;

  private View view7f090274;

  @UiThread
  public FlightFilterActivity_ViewBinding(FlightFilterActivity target) {
    // The window's decor view is the search root, so every id below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightFilterActivity_ViewBinding(final FlightFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message. A layout change that drops or retypes any of these widgets therefore
    // fails at bind time rather than as a later null pointer.
    target.maxStopsSelectedValue = Utils.findRequiredViewAsType(source, R.id.maxStopsSelectedValue, "field 'maxStopsSelectedValue'", TextView.class);
    target.maxDurationSelectedValue = Utils.findRequiredViewAsType(source, R.id.maxDurationSelectedValue, "field 'maxDurationSelectedValue'", TextView.class);
    target.maxDurationSlider = Utils.findRequiredViewAsType(source, R.id.maxDurationSlider, "field 'maxDurationSlider'", RangeSeekBar.class);
    target.flightTimesOBDepartureTitleAirportCode = Utils.findRequiredViewAsType(source, R.id.flightTimesOBDepartureTitleAirportCode, "field 'flightTimesOBDepartureTitleAirportCode'", TextView.class);
    target.flightTimesMinOBDepartureTime = Utils.findRequiredViewAsType(source, R.id.flightTimesMinOBDepartureTime, "field 'flightTimesMinOBDepartureTime'", TextView.class);
    target.flightTimesMaxOBDepartureTime = Utils.findRequiredViewAsType(source, R.id.flightTimesMaxOBDepartureTime, "field 'flightTimesMaxOBDepartureTime'", TextView.class);
    target.obDepartureTimeRangeSeek = Utils.findRequiredViewAsType(source, R.id.obDepartureTimeRangeSeek, "field 'obDepartureTimeRangeSeek'", RangeSeekBar.class);
    target.flightTimesOBArrivalTitleAirportCode = Utils.findRequiredViewAsType(source, R.id.flightTimesOBArrivalTitleAirportCode, "field 'flightTimesOBArrivalTitleAirportCode'", TextView.class);
    target.flightTimesMinOBArrivalTime = Utils.findRequiredViewAsType(source, R.id.flightTimesMinOBArrivalTime, "field 'flightTimesMinOBArrivalTime'", TextView.class);
    target.flightTimesMaxOBArrivalTime = Utils.findRequiredViewAsType(source, R.id.flightTimesMaxOBArrivalTime, "field 'flightTimesMaxOBArrivalTime'", TextView.class);
    target.obArrivalTimeRangeSeek = Utils.findRequiredViewAsType(source, R.id.obArrivalTimeRangeSeek, "field 'obArrivalTimeRangeSeek'", RangeSeekBar.class);
    // The inbound views are looked up unconditionally, just like the outbound ones, so the layout
    // must always contain them.
    target.flightTimesIBDepartureTitleAirportCode = Utils.findRequiredViewAsType(source, R.id.flightTimesIBDepartureTitleAirportCode, "field 'flightTimesIBDepartureTitleAirportCode'", TextView.class);
    target.flightTimesMinIBDepartureTime = Utils.findRequiredViewAsType(source, R.id.flightTimesMinIBDepartureTime, "field 'flightTimesMinIBDepartureTime'", TextView.class);
    target.flightTimesMaxIBDepartureTime = Utils.findRequiredViewAsType(source, R.id.flightTimesMaxIBDepartureTime, "field 'flightTimesMaxIBDepartureTime'", TextView.class);
    target.ibDepartureTimeRangeSeek = Utils.findRequiredViewAsType(source, R.id.ibDepartureTimeRangeSeek, "field 'ibDepartureTimeRangeSeek'", RangeSeekBar.class);
    target.flightTimesIBLayout = Utils.findRequiredViewAsType(source, R.id.flightTimesIBLayout, "field 'flightTimesIBLayout'", RelativeLayout.class);
    target.flightTimesIBArrivalTitleAirportCode = Utils.findRequiredViewAsType(source, R.id.flightTimesIBArrivalTitleAirportCode, "field 'flightTimesIBArrivalTitleAirportCode'", TextView.class);
    target.flightTimesMinIBArrivalTime = Utils.findRequiredViewAsType(source, R.id.flightTimesMinIBArrivalTime, "field 'flightTimesMinIBArrivalTime'", TextView.class);
    target.flightTimesMaxIBArrivalTime = Utils.findRequiredViewAsType(source, R.id.flightTimesMaxIBArrivalTime, "field 'flightTimesMaxIBArrivalTime'", TextView.class);
    target.ibArrivalTimeRangeSeek = Utils.findRequiredViewAsType(source, R.id.ibArrivalTimeRangeSeek, "field 'ibArrivalTimeRangeSeek'", RangeSeekBar.class);
    target.flightTimesIBArrivalLayout = Utils.findRequiredViewAsType(source, R.id.flightTimesIBArrivalLayout, "field 'flightTimesIBArrivalLayout'", RelativeLayout.class);
    target.minPriceValue = Utils.findRequiredViewAsType(source, R.id.minPriceValue, "field 'minPriceValue'", TextView.class);
    target.minPriceValueCurrency = Utils.findRequiredViewAsType(source, R.id.minPriceValueCurrency, "field 'minPriceValueCurrency'", TextView.class);
    target.maxPriceValueCurrency = Utils.findRequiredViewAsType(source, R.id.maxPriceValueCurrency, "field 'maxPriceValueCurrency'", TextView.class);
    target.maxPriceValue = Utils.findRequiredViewAsType(source, R.id.maxPriceValue, "field 'maxPriceValue'", TextView.class);
    target.maxPriceSlider = Utils.findRequiredViewAsType(source, R.id.maxPriceSlider, "field 'maxPriceSlider'", RangeSeekBar.class);
    target.paymentMethodsLayout = Utils.findRequiredViewAsType(source, R.id.paymentMethodsLayout, "field 'paymentMethodsLayout'", LinearLayout.class);
    // The separator is kept as a plain View, so any widget type in the layout satisfies this
    // binding.
    target.paymentMethodsLayoutSeparator = Utils.findRequiredView(source, R.id.paymentMethodsLayoutSeparator, "field 'paymentMethodsLayoutSeparator'");
    target.topBarFilteredResults = Utils.findRequiredViewAsType(source, R.id.topBarFilteredResults, "field 'topBarFilteredResults'", TextView.class);
    // One lookup serves both the topBarButton field and its click handler; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.topBarButton, "field 'topBarButton' and method 'filterResults'");
    target.topBarButton = Utils.castView(view, R.id.topBarButton, "field 'topBarButton'", Button.class);
    view7f0900cf = view;
    // filterResults takes no argument, unlike most handlers here, which receive the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterResults();
      }
    });
    view = Utils.findRequiredView(source, R.id.navBackIcon, "method 'navigateBack'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    // noneButton and allButton both call airlineButton, so that handler has to tell them apart by
    // the view it receives as p0.
    view = Utils.findRequiredView(source, R.id.noneButton, "method 'airlineButton'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.airlineButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allButton, "method 'airlineButton'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.airlineButton(p0);
      }
    });
    // The provider buttons share providersButton the same way, each passing itself as the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.noneButtonProviders, "method 'providersButton'");
    view7f09002b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.providersButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allButtonProviders, "method 'providersButton'");
    view7f09002a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.providersButton(p0);
      }
    });
    // maxStopsLayout has no field in the activity; it is bound only so a click opens the max-stops
    // dialog, while the chosen value shows in maxStopsSelectedValue.
    view = Utils.findRequiredView(source, R.id.maxStopsLayout, "method 'showMaxStopsDialog'");
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMaxStopsDialog();
      }
    });
    // The reset button is likewise bound only for its click and passes itself to
    // resetFiltersAndView.
    view = Utils.findRequiredView(source, R.id.resetFilterButton, "method 'resetFiltersAndView'");
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetFiltersAndView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightFilterActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of running the clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its widgets, so any later use of
    // these fields throws a NullPointerException.
    target.maxStopsSelectedValue = null;
    target.maxDurationSelectedValue = null;
    target.maxDurationSlider = null;
    target.flightTimesOBDepartureTitleAirportCode = null;
    target.flightTimesMinOBDepartureTime = null;
    target.flightTimesMaxOBDepartureTime = null;
    target.obDepartureTimeRangeSeek = null;
    target.flightTimesOBArrivalTitleAirportCode = null;
    target.flightTimesMinOBArrivalTime = null;
    target.flightTimesMaxOBArrivalTime = null;
    target.obArrivalTimeRangeSeek = null;
    target.flightTimesIBDepartureTitleAirportCode = null;
    target.flightTimesMinIBDepartureTime = null;
    target.flightTimesMaxIBDepartureTime = null;
    target.ibDepartureTimeRangeSeek = null;
    target.flightTimesIBLayout = null;
    target.flightTimesIBArrivalTitleAirportCode = null;
    target.flightTimesMinIBArrivalTime = null;
    target.flightTimesMaxIBArrivalTime = null;
    target.ibArrivalTimeRangeSeek = null;
    target.flightTimesIBArrivalLayout = null;
    target.minPriceValue = null;
    target.minPriceValueCurrency = null;
    target.maxPriceValueCurrency = null;
    target.maxPriceValue = null;
    target.maxPriceSlider = null;
    target.paymentMethodsLayout = null;
    target.paymentMethodsLayoutSeparator = null;
    target.topBarFilteredResults = null;
    target.topBarButton = null;

    // Each anonymous listener captures target, so each is detached before its view field is
    // nulled; leaving one would keep the activity reachable from its view.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f09002b.setOnClickListener(null);
    view7f09002b = null;
    view7f09002a.setOnClickListener(null);
    view7f09002a = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
  }
}
