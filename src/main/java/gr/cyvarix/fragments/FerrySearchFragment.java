/*
 * Ferry search form that adds outbound and return dates, passenger and vehicle counters and port
 * selection to the shared ferry search fragment. Button clicks are sent to the presenter, picked
 * ports come back through onActivityResult and fill the origin or destination field, and the
 * presenter pushes dates back through populateDateFields. The search button text switches between
 * round trip and one way depending on whether a return date is set.
 */
package gr.cyvarix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.FerrySearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.base.DefaultFerrySearchFragment;

import java.text.MessageFormat;
import java.util.Date;

public class FerrySearchFragment extends DefaultFerrySearchFragment {

  @BindView(R.id.deleteIbDateButtonImage)
  ImageView deleteIbDateButtonImage;
  @BindView(R.id.destinationIcon)
  ImageView destinationIcon;
  @BindView(R.id.obDateTextView)
  TextView obDateTextView;
  @BindView(R.id.ibDateTextView)
  TextView ibDateTextView;

  @Override
  public String getFragmentName() {
    return getString(R.string.ferries);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void setDefaults() {
    super.setDefaults();
    // Runs after the base defaults so the ferry icon replaces whatever the base class set.
    destinationIcon.setImageResource(R.drawable.search_ferry_icon);
  }

  @Override
  @OnClick({R.id.minusPassengerIcon, R.id.plusPassengerIcon})
  public void updatePassengers(View view) {
    // Minus and plus share one handler: false lowers and true raises the count; clicks from other
    // views do nothing.
    switch (view.getId()) {
      case R.id.minusPassengerIcon:
        ferrySearchFragmentPresenter.updatePassengers(false);
        break;
      case R.id.plusPassengerIcon:
        ferrySearchFragmentPresenter.updatePassengers(true);
        break;
    }
  }

  @OnClick({R.id.obDateTextView, R.id.ibDateTextView})
  public void showDatePicker(View view) {
    // The request code alone tells outbound from return; both pass true as the second argument.
    switch (view.getId()) {
      case R.id.obDateTextView:
        showDatePicker(RequestCodes.OB_DATE_PICKER, true);
        break;
      case R.id.ibDateTextView:
        showDatePicker(RequestCodes.IB_DATE_PICKER, true);
        break;
    }
  }

  @Override
  @OnClick({R.id.minusVehicleIcon, R.id.plusVehicleIcon})
  public void updateVehicles(View view) {
    switch (view.getId()) {
      case R.id.minusVehicleIcon:
        ferrySearchFragmentPresenter.updateVehicles(false);
        break;
      case R.id.plusVehicleIcon:
        ferrySearchFragmentPresenter.updateVehicles(true);
        break;
    }
  }

  @OnClick(R.id.deleteIbDateButtonImage)
  public void removeIbDate(View view) {
    resetIbDateAndUpdateSearchButtonText();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both port selectors share one branch; the result code then decides which field is filled.
    switch (requestCode) {
      case RequestCodes.OB_PORT_SELECTOR:
      case RequestCodes.IB_PORT_SELECTOR:
        if (data != null) {
          String destinationCode = data.getExtras().getString("selectedDestination");
          String cityName = data.getExtras().getString("selectedDestinationCity");
          String countryName = data.getExtras().getString("selectedDestinationCountry");

          // An empty code means nothing was picked, so fields and presenter stay unchanged.
          if (StringUtils.isNotEmpty(destinationCode)) {
              // The label combines the port code with the city name, falling back to the country
              // when the city is null.
              String fullDestinationName = MessageFormat.format(getResources().getString(R.string.destinationPlaceholder), destinationCode, cityName != null ? cityName : countryName);
              switch (resultCode) {
                case ResultCodes.OB_PORT_SELECTOR:
                  if (obAirportTextView != null) {
                    obAirportTextView.setText(fullDestinationName);
                  }
                  break;

                case ResultCodes.IB_PORT_SELECTOR:
                  if (ibAirportTextView != null) {
                    ibAirportTextView.setText(fullDestinationName);
                  }
                  break;
              }
            // The presenter is updated even when the matching text view is absent.
            ferrySearchFragmentPresenter.updateDestinations(destinationCode, cityName, countryName, resultCode);
          }
        }
        break;
    }

      // Runs for every request code, not only port selection, so the button state follows any
      // returned result.
      ferrySearchFragmentPresenter.checkIfSearchButtonShouldBeEnabled();
  }

  @Override
  public void populateDateFields(Date obDate, Date ibDate) {
    // Assumes a round trip first; the one-way branch below overrides the text when there is no
    // return date.
    updateSearchButtonText(true);

    // With no outbound date nothing is shown and the return date is left as it was.
    if (obDate != null) {
      obDateTextView.setText(DateUtils.formatDateToNiceViewMinimumWithoutWeekday(obDate));

      if (ibDate != null) {
        ibDateTextView.setText(DateUtils.formatDateToNiceViewMinimumWithoutWeekday(ibDate));
        deleteIbDateButtonImage.setVisibility(View.VISIBLE);
      } else {
        resetIbDateAndUpdateSearchButtonText();
      }
    }
  }

  private void resetIbDateAndUpdateSearchButtonText() {
    // The presenter resets its stored return date before the field is cleared, keeping view and
    // presenter in step.
    ferrySearchFragmentPresenter.storeAndResetIBDate();
    ibDateTextView.setText(null);
    // The hint is the return-date label with a question mark appended.
    ibDateTextView.setHint(getResources().getString(R.string.ibDate).concat("?"));
    deleteIbDateButtonImage.setVisibility(View.GONE);
    updateSearchButtonText(false);
  }

  private void updateSearchButtonText(boolean isRoundTrip) {
    searchButton.setText(isRoundTrip ? getString(R.string.flightSearchRoundTrip) : getString(R.string.flightSearchOneWay));
  }

  @Override
  public void populateFromRecent(FerrySearchRequest ferrySearchRequest) {
    // The base class fills the shared fields first; this then overwrites both port labels with
    // code and city.
    super.populateFromRecent(ferrySearchRequest);
    FerrySearchQuery ferrySearchQuery = ferrySearchRequest.getFerrySearchQuery();

    String obAirportTextViewText = MessageFormat.format(
        getResources().getString(R.string.destinationPlaceholder), ferrySearchQuery.getDeparturePort(),
        ferrySearchRequest.getDepartureCity());
    obAirportTextView.setText(obAirportTextViewText);

    String ibAirportTextViewText = MessageFormat.format(
        getResources().getString(R.string.destinationPlaceholder), ferrySearchQuery.getArrivalPort(),
        ferrySearchRequest.getArrivalCity());
    ibAirportTextView.setText(ibAirportTextViewText);
  }

  @Override
  public void searchFerries(View view) {
    super.searchFerries(view);

  }

  @Override
  public String getFragmentNameForEvent() {
    return "Ferry Search";
  }
}
