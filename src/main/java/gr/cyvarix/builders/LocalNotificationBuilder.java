/*
 * Turns flight check-in data, price alerts, flight bookings, ferry ticket-pickup answers and
 * flight-status answers into local Notification objects ready to be scheduled. Each builder fills
 * one Notification subclass with display fields, a schedule date, an expiry date and a creation
 * date. It also sets an icon looked up by drawable name, a title and summary passed to setup, and
 * a map of string attributes. The builders keep no state between calls and read the clock
 * themselves for ids and times. Failures inside setup are logged or reported instead of thrown, so
 * a notification is still returned. The ferry and flight-status paths also send TagManager action
 * events, and may return null or an empty list when nothing can be built.
 */
package gr.cyvarix.builders;

import android.content.Context;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.enums.LegTypeLowerCase;
import com.brivelix.models.ferry.gson.FerryTicketPickupResponse;
import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.flight.FlightCheckIn;
import com.brivelix.models.flight.gson.OnlineCheckin;
import com.brivelix.models.flightstats.gson.AirportResources;
import com.brivelix.models.flightstats.gson.AppendixAirport;
import com.brivelix.models.flightstats.gson.FlightStatsResult;
import com.brivelix.models.flightstats.gson.FlightStatus;
import com.brivelix.models.notification.FlightStatsBaggageNotification;
import com.brivelix.models.notification.FlightStatsGateTerminalNotification;
import com.brivelix.models.notification.HotelNotification;
import com.brivelix.models.notification.Notification;
import com.brivelix.models.notification.OfficeFerryTicketPickupNotificationNotification;
import com.brivelix.models.notification.PortFerryTicketPickupNotificationNotification;
import com.brivelix.models.notification.PriceAlertNotification;
import com.brivelix.models.notification.exception.HotelNotificationException;
import com.brivelix.models.notification.exception.NotificationException;
import com.brivelix.models.notification.exception.OnlineCheckinNotificationException;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;
import com.brivelix.persistence.model.flightstats.FlightStatsRequestType;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.models.flight.FlightAirline;
import gr.cyvarix.notification.OnlineCheckinNotification;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;

import timber.log.Timber;

/**
 * Has no instance fields, only constant keys, so one instance can serve any number of calls.
 */
public class LocalNotificationBuilder implements Constants {
    /**
     * Keys for the attribute maps attached to notifications; the ferry builder writes "BookingID"
     * as a literal, which equals this key.
     */
    private static final String BOOKING_ID = "BookingID";
    private static final String CHECKIN_SCHEDULED_DATE = "CheckinScheduledDate";
    private static final String CHECKIN_DATE = "CheckinDate";
    private static final String CHECKOUT_DATE = "CheckoutDate";
    private static final String DESTINATION = "Destination";
    private static final String NUMBER_OF_DAYS = "NumberOfDays";
    private static final String AIRLINE = "Airline";
    private static final String DEPARTURE_DATE = "DepartureDate";
    private static final String PORT = "Port";
    private static final String PICKUP_TYPE = "PickupType";
    /**
     * Days added to a one-way flight's departure to make the hotel checkout date when there is no
     * return date.
     */
    private static final int THREE_DAYS = 3;
    /**
     * Hours between the start of a call and the schedule date of the hotel and office-pickup
     * notifications.
     */
    private static final int ONE_HOUR = 1;

    /**
     * Builds the check-in reminder for the outbound flight. The schedule date is the outbound
     * departure less the airline's hours-prior-checkin, and the notification expires at departure.
     * onlineCheckin, flightCheckIn and the departure date must be non-null, since each is
     * dereferenced without a check.
     */
    public Notification buildOnlineCheckinNotification(Context context, OnlineCheckin onlineCheckin,
            FlightAirline flightAirline, FlightCheckIn flightCheckIn) {
        OnlineCheckinNotification onlineCheckinNotification = new OnlineCheckinNotification();
        onlineCheckinNotification.setFlightAirline(flightAirline);
        onlineCheckinNotification.setFlightCheckIn(flightCheckIn);

        onlineCheckinNotification.setFlightDate(onlineCheckin.getObDepartureDate());
        onlineCheckinNotification.setCity(onlineCheckin.getObDepartureCity());

        // The id is the current time in milliseconds as text, so two calls in the same millisecond
        // give equal ids.
        onlineCheckinNotification.setId(String.valueOf(System.currentTimeMillis()));
        // The departure instant is read as local time in the default zone, and the hours are
        // subtracted on that clock. Example: a departure at 14:00 with getHoursPriorCheckin 24
        // gives a schedule of 14:00 the day before.
        LocalDateTime scheduledate = new LocalDateTime(onlineCheckin.getObDepartureDate().getTime());
        scheduledate = scheduledate.minusHours(flightCheckIn.getHoursPriorCheckin());
        onlineCheckinNotification.setScheduleDate(scheduledate.toDate());
        // The creation date is set to the schedule date, not to the current time.
        onlineCheckinNotification.setDateCreated(scheduledate.toDate());
        onlineCheckinNotification.setExpireDate(onlineCheckin.getObDepartureDate());

        // getIdentifier returns 0 when no drawable of that name exists; the name itself is stored
        // alongside the id.
        int id = context.getResources().getIdentifier("echeckin_notification_icon", "drawable",
                context.getPackageName());
        onlineCheckinNotification.setIcon(id);
        onlineCheckinNotification.setIconResource("echeckin_notification_icon");
        // If setup rejects the strings, the stack trace is printed and the notification is still
        // returned without a completed setup.
        try {
            onlineCheckinNotification
                    .setup(context.getResources().getString(R.string.onlineCheckinOpen), context.getResources()
                            .getString(R.string.onlineCheckinDesc));
        } catch (OnlineCheckinNotificationException e1) {
            e1.printStackTrace();
        }

        // Every attribute value is a string; dates are formatted by DateUtils as day, month and
        // year.
        Map<String, String> attributesMap = new HashMap<>();
        attributesMap.put(BOOKING_ID, onlineCheckin.getBookingId());
        attributesMap.put(CHECKIN_SCHEDULED_DATE, DateUtils.formatDateToDD_MM_YYYY(scheduledate.toDate()));
        attributesMap
                .put(DEPARTURE_DATE, DateUtils.formatDateToDD_MM_YYYY(onlineCheckin.getObDepartureDate()));
        attributesMap.put(AIRLINE, flightCheckIn.getAirlineName());
        onlineCheckinNotification.setAttributesMap(attributesMap);
        return onlineCheckinNotification;
    }

    /**
     * Builds an immediate price-alert notification from the newest price, which is the last
     * element of getLastAvailablePrices. That list must be non-empty, or get throws
     * IndexOutOfBoundsException. Schedule and creation are the current time, and the notification
     * expires six hours later.
     */
    public Notification buildPriceAlertNotification(Context context, PriceAlert priceAlert) {
        PriceAlertNotification priceAlertNotification = new PriceAlertNotification();

        priceAlertNotification.setId(priceAlert.getId());
        priceAlertNotification.setCity(priceAlert.getSearchQuery().getArrivalCity());
        Float price = priceAlert.getLastAvailablePrices().get(priceAlert.getLastAvailablePrices().size() - 1);
        // The price is rounded to zero decimals by NumberUtils and shown as its absolute integer
        // value, so 149.6 is shown as "150" and a negative value loses its sign.
        priceAlertNotification.setPrice(String.valueOf(Math.abs(NumberUtils.round(price, 0).intValue())));
        priceAlertNotification.setCurrency(priceAlert.getCurrencySymbol());

        // One clock reading feeds creation, schedule, expiry and the TagHelper attributes, so all
        // four agree.
        LocalDateTime scheduledate = new LocalDateTime();
        priceAlertNotification.setDateCreated(scheduledate.toDate());
        priceAlertNotification.setScheduleDate(scheduledate.toDate());
        priceAlertNotification.setExpireDate(scheduledate.plusHours(6).toDate());

        int id = context.getResources().getIdentifier("price_alert_notifications_icon", "drawable",
                context.getPackageName());
        priceAlertNotification.setIcon(id);
        priceAlertNotification.setIconResource("price_alert_notifications_icon");
        priceAlertNotification.setup(context.getResources().getString(R.string.cheapestPriceFor),
                context.getResources().getString(R.string.localNotificationPriceAlertDesc));

        // The attributes receive the unrounded price, not the rounded text shown to the user.
        priceAlertNotification.setAttributesMap(TagHelper.createPriceAlertSearchAttributes(priceAlert, price,
                scheduledate));

        return priceAlertNotification;

    }

    /**
     * Builds a hotel suggestion for the outbound arrival city, scheduled one hour after the call
     * and expiring at the checkout date. For a round trip, checkout is the inbound departure.
     * Otherwise it is the outbound departure plus three days.
     */
    public Notification buildHotelNotification(Context context, OnlineCheckin onlineCheckin) {
        HotelNotification hotelNotification = new HotelNotification();
        hotelNotification.setCheckinDate(onlineCheckin.getObDepartureDate());
        Date checkOutDate = null;
        if (onlineCheckin.isRoundTrip()) {
            checkOutDate = onlineCheckin.getIbDepartureDate();
        }
        else {
            // Example: a one-way departure at 09:00 on the 10th gives a checkout at 09:00 on the
            // 13th and a NumberOfDays of 3.
            LocalDateTime departureDate = new LocalDateTime(onlineCheckin.getObDepartureDate());
            departureDate = departureDate.plusDays(THREE_DAYS);
            checkOutDate = departureDate.toDate();
        }
        hotelNotification.setCheckoutDate(checkOutDate);
        hotelNotification.setCity(onlineCheckin.getObArrivalCity());
        hotelNotification.setCityCode(onlineCheckin.getObArrivalAirport());

        // A millisecond id, as in the check-in builder.
        hotelNotification.setId(String.valueOf(System.currentTimeMillis()));
        LocalDateTime scheduledate = new LocalDateTime();
        scheduledate = scheduledate.plusHours(ONE_HOUR);
        hotelNotification.setScheduleDate(scheduledate.toDate());
        hotelNotification.setDateCreated(scheduledate.toDate());
        hotelNotification.setExpireDate(checkOutDate);

        int id = context.getResources().getIdentifier("hotels_notifications_icon", "drawable",
                context.getPackageName());
        hotelNotification.setIcon(id);
        hotelNotification.setIconResource("hotels_notifications_icon");
        try {
            hotelNotification.setup(context.getResources().getString(R.string.needHotel), context.getResources()
                    .getString(R.string.hotelSummary));
        } catch (HotelNotificationException e) {
            e.printStackTrace();
        }

        Map<String, String> attributesMap = new HashMap<>();
        attributesMap.put(BOOKING_ID, onlineCheckin.getBookingId());
        attributesMap
                .put(CHECKIN_DATE, DateUtils.formatDateToDD_MM_YYYY(onlineCheckin.getObDepartureDate()));
        attributesMap.put(CHECKOUT_DATE, DateUtils.formatDateToDD_MM_YYYY(checkOutDate));
        // Destination holds the arrival airport code, not the city name set on the notification.
        attributesMap.put(DESTINATION, onlineCheckin.getObArrivalAirport());
        // daysBetween counts whole days between the two instants. A departure at 22:00 on the 10th
        // and a return at 08:00 on the 12th therefore give 1, not 2.
        DateTime dateTime1 = new DateTime(onlineCheckin.getObDepartureDate());
        DateTime dateTime2 = new DateTime(checkOutDate);
        Days days = Days.daysBetween(dateTime1, dateTime2);
        attributesMap.put(NUMBER_OF_DAYS, String.valueOf(days.getDays()));

        hotelNotification.setAttributesMap(attributesMap);
        return hotelNotification;
    }

    /**
     * Builds the ferry ticket-pickup reminder for one leg, choosing the subclass by the pickup
     * type in the response. Courier, and any type without its own case, gives null. The leg's
     * departure is read from searchPerformed as a seconds timestamp and multiplied by 1000 into
     * milliseconds. A missing or non-numeric timestamp makes Long.valueOf throw
     * NumberFormatException.
     */
    public Notification buildFerryTicketPickupNotification(Context context,
            FerryTicketPickupResponse ferryTicketPickupResponse, boolean isInbound,
            Map<String, String> searchPerformed) {
        // Read once, so the office schedule is measured from the start of the call.
        LocalDateTime now = new LocalDateTime();
        List<FerryTravelAgency> ferryTravelAgencyList = new ArrayList<>();
        Notification ferryNotification = null;

        // Filled before the switch, but only the Port and Office cases attach this map to a
        // notification.
        Map<String, String> attributesMap = new HashMap<>();
        attributesMap.put("BookingID", searchPerformed.get("BookingID"));
        attributesMap.put(PICKUP_TYPE, ferryTicketPickupResponse.getPickup().toString());
        switch (ferryTicketPickupResponse.getPickup()) {
        // No notification is built for courier delivery, so the method returns null.
        case Courier:
            break;
        // Port pickup: the reservation codes, port code, timestamp key and leg type all follow
        // isInbound.
        case Port:
            ferryNotification = new PortFerryTicketPickupNotificationNotification();

            int portid = context.getResources().getIdentifier("pickup_notification_port_icon", "drawable",
                    context.getPackageName());
            ferryNotification.setIcon(portid);
            ferryNotification.setIconResource("pickup_notification_port_icon");
            ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                    .setInformation(ferryTicketPickupResponse.getInformation());
            ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                    .setPickup(ferryTicketPickupResponse.getPickup());
            LegTypeLowerCase legType;
            LocalDateTime departureDate;
            // The outbound leg uses "DeparturePort" and "ObTimestamp"; the inbound leg uses
            // "ArrivalPort" and "IbTimestamp".
            if (!isInbound) {
                ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                        .setCompanyReservationCode(ferryTicketPickupResponse.getOutboundCompanyReservationCode());
                ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                        .setCrsReservationCode(ferryTicketPickupResponse.getOutboundCrsReservationCode());
                ((PortFerryTicketPickupNotificationNotification) ferryNotification).setPortCode(searchPerformed
                        .get("DeparturePort"));
                legType = LegTypeLowerCase.Outbound;
                departureDate = new LocalDateTime(Long.valueOf(searchPerformed.get("ObTimestamp")) * 1000);

            }
            else {
                ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                        .setCompanyReservationCode(ferryTicketPickupResponse.getInboundCompanyReservationCode());
                ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                        .setCrsReservationCode(ferryTicketPickupResponse.getInboundCrsReservationCode());
                ((PortFerryTicketPickupNotificationNotification) ferryNotification).setPortCode(searchPerformed
                        .get("ArrivalPort"));
                legType = LegTypeLowerCase.Inbound;
                departureDate = new LocalDateTime(Long.valueOf(searchPerformed.get("IbTimestamp")) * 1000);
            }

            // With exactly one agency, that agency is kept whatever its type. With several, only
            // agencies whose type equals this leg are kept. The port name ends as that of the last
            // agency kept, and stays unset if none match.
            for (FerryTravelAgency ferryTravelAgency : ferryTicketPickupResponse.getFerryTravelAgencies()) {
                if (ferryTicketPickupResponse.getFerryTravelAgencies().size() == 1) {
                    ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                            .setPortName(ferryTravelAgency.getFerryLocationName());
                    ferryTravelAgencyList.add(ferryTravelAgency);
                }
                else if (ferryTravelAgency.getType().equals(legType)) {
                    ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                            .setPortName(ferryTravelAgency.getFerryLocationName());
                    ferryTravelAgencyList.add(ferryTravelAgency);
                }
            }
            // Reports how many agencies were kept for this leg.
            Map<String, String> returnedResultMap = new HashMap<>();
            returnedResultMap.put("ferryTravelAgencies", String.valueOf(ferryTravelAgencyList.size()));
            TagManager.sendActionEvent("Ferry TicketPickup Request - port notification", TagActions.Performed,
                    returnedResultMap, MainApplication.get(context));

            attributesMap.put(DEPARTURE_DATE, DateUtils.formatDateToDD_MM_YYYY(departureDate.toDate()));
            // PORT is read back from the notification, so it holds the name chosen in the loop
            // above.
            attributesMap.put(PORT,
                    ((PortFerryTicketPickupNotificationNotification) ferryNotification).getPortName());

            // Example: a departure at 18:00 gives a schedule of 13:00 and an expiry of 20:00, and
            // the creation date is set to the same 13:00.
            ferryNotification.setScheduleDate(departureDate.minusHours(5).toDate());
            ferryNotification.setExpireDate(departureDate.plusHours(2).toDate());
            ((PortFerryTicketPickupNotificationNotification) ferryNotification)
                    .setFerryTravelAgencies(ferryTravelAgencyList);
            // The inbound one is built in the same millisecond as the outbound one and both are
            // stored by id, so the leg is part of the id.
            ferryNotification.setId(System.currentTimeMillis() + (isInbound ? "-ib" : "-ob"));
            ferryNotification.setDateCreated(departureDate.minusHours(5).toDate());
            ferryNotification.setAttributesMap(attributesMap);

            // A setup failure is logged through Timber and sent as a Failed event carrying the
            // exception message; the notification is still returned.
            try {
                ferryNotification.setup(context.getResources().getString(R.string.receiveTicketsFromPort),
                        context.getResources().getString(R.string.ferryTicketPickupSummary));
            } catch (NotificationException e) {
                Timber.e(e);
                Map<String, String> failResultMap = new HashMap<>();
                failResultMap.put("exception", e.getMessage());
                TagManager.sendActionEvent("Ferry TicketPickup Request - attempt for port notification",
                        TagActions.Failed, failResultMap, MainApplication.get(context));
            }
            break;
        // Office pickup uses only the first agency of the response, so the agency list must be
        // non-empty or get(0) throws IndexOutOfBoundsException.
        case Office:
            ferryNotification = new OfficeFerryTicketPickupNotificationNotification();

            int officeid = context.getResources().getIdentifier("pickup_notification_office_icon", "drawable",
                    context.getPackageName());
            ferryNotification.setIcon(officeid);
            ferryNotification.setIconResource("pickup_notification_office_icon");
            ((OfficeFerryTicketPickupNotificationNotification) ferryNotification)
                    .setInformation(ferryTicketPickupResponse.getInformation());
            ((OfficeFerryTicketPickupNotificationNotification) ferryNotification)
                    .setPickup(ferryTicketPickupResponse.getPickup());
            ((OfficeFerryTicketPickupNotificationNotification) ferryNotification)
                    .setCompanyReservationCode(ferryTicketPickupResponse.getOutboundCompanyReservationCode());
            ((OfficeFerryTicketPickupNotificationNotification) ferryNotification)
                    .setCrsReservationCode(ferryTicketPickupResponse.getOutboundCrsReservationCode());
            ((OfficeFerryTicketPickupNotificationNotification) ferryNotification)
                    .setPickup(ferryTicketPickupResponse.getPickup());

            FerryTravelAgency ferryTravelAgency = ferryTicketPickupResponse.getFerryTravelAgencies().get(0);

            ((OfficeFerryTicketPickupNotificationNotification) ferryNotification)
                    .setOfficeName(ferryTravelAgency.getName());
            ferryTravelAgencyList.add(ferryTravelAgency);

            // Unlike the port case, the schedule does not depend on departure: it is one hour
            // after the start of the call.
            LocalDateTime officeNotificationDate = now.plusHours(ONE_HOUR);
            ferryNotification.setScheduleDate(officeNotificationDate.toDate());
            ferryNotification.setDateCreated(officeNotificationDate.toDate());
            // This reuses the departureDate variable declared under the Port case, which is in
            // scope for the whole switch block and is assigned here before use.
            departureDate = new LocalDateTime(Long.valueOf(searchPerformed.get("ObTimestamp")) * 1000);
            attributesMap.put(DEPARTURE_DATE, DateUtils.formatDateToDD_MM_YYYY(departureDate.toDate()));
            attributesMap.put(PORT, ferryTravelAgency.getFerryLocationName());
            // Example: a departure at 18:00 gives an expiry of 20:00, the same two-hour margin as
            // the port case.
            ferryNotification.setExpireDate(departureDate.plusHours(2).toDate());
            ((OfficeFerryTicketPickupNotificationNotification) ferryNotification)
                    .setFerryTravelAgencies(ferryTravelAgencyList);
            // The inbound one is built in the same millisecond as the outbound one and both are
            // stored by id, so the leg is part of the id.
            ferryNotification.setId(System.currentTimeMillis() + (isInbound ? "-ib" : "-ob"));

            // Here a setup failure only prints the stack trace and sends no event.
            try {
                ferryNotification.setup(context.getResources().getString(R.string.receiveTicketsFromOffices),
                        context.getResources().getString(R.string.ferryTicketPickupSummary));
            } catch (NotificationException e) {
                e.printStackTrace();
            }

            ferryNotification.setAttributesMap(attributesMap);
            break;

        default:
            break;

        }
        // Null for Courier and for any pickup type without its own case.
        return ferryNotification;
    }

    /**
     * Turns a flight-status answer into at most two notifications, a baggage-belt one and a
     * gate/terminal one, both built from the first flight status only. An empty list comes back
     * when there are no statuses or when the first status has no airport resources. The summary
     * event is sent in every case except that early return.
     */
    public List<Notification> buildFlightStatsNotification(Context context, FlightStatsResult flightStatsResult,
            FlightStatsRequest flightStatsRequest) {
        // Any request type other than DEP counts as inbound and selects arrival data.
        boolean isInbound = !flightStatsRequest.getRequestType().equals(FlightStatsRequestType.DEP);
        List<Notification> resultList = new ArrayList<>();

        Map<String, String> hasResultsMap = new HashMap<>();
        hasResultsMap.put("inbound", String.valueOf(isInbound));
        List<FlightStatus> flightStatusList = flightStatsResult.getFlightStatuses();
        if (CollectionUtils.isNotEmpty(flightStatusList)) {
            hasResultsMap.put("flightStatuses", String.valueOf(flightStatusList.size()));
            // Returns before the summary event is sent, so no analytics are reported for this
            // case.
            if (CollectionUtils.isNotEmpty(flightStatusList)
                    && flightStatusList.get(0).getAirportResources() == null) {
                return resultList;
            }
            FlightStatus flightStatus = flightStatusList.get(0);
            // One clock reading is shared by both notifications and their attributes, so their
            // dates line up.
            LocalDateTime localDate = new LocalDateTime();
            // Only the date part of the current time is recorded in the event.
            hasResultsMap.put("localDateTime", DateUtils.formatDateToDD_MM_YYYY(localDate.toDate()));
            if (flightStatus.getAirportResources() != null) {
                hasResultsMap.put("baggageBelt", flightStatus.getAirportResources().getBaggageBelt());
                hasResultsMap.put("arrivalGate", flightStatus.getAirportResources().getArrivalGate());
                hasResultsMap.put("arrivalTerminal", flightStatus.getAirportResources().getArrivalTerminal());
                hasResultsMap.put("departureGate", flightStatus.getAirportResources().getDepartureGate());
                hasResultsMap.put("departureTerminal", flightStatus.getAirportResources().getDepartureTerminal());
            }
            // Each helper sends its own Failed event and returns null when its data is missing.
            // Only non-null results are added, with the baggage notification first.
            Notification flightStatsBaggageNotification = createBaggageNotification(context, isInbound, flightStatus,
                    localDate, flightStatsRequest);
            if (flightStatsBaggageNotification != null) {
                resultList.add(flightStatsBaggageNotification);
            }
            Notification flightStatsGateTerminalNotification = createTerminalOrGateOrBothNotification(context,
                    isInbound, flightStatus, localDate, flightStatsRequest);
            if (flightStatsGateTerminalNotification != null) {
                resultList.add(flightStatsGateTerminalNotification);
            }
        }
        // Sent even when there are no statuses, in which case the map holds only the inbound flag.
        TagManager.sendActionEvent("FlightStats Request - with Data", TagActions.Performed, hasResultsMap,
                MainApplication.get(context));
        return resultList;
    }

    /**
     * Builds the gate/terminal notification from the arrival or departure resources according to
     * isInbound, or returns null when both values are empty. The missing value picks the icon and
     * message. With no gate, the terminal icon and terminal message are used. With no terminal,
     * the gate icon and gate message are used. With both present, the terminal icon is used with
     * the combined message.
     */
    private FlightStatsGateTerminalNotification createTerminalOrGateOrBothNotification(Context context,
            boolean isInbound, FlightStatus flightStatus, LocalDateTime localDate, FlightStatsRequest flightStatsRequest) {
        String gate;
        String terminal;
        AirportResources airportResources = flightStatus.getAirportResources();
        if (isInbound) {
            gate = airportResources.getArrivalGate();
            terminal = airportResources.getArrivalTerminal();
        }
        else {
            gate = airportResources.getDepartureGate();
            terminal = airportResources.getDepartureTerminal();
        }
        // The Failed event records both empty values before null is returned.
        if (StringUtils.isAllEmpty(gate, terminal)) {
            Map<String, String> failResultMap = new HashMap<>();
            failResultMap.put("gate", gate);
            failResultMap.put("terminal", terminal);
            TagManager.sendActionEvent("FlightStats Request - attempt for gate or terminal notification",
                    TagActions.Failed, failResultMap, MainApplication.get(context));
            return null;
        }
        else {
            FlightStatsGateTerminalNotification flightStatsGateTerminalNotification = new FlightStatsGateTerminalNotification();

            flightStatsGateTerminalNotification.setAirportCity(flightStatsRequest.getArrivalAirportCity());
            flightStatsGateTerminalNotification.setAirportCode(flightStatsRequest.getArrivalAirportCode());
            // The bare millisecond count is used as the id, while the baggage notification from
            // the same answer adds a type suffix, so the two ids differ.
            flightStatsGateTerminalNotification.setId(String.valueOf(System.currentTimeMillis()));
            // Example: built at 12:00, the notification gets a schedule of 07:00, an expiry of
            // 14:00 and a creation of 12:00.
            flightStatsGateTerminalNotification.setScheduleDate(localDate.minusHours(5).toDate());
            flightStatsGateTerminalNotification.setExpireDate(localDate.plusHours(2).toDate());
            flightStatsGateTerminalNotification.setDateCreated(localDate.toDate());
            flightStatsGateTerminalNotification.setTerminal(terminal);
            flightStatsGateTerminalNotification.setGate(gate);

            // Checked only after the both-empty case is excluded, so here the terminal is known.
            if (StringUtils.isEmpty(gate)) {
                int id = context.getResources().getIdentifier("terminal_notification_icon", "drawable",
                        context.getPackageName());
                flightStatsGateTerminalNotification.setIcon(id);
                flightStatsGateTerminalNotification.setIconResource("terminal_notification_icon");
                try {
                    flightStatsGateTerminalNotification.setup(
                            context.getResources().getString(R.string.flightGateInformation),
                            context.getResources().getString(isInbound ? R.string.arrTerminalMessage : R.string.depTerminalMessage));
                } catch (NotificationException e) {
                    Timber.e(e);
                    Map<String, String> failResultMap = new HashMap<>();
                    failResultMap.put("gate", gate);
                    failResultMap.put("terminal", terminal);
                    failResultMap.put("exception", e.getMessage());
                    TagManager.sendActionEvent("FlightStats Request - attempt for gate or terminal notification",
                            TagActions.Failed, failResultMap, MainApplication.get(context));
                }
            }
            else if (StringUtils.isEmpty(terminal)) {
                int id = context.getResources().getIdentifier("gate_notification_icon", "drawable",
                        context.getPackageName());
                flightStatsGateTerminalNotification.setIcon(id);
                flightStatsGateTerminalNotification.setIconResource("gate_notification_icon");
                try {
                    flightStatsGateTerminalNotification.setup(
                            context.getResources().getString(R.string.flightGateInformation),
                            context.getResources().getString(isInbound ? R.string.arrGateMessage : R.string.depGateMessage));
                } catch (NotificationException e) {
                    Timber.e(e);
                    Map<String, String> failResultMap = new HashMap<>();
                    failResultMap.put("gate", gate);
                    failResultMap.put("terminal", terminal);
                    failResultMap.put("exception", e.getMessage());
                    TagManager.sendActionEvent("FlightStats Request - attempt for gate or terminal notification",
                            TagActions.Failed, failResultMap, MainApplication.get(context));
                }
            }
            else {
                // Both gate and terminal are known, so the terminal icon is used with the combined
                // gate-and-terminal message.
                int id1 = context.getResources().getIdentifier("terminal_notification_icon", "drawable",
                        context.getPackageName());
                flightStatsGateTerminalNotification.setIcon(id1);
                flightStatsGateTerminalNotification.setIconResource("terminal_notification_icon");
                try {
                    flightStatsGateTerminalNotification.setup(
                            context.getResources().getString(R.string.flightGateInformation),
                context.getResources().getString(isInbound ? R.string.arrGateTerminalMessage : R.string.depGateTerminalMessage));
                } catch (NotificationException e) {
                    Timber.e(e);
                    Map<String, String> failResultMap = new HashMap<>();
                    failResultMap.put("gate", gate);
                    failResultMap.put("terminal", terminal);
                    failResultMap.put("exception", e.getMessage());
                    TagManager.sendActionEvent("FlightStats Request - attempt for gate or terminal notification",
                            TagActions.Failed, failResultMap, MainApplication.get(context));
                }
            }

            // The attributes are built after setup, so TagHelper gets the notification with setup
            // already run.
            flightStatsGateTerminalNotification.setAttributesMap(TagHelper.createFlightStatsNotificationAttributes(
                    isInbound, flightStatus, localDate, flightStatsGateTerminalNotification));
            return flightStatsGateTerminalNotification;
        }
    }

    private String findAirportCityName(List<AppendixAirport> appendixAirportList, String airportCode) {
        for (AppendixAirport airport : appendixAirportList) {
            if (airport.getFs().equalsIgnoreCase(airportCode)) {
                return airport.getCity();
            }
        }
        return "";
    }

    /**
     * Builds the baggage-belt notification only for an inbound request with a non-empty belt.
     * Otherwise it sends a Failed event with the belt and direction and returns null.
     * getAirportResources must be non-null, which the caller ensures by returning early.
     */
    private FlightStatsBaggageNotification createBaggageNotification(Context context, boolean isInbound,
            FlightStatus flightStatus, LocalDateTime localDate, FlightStatsRequest flightStatsRequest) {
        String baggageBelt = flightStatus.getAirportResources().getBaggageBelt();
        if (!StringUtils.isEmpty(baggageBelt) && isInbound) {
            FlightStatsBaggageNotification flightStatsBaggageNotification = new FlightStatsBaggageNotification();
            flightStatsBaggageNotification.setAirportCity(flightStatsRequest.getArrivalAirportCity());
            flightStatsBaggageNotification.setAirportCode(flightStatsRequest.getArrivalAirportCode());
            flightStatsBaggageNotification.setBaggageBelt(baggageBelt);
            // Built in the same millisecond as the gate/terminal one of the same answer, so the
            // id is told apart by its type; both are stored by id.
            flightStatsBaggageNotification.setId(System.currentTimeMillis() + "-" + flightStatsBaggageNotification.getType());
            // Uses the same window as the gate/terminal notification: five hours before the shared
            // clock reading to two hours after it.
            flightStatsBaggageNotification.setScheduleDate(localDate.minusHours(5).toDate());
            flightStatsBaggageNotification.setExpireDate(localDate.plusHours(2).toDate());
            flightStatsBaggageNotification.setDateCreated(localDate.toDate());
            int id = context.getResources().getIdentifier("baggage_belt_notification_icon", "drawable",
                    context.getPackageName());
            flightStatsBaggageNotification.setIcon(id);
            flightStatsBaggageNotification.setIconResource("baggage_belt_notification_icon");
            // Unlike the gate/terminal builder, the attributes are set before setup runs.
            flightStatsBaggageNotification.setAttributesMap(TagHelper.createFlightStatsNotificationAttributes(
                    isInbound, flightStatus, localDate, flightStatsBaggageNotification));
            // A setup failure only prints the stack trace, and the notification is still returned.
            try {
                flightStatsBaggageNotification.setup(context.getResources()
                        .getString(R.string.flightBaggageInformation),
                        context.getResources().getString(R.string.baggageBelt));
            } catch (NotificationException e) {
                e.printStackTrace();
            }
            return flightStatsBaggageNotification;
        }
        else {
            // Reached both for an outbound request and for an inbound one with an empty belt; the
            // event carries both values.
            Map<String, String> failResultMap = new HashMap<>();
            failResultMap.put("baggageBelt", baggageBelt);
            failResultMap.put("inbound", String.valueOf(isInbound));
            TagManager.sendActionEvent("FlightStats Request - attempt for baggage belt notification",
                    TagActions.Failed, failResultMap, MainApplication.get(context));
            return null;
        }
    }

}
