/*
 * Groups the presenter and view interfaces for a trip-details screen into one presenter–view pair
 * per screen variant. The base Presenter and View carry the members shared by every variant:
 * favourites, sharing, provider selection, the buy button and checkout. The other pairs extend
 * them for availability checks, price alerts, and flight or ferry bookings. A presenter
 * implementation for a derived interface must therefore also implement every inherited member down
 * to the base Presenter.
 */
package gr.cyvarix.contracts.trips;

import android.graphics.drawable.Drawable;
import android.text.Spanned;

import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.enums.BookingTimeStatus;
import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.views.trips.ProviderPickerModel;
import gr.cyvarix.views.trips.ProviderViewModel;
import gr.cyvarix.views.trips.TripViewModel;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TripDetailsContract {

    /**
     * Base presenter contract shared by every trip-details variant. It covers trip selection, the
     * flight search query, provider data, the footer and custom-tab binding.
     */
    public interface Presenter extends BasePresenter {
        void cancelRequests();

        void setSelectedTrip(Trip selectedTrip);

        void toggleFavourite();

        void shareTrip();

        void createBasketAndProceed();

        FlightSearchQuery getFlightSearchQuery();

        void setFlightSearchQuery(FlightSearchQuery flightSearchQuery);

        void calculateTotalPriceForButton();

        void createProviderData();

        void loadPartnerRedirectPage(ProviderViewModel selectedProvider);

        void toggleLoginView(boolean show);

        Trip getSelectedTrip();

        List<TripViewModel> getLegViewModelList();

        void calculateLastSeats();

        void setFooterView();

        void bindCustomTabs();

        void unbindCustomTabs();
    }

    /**
     * Base view contract. A presenter drives it through these callbacks to update the list, the
     * buy button, dialogs and navigation to checkout.
     */
    public interface View extends BaseView {
        void showListOfProviders();

        void createProviderPicker(ProviderPickerModel providerPickerModel);

        /**
         * This overload also passes a URL. The two-argument overload at the end of this interface
         * passes only the basket id and the fresh trip.
         */
        void proceedToCheckoutView(String basketId, String url, Trip freshTrip);

        void refreshAdapter();

        void toggleFavoriteIcon(boolean isFavourite);

        void setBuyButtonText(String price);

        void showProgressDialog();

        void dismissProgressDialog();

        void shareTrip(Spanned spanned, String url);

        void logSelected(Integer trip);

        void logFavorite(boolean checked);

        /**
         * Seats is annotated nullable, so implementations must accept a null value here.
         */
        void setLastSeatsSection(boolean show, @Nullable String seats);

        void fillTopBarData(String titleRoundTrip, String price, String availabilePriceText);

        void refreshAdapterAtPosition(int position);

        void proceedToCheckoutView(String basketId, Trip freshTrip);
    }

    /**
     * Adds an availability check on top of the base presenter, together with the last currency
     * used and a bottom-bar refresh.
     */
    public interface CheckAvailabilityPresenter extends Presenter {
        void checkAvailability();

        String getLastCurrencyUsed();

        void setLastCurrencyUsed(String lastCurrencyUsed);

        void updateBottomBar();
    }

    public interface CheckAvailabilityView extends View {
        void showCheckAvailabilityProgressDialog();

        void logAvailability(String availabilityResponse);

        /**
         * Receives both the originally selected trip and the fresh trip that came back from the
         * availability check.
         */
        void displayAlertModal(Trip selectedTrip, Trip freshTrip);

        void setBuyButtonColor(Drawable background, int color);
    }

    /**
     * Extends the availability presenter rather than the base one, so a price-alert presenter also
     * has to implement availability checking.
     */
    public interface PriceAlertPresenter extends CheckAvailabilityPresenter {
        PriceAlert getPriceAlert();

        void setPriceAlertId(String id);

        void searchForTrips();

        void setFooterViewWithMoreResults();

    }

    public interface PriceAlertView extends CheckAvailabilityView {
        void showViewMoreResultsProgressDialog();

        void toggleBuyButton(boolean enable);

        void navigateToResults();
    }

    /**
     * Extends the base Presenter directly, so booking screens have no availability-check members.
     */
    public interface BookingPresenter extends Presenter {
        void copyBookingCodeToClipboard(String bookingCode);

        void createSearchQueryFromBooking(Booking booking);
    }

    public interface BookingView extends View {
        void showUploadDialog();

        void hideUploadDialog();

        void hideBottomBar();

        void redirectToHotelWebView(String hotelBookingUrl);
    }

    /**
     * Adds flight-booking state, user documents and their upload, the booking time status and
     * hotel URL creation on top of BookingPresenter.
     */
    public interface FlightBookingPresenter extends BookingPresenter {
        FlightBooking getFlightBooking();

        void setFlightBooking(FlightBooking flightBooking);

        ArrayList<UserDocument> getDocuments();

        void setDocuments(ArrayList<UserDocument> documents);

        void setBookingTimeStatus(BookingTimeStatus bookingTimeStatus);

        void uploadDocs(List<UserDocument> documentsList);

        void createHotelUrl();
    }

    public interface FerryBookingPresenter extends BookingPresenter {
        FerryBooking getFerryBooking();

        void setFerryBooking(FerryBooking ferryBooking);
    }

    /**
     * Adds no members, and extends View rather than BookingView, so it has none of the upload,
     * bottom-bar or hotel callbacks.
     */
    public interface FerryBookingDetailsView extends View {

    }
}
