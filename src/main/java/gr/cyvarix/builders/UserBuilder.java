/*
 * Converts user, account and booking responses from the remote service into the app's own User,
 * Booking, Flight and Ferry models, either filling a fresh User or patching one already held in
 * memory. A full fetch runs createUserFromUserFetchResult, which builds the account list and picks
 * the logged-in and master accounts, then delegates addresses and passengers to the list builders.
 * Bookings are rebuilt by the updateUserWith…Bookings methods: each result is turned into a
 * FlightBooking or FerryBooking by building its legs first, then its prices, passengers and
 * billing address. The single-item methods edit the User's existing address, passenger and booking
 * lists in place, matching entries by case-insensitive id.
 */
package gr.cyvarix.builders;

import android.support.annotation.VisibleForTesting;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.enums.LegType;
import com.brivelix.models.flight.gson.Seat;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;
import com.brivelix.models.trip.Price;
import com.brivelix.models.user.enums.ProviderType;
import com.brivelix.models.user.gson.Passenger;
import com.brivelix.models.user.gson.UserAccountUpdateResponseResult;
import com.brivelix.models.user.gson.UserFetchResult;
import com.brivelix.models.user.gson.bookings.ProfileDetails;
import com.brivelix.models.user.gson.bookings.ferry.Fare;
import com.brivelix.models.user.gson.bookings.ferry.FareDetails;
import com.brivelix.models.user.gson.bookings.ferry.FerryDetails;
import com.brivelix.models.user.gson.bookings.ferry.PassengerDetails;
import com.brivelix.models.user.gson.bookings.ferry.PricingDetails;
import com.brivelix.models.user.gson.bookings.ferry.PricingDetailsValues;
import com.brivelix.models.user.gson.bookings.ferry.RetrieveFerryBookingsResult;
import com.brivelix.models.user.gson.bookings.ferry.Vehicle;
import com.brivelix.models.user.gson.bookings.flight.FlightDetails;
import com.brivelix.models.user.gson.bookings.flight.FlightLeg;
import com.brivelix.models.user.gson.bookings.flight.FlightSegment;
import com.brivelix.models.user.gson.bookings.flight.PassengerLeg;
import com.brivelix.models.user.gson.bookings.flight.PassengerPaymentDetailsValues;
import com.brivelix.models.user.gson.bookings.flight.PaymentDetailsValues;
import com.brivelix.models.user.gson.bookings.flight.RetrieveFlightBookingsResult;
import com.brivelix.models.user.gson.bookings.flight.WingInformation;
import com.brivelix.models.user.gson.wrappers.UserAccountUpdateResponse;
import com.brivelix.models.user.gson.wrappers.UserFetchResponse;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.docs.DocsHelper;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.models.booking.ExtraDetails;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.ferry.Ferry;
import gr.cyvarix.models.flight.DepartureFlight;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightAirport;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.flight.ReturnFlight;
import gr.cyvarix.models.flight.Segment;
import gr.cyvarix.models.user.Address;
import gr.cyvarix.models.user.Document;
import gr.cyvarix.models.user.Email;
import gr.cyvarix.models.user.FrequentFlyer;
import gr.cyvarix.models.user.Phone;
import gr.cyvarix.models.user.User;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.views.trips.FerryViewModel;
import gr.cyvarix.views.trips.FlightViewModel;
import gr.cyvarix.views.trips.SegmentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;

public class UserBuilder implements Constants {

    /**
     * Factor from minutes to seconds, used by prepareFerryDetails to store ferry leg durations in
     * seconds.
     */
    public static final int CONVERT_TO_SECONDS = 60;

    /**
     * Fills the user with account details.
     */
    public static void createUserFromUserFetchResult(User user, UserFetchResponse userFetchResponse, ProviderType userType) {
        // Every later lookup runs through this chain, so the response, its data and its result
        // must all be present. Id, uuid and the three booking counts are copied as they are,
        // without checking them against any booking lists.
        UserFetchResult userFetchResult = userFetchResponse.getUserFetchResponseData().getUserFetchResult();
        user.setId(userFetchResult.getUserId());
        user.setUuid(userFetchResult.getResourceIdentifier());
        // The empty list is attached to the user before it is filled, so each account added in the
        // loop below is already visible through user.getUserAccounts().
        List<UserAccount> userAccounts = new ArrayList<>();
        user.setUserAccounts(userAccounts);
        user.setBookingsCount(userFetchResult.getBookingsCount());
        user.setFlightBookingsCount(userFetchResult.getFlightBookingsCount());
        user.setFerryBookingsCount(userFetchResult.getFerryBookingsCount());

        // Addresses and passengers are replaced only when the response carries some; with an empty
        // or null list the user's current addresses and passengers are kept.
        if (CollectionUtils.isNotEmpty(userFetchResult.getAddresses())) {
            UserBuilder.updateUserWithAddresses(user, userFetchResult.getAddresses());
        }
        if (CollectionUtils.isNotEmpty(userFetchResult.getPassengers())) {
            UserBuilder.updateUserWithPassengers(user, userFetchResult.getPassengers());
        }
        // When the response has no accounts, the user gets an empty account list, but its
        // logged-in and master accounts are left as they were before the call.
        if (CollectionUtils.isNotEmpty(userFetchResponse.getUserFetchResponseData().getUserFetchResult().getUserAccounts())) {
            for (com.brivelix.models.user.gson.UserAccount userAccount : userFetchResponse.getUserFetchResponseData().getUserFetchResult().getUserAccounts()) {
                UserAccount updatedUserAccount = new UserAccount();
                // Each account takes the user's resource uuid, not an id of its own; the account's
                // own id is kept separately in userAccountId.
                updatedUserAccount.setUuid(user.getUuid());
                updatedUserAccount.setProviderType(userAccount.getProviderType());
                updatedUserAccount.setProviderUserId(userAccount.getProviderUserId());
                updatedUserAccount.setEmail(userAccount.getEmail());
                updatedUserAccount.setBirthDate(userAccount.getBirthDate());
                updatedUserAccount.setCreateDate(userAccount.getDateCreated());
                updatedUserAccount.setFirstName(userAccount.getFirstName());
                updatedUserAccount.setLastName(userAccount.getLastName());
                // A null or empty screen name is stored as an empty string, so later reads of the
                // screen name never get null.
                updatedUserAccount.setScreenName(StringUtils.isNotEmpty(userAccount.getScreenName()) ? userAccount.getScreenName() : "");
                updatedUserAccount.setUserAccountId(userAccount.getUserAccountId());
                userAccounts.add(updatedUserAccount);
                // There is no break here, so if several accounts share the requested provider
                // type, the last one in response order becomes the logged-in account.
                if (userType.equals(updatedUserAccount.getProviderType())) {
                    user.setLoggedInUserAccount(updatedUserAccount);
                }
                // The brand account becomes the master account; as with the logged-in account, the
                // last match wins.
                if (ProviderType.brand.equals(updatedUserAccount.getProviderType())) {
                    user.setMasterUserAccount(updatedUserAccount);

                    // The image path comes from the account id, so an account id of 42 gives
                    // "42-profile.png".
                    updatedUserAccount.setImagePath(updatedUserAccount.getUserAccountId() + "-profile.png");
                }
            }
            // Without a brand account, fall back to the logged-in account so the master account is not null
            if (user.getMasterUserAccount() == null) {
                user.setMasterUserAccount(user.getLoggedInUserAccount());
            }
        }

    }

    /**
     * Applies a profile edit to the first stored account whose provider type equals the
     * response's. Only screen name, first name and last name are changed, and the break stops the
     * loop after one account. With no matching account, or with no accounts at all, the user is
     * left unchanged.
     */
    public static void updateUserFromUserUpdateResult(User user, UserAccountUpdateResponse updateUserResult) {
        UserAccountUpdateResponseResult updateUserResponse = updateUserResult.getUserAccountUpdateResponseData().getUserAccountUpdateResponseResult();
        List<UserAccount> userAccounts = user.getUserAccounts();
        if (CollectionUtils.isNotEmpty(userAccounts)) {
            for (UserAccount account : userAccounts) {
                if (account.getProviderType().equals(updateUserResponse.getProviderType())) {
                    account.setScreenName(updateUserResponse.getScreenName());
                    account.setFirstName(updateUserResponse.getFirstName());
                    account.setLastName(updateUserResponse.getLastName());
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the user's whole flight booking list from the results. If any single result cannot
     * be converted, the method returns false at once and the user's existing bookings and count
     * are left untouched. A null or empty result list produces an empty list, count 0, and a
     * return of true.
     */
    public static boolean updateUserWithFlightBookings(User user, List<RetrieveFlightBookingsResult> results) {
        List<FlightBooking> flightBookings = new ArrayList<>();
        if (flightBookings == null) {
            return false;
        }
        if (CollectionUtils.isNotEmpty(results)) {
            for (RetrieveFlightBookingsResult flightBookingsResult : results) {
                FlightBooking flightBooking = UserBuilder.createFlightBooking(flightBookingsResult);
                if (flightBooking != null) {
                    flightBookings.add(flightBooking);
                } else {
                    return false;
                }

            }
        }
        // Sorts newest first by the take-off time of each flight's first leg: comparing rhs to lhs
        // reverses natural order, so a booking leaving at 12:00 comes before one leaving at 10:00.
        Collections.sort(flightBookings, (lhs, rhs) -> rhs.getFlight().getFirstLeg().getTakeOffTime().compareTo(lhs.getFlight().getFirstLeg().getTakeOffTime()));
        user.setFlightBookings(flightBookings);
        user.setFlightBookingsCount(flightBookings.size());
        return true;
    }

    /**
     * Adds one booking to the list the user already holds, changing that list in place, then sorts
     * it again and refreshes the count. It returns false when the user has no list yet or the
     * result cannot be converted. A null result adds nothing but still re-sorts and returns true.
     */
    public static boolean updateUserWithFlightBooking(User user, RetrieveFlightBookingsResult flightBookingsResult) {
        List<FlightBooking> flightBookings = user.getFlightBookings();
        if (flightBookings == null) {
            return false;
        }

        if (flightBookingsResult != null) {
            FlightBooking flightBooking = UserBuilder.createFlightBooking(flightBookingsResult);
            if (flightBooking != null) {
                flightBookings.add(flightBooking);
            } else {
                return false;
            }
        }
        Collections.sort(flightBookings, (lhs, rhs) -> rhs.getFlight().getFirstLeg().getTakeOffTime().compareTo(lhs.getFlight().getFirstLeg().getTakeOffTime()));
        user.setFlightBookings(flightBookings);
        user.setFlightBookingsCount(flightBookings.size());
        return true;
    }

    /**
     * Unlike the flight version, ferry results that cannot be converted are skipped and the rest
     * are kept, so the stored count can be lower than the number of results. The list is not
     * sorted.
     */
    public static void updateUserWithFerryBookings(User user, List<RetrieveFerryBookingsResult> ferryBookingsResults) {
        List<FerryBooking> ferryBookings = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(ferryBookingsResults)) {
            for (RetrieveFerryBookingsResult ferryBookingsResult : ferryBookingsResults) {
                FerryBooking ferryBooking = UserBuilder.createFerryBooking(ferryBookingsResult);
                if (ferryBooking != null) {
                    ferryBookings.add(ferryBooking);
                }
            }
        }
        user.setFerryBookings(ferryBookings);
        user.setFerryBookingsCount(ferryBookings.size());
    }

    /**
     * Returns null when the ferry details have no fares, which tells the caller to drop this
     * booking.
     */
    private static FerryBooking createFerryBooking(RetrieveFerryBookingsResult ferryBooking) {
        FerryBooking fb = new FerryBooking();
        fb.setId(ferryBooking.getBookingId());
        fb.setProduct(ferryBooking.getProduct());
        fb.setPaymentMethodType(ferryBooking.getPaymentMethodType());
        fb.setFlightBookingStatusType(ferryBooking.getFlightBookingStatusType());

        Ferry ferry = new Ferry();
        // createFerryDetails returns true on failure, so true here means there were no fares and
        // the booking is discarded.
        if (createFerryDetails(ferryBooking, ferry)) return null;
        // The ferry has to be attached before the pricing step, because createFerryPricingDetails
        // reads it back through fb.getFerry() to add its provider price.
        fb.setFerry(ferry);
        createFerryPricingDetails(ferryBooking, fb);
        createFerryPassengerDetails(ferryBooking, fb);
        createFerryVehicleDetails(ferryBooking, fb);
        createProfileDetails(ferryBooking.getProfileDetails(), fb);
        return fb;
    }

    /**
     * Splits vehicles into departure and arrival extras by the order of the fare details. The
     * counter i advances only for fare details that carry vehicles, so vehicles of the first such
     * entry count as departure and vehicles of every later one count as arrival. For fare details
     * [no vehicles, vehicles X, vehicles Y], X goes to departure and Y to arrival. With no fare
     * details neither list is set on the booking.
     */
    private static void createFerryVehicleDetails(RetrieveFerryBookingsResult ferryBooking, FerryBooking fb) {
        PassengerDetails passengerDetails = ferryBooking.getPassengerDetails();
        if (CollectionUtils.isNotEmpty(passengerDetails.getFareDetails())) {
            List<ExtraDetails> departureExtraDetails = new LinkedList<>();
            List<ExtraDetails> arrivalExtraDetails = new LinkedList<>();
            int i = 0;
            for (FareDetails fareDetails : passengerDetails.getFareDetails()) {
                if (CollectionUtils.isNotEmpty(fareDetails.getVehicles())) {
                    for (Vehicle vehicle : fareDetails.getVehicles()) {
                        ExtraDetails extraDetailsVehicle = new ExtraDetails();
                        extraDetailsVehicle.setName(vehicle.getName());
                        extraDetailsVehicle.setDescription(vehicle.getDescription());
                        // The licence plate is stored as the extra's value, next to the vehicle's
                        // name and description.
                        extraDetailsVehicle.setValue(vehicle.getLicensePlate());
                        if (i == 0) {
                            departureExtraDetails.add(extraDetailsVehicle);
                        } else {
                            arrivalExtraDetails.add(extraDetailsVehicle);
                        }
                    }
                    i++;
                }
            }
            fb.setDepartureExtraDetails(departureExtraDetails);
            fb.setArrivalExtrasDetails(arrivalExtraDetails);
        }
    }

    /**
     * Splits passengers into departure and arrival by fare-detail order: every passenger of the
     * first fare detail counts as departure and every later one as arrival. Unlike the vehicle
     * split, the counter advances for each fare detail, even one with no passengers in it.
     */
    private static void createFerryPassengerDetails(RetrieveFerryBookingsResult ferryBooking, FerryBooking fb) {
        PassengerDetails passengerDetails = ferryBooking.getPassengerDetails();
        if (CollectionUtils.isNotEmpty(passengerDetails.getFareDetails())) {
            List<gr.cyvarix.models.booking.PassengerDetails> departurePassengerFares = new LinkedList<>();
            List<gr.cyvarix.models.booking.PassengerDetails> arrivalPassengerFares = new LinkedList<>();
            List<com.brivelix.models.user.gson.bookings.ferry.Passenger> passengers;
            int i = 0;
            for (FareDetails fareDetails : passengerDetails.getFareDetails()) {
                passengers = fareDetails.getPassengers();
                for (com.brivelix.models.user.gson.bookings.ferry.Passenger passenger : passengers) {
                    gr.cyvarix.models.booking.PassengerDetails passDetails = new gr.cyvarix.models.booking.PassengerDetails();
                    // The full name is split on single spaces, and only the first and last pieces
                    // are kept: "A B C" gives first name "A" and last name "C", and a single word
                    // "A" becomes both first and last name.
                    String[] names = passenger.getFullName().split(" ");
                    passDetails.setFirstName(names[0]);
                    passDetails.setLastName(names[names.length - 1]);
                    // Each passenger gets one seat built from the class abbreviation, which is
                    // passed both as the first and the last argument, and from the passenger's
                    // price.
                    Seat seat = new Seat(passenger.getClassAbbr(), passenger.getPrice(), passenger.getClassAbbr());
                    List<Seat> seats = new LinkedList<>();
                    seats.add(seat);
                    passDetails.setSeats(seats);
                    if (i == 0) {
                        departurePassengerFares.add(passDetails);
                    } else {
                        arrivalPassengerFares.add(passDetails);
                    }
                }
                i++;
            }
            fb.setDeparturePassengersDetails(departurePassengerFares);
            fb.setArrivalPassengersDetails(arrivalPassengerFares);
        }
    }

    /**
     * Builds two price views for the ferry. The first is a Price attached to the ferry as a
     * provider entry, with total, discount and delivery from the pricing values and addons, tax
     * and fee fixed at zero. The second is a PricingDetails copied from the string-based pricing
     * block. The doubles are narrowed to float to match the Price constructor.
     */
    private static void createFerryPricingDetails(RetrieveFerryBookingsResult ferryBooking, FerryBooking fb) {
        PricingDetailsValues pricingDetailsValues = ferryBooking.getPassengerAndPricingDetailsValues().getPricingDetailsValues();
        double total = pricingDetailsValues.getTotalPrice();
        double discount = pricingDetailsValues.getDiscount();
        double addons = 0;
        double tax = 0;
        double fee = 0;
        double delivery = pricingDetailsValues.getDelivery();

        //ferry price
        Ferry f = fb.getFerry();
        String id = fb.getId();
        float totalFloat = Double.valueOf(total).floatValue();
        float discountFloat = Double.valueOf(discount).floatValue();
        float addonsFloat = Double.valueOf(addons).floatValue();
        float priceFloat = Double.valueOf(tax).floatValue();
        float feeFloat = Double.valueOf(fee).floatValue();
        float deliveryFloat = Double.valueOf(delivery).floatValue();
        Price price = new Price(totalFloat, discountFloat, addonsFloat, priceFloat, feeFloat, deliveryFloat);
        // The provider takes the booking id as its id and a fixed name in both name arguments; it
        // is added to the ferry built earlier in createFerryBooking.
        Provider provider = new Provider(id, "cyvarix", "cyvarix", price);
        f.getProviders().add(provider);

        //pricing details
        PricingDetails pricingDetails = ferryBooking.getPricingDetails();
        String totalPrice = pricingDetails.getTotalPrice();
        com.brivelix.models.trip.PricingDetails pricingPricingDetails = new com.brivelix.models.trip.PricingDetails(totalPrice);
        pricingPricingDetails.setDelivery(pricingDetails.getDelivery());
        pricingPricingDetails.setTotalDiscount(pricingDetails.getDiscount());
        pricingPricingDetails.setBrandName(pricingDetails.getBrandName());
        // The brand name of the pricing block is reused as the booking's wing information name.
        WingInformation wingInformation = new WingInformation();
        wingInformation.setName(pricingDetails.getBrandName());
        fb.setWingInformation(wingInformation);
        fb.setPricingDetails(pricingPricingDetails);
    }

    /**
     * Returns true, meaning failure, when there are no fares, and false after adding one or two
     * legs to the ferry. Only the first two fares are read: the first as outbound, and the second
     * only if it exists and is not null. Any further fares are ignored.
     */
    private static boolean createFerryDetails(RetrieveFerryBookingsResult ferryBooking, Ferry ferry) {
        FerryDetails ferryDetails = ferryBooking.getFerryFerryDetails();
        if (CollectionUtils.isEmpty(ferryDetails.getFares())) {
            return true;
        }
        Fare fare1 = ferryDetails.getFares().get(0);
        List<Leg> legs = new ArrayList<>();
        Leg leg = prepareFerryDetails(fare1);
        legs.add(leg);

        if (ferryDetails.getFares().size() > 1 && ferryDetails.getFares().get(1) != null) {
            Fare fare2 = ferryDetails.getFares().get(1);
            Leg leg2 = prepareFerryDetails(fare2);
            legs.add(leg2);
        }
        ferry.getLegs().addAll(legs);
        return false;
    }

    /**
     * Builds a single-segment leg for one ferry fare. The port codes are also used as the city
     * names, because the fare gives no separate city.
     */
    private static Leg prepareFerryDetails(Fare fare) {
        Leg leg = new Leg();
        Carrier carrier = new Carrier(fare.getCompanyCode(), fare.getCompanyName(), fare.getCompanyLogo());
        FerryViewModel segment = new FerryViewModel();
        segment.setDepartureCode(fare.getDeparturePortCode());
        segment.setDepartureCity(fare.getDeparturePortCode());
        segment.setArrivalCode(fare.getArrivalPortCode());
        segment.setArrivalCity(fare.getArrivalPortCode());
        segment.setDepartureDate(fare.getDepartureDate());
        segment.setArrivalDate(fare.getArrivalDate());
        LinkedList<Carrier> carriers = new LinkedList<>();
        carriers.add(carrier);
        leg.setCarriers(carriers);
        LinkedList<SegmentViewModel> segments = new LinkedList<>();
        segments.add(segment);
        leg.setFlightSegments(segments);
        leg.setTakeOffTime(fare.getDepartureDate());
        leg.setLandingTime(fare.getArrivalDate());
        LocalDateTime localDateTimeDeparture = new LocalDateTime(fare.getDepartureDate());
        LocalDateTime localDateTimeArrival = new LocalDateTime(fare.getArrivalDate());
        // Duration is counted in whole minutes and then stored in seconds: a 10:00 departure and a
        // 12:30 arrival give 150 minutes and 9000 seconds. The time of day goes through
        // LocalDateTime, so no time zone is applied.
        Minutes duration = Minutes.minutesBetween(localDateTimeDeparture, localDateTimeArrival);
        leg.setDuration(duration.getMinutes() * CONVERT_TO_SECONDS);
        return leg;
    }

    @VisibleForTesting
    public static FlightBooking createFlightBooking(RetrieveFlightBookingsResult flightBookingsResult) {
        FlightBooking fb = new FlightBooking();
        fb.setId(flightBookingsResult.getBookingId());
        fb.setProduct(flightBookingsResult.getProduct());
        fb.setPaymentMethodType(flightBookingsResult.getPaymentMethodType());
        fb.setFlightBookingStatusType(flightBookingsResult.getFlightBookingStatusType());

        Flight flight = new Flight();
        // A true result from createFlightDetails means the legs could not be built, and the
        // booking is discarded.
        if (createFlightDetails(flightBookingsResult, flight)) return null;
        fb.setFlight(flight);
        createPricingDetails(flightBookingsResult, fb);
        createPassengerDetails(flightBookingsResult, fb);
        // The profile details are read here and again for the email below, so a flight result is
        // expected to carry them.
        createProfileDetails(flightBookingsResult.getProfileDetails(), fb);
        fb.setDeviceSource(flightBookingsResult.getDeviceSource());
        fb.setConfirmationMailAvailable(flightBookingsResult.getConfirmationEmailAvailable());
        fb.seteTicketEmailAvailable(flightBookingsResult.geteTicketEmailAvailable());
        fb.setDirectives(flightBookingsResult.getDirectives());
        // DocsHelper.setFlags runs only after the availability flags and directives have been
        // copied onto the booking.
        DocsHelper.setFlags(fb);
        fb.setHash(flightBookingsResult.getHash());
        fb.setEmail(flightBookingsResult.getProfileDetails().getEmail());

        fb.setWingInformation(flightBookingsResult.getWingInformation());
        fb.setReservationDate(flightBookingsResult.getReservationDate());
        return fb;
    }

    /**
     * Builds the billing address from the profile, using the company fields when the company flag
     * is set and the personal fields otherwise. Email, country and the company flag are copied on
     * both paths, but first and last names are set only for personal addresses. The country name
     * is stored in the country-code field.
     */
    private static void createProfileDetails(ProfileDetails profileDetails, Booking fb) {
        Address address = new Address();
        address.setCompanyAddress(profileDetails.getCompanyAddress());
        address.setEmail(profileDetails.getEmail());
        address.setCountryCode(profileDetails.getCountryName());

        if (profileDetails.getCompanyAddress()) {
            address.setCity(profileDetails.getCompanyCity());
            address.setCompanyName(profileDetails.getCompanyName());
            address.setZip(profileDetails.getCompanyZip());
            address.setCompanyOccupation(profileDetails.getCompanyOccupation());
            address.setCompanyVatID(profileDetails.getCompanyVatID());
            address.setMobile(profileDetails.getCompanyMobile());
            address.setMobileCountryDialingCode(profileDetails.getCompanyMobileCountryDialingCode());
            address.setPhone(profileDetails.getCompanyPhone());
            address.setPhoneCountryDialingCode(profileDetails.getCompanyPhoneCountryDialingCode());
            address.setStreet(profileDetails.getCompanyStreet());
            // This tax office value is overwritten two lines below by the profile's top-level
            // company tax office, so the later value is the one the address keeps.
            address.setCompanyTaxOffice(profileDetails.getBillingAddress().getCompanyTaxOffice());
            address.setCompanyVatID(profileDetails.getCompanyVatID());
            address.setCompanyTaxOffice(profileDetails.getCompanyTaxOffice());
        } else {
            address.setCity(profileDetails.getCity());
            address.setZip(profileDetails.getZip());
            address.setMobile(profileDetails.getMobile());
            address.setMobileCountryDialingCode(profileDetails.getMobileCountryDialingCode());
            address.setPhone(profileDetails.getPhone());
            address.setPhoneCountryDialingCode(profileDetails.getPhoneCountryDialingCode());
            address.setStreet(profileDetails.getStreet());
            address.setFirstName(profileDetails.getFirstName());
            address.setLastName(profileDetails.getLastName());
        }

        fb.setAddress(address);
    }

    /**
     * Sorts passengers into departure or arrival by the leg type of their passenger leg, not by
     * list position: Outbound legs go to departure and every other type to arrival. When there are
     * no passenger legs, neither list is set on the booking.
     */
    private static void createPassengerDetails(RetrieveFlightBookingsResult flightBookingsResult, FlightBooking fb) {
        com.brivelix.models.user.gson.bookings.flight.PassengerDetails passengerDetails = flightBookingsResult.getPassengerDetails();
        if (CollectionUtils.isNotEmpty(passengerDetails.getPassengerLegs())) {
            List<gr.cyvarix.models.booking.PassengerDetails> departurePassengerFares = new LinkedList<>();
            List<gr.cyvarix.models.booking.PassengerDetails> arrivalPassengerFares = new LinkedList<>();
            List<com.brivelix.models.user.gson.bookings.flight.Passenger> passengers;
            for (PassengerLeg passengerOfLeg : passengerDetails.getPassengerLegs()) {
                passengers = passengerOfLeg.getPassengers();
                for (com.brivelix.models.user.gson.bookings.flight.Passenger passenger : passengers) {
                    gr.cyvarix.models.booking.PassengerDetails passengerDetail = new gr.cyvarix.models.booking.PassengerDetails();
                    passengerDetail.setGender(passenger.getGender());
                    passengerDetail.setFirstName(passenger.getFirstName());
                    passengerDetail.setLastName(passenger.getLastName());
                    passengerDetail.setBirthDate(passenger.getBirthDate());
                    passengerDetail.setBaggageRule(passenger.getBaggageRule());
                    passengerDetail.setBaggageRulePrice(passenger.getBaggageRulePrice());
                    passengerDetail.setFrequentFlyer(passenger.getFrequentFlyer());
                    passengerDetail.setIdentificationNumber(passenger.getIdentificationNumber());
                    passengerDetail.setPassengerType(passenger.getPassengerType());
                    passengerDetail.setIdentification(passenger.getIdentification());
                    // The passenger's seat value is passed as it is to the seat list setter.
                    passengerDetail.setSeats(passenger.getSeat());
                    if (passengerOfLeg.getLegType().equals(LegType.Outbound)) {
                        departurePassengerFares.add(passengerDetail);
                    } else {
                        arrivalPassengerFares.add(passengerDetail);
                    }
                }
            }

            fb.setDeparturePassengersDetails(departurePassengerFares);
            fb.setArrivalPassengersDetails(arrivalPassengerFares);
        }
    }

    /**
     * Returns true, meaning failure, when there are no flight legs or the first leg has no
     * segments, and false once the legs are added. At most two legs are read, the first and then
     * the second if it exists and is not null; in that second leg, emptiness of the segments is
     * not checked here.
     */
    private static boolean createFlightDetails(RetrieveFlightBookingsResult flightBookingsResult, Flight flight) {

        //  1 for outbound and 2 for inbound travels
        List<Leg> legs = new ArrayList<>();
        FlightDetails flightDetails = flightBookingsResult.getFlightDetails();
        if (CollectionUtils.isEmpty(flightDetails.getFlightLegs())) {
            return true;
        }
        FlightLeg flightLeg1 = flightDetails.getFlightLegs().get(0);
        if (CollectionUtils.isEmpty(flightLeg1.getFlightSegments())) {
            return true;
        }
        Leg leg1 = prepareFlightDetails(flightLeg1);
        legs.add(leg1);

        if (flightDetails.getFlightLegs().size() > 1 && flightDetails.getFlightLegs().get(1) != null) {
            FlightLeg flightLeg2 = flightDetails.getFlightLegs().get(1);
            Leg leg2 = prepareFlightDetails(flightLeg2);
            legs.add(leg2);

        }
        flight.getLegs().addAll(legs);

        return false;

    }

    /**
     * Adds up the adult, child and infant payment blocks into one provider Price and copies the
     * pricing summary into the booking. Any block that is null is skipped: adult total 100, child
     * total 60 and no infant block give a total of 160. If all three are null, every figure stays
     * at 0. Delivery is always 0 for flights.
     */
    private static void createPricingDetails(RetrieveFlightBookingsResult bookingsResult, FlightBooking flightBooking) {
        double total = 0.0;
        double discount = 0.0;
        double price = 0.0;
        double tax = 0.0;
        double fee = 0.0;

        Flight flight = flightBooking.getFlight();
        bookingsResult.getPaymentAndPricingDetailsValues().getPricingDetailsValues().getBaggagePrice();
        PassengerPaymentDetailsValues passengerPaymentDetailsValues = bookingsResult.getPaymentAndPricingDetailsValues().getPassengerPaymentDetailsValues();
        PaymentDetailsValues adultPaymentDetailsValues = passengerPaymentDetailsValues.getAdultPaymentDetailsValues();
        PaymentDetailsValues childrenPaymentDetailsValues = passengerPaymentDetailsValues.getChildPaymentDetailsValues();
        PaymentDetailsValues infantPaymentDetailsValues = passengerPaymentDetailsValues.getInfantPaymentDetailsValues();
        // The adult block assigns its values rather than adding them, which is correct only
        // because it comes first, while the totals are still 0.
        if (adultPaymentDetailsValues != null) {
            total = adultPaymentDetailsValues.getTotal();
            discount = adultPaymentDetailsValues.getDiscount();
            price = adultPaymentDetailsValues.getPrice();
            tax = adultPaymentDetailsValues.getTax();
            fee = adultPaymentDetailsValues.getServiceFee();
        }

        if (childrenPaymentDetailsValues != null) {
            total += childrenPaymentDetailsValues.getTotal();
            discount += childrenPaymentDetailsValues.getDiscount();
            price += childrenPaymentDetailsValues.getPrice();
            tax += childrenPaymentDetailsValues.getTax();
            fee += childrenPaymentDetailsValues.getServiceFee();
        }
        if (infantPaymentDetailsValues != null) {
            total += infantPaymentDetailsValues.getTotal();
            discount += infantPaymentDetailsValues.getDiscount();
            price += infantPaymentDetailsValues.getPrice();
            tax += infantPaymentDetailsValues.getTax();
            fee += infantPaymentDetailsValues.getServiceFee();
        }
        double delivery = 0.0;

        com.brivelix.models.trip.Price priceObject = new com.brivelix.models.trip.Price(Double.valueOf(total).floatValue(), Double.valueOf(discount).floatValue(),
                Double.valueOf(price).floatValue(), Double.valueOf(tax).floatValue(), Double.valueOf(fee).floatValue(), Double.valueOf(delivery).floatValue());
        // As with ferries, the provider takes the booking id and a fixed name, and it is attached
        // to the flight that createFlightDetails filled before this step.
        Provider provider = new Provider(flightBooking.getId(), "cyvarix", "cyvarix", priceObject);
        flight.getProviders().add(provider);

        com.brivelix.models.user.gson.bookings.flight.PricingDetails pricingDetails = bookingsResult.getPricingDetails();
        com.brivelix.models.trip.PricingDetails pricingPricingDetails = new com.brivelix.models.trip.PricingDetails(pricingDetails.getTotalPrice());
        pricingPricingDetails.setAddons(pricingDetails.getAddons());
        pricingPricingDetails.setBaggageFee(pricingDetails.getBaggageFee());
        pricingPricingDetails.setBaggagePrice(pricingDetails.getBaggagePrice());
        pricingPricingDetails.setPaymentSurcharge(pricingDetails.getPaymentSurcharge());
        pricingPricingDetails.setSeatFee(pricingDetails.getSeatFee());
        pricingPricingDetails.setServicePrice(pricingDetails.getServicePrice());
        pricingPricingDetails.setTotalBasePrice(pricingDetails.getTotalBasePrice());
        pricingPricingDetails.setTotalChargePrice(pricingDetails.getTotalChargePrice());
        pricingPricingDetails.setTotalDiscount(pricingDetails.getTotalDiscount());
        pricingPricingDetails.setTotalTax(pricingDetails.getTotalTax());
        pricingPricingDetails.setTotalPrice(pricingDetails.getTotalPrice());
        pricingPricingDetails.setBaggagePrice(pricingDetails.getBaggagePrice());
        pricingPricingDetails.setBaggageFee(pricingDetails.getBaggageFee());
        flightBooking.setPricingDetails(pricingPricingDetails);

    }

    /**
     * Builds one outbound or return leg from its segments. The first segment supplies the
     * departure airport, take-off time and carrier; the last one supplies the arrival airport and
     * landing time. A leg A→B→C therefore gets the airports [A, C] and one carrier, taken from the
     * A→B segment. Duration and stops come from the leg itself, not from the segments.
     */
    private static Leg prepareFlightDetails(FlightLeg flightLeg) {

        LinkedList<FlightAirport> fAirports = new LinkedList<>();
        Leg leg;
        // Outbound legs become DepartureFlight and every other leg type becomes ReturnFlight.
        if (flightLeg.getLegType().equals(LegType.Outbound)) {
            leg = new DepartureFlight();
        } else {
            leg = new ReturnFlight();
        }
        // list of departure/arrival
        FlightAirport fAirport = new FlightAirport();
        // Both get(0) and the last-index lookup require at least one segment; createFlightDetails
        // checks this for the first leg.
        FlightSegment flightSegmentFirst = flightLeg.getFlightSegments().get(0);
        FlightSegment flightSegmentLast = flightLeg.getFlightSegments().get(flightLeg.getFlightSegments().size() - 1);
        fAirport.setCode(flightSegmentFirst.getDepartureAirportCode());
        fAirport.setName(flightSegmentFirst.getDepartureAirportNameWithCountry());
        fAirports.add(fAirport);
        fAirport = new FlightAirport();
        fAirport.setCode(flightSegmentLast.getArrivalAirportCode());
        fAirport.setName(flightSegmentLast.getArrivalAirportNameWithCountry());
        fAirports.add(fAirport);

        leg.setFlightAirports(fAirports);
        leg.setTakeOffTime(flightSegmentFirst.getDepartureDate());
        leg.setLandingTime(flightSegmentLast.getArrivalDate());
        leg.setDuration(flightLeg.getFlightDuration());
        LinkedList<Carrier> carriers = new LinkedList<>();
        Carrier carrier = new Carrier(flightSegmentFirst.getAirlineCode(), flightSegmentFirst.getAirlineName(), null);
        carriers.add(carrier);
        leg.setCarriers(carriers);
        leg.setStops(flightLeg.getStopsCount());
        // The next-day arrival flag compares the first departure with the last arrival, so it
        // covers the whole leg including any stops.
        leg.setNextDayArrival(DateUtils.checkForNextDayArrival(flightSegmentFirst.getDepartureDate(), flightSegmentLast.getArrivalDate()));

        if (CollectionUtils.isNotEmpty(flightLeg.getFlightSegments())) {
            LinkedList<SegmentViewModel> segments = new LinkedList<>();
            for (FlightSegment flightSegment : flightLeg.getFlightSegments()) {
                segments.add(createSegments(flightSegment));
            }
            // Each waiting time is the layover between a segment and the one after it. The loop
            // stops one before the end, so the last segment keeps the default waiting time.
            for (int i = 0; i < segments.size() - 1; i++) {
                SegmentViewModel current = segments.get(i);
                SegmentViewModel next = segments.get(i + 1);
                setWaitingTime(current, next);
            }
            leg.setFlightSegments(segments);
            // The leg's flight number is the first segment's, even on multi-segment legs.
            leg.setFlightNumber(segments.get(0).getFlightNumber());
        }
        return leg;
    }

    /**
     * Copies one segment into a FlightViewModel. The city is used as both the plain-text label and
     * the city, and the station is taken from the airport-with-country text.
     */
    private static FlightViewModel createSegments(FlightSegment flightSegment) {
        FlightViewModel flightSegmentDetails = new FlightViewModel();
        flightSegmentDetails.setDepartureCode(flightSegment.getDepartureAirportCode());
        flightSegmentDetails.setArrivalCode(flightSegment.getArrivalAirportCode());

        Carrier carrier = new Carrier(flightSegment.getAirlineCode(), flightSegment.getAirlineName(), null);
        flightSegmentDetails.setCarrier(carrier);
        flightSegmentDetails.setCabinClass(flightSegment.getCabinClass());
        flightSegmentDetails.setCabinClassDescription(flightSegment.getCabinClassDescription());
        flightSegmentDetails.setFlightNumber(flightSegment.getFlightNumber());
        flightSegmentDetails.setDepartureDate(flightSegment.getDepartureDate());
        flightSegmentDetails.setArrivalDate(flightSegment.getArrivalDate());
        flightSegmentDetails.setDeparturePlainText(flightSegment.getDepartureCity());
        flightSegmentDetails.setArrivalPlainText(flightSegment.getArrivalCity());
        flightSegmentDetails.setDepartureCity(flightSegment.getDepartureCity());
        flightSegmentDetails.setArrivalCity(flightSegment.getArrivalCity());
        // The station is the text after the last "-", trimmed, so "X - Y" gives "Y". Text with no
        // "-" is kept whole and trimmed. The length check covers input made only of dashes,
        // because split drops trailing empty pieces and returns an empty array.
        String[] arr1 = flightSegment.getDepartureAirportNameWithCountry().split("-");
        if (arr1.length > 0) {
            flightSegmentDetails.setDepartureStation(arr1[arr1.length - 1].trim());
        }
        arr1 = flightSegment.getArrivalAirportNameWithCountry().split("-");
        if (arr1.length > 0) {
            flightSegmentDetails.setArrivalStation(arr1[arr1.length - 1].trim());
        }
        return flightSegmentDetails;
    }

    private static void setWaitingTime(Segment current, Segment next) {
        // The two getTime values are subtracted and divided by 1000 to give seconds: an arrival at
        // 10:00 and a next departure at 11:30 differ by 5,400,000 and give 5400. The cast to int
        // truncates, and a next departure earlier than the arrival gives a negative value.
        int waitTime = (int) ((next.getDepartureDate().getTime() - current.getArrivalDate().getTime()) / 1000);
        current.setWaitingTime(waitTime);
    }

    /**
     * Replaces the user's address list with a new list. A null or empty input leaves the user with
     * an empty list, not null.
     */
    public static void updateUserWithAddresses(User user, List<com.brivelix.models.user.gson.Address> addresses) {
        List<Address> updatedAddresses = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(addresses)) {
            for (com.brivelix.models.user.gson.Address address : addresses) {
                Address newAddress = UserBuilder.createAddress(address);
                updatedAddresses.add(newAddress);
            }
        }
        user.setAddresses(updatedAddresses);
    }

    /**
     * Replaces the user's passenger list with a new list. As with addresses, a null or empty input
     * gives an empty list.
     */
    public static void updateUserWithPassengers(User user, List<Passenger> passengers) {
        List<gr.cyvarix.models.user.Passenger> updatedPassengers = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(passengers)) {
            for (Passenger passenger : passengers) {
                gr.cyvarix.models.user.Passenger newPassenger = UserBuilder.createPassenger(passenger);
                updatedPassengers.add(newPassenger);
            }
        }
        user.setPassengers(updatedPassengers);
    }

    // Update the User Object with the latest passenger
    public static void updateUserWithPassenger(User user, Passenger passenger) {
        // Works on the user's live list: a passenger whose id matches (case-insensitive) is
        // updated where it stands, and otherwise a new passenger is appended. The append needs
        // getPassengers() to be non-null.
        List<gr.cyvarix.models.user.Passenger> passengers = user.getPassengers();

        boolean addPassenger = true;
        if (CollectionUtils.isNotEmpty(passengers)) {
            for (gr.cyvarix.models.user.Passenger user1Passenger : passengers) {
                if (user1Passenger.getId().equalsIgnoreCase(passenger.getId())) {
                    addPassenger = false;
                    UserBuilder.updatePassenger(user1Passenger, passenger);
                    break;
                }
            }
        }

        if (addPassenger) {
            passengers.add(UserBuilder.createPassenger(passenger));
        }
    }

    // Update the User Object with the latest address
    public static void updateUserWithAddress(User user, com.brivelix.models.user.gson.Address address) {
        // Same match-or-append rule as updateUserWithPassenger, keyed on the address id without
        // case, and it needs the user's address list to exist when no match is found.
        List<Address> addresses = user.getAddresses();

        boolean addAddress = true;
        if (CollectionUtils.isNotEmpty(addresses)) {
            for (Address user1Address : addresses) {
                if (user1Address.getId().equalsIgnoreCase(address.getId())) {
                    addAddress = false;
                    UserBuilder.updateAddress(user1Address, address);
                    break;
                }
            }
        }

        if (addAddress) {
            addresses.add(UserBuilder.createAddress(address));
        }
    }

    // Remove the passenger from the User Object
    public static void removePassengerFromUser(User user, gr.cyvarix.models.user.Passenger passenger) {
        // The match is found first and removed after the loop, because removing from a list while
        // a for-each loop walks it throws ConcurrentModificationException. Only the first entry
        // with a matching id (ignoring case) is removed, and nothing happens when there is no
        // match.
        List<gr.cyvarix.models.user.Passenger> passengers = user.getPassengers();

        gr.cyvarix.models.user.Passenger targetPassenger = null;
        if (CollectionUtils.isNotEmpty(passengers)) {
            for (gr.cyvarix.models.user.Passenger updatedPassenger : passengers) {
                if (updatedPassenger.getId().equalsIgnoreCase(passenger.getId())) {
                    targetPassenger = updatedPassenger;
                    break;
                }
            }
        }

        if (targetPassenger != null) {
            passengers.remove(targetPassenger);
        }
    }

    // Remove the address from the User Object
    public static void removeAddressFromUser(User user, Address address) {
        // Removes the first address whose id matches without case, using the same find-then-remove
        // order as removePassengerFromUser.
        List<Address> addresses = user.getAddresses();

        Address targetAddress = null;
        if (CollectionUtils.isNotEmpty(addresses)) {
            for (Address updatedAddress : addresses) {
                if (updatedAddress.getId().equalsIgnoreCase(address.getId())) {
                    targetAddress = updatedAddress;
                    break;
                }
            }
        }

        if (targetAddress != null) {
            addresses.remove(targetAddress);
        }
    }

    /**
     * Updating and creating both go through fillAddress, so a field added there reaches both
     * paths.
     */
    private static void updateAddress(Address storedAddress, com.brivelix.models.user.gson.Address updatedAddress) {

        UserBuilder.fillAddress(updatedAddress, storedAddress);
    }

    private static Address createAddress(com.brivelix.models.user.gson.Address updatedAddress) {
        Address address = new Address();
        UserBuilder.fillAddress(updatedAddress, address);
        return address;
    }

    /**
     * Updating and creating both go through fillPassenger, so stored and new passengers always get
     * the same set of fields.
     */
    private static void updatePassenger(gr.cyvarix.models.user.Passenger storedPassenger, Passenger updatedPassenger) {

        UserBuilder.fillPassenger(updatedPassenger, storedPassenger);
    }

    private static gr.cyvarix.models.user.Passenger createPassenger(Passenger updatedPassenger) {
        gr.cyvarix.models.user.Passenger brivelixPassenger = new gr.cyvarix.models.user.Passenger();
        UserBuilder.fillPassenger(updatedPassenger, brivelixPassenger);
        return brivelixPassenger;
    }

    // Copy all fields of the response address into the stored address
    private static void fillAddress(com.brivelix.models.user.gson.Address updatedAddress, Address address) {
        // The id is copied as well. On an update it is the same id that was matched in
        // updateUserWithAddress, ignoring case, so the stored id takes on the response's casing.
        address.setId(updatedAddress.getId());
        address.setTitle(updatedAddress.getTitle());
        address.setFirstName(updatedAddress.getFirstName());
        address.setLastName(updatedAddress.getLastName());
        address.setEmail(updatedAddress.getEmail());
        address.setPhone(updatedAddress.getPhone());
        address.setPhoneCountryDialingCode(updatedAddress.getPhoneCountryDialingCode());
        address.setMobile(updatedAddress.getMobile());
        address.setMobileCountryDialingCode(updatedAddress.getMobileCountryDialingCode());
        address.setCompanyOccupation(updatedAddress.getCompanyOccupation());
        address.setCompanyName(updatedAddress.getCompanyName());
        address.setCompanyVatID(updatedAddress.getCompanyVatID());
        address.setCompanyTaxOffice(updatedAddress.getCompanyTaxOffice());
        address.setStreet(updatedAddress.getStreet());
        address.setZip(updatedAddress.getZip());
        address.setCity(updatedAddress.getCity());
        address.setCountryCode(updatedAddress.getCountryCode());
        address.setCompanyAddress(updatedAddress.isCompanyAddress());
        address.setGender(updatedAddress.getGender());
    }

    // Copy all fields of the response passenger, including its lists, into the stored passenger
    private static void fillPassenger(Passenger updatedPassenger, gr.cyvarix.models.user.Passenger passenger) {
        passenger.setId(updatedPassenger.getId());
        passenger.setTitle(updatedPassenger.getTitle());
        passenger.setGender(updatedPassenger.getGender());
        passenger.setFirstName(updatedPassenger.getFirstName());
        passenger.setLastName(updatedPassenger.getLastName());
        passenger.setBirthDate(updatedPassenger.getBirthDate());
        passenger.setDateCreated(updatedPassenger.getDateCreated());

        // Each child list is rebuilt from scratch and then set, so on update the stored emails,
        // phones, documents and frequent flyer entries are fully replaced, never merged. A null or
        // empty response list leaves an empty list.
        List<Email> passengerEmails = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updatedPassenger.getEmails())) {
            for (com.brivelix.models.user.gson.Email updatedEmail : updatedPassenger.getEmails()) {
                Email email = new Email();
                email.setId(updatedEmail.getId());
                email.setDateCreated(updatedEmail.getDateCreated());
                email.setDateModified(updatedEmail.getDateModified());
                email.setEmail(updatedEmail.getEmail());
                passengerEmails.add(email);
            }
        }
        passenger.setEmails(passengerEmails);

        List<Phone> passengerPhones = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updatedPassenger.getPhones())) {
            for (com.brivelix.models.user.gson.Phone updatedPhone : updatedPassenger.getPhones()) {
                Phone phone = new Phone();
                phone.setId(updatedPhone.getId());
                phone.setDateCreated(updatedPhone.getDateCreated());
                phone.setDateModified(updatedPhone.getDateModified());
                phone.setCountryCode(updatedPhone.getCountryCode());
                phone.setNumber(updatedPhone.getNumber());
                phone.setType(updatedPhone.getType());
                passengerPhones.add(phone);
            }
        }
        passenger.setPhones(passengerPhones);

        List<Document> passengerDocs = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updatedPassenger.getDocuments())) {
            for (com.brivelix.models.user.gson.Document updatedDocument : updatedPassenger.getDocuments()) {
                Document document = UserBuilder.toUserDocument(updatedDocument);
                passengerDocs.add(document);
            }
        }
        passenger.setDocuments(passengerDocs);

        List<FrequentFlyer> passengerFrequentFlyers = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updatedPassenger.getFrequentFlyers())) {
            for (com.brivelix.models.user.gson.FrequentFlyer updatedFrequentFlyer : updatedPassenger.getFrequentFlyers()) {
                FrequentFlyer frequentFlyer = new FrequentFlyer();
                frequentFlyer.setId(updatedFrequentFlyer.getId());
                frequentFlyer.setDateCreated(updatedFrequentFlyer.getDateCreated());
                frequentFlyer.setNumber(updatedFrequentFlyer.getNumber());
                frequentFlyer.setAirlineCode(updatedFrequentFlyer.getAirlineCode());
                frequentFlyer.setAirlineName(updatedFrequentFlyer.getAirlineName());

                passengerFrequentFlyers.add(frequentFlyer);
            }
        }
        passenger.setFrequentFlyers(passengerFrequentFlyers);
    }

    /**
     * Maps a response document to the user model with two fallbacks: the expiration date is used,
     * or the issuance date when it is null, and the number is used, or the document id when the
     * number is null. A document with no expiration date and issuance date 2020-01-01 is stored
     * with that issuance date.
     */
    public static Document toUserDocument(com.brivelix.models.user.gson.Document document) {
        Document userDocument = new Document();
        if (document.getExpirationDate() != null) {
            userDocument.setDate(document.getExpirationDate());
        } else {
            userDocument.setDate(document.getIssuanceDate());
        }

        if (document.getNumber() != null) {
            userDocument.setNumber(document.getNumber());
        } else {
            userDocument.setNumber(document.getId());
        }

        userDocument.setCountryCode(document.getCountryCode());
        userDocument.setType(document.getType());
        return userDocument;
    }
}
