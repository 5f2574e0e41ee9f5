/*
 * Shows the details of one ferry booking passed in the launching intent, built on the trip-details
 * screen of its base class. onCreate gives the booking to the injected presenter, starts it, and
 * only then builds the recycler adapter from the presenter's leg view models. Clicks from that
 * adapter arrive as a stream. They either copy the booking code or go to showModal, which builds a
 * dialog from the clicked footer item or from the booking and search query. Favourites, sharing
 * and the bottom bar are hidden here.
 */
package gr.cyvarix.activities.user;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.trips.BaseTripDetailsActivity;
import gr.cyvarix.adapters.trips.BookingTripDetailsAdapter;
import gr.cyvarix.adapters.trips.FerryBookingDetailsAdapter;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.fragments.popups.BookingDetailsModal;
import gr.cyvarix.fragments.popups.BookingPaymentDetailsModal;
import gr.cyvarix.fragments.popups.BookingPersonalDetailsModal;
import gr.cyvarix.fragments.popups.FlightBookingPassengerDetailsModal;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.ferry.Ferry;
import gr.cyvarix.views.models.BookingFooterItemViewModel;
import gr.cyvarix.views.trips.ProviderPickerModel;
import gr.cyvarix.views.trips.TripViewModel;

import javax.inject.Inject;

import timber.log.Timber;

public class FerryBookingDetailsActivity extends BaseTripDetailsActivity implements
    TripDetailsContract.FerryBookingDetailsView {

  /**
   * Every dialog opened by showModal uses this one fragment tag, whatever its type.
   */
  private static final String PASSENGERS_DETAILS = "PassengerDetails";

  @Inject protected TripDetailsContract.FerryBookingPresenter ferryBookingPresenter;

  @BindView(R.id.iv_document_icon) ImageView ivDocumentIcon;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_cta) TextView tvCta;
  @BindView(R.id.scroller_panel_layout) LinearLayout scrollerPanelLayout;
  @BindView(R.id.bottomBar) RelativeLayout bottomBar;
  @BindView(R.id.mainLayout) RelativeLayout mainLayout;
  @BindView(R.id.flightBooking) CoordinatorLayout flightBooking;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityComponent().inject(this);

    final Bundle receivedBundle = getIntent().getExtras();
    // The intent must carry extras holding a FerryBooking under "selectedBooking", since neither
    // the bundle nor the booking is checked for null.
    final FerryBooking receivedBooking = (FerryBooking) receivedBundle.getSerializable("selectedBooking");
    final Ferry ferry = receivedBooking.getFerry();

    // The presenter receives the booking, query and trip before start, and the footer is set after
    // it.
    ferryBookingPresenter.createSearchQueryFromBooking(receivedBooking);
    ferryBookingPresenter.setFerryBooking(receivedBooking);
    ferryBookingPresenter.setSelectedTrip(ferry);
    ferryBookingPresenter.start();
    ferryBookingPresenter.setFooterView();

    // Comes after the presenter calls because the adapter is built from the presenter's leg view
    // model list.
    setupRecyclerView();

    // These views and the recycler belong to the base class; this screen hides the favourite and
    // share controls.
    addToFavouritesImageView.setVisibility(View.GONE);
    shareButton.setVisibility(View.GONE);
    hideBottomBar();
  }

  private void setupRecyclerView() {
    tripDetailsAdapter = new FerryBookingDetailsAdapter(this, ferryBookingPresenter.getLegViewModelList());
    // The field has the base adapter type, so it is cast back to reach the ferry adapter's click
    // stream.
    final FerryBookingDetailsAdapter adapter = (FerryBookingDetailsAdapter) this.tripDetailsAdapter;
    recyclerView.setAdapter(adapter);
    // Tells the recycler that item changes do not alter its own size, which spares it from
    // relaying out.
    recyclerView.setHasFixedSize(true);
    // Click types: 1 reference, 2 passengers, 3 payment, 4 contact, 6 add-on, 7 add-on listing, 8 extras
    ((FerryBookingDetailsAdapter) tripDetailsAdapter).getClicks()
        .doOnNext(clicked -> {
          // Each branch except the booking code passes the clicked item on, and showModal casts it
          // to BookingFooterItemViewModel for the passenger, add-on, listing and extra types.
          switch (clicked.type) {
            case BookingTripDetailsAdapter.ListenerType.PASSENGER_CLICK:
              showModal(FlightBookingDetailsActivity.ModalType.passenger, clicked.item);
              break;
            case BookingTripDetailsAdapter.ListenerType.PERSONAL_CLICK:
              showModal(FlightBookingDetailsActivity.ModalType.personal, clicked.item);
              break;
            case BookingTripDetailsAdapter.ListenerType.PAYMENT_CLICK:
              showModal(FlightBookingDetailsActivity.ModalType.payment, clicked.item);
              break;
            case BookingTripDetailsAdapter.ListenerType.BOOKING_CLICK:
              // Copies the id of the booking held by the presenter; the clicked item plays no part
              // here.
              ferryBookingPresenter.copyBookingCodeToClipboard(ferryBookingPresenter.getFerryBooking().getId());
              break;
            case BookingTripDetailsAdapter.ListenerType.ADDON_LISTING_CLICK:
              showModal(FlightBookingDetailsActivity.ModalType.addonListing, clicked.item);
              break;
            case BookingTripDetailsAdapter.ListenerType.ADDON_CLICK:
              showModal(FlightBookingDetailsActivity.ModalType.addon, clicked.item);
              break;
            case BookingTripDetailsAdapter.ListenerType.EXTRA_CLICK:
              showModal(FlightBookingDetailsActivity.ModalType.extra, clicked.item);
              break;
            default:
              // Unknown click types are only logged; nothing is shown.
              Timber.e("Unregistered listener type detected: " + clicked.type);
              break;
          }
        })
        .subscribe();
  }

  protected void showModal(FlightBookingDetailsActivity.ModalType modalType, TripViewModel item) {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    // Holds the two values the personal, payment and default dialogs read; the other dialogs get
    // their data from the clicked item.
    final Bundle extras = new Bundle(2);
    extras.putSerializable("selectedBooking", ferryBookingPresenter.getFerryBooking());
    extras.putSerializable("searchQuery", ferryBookingPresenter.getFlightSearchQuery());

    // Every case either assigns a dialog or returns early, so show below never gets a null modal.
    DefaultDialogFragment modal = null;
    switch (modalType) {
      case passenger:
        final BookingFooterItemViewModel passengerModel = (BookingFooterItemViewModel) item;
        // Built from the clicked item's passengers rather than from the bundle.
        modal = BookingDetailsModal.getInstance(2, passengerModel.getPassengers());
        break;
      case personal:
        modal = new BookingPersonalDetailsModal();
        modal.setArguments(extras);
        break;
      case payment:
        modal = new BookingPaymentDetailsModal();
        modal.setArguments(extras);
        break;
      case addonListing:
        final BookingFooterItemViewModel listingModel = (BookingFooterItemViewModel) item;
        // A listing item without details opens nothing.
        if (listingModel.getListingDetails() == null) {
          return;
        }
        modal = BookingDetailsModal.getInstance(1, listingModel.getListingDetails());
        break;
      case addon:
        final BookingFooterItemViewModel addonModel = (BookingFooterItemViewModel) item;
        // The same early return applies when an add-on item has no details; the extra case below
        // has no such check.
        if (addonModel.getDetails() == null) {
          return;
        }
        modal = BookingDetailsModal.getInstance(0, addonModel.getDetails());
        break;
      case extra:
        final BookingFooterItemViewModel extraModel = (BookingFooterItemViewModel) item;
        modal = BookingDetailsModal.getInstance(3, extraModel.getExtras());
        break;
      default:
        // Falls back to the passenger-details dialog fed by the shared bundle.
        modal = new FlightBookingPassengerDetailsModal();
        modal.setArguments(extras);
        break;
    }

    modal.show(fragmentManager.beginTransaction(), PASSENGERS_DETAILS);
  }

  public void hideBottomBar() {
    // Builds fresh LinearLayout params that copy only the recycler's width and height, with all
    // four margins set to zero, so the list can take the space of the hidden bar.
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(recyclerView.getLayoutParams());
    params.setMargins(0, 0, 0, 0);
    recyclerView.setLayoutParams(params);
    bottomBar.setVisibility(View.GONE);
  }

  /**
   * The base screen reaches the ferry presenter through its generic trip-details presenter type.
   */
  @Override public TripDetailsContract.Presenter getPresenter() {
    return ferryBookingPresenter;
  }

  @Override public int getLayoutForContentView() {
    return R.layout.ferry_booking_details_layout;
  }

  @Override
  public String getActivityName() {
    return "UserFerryBookingDetails";
  }

  /**
   * This and the three overrides below do nothing, so these presenter calls leave this screen
   * unchanged.
   */
  @Override public void showListOfProviders() {

  }

  @Override public void logFavorite(boolean addedToFavorites) {

  }

  @Override public void setLastSeatsSection(boolean visible, String message) {

  }

  @Override public void createProviderPicker(ProviderPickerModel providerPickerModel) {

  }
}
