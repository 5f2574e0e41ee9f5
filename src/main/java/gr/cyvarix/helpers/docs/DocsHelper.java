/*
 * Turns flight passenger data into the editable identification-document list shown to the user,
 * and turns that list back into request objects. Passengers come from a docs response, from a
 * retrieved booking, or from a booking's departure passenger details converted by toPassenger. All
 * of these sources run through the list-and-directives mapper. That mapper applies the booking's
 * identification directives: which document types are allowed and whether infants need one.
 * setFlags uses the same mapping to decide whether the booking's documents screen is view-only and
 * whether its call-to-action is shown.
 */
package gr.cyvarix.helpers.docs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivelix.models.Event;
import com.brivelix.models.docs.gson.Directives;
import com.brivelix.models.docs.gson.DocsResponse;
import com.brivelix.models.docs.gson.Identification;
import com.brivelix.models.transport.enums.PassengerType;
import com.brivelix.models.user.enums.DocumentType;
import com.brivelix.models.user.gson.bookings.flight.Passenger;
import com.brivelix.models.user.gson.bookings.flight.PassengerLeg;
import com.brivelix.models.user.gson.bookings.flight.RetrieveFlightBookingsResult;

import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.builders.UserBuilder;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.booking.PassengerDetails;
import gr.cyvarix.models.user.Document;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class DocsHelper {

    /**
     * Moves the work onto the computation scheduler and unwraps each event. It passes the payload
     * to the mapping overload that matches its type. Any exception is logged and emitted as an
     * empty list, so a bad response never terminates the stream.
     */
    public static ObservableTransformer<Event<DocsResponse>, List<UserDocument>> applyPassengerMapping() {
        return event -> event
                .observeOn(Schedulers.computation())
                .map(response -> {
                    try {
                        DocsResponse eventResponse = response.get();
                        return docsResponseToDocMapping(eventResponse.getData());
                    } catch (Exception e) {
                        Timber.e(e);
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Passengers built by toPassenger carry no passenger type, so the infant check in the mapper
     * never drops them here.
     */
    public static void setFlags(FlightBooking booking) {
        List<Passenger> passengers = new ArrayList<>();
        for (PassengerDetails passengerDetails : booking.getDeparturePassengersDetails()) {
            passengers.add(toPassenger(passengerDetails));
        }

        List<UserDocument> userDocuments = docsResponseToDocMapping(passengers, booking.getDirectives());

        // With documents present, the screen is view-only exactly when the first document is a
        // listing. With none, nothing can be edited, so the call-to-action is hidden.
        if(userDocuments != null && !userDocuments.isEmpty()){
            booking.setDocsViewOnly(userDocuments.get(0).isListing());
            booking.setShouldShowDocsCTA(true);
        }else {
            booking.setDocsViewOnly(true);
            booking.setShouldShowDocsCTA(false);
        }
    }

    /**
     * Only the first passenger leg is read. A null anywhere along the getter chain yields an empty
     * list instead of a crash.
     */
    public static List<UserDocument> docsResponseToDocMapping(DocsResponse docsResponse) {
        List<UserDocument> userDocuments;

        try {
            PassengerLeg passengerLeg = docsResponse.getData().getPassengerDetails().getPassengerLegs().get(0);
            userDocuments = docsResponseToDocMapping(passengerLeg.getPassengers(), docsResponse.getDirectives());
        } catch (NullPointerException e) {
            Timber.w(e);
            userDocuments = new ArrayList<>();
        }
        return userDocuments;
    }

    public static List<UserDocument> docsResponseToDocMapping(RetrieveFlightBookingsResult result) {
        PassengerLeg passengerLeg = result.getPassengerDetails().getPassengerLegs().get(0);
        return docsResponseToDocMapping(passengerLeg.getPassengers(), result.getDirectives());
    }

    public static List<UserDocument> docsResponseToDocMapping(FlightBooking booking) {
        List<Passenger> passengers = new ArrayList<>();
        for (PassengerDetails passengerDetails : booking.getDeparturePassengersDetails()) {
            passengers.add(toPassenger(passengerDetails));
        }
        return docsResponseToDocMapping(passengers, booking.getDirectives());
    }

    /**
     * Builds one non-editable UserDocument per passenger that ends up with a document type,
     * carrying the directive's allowed types, the full name and the birth date.
     */
    public static List<UserDocument> docsResponseToDocMapping(List<Passenger> passengers, Directives directives) {
        List<UserDocument> userDocuments = new ArrayList<>();

        List<DocumentType> allowedTypes = null;

        if (directives != null && directives.getIdentification() != null) {
            allowedTypes = directives.getIdentification().getAllowedTypes();
        }

        if (passengers == null || passengers.isEmpty()) {
            return userDocuments;
        }

        for (Passenger passenger : passengers) {

            // True only when the directive explicitly holds Boolean.TRUE. A null or false value
            // leaves infants out.
            boolean mandatory = directives != null && directives.getIdentification() != null
                    && directives.getIdentification().getMandatoryForInfant() == Boolean.TRUE;

            // Infants are skipped unless the directives require identification for them
            if (passenger.getPassengerType() != null && (!mandatory && passenger.getPassengerType().equals(PassengerType.Infant))) {
                continue;
            }

            UserDocument userDocument = new UserDocument();
            userDocument.setAllowedTypes(allowedTypes);

            Document document = fillDocument(passenger);

            // A passenger without a typed document gets the first allowed type, e.g. allowed
            // [Passport, IdCard] gives Passport, and is marked as not a listing.
            if (document.getType() == null) {
                if (allowedTypes != null && !allowedTypes.isEmpty()) {
                    document.setType(allowedTypes.get(0));
                }
                userDocument.setListing(false);
            } else {
                userDocument.setListing(true);
            }

            // Still untyped means no allowed types were given, so the passenger is left out of the
            // result.
            if (document.getType() == null) {
                continue;
            }

            // Any allowed-types list forces listing off. Listing therefore stays true only for a
            // passenger with a typed document when the directives give no type list.
            if (allowedTypes != null) {
                userDocument.setListing(false);
            }

            userDocument.setEditable(false);
            userDocument.setDocument(document);

            userDocument.setFullName(passenger.getFirstName() + " " + passenger.getLastName());
            userDocument.setDateOfBirth(passenger.getBirthDate());

            userDocuments.add(userDocument);
        }

        return userDocuments;
    }

    /**
     * A passenger without identification yields an empty Document, which the mapper then types
     * from the allowed types or drops.
     */
    @NonNull
    public static Document fillDocument(Passenger passenger) {
        if (passenger.getIdentification() == null) {
            return new Document();
        }
        return UserBuilder.toUserDocument(passenger.getIdentification());
    }

    /**
     * Produces one request PassengerDetails per document, in the same order, carrying only its
     * identification.
     */
    @NonNull
    public static List<com.brivelix.models.docs.gson.PassengerDetails> toPassengerDetails(@NonNull List<UserDocument> userDocuments) {
        List<com.brivelix.models.docs.gson.PassengerDetails> passengerDetailsList = new ArrayList<>();
        for (UserDocument userDocument : userDocuments) {
            com.brivelix.models.docs.gson.PassengerDetails passengerDetails = new com.brivelix.models.docs.gson.PassengerDetails();
            passengerDetails.setIdentification(toIdentification(userDocument));
            passengerDetailsList.add(passengerDetails);
        }
        return passengerDetailsList;
    }

    /**
     * The document's single date means expiration for a passport and issuance for every other
     * type.
     */
    @NonNull
    public static Identification toIdentification(UserDocument userDocument) {
        Identification identification = new Identification();

        identification.setType(userDocument.getDocument().getType());
        identification.setCountryCode(userDocument.getDocument().getCountryCode());
        identification.setNumber(userDocument.getDocument().getNumber());

        if (identification.getType() == DocumentType.Passport) {
            identification.setExpirationDate(userDocument.getDocument().getDate());
        } else {
            identification.setIssuanceDate(userDocument.getDocument().getDate());
        }

        return identification;
    }

    /**
     * Copies identification, names and birth date only. Null input gives null.
     */
    @Nullable
    public static Passenger toPassenger(PassengerDetails passengerDetails) {
        if (passengerDetails == null) {
            return null;
        }
        Passenger passenger = new Passenger();
        passenger.setIdentification(passengerDetails.getIdentification());
        passenger.setFirstName(passengerDetails.getFirstName());
        passenger.setLastName(passengerDetails.getLastName());
        passenger.setBirthDate(passengerDetails.getBirthDate());
        return passenger;
    }

}
