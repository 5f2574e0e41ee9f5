/*
 * Keeps notifications as JSON in a preference file, one entry per notification id. Because the
 * JSON carries a type property, reads can rebuild the concrete Notification subclass through a
 * runtime type adapter factory. The retrieveAll methods walk every entry in the file, parse each
 * one through getNotification, and filter on shown state or subclass. If any single entry fails to
 * parse, getNotification wipes the whole file. A second constructor points the same methods at
 * another file name, and storeArchivedNotification and retrieveArchivedNotifications work on such
 * a file holding only ids.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.notification.FlightStatsBaggageNotification;
import com.brivelix.models.notification.FlightStatsGateTerminalNotification;
import com.brivelix.models.notification.GeofenceNotification;
import com.brivelix.models.notification.HotelNotification;
import com.brivelix.models.notification.Notification;
import com.brivelix.models.notification.OfficeFerryTicketPickupNotificationNotification;
import com.brivelix.models.notification.PortFerryTicketPickupNotificationNotification;
import com.brivelix.models.notification.PriceAlertNotification;
import com.brivelix.models.typeAdapters.DateToTimestampTypeAdapter;
import com.brivelix.models.typeAdapters.RuntimeTypeAdapterFactory;

import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.notification.OnlineCheckinNotification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.MapUtils;

public class NotificationSharedPreferences extends SharedPreferencesHelper {

    public static final String PREF_NAME = "Notifications";
    public static final String ARCHIVED_NOTIFICATIONS_NAME = "ArchivedNotifications";


    @Inject
    public NotificationSharedPreferences(@ApplicationContext Context context) {

        super(context);
    }

    public NotificationSharedPreferences(Context context, String name) {
        super(context);
        // Replaces the preferences chosen by the superclass with the named file, so every later
        // read and edit on this instance targets that file.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    @Override
    public String getPreferenceName() {
        return PREF_NAME;
    }

    public void storeNotification(Notification notification) {
        editor = prefs.edit();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter());
        Gson gson = gsonBuilder.create();
        String jsonNotification = gson.toJson(notification);
        // The notification id is the key, so storing a notification whose id already exists
        // overwrites the earlier JSON.
        editor.putString(notification.getId(), jsonNotification);
        editor.commit();
    }

    public void storeArchivedNotification(Notification notification) {
        editor = prefs.edit();
        // Archived entries map each id to itself; retrieveArchivedNotifications relies on this and
        // reads the ids back from the values.
        editor.putString(notification.getId(), notification.getId());
        editor.commit();
    }

    public List<String> retrieveArchivedNotifications() {
        List<String> notificationIds = new ArrayList<>();
        // Collects every value in the file, so the result is only a list of ids when the file
        // holds nothing but archived entries.
        Map<?, ?> entities = prefs.getAll();
        notificationIds.addAll((Collection<? extends String>) entities.values());
        return notificationIds;
    }

    public Notification retrieveNotification(String id) {
        Notification notification = null;
        // An unknown id, or an empty stored value, leaves the result null.
        String jsonNotification = prefs.getString(id, null);
        if (StringUtils.isNotEmpty(jsonNotification)) {
            RuntimeTypeAdapterFactory<Notification> factory = createNotificationRuntimeTypeAdapterFactory();
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(factory)
                    .registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter()).create();
            notification = gson.fromJson(jsonNotification, Notification.class);
        }
        return notification;
    }


    /**
     * Name of the JSON property whose value selects the Notification subclass during
     * deserialisation.
     */
    public static final String TYPE = "type";

    private RuntimeTypeAdapterFactory<Notification> createNotificationRuntimeTypeAdapterFactory() {
        // Each subclass is labelled with its NotificationType name; a stored label that is not
        // registered here cannot be deserialised into a subclass.
        return RuntimeTypeAdapterFactory.of(Notification.class, TYPE)
                .registerSubtype(OnlineCheckinNotification.class, NotificationType.OnlineCheckin.toString())
                .registerSubtype(PriceAlertNotification.class, NotificationType.PriceAlert.toString())
                .registerSubtype(PortFerryTicketPickupNotificationNotification.class, NotificationType.PortFerryTicketPickup.toString())
                .registerSubtype(OfficeFerryTicketPickupNotificationNotification.class, NotificationType.OfficeFerryTicketPickup.toString())
                .registerSubtype(FlightStatsGateTerminalNotification.class, NotificationType.FlightStatsTerminalGate.toString())
                .registerSubtype(FlightStatsBaggageNotification.class, NotificationType.FlightStatsBaggageBelt.toString())
                .registerSubtype(HotelNotification.class, NotificationType.Hotel.toString());
    }




    public void removeNotification(String... keys) {
        // All keys are removed in one edit and a single synchronous commit; keys that are not
        // present are simply ignored.
        editor = prefs.edit();
        for ( String key: keys)
            editor.remove(key);
        editor.commit();
    }

    public List<Notification> retrieveAllShownNotifications() {

        List<Notification> showedNotifications = new ArrayList<>();
        // Every value in the file is treated as notification JSON.
        Map<String, String> map = (Map<String, String>) prefs.getAll();
        if (MapUtils.isNotEmpty(map)) {
            for ( Map.Entry<String, String> entry : map.entrySet()) {
                // Entries are parsed one at a time; an unreadable entry returns null and is
                // skipped.
                Notification notification = getNotification(entry);
                if (notification != null && notification.isShowed()) {
                    showedNotifications.add(notification);
                }
            }
        }
        return showedNotifications;
    }

    public List<Notification> retrieveAllScheduledNotifications() {
        List<Notification> scheduledNotifications = new ArrayList<>();
        Map<String, String> map = (Map<String, String>) prefs.getAll();
        if (MapUtils.isNotEmpty(map)) {
            for ( Map.Entry<String, String> entry : map.entrySet()) {
                        Notification notification = getNotification(entry);
                        // Scheduled means not yet shown and not a GeofenceNotification.
                        if (notification != null && (!notification.isShowed() && !(notification instanceof GeofenceNotification))) {
                            scheduledNotifications.add(notification);
                        }
                    }
        }
        return scheduledNotifications;
    }

    public List<PortFerryTicketPickupNotificationNotification> retrieveAllGeofenceFerryTicketPickupNotifications() {
        List<PortFerryTicketPickupNotificationNotification> geofences = new ArrayList<>();
        Map<String, String> map = (Map<String, String>) prefs.getAll();
        if (MapUtils.isNotEmpty(map)) {
            for ( Map.Entry<String, String> entry : map.entrySet()) {
                Notification notification = getNotification(entry);
                // The instanceof test already rejects null, and only the port ferry-pickup
                // subclass is kept.
                if (notification != null && notification instanceof PortFerryTicketPickupNotificationNotification) {
                    geofences.add((PortFerryTicketPickupNotificationNotification) notification);
                }
            }
        }
        return geofences;
    }

    public List<OfficeFerryTicketPickupNotificationNotification> retrieveAllOfficeFerryTicketPickupNotifications() {
        List<OfficeFerryTicketPickupNotificationNotification> geofences = new ArrayList<>();
        Map<String, String> map = (Map<String, String>) prefs.getAll();
        if (MapUtils.isNotEmpty(map)) {
            for ( Map.Entry<String, String> entry : map.entrySet()) {
                Notification notification = getNotification(entry);
                // Only the office ferry-pickup subclass passes this filter.
                if (notification != null && notification instanceof OfficeFerryTicketPickupNotificationNotification) {
                    geofences.add((OfficeFerryTicketPickupNotificationNotification) notification);
                }
            }
        }
        return geofences;
    }


    private Notification getNotification(Map.Entry<String, String> entry) {
        Notification notification;
        RuntimeTypeAdapterFactory<Notification> factory = createNotificationRuntimeTypeAdapterFactory();
        // A new Gson with the subtype factory and the Date adapter is built for each entry parsed.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(factory)
                .registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter()).create();
        try {
            notification = gson.fromJson(entry.getValue(), Notification.class);
        } catch (Exception ex) {
            // Any parse failure clears every stored notification, not just the failing entry, and
            // the method returns null so callers skip it.
            editor = prefs.edit();
            editor.clear();
            editor.apply();
            notification = null;
        }
        return notification;
    }

    public void markAsRead(String id) {
        String jsonNotification = prefs.getString(id, null);
        if (StringUtils.isNotEmpty(jsonNotification)) {
            RuntimeTypeAdapterFactory<Notification> factory = createNotificationRuntimeTypeAdapterFactory();
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(factory)
                    .registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter()).create();
            // The entry is parsed and flagged as read, then storeNotification rewrites it under
            // notification.getId(); an unknown id leaves the file unchanged.
            Notification notification = gson.fromJson(jsonNotification, Notification.class);
            notification.setRead(true);
            storeNotification(notification);
        }

    }
}
