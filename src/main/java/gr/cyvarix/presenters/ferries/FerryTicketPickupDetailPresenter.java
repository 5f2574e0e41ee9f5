/*
 * Backs the ticket-pickup detail screen. It loads a stored pickup notification by id for the view
 * and builds localized opening-day and opening-hour labels. It also turns a travel agency into a
 * map marker, places phone calls once CALL_PHONE is granted, and marks notifications read while
 * sending an analytics event. The injected activity must implement the view contract, and it is
 * also cast to AppCompatActivity for permission requests and for the MainApplication given to
 * TagManager.
 */
package gr.cyvarix.presenters.ferries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.notification.Notification;
import com.brivelix.models.notification.interfaces.FerryTicketPickupNotification;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.ferries.FerryTicketPickupDetailContract;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.injection.annotations.context.ActivityContext;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.tools.tags.modular.events.ferries.FerryTicketPickupDetailEvent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;

import timber.log.Timber;

public class FerryTicketPickupDetailPresenter implements FerryTicketPickupDetailContract.Presenter, Constants {

    /**
     * Day numbers passed to DateUtils.getWeekDayForLocale to build the weekday range and weekend
     * labels.
     */
    public static final int MONDAY_WEEK_DAY = 2;
    public static final int FRIDAY_WEEK_DAY = 6;
    public static final int SATURDAY_WEEK_DAY = 7;

    private FerryTicketPickupDetailContract.View view;
    private NotificationSharedPreferences notificationSharedPreferences;
    private Context context;

    @Inject
    public FerryTicketPickupDetailPresenter(NotificationSharedPreferences notificationSharedPreferences,  @ActivityContext Activity context) {
        if (!(context instanceof FerryTicketPickupDetailContract.View)) {
            throw new IllegalArgumentException(
                    "You need to implement " + FerryTicketPickupDetailContract.View.class.getName() + " in your activity.");
        }

        this.view = (FerryTicketPickupDetailContract.View) context;
        this.notificationSharedPreferences = notificationSharedPreferences;
        this.context = context;
    }

    @Override
    public void start() {
        new FerryTicketPickupDetailEvent(context, "Viewed").logAll();
    }


    @Override
    public void retrieveFerryTicketPickupNotification(String id) {
        Notification notification = notificationSharedPreferences.retrieveNotification(id);
        if(notification instanceof FerryTicketPickupNotification){
            view.fillDetails((FerryTicketPickupNotification)notification);
        }

    }

    @Override
    public void initiatePhoneCall(String telNumber) {
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            TagManager.sendViewEvent("Phone permission request",
                    (MainApplication) ((AppCompatActivity) context).getApplication());
            ActivityCompat.requestPermissions(((AppCompatActivity) context),
                    new String[]{android.Manifest.permission.CALL_PHONE}, AndroidPermission.PERMISSIONS_REQUEST_CODE_CALL_PHONE);
        } else {
            startPhoneCall(context, telNumber);
        }
    }

    @Override
    public String createWeekDaysText(String lan) {
        return DateUtils.getWeekDayForLocale(lan, MONDAY_WEEK_DAY) + " - " + DateUtils.getWeekDayForLocale(lan, FRIDAY_WEEK_DAY);
    }

    @Override
    public String createWeekendDaysText(String lan) {
        return DateUtils.getWeekDayForLocale(lan, SATURDAY_WEEK_DAY);
    }

    @Override
    public String createWeekHoursText(String lan) {
        SimpleDateFormat fmt = new SimpleDateFormat("hh:mm a", new Locale(lan));
        LocalDateTime localDateTime = new LocalDateTime(new Date());
        localDateTime.withHourOfDay(9).withMinuteOfHour(0).toDate();
        return fmt.format(localDateTime.withHourOfDay(9).withMinuteOfHour(0).toDate()) +
                " - " +
                fmt.format(localDateTime.withHourOfDay(17).withMinuteOfHour(0).toDate());
    }

    @Override
    public String createWeekendHoursText(String lan) {
        SimpleDateFormat fmt = new SimpleDateFormat("hh:mm a", new Locale(lan));
        LocalDateTime localDateTime = new LocalDateTime(new Date());
        return fmt.format(localDateTime.withHourOfDay(9).withMinuteOfHour(0).toDate()) +
                " - " +
                fmt.format(localDateTime.withHourOfDay(15).withMinuteOfHour(0).toDate());
    }

    @Override
    public void markNotificationAsRead(Notification notification, String notificationData) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        notificationHelper.markNotificationAsRead(notification.getId());

        Type typeOfHashMap = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> notificationDataMap = new GsonBuilder().create().fromJson(notificationData, typeOfHashMap);

        TagManager.sendActionEvent("Local Notification - " + notification.getType(),
                TagActions.Opened,
                notificationDataMap,
                (MainApplication) ((AppCompatActivity) context).getApplication());
    }

    @Override
    public MarkerOptions createMarkerForAgency(FerryTravelAgency ferryTravelAgency) {
        LatLng latLng = new LatLng(
                Double.valueOf(ferryTravelAgency.getLatitude()),
                Double.valueOf(ferryTravelAgency.getLongitude()));

        return new MarkerOptions()
                .position(latLng)
                .title(Html.fromHtml(ferryTravelAgency.getName()).toString())
                .snippet(constructAgencyFullAddress(ferryTravelAgency));
    }


    /**
     * The permission is checked again right before starting ACTION_CALL. A missing permission or
     * any exception thrown by startActivity is logged through Timber instead of reaching the
     * caller.
     */
    private void startPhoneCall(Context context, String telNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + telNumber));

        try {
            if (ActivityCompat.checkSelfPermission(context,
                    android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(callIntent);
            } else {
                Timber.e("Could not place call");
            }
        } catch (Exception exception) {
            Timber.e(exception, "Could not place call");
        }
    }

    @Override
    public String constructAgencyFullAddress(FerryTravelAgency ferryTravelAgency) {
        return Html.fromHtml(ferryTravelAgency.getAddress() + ", "
                + ferryTravelAgency.getCity() + ", "
                + ferryTravelAgency.getZip()).toString();
    }

}
