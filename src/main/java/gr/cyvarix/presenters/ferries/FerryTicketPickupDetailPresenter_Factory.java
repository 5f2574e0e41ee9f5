/*
 * Dagger factory for FerryTicketPickupDetailPresenter. It holds a NotificationSharedPreferences
 * provider and an Activity provider and builds a new presenter from fresh provider values on every
 * get.
 */
package gr.cyvarix.presenters.ferries;

import android.app.Activity;

import dagger.internal.Factory;

import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import javax.inject.Provider;

public final class FerryTicketPickupDetailPresenter_Factory implements Factory<FerryTicketPickupDetailPresenter> {
    private final Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider;

    private final Provider<Activity> contextProvider;

    public FerryTicketPickupDetailPresenter_Factory(
            Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider,
            Provider<Activity> contextProvider) {
        this.notificationSharedPreferencesProvider = notificationSharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Passes the preferences first and the activity second, matching the constructor. The
     * constructor throws if the activity lacks the view contract.
     */
    @Override
    public FerryTicketPickupDetailPresenter get() {
        return new FerryTicketPickupDetailPresenter(
                notificationSharedPreferencesProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point that only stores the two providers. They are not called until get.
     */
    public static FerryTicketPickupDetailPresenter_Factory create(
            Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider,
            Provider<Activity> contextProvider) {
        return new FerryTicketPickupDetailPresenter_Factory(
                notificationSharedPreferencesProvider, contextProvider);
    }
}
