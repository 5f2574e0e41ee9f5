/*
 * Shows a booked flight's details screen. It reads a FlightBooking and its BookingTimeStatus from
 * the launching intent, hands them to an injected presenter, and lists the presenter's leg view
 * models in a recycler whose click events open modals, the documents screen, a clipboard copy or a
 * hotel URL request. A bottom sheet offers resending the confirmation mail or e-ticket and adding
 * the flight to the device calendar, and the bottom bar opens online check-in. Calendar work runs
 * in two AsyncTasks that share the volatile addedToCalendar flag: one looks for an existing
 * matching event at start, the other inserts an event with a reminder and offers undo. Each
 * calendar path first requests runtime permissions under its own request code, and
 * onRequestPermissionsResult re-enters the matching path once they are granted.
 */
package gr.cyvarix.activities.user;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.docs.DocumentActivity;
import gr.cyvarix.activities.enums.BookingTimeStatus;
import gr.cyvarix.activities.trips.BaseTripDetailsActivity;
import gr.cyvarix.adapters.trips.BookingTripDetailsAdapter;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.fragments.popups.BookingDetailsModal;
import gr.cyvarix.fragments.popups.BookingPaymentDetailsModal;
import gr.cyvarix.fragments.popups.BookingPersonalDetailsModal;
import gr.cyvarix.fragments.popups.FlightBookingPassengerDetailsModal;
import gr.cyvarix.fragments.popups.OnlineCheckInModal;
import gr.cyvarix.fragments.popups.ResendConfirmationAndETicketModal;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.booking.PassengerDetails;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.views.models.BookingFooterItemViewModel;
import gr.cyvarix.views.trips.ProviderPickerModel;
import gr.cyvarix.views.trips.TripBookingDetailsHeaderViewModel;
import gr.cyvarix.views.trips.TripViewModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Acts as the presenter's BookingView. Contract methods that have no role on a booking screen are
 * given empty bodies here.
 */
public class FlightBookingDetailsActivity extends BaseTripDetailsActivity implements TripDetailsContract.BookingView {

    public static final String FLIGHT_BOOKING_DETAILS_ACTIVITY_NAME = "UserFlightBookingDetails";
    /**
     * createReminderEvents writes this as the reminder's MINUTES, so the calendar alert is set for
     * 24 * 60 = 1440 minutes before the event's DTSTART.
     */
    public static final int ONE_DAY_IN_MINUTES = 1440;
    /**
     * createEventValues writes this as the CALENDAR_ID of every event it builds, so inserted
     * events always go to the calendar with id 1.
     */
    public static final int FIRST_REGISTERED_CALENDAR_ID = 1;
    public static final String BOOKING_CODE_PREFIX = "F";
    public static final String BOOKING_CODE = "bookingCode";

    /**
     * Filled by activityComponent().inject in onCreate, so it is null before that call.
     * getPresenter returns this same instance to the base class.
     */
    @Inject
    protected TripDetailsContract.FlightBookingPresenter tripDetailsPresenter;

    @BindView(R.id.mainLayout) RelativeLayout mainLayout;
    @BindView(R.id.cta_docs) View ctaHeader;
    @BindView(R.id.bottomBar) RelativeLayout bottomBar;

    /**
     * Created in setupDialogs. showUploadDialog and hideUploadDialog call it without a null check,
     * so they rely on onCreate having reached setupDialogs.
     */
    private ProgressDialog uploadProg;

    /**
     * Shared between threads: the check task writes it from doInBackground, the add task and its
     * undo action write it on the UI thread, and initializeBottomSheet reads it to hide the
     * add-to-calendar row.
     */
    private volatile boolean addedToCalendar;
    /**
     * Replaced by a new dialog each time showBottomSheet runs. bottomSheetClick dismisses
     * whichever instance is current.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Every dialog that showModal opens uses this fragment tag, whatever its ModalType.
     */
    private static final String PASSENGERS_DETAILS = "PassengerDetails";

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registers. While the screen is paused,
        // "EmailEticketSend" broadcasts are not shown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(emailETicketResendReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only on the local broadcast manager, so only broadcasts sent inside this app
        // with action "EmailEticketSend" reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(emailETicketResendReceiver, new IntentFilter("EmailEticketSend"));
    }

    /**
     * Shows the broadcast's "message" extra as a toast. It is active only between onResume and
     * onPause.
     */
    private final BroadcastReceiver emailETicketResendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String message = intent.getStringExtra("message");
            UiUxUtils.showToast(getCurrentActivity(), message, true);
        }
    };


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(this.getLayoutForContentView());
        ButterKnife.bind(this);
        activityComponent().inject(this);

        // Both extras are read from the same bundle under fixed keys. Any caller that starts this
        // screen must put the booking under "selectedBooking" and the status under
        // "selectedBookingsTimeStatus".
        final FlightBooking flightBooking = (FlightBooking) getIntent().getExtras().getSerializable("selectedBooking");
        BookingTimeStatus timeStatus = (BookingTimeStatus) getIntent().getExtras().getSerializable("selectedBookingsTimeStatus");

        tripDetailsPresenter.setFlightBooking(flightBooking);
        tripDetailsPresenter.setBookingTimeStatus(timeStatus);

        // The selected trip is set only when a booking arrived. createSearchQueryFromBooking is
        // still called and receives null in that case.
        if (flightBooking != null){
            tripDetailsPresenter.setSelectedTrip(flightBooking.getFlight());
        }
        tripDetailsPresenter.createSearchQueryFromBooking(flightBooking);

        // The booking, time status, selected trip and search query are all handed to the presenter
        // before start, so start can use them. setFooterView follows start.
        tripDetailsPresenter.start();
        tripDetailsPresenter.setFooterView();

        // These views come from the base class. Here the favourites icon is hidden, and the share
        // button is given the "more" icon.
        addToFavouritesImageView.setVisibility(View.GONE);
        shareButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.more_icon));

        // May ask for READ_CALENDAR and WRITE_CALENDAR with request code 5. When both are granted,
        // onRequestPermissionsResult calls this method again and the check task runs.
        checkIfBookingIsAddedInCalendar();

        this.setupDialogs();
        this.setupRecyclerView();
    }

    @Override
    public int getLayoutForContentView() {
        return R.layout.flights_booking_details_layout;
    }

    @Override
    public String getActivityName() {
        return FLIGHT_BOOKING_DETAILS_ACTIVITY_NAME;
    }

    private void setupRecyclerView() {
        // The adapter holds the presenter's leg view model list, which is read only after
        // presenter.start() has run in onCreate.
        this.tripDetailsAdapter = new BookingTripDetailsAdapter(getCurrentActivity(), this.tripDetailsPresenter.getLegViewModelList());

        BookingTripDetailsAdapter bookingTripDetailsAdapter = (BookingTripDetailsAdapter) this.tripDetailsAdapter;
        this.recyclerView.setAdapter(bookingTripDetailsAdapter);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        this.recyclerView.setHasFixedSize(true);

        this.setupAdapterClicks(bookingTripDetailsAdapter);
    }

    /**
     * event.type selects the action. PASSENGER_CLICK, ADDON_CLICK and ADDON_LISTING_CLICK expect a
     * BookingFooterItemViewModel and DOCUMENTS_CLICK expects a TripBookingDetailsHeaderViewModel,
     * because showModal and this switch cast the item to those types. Unknown types are only logged.
     */
    private void setupAdapterClicks(BookingTripDetailsAdapter adapter) {

        // Click events are handled as they arrive from the adapter's stream. The subscription is
        // not stored, so it is not cleared in this class.
        adapter.getClicks().doOnNext(event -> {
            switch (event.type) {
                case BookingTripDetailsAdapter.ListenerType.HOTEL_CLICK:
                    tripDetailsPresenter.createHotelUrl();
                    break;
                case BookingTripDetailsAdapter.ListenerType.BOOKING_CLICK:
                    // Copies the id of the booking the presenter holds, not a value taken from the
                    // clicked item.
                    tripDetailsPresenter.copyBookingCodeToClipboard(tripDetailsPresenter.getFlightBooking().getId());
                    break;
                case BookingTripDetailsAdapter.ListenerType.PASSENGER_CLICK:
                    showModal(ModalType.passenger,event.item);
                    break;

                case BookingTripDetailsAdapter.ListenerType.PAYMENT_CLICK:
                    showModal(ModalType.payment,event.item);
                    break;
                case BookingTripDetailsAdapter.ListenerType.PERSONAL_CLICK:
                    showModal(ModalType.personal,event.item);
                    break;
                case BookingTripDetailsAdapter.ListenerType.DOCUMENTS_CLICK:
                    // The header item's isApiDocumentationListing flag chooses between the
                    // read-only listing and the update flow in callDocumentsActivity.
                    callDocumentsActivity( ((TripBookingDetailsHeaderViewModel) event.item).isApiDocumentationListing());
                    break;
                case BookingTripDetailsAdapter.ListenerType.ADDON_CLICK:
                    showModal(ModalType.addon, event.item);
                    break;
                case BookingTripDetailsAdapter.ListenerType.ADDON_LISTING_CLICK:
                    showModal(ModalType.addonListing, event.item);
                    break;
                default:
                   Timber.e("Unregistered listener type detected: " + event.type);
            }
        }).subscribe();
    }

    @OnClick(R.id.moreInfo)
    public void onShowBottomSheet(){
        showBottomSheet();
    }

    @OnClick(R.id.bottomCheckin)
    public void onCheckInClick(){showOnlineCheckinModal();}


    @Override
    public TripDetailsContract.Presenter getPresenter() {
        return this.tripDetailsPresenter;
    }

    @Override
    public void logFavorite(boolean add) {

    }

    @Override
    public void createProviderPicker(ProviderPickerModel model) {
        // Unused method
    }

    @Override
    public void showListOfProviders() {
        // Unused method
    }

    @Override
    public void setLastSeatsSection(boolean visible, String urgencyLevel) {
        // Unused method
    }

    /**
     * Request code PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR2 is reserved for this check.
     * PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR is used by the add-to-calendar flow, and
     * onRequestPermissionsResult tells them apart by these codes.
     */
    private void checkIfBookingIsAddedInCalendar() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            TagManager.sendViewEvent("Calendar permission request", getMainApplication());
            // Both permissions are requested together, so onRequestPermissionsResult receives two
            // grant results for this code and requires both.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, AndroidPermission.PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR2);
        } else {
            // The background query needs READ_CALENDAR. This branch runs only when both
            // permissions are already granted.
            new CheckBookingIsAddedInCalendarAsyncTask().execute();
        }
    }

    private void initializeBottomSheet() {
        // The parent is used only to build layout params, because attachToRoot is false.
        // setContentView below attaches the view to the dialog.
        View view = getLayoutInflater().inflate(R.layout.flights_booking_details_bottom_sheet_layout, (ViewGroup) findViewById(R.id.flightBooking), false);

        // Rows are hidden from the booking's current flags each time the sheet is built, so a
        // fresh sheet reflects the latest state.
        if(!this.tripDetailsPresenter.getFlightBooking().isConfirmationMailAvailable()){
            view.findViewById(R.id.resendMail).setVisibility(View.GONE);
        }

        if(!this.tripDetailsPresenter.getFlightBooking().iseTicketEmailAvailable()){
            view.findViewById(R.id.resendETicket).setVisibility(View.GONE);
        }

        // Reads the flag that the check task or the add task may have set, so the add row is
        // hidden once a matching event is known to exist.
        if (addedToCalendar) {
            view.findViewById(R.id.addToCalendar).setVisibility(View.GONE);
        }

        // A new dialog replaces any earlier one, so the sheet opened by showBottomSheet is always
        // the one built just now.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
    }

    /**
     * A complete API listing is only shown, so no result is awaited. Otherwise request
     * BOOKING_DOC_CTA is started and its outcome comes back through onActivityResult.
     */
    private void callDocumentsActivity(Boolean isApiDocumentationListing) {
        // The complete listing takes the documentsHeaderComplete title and -1 in the subtitle
        // argument. The update flow takes the update title and subtitle. Both pass the presenter's
        // current documents and a null fourth argument.
        Intent intent = DocumentActivity.getIntent(
                this,
                isApiDocumentationListing ? R.string.documentsHeaderComplete : R.string.documentsHeaderUpdate,
                isApiDocumentationListing ? -1 : R.string.documentsHeaderUpdateSubtitle,
                null,
                tripDetailsPresenter.getDocuments(),
                isApiDocumentationListing
        );
        if (isApiDocumentationListing) startActivity(intent);
        else startActivityForResult(intent, RequestCodes.BOOKING_DOC_CTA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. Any activity that returns
        // DOCUMENTS_RES_CODE is treated as a document result.
        if (resultCode == ResultCodes.DOCUMENTS_RES_CODE) {
            // A null or empty list leaves the presenter's documents unchanged and starts no
            // upload.
            List documentList = data.getParcelableArrayListExtra("documents_result");

            if (documentList != null && !documentList.isEmpty()) {
                // The presenter's document list is replaced before the upload starts, so
                // uploadDocs and any later getDocuments call see the same returned list.
                tripDetailsPresenter.setDocuments((ArrayList) documentList);
                tripDetailsPresenter.uploadDocs(documentList);
            }
        }
    }

    @Override
    public void showUploadDialog() {
        // Skipped while the activity is finishing, so no dialog is shown or dismissed on a window
        // that is going away.
        if (isFinishing()) return;

        // The isShowing check keeps repeated calls from showing the dialog twice. hideUploadDialog
        // applies the same guard before dismissing.
        if (!uploadProg.isShowing()) uploadProg.show();
    }

    @Override
    public void hideUploadDialog() {
        if (isFinishing()) return;

        if (uploadProg.isShowing()) uploadProg.dismiss();
    }

    @Override
    public void hideBottomBar() {
        // The recycler's params are copied into LinearLayout params with all margins set to zero,
        // then the bar is hidden.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(recyclerView.getLayoutParams());
        params.setMargins(0,0,0,0);
        recyclerView.setLayoutParams(params);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     *  Listener for the bottom sheet buttons:
     *  {@link R.id.resendETicket}: Shows a dialog for email presented for resending the eTicket
     *  {@link R.id.resendMail}: Shows a dialog for email presented for resending the booking confirmation email
     *  {@link R.id.addToCalendar}: Adds an entry to the device's local calendar
     */
    public void bottomSheetClick(View view) {
        // The sheet is closed before any action, so each choice leaves it dismissed.
        bottomSheetDialog.dismiss();

        // BookingID is always sent. LinkSelected is added only for the three known ids, so any
        // other id still sends a Selected event carrying BookingID alone.
        Map<String, String> attrs = new HashMap<>();
        attrs.put("BookingID", tripDetailsPresenter.getFlightBooking().getId());

        switch (view.getId()) {
            case R.id.resendETicket:
                attrs.put(TagActions.LinkSelected.toString(), "SendETicket");
                this.showResendEmailModal(false);
                break;
            case R.id.resendMail:
                attrs.put(TagActions.LinkSelected.toString(), "SendConfirmation");
                this.showResendEmailModal(true);
                break;
            case R.id.addToCalendar:
                attrs.put(TagActions.LinkSelected.toString(), "AddToCalendar");
                createCalendarEventForFlightBooking();
                break;
        }

        TagManager.sendActionEvent( getActivityName(),
                TagActions.Selected
                , attrs
                , getMainApplication());
    }

    private void showResendEmailModal(boolean isConfirmationMail){
        final ResendConfirmationAndETicketModal modal = new ResendConfirmationAndETicketModal();
        // "confirmationMail" is true for the confirmation mail and false for the e-ticket. The
        // booking travels in the same argument bundle.
        Bundle bundle = new Bundle(2);
        bundle.putBoolean("confirmationMail", isConfirmationMail);
        bundle.putSerializable("selectedBooking", tripDetailsPresenter.getFlightBooking());
        modal.setArguments(bundle);
        // The modal is shown under the tag "forgotPasswordModal".
        modal.show(getSupportFragmentManager().beginTransaction(), "forgotPasswordModal");
    }

    private void showBottomSheet(){
        // The sheet is rebuilt before each show, so the hidden rows match the current mail flags
        // and addedToCalendar.
        this.initializeBottomSheet();
        bottomSheetDialog.show();
    }

    private void showOnlineCheckinModal(){
        final OnlineCheckInModal onlineCheckInModal = new OnlineCheckInModal();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("selectedBooking", tripDetailsPresenter.getFlightBooking());
        onlineCheckInModal.setArguments(bundle);
        onlineCheckInModal.show(getSupportFragmentManager().beginTransaction(), "onlineCheckInModal");
    }

    @Override
    public void redirectToHotelWebView(String url) {
        Intent intent = new Intent(this, FlightBookingDetailsWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    protected void showModal(ModalType type, final TripViewModel item) {
        final FragmentManager fm = getSupportFragmentManager();
        DefaultDialogFragment dialogFragment;
        // This bundle is attached only in the payment, personal and extra/default cases. The
        // BookingDetailsModal cases pass their data directly to getInstance.
        Bundle bundle = new Bundle(2);
        bundle.putSerializable("selectedBooking", tripDetailsPresenter.getFlightBooking());
        bundle.putSerializable("searchQuery", tripDetailsPresenter.getFlightSearchQuery());
        switch (type) {
            case passenger:
                // The passenger, addon and addonListing cases all use
                // BookingDetailsModal.getInstance, each with a different first argument (2, 0 and
                // 1) and a list taken from the clicked footer item.
                dialogFragment = BookingDetailsModal.getInstance(
                        2,
                        ((BookingFooterItemViewModel) item).getPassengers()
                );
                break;
            case payment:
                dialogFragment = new BookingPaymentDetailsModal();
                dialogFragment.setArguments(bundle);
                break;
            case personal:
                dialogFragment = new BookingPersonalDetailsModal();
                dialogFragment.setArguments(bundle);
                break;
            case addon:
                BookingFooterItemViewModel bookingFooterItemViewModel = (BookingFooterItemViewModel) item;
                // With no details on the item, the method returns and no dialog is shown.
                if (bookingFooterItemViewModel.getDetails() == null) return;
                dialogFragment = BookingDetailsModal.getInstance(
                        0,
                        bookingFooterItemViewModel.getDetails()
                );
                break;
            case addonListing:
                BookingFooterItemViewModel bookingFooterItemViewModel2 = (BookingFooterItemViewModel) item;
                // With no listing details on the item, the method returns and no dialog is shown.
                if (bookingFooterItemViewModel2.getListingDetails() == null) return;
                dialogFragment = BookingDetailsModal.getInstance(
                        1,
                        bookingFooterItemViewModel2.getListingDetails()
                );
                break;
            case extra:
            default:
                // Both extra and any unmatched type open the passenger details modal with the
                // shared bundle.
                dialogFragment = new FlightBookingPassengerDetailsModal();
                dialogFragment.setArguments(bundle);
                break;
        }
        final FragmentTransaction ft = fm.beginTransaction();
        // Every dialog is committed through a new transaction under the same PASSENGERS_DETAILS
        // tag.
        dialogFragment.show(ft, PASSENGERS_DETAILS);
    }

    private void setupDialogs() {
        // Indeterminate and cancelable, so the user can dismiss it while an upload is still
        // running. hideUploadDialog then finds it already hidden.
        this.uploadProg = new ProgressDialog(this);
        this.uploadProg.setIndeterminate(true);
        this.uploadProg.setCancelable(true);
        this.uploadProg.setMessage(getString(R.string.documentsUploading));
    }

    /**
     * Request code PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR is used here. After a grant, this method
     * is called again and takes the else branch.
     */
    private void createCalendarEventForFlightBooking() {
        // Only WRITE_CALENDAR is checked here, while the startup check requires both
        // WRITE_CALENDAR and READ_CALENDAR.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            TagManager.sendViewEvent("Calendar permission request", getMainApplication());
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, AndroidPermission.PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR);
        } else {
            new AddToCalendarAsyncTask().execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case AndroidPermission.PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR:
                // A single permission was requested under this code, so only the first grant
                // result is checked. Empty results, as when the request is interrupted, count as
                // denied.
                boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (permissionGranted) {
                    createCalendarEventForFlightBooking();
                } else {
                    UiUxUtils.showToast(this, R.string.calendarPermissionRequired, true);
                }
                // The tag event is sent whether or not the permission was granted, with the
                // outcome carried in its attributes.
                TagManager.sendActionEvent("Calendar permission request",
                        TagActions.ButtonPressed,
                        TagHelper.createPermissionAttributes(permissionGranted),
                        getMainApplication());
                break;

            case AndroidPermission.PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR2:
                // Both entries must be granted. For example, results {GRANTED, DENIED} give false
                // and show the toast, so the startup check does not run.
                boolean isCalendarPermissionGranted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (isCalendarPermissionGranted) {
                    checkIfBookingIsAddedInCalendar();
                } else {
                    UiUxUtils.showToast(this, R.string.calendarPermissionRequired, true);
                }

                TagManager.sendActionEvent("Calendar permission request",
                        TagActions.ButtonPressed,
                        TagHelper.createPermissionAttributes(isCalendarPermissionGranted),
                        getMainApplication());
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private class AddToCalendarAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Taken when the task is created. It is used only by the undo action on the UI thread,
         * after doInBackground has finished.
         */
        final ContentResolver contentResolver = getContentResolver();
        /**
         * Stays -1 unless the event insert returns a URI whose last segment parses as a number.
         * onPostExecute uses -1 to mean nothing was added.
         */
        long eventID = -1;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                final ContentResolver cr = getContentResolver();
                final ContentValues cvEvent = createEventValues();

                // The permission is checked again on the background thread, right before writing,
                // so the insert runs only while access is held.
                if (ActivityCompat.checkSelfPermission(getCurrentActivity(), android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, cvEvent);
                    // The new event's row id is the last path segment of the returned URI, for
                    // example 42 from a URI ending in /events/42.
                    eventID = Long.parseLong(uri.getLastPathSegment());

                    // The reminder is linked to the event through that id. If this insert throws,
                    // eventID is already set, so the event still counts as added.
                    ContentValues cvReminder = createReminderEvents(eventID);
                    cr.insert(CalendarContract.Reminders.CONTENT_URI, cvReminder);
                }
            } catch (Exception e) {
                // Any failure, such as a null URI or an unparsable segment, is only logged.
                // onPostExecute then acts on whatever eventID holds.
                Timber.e(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A Snackbar with undo appears only after a successful insert. The flag is set so the
            // next bottom sheet hides the add row.
            if (eventID != -1) {
                addedToCalendar = true;
                Snackbar.make(mainLayout, getString(R.string.addedToCalendar), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.undo), view -> {
                            // Undo deletes the event by the id saved in eventID and clears the
                            // flag, so the add row shows again the next time the sheet is built.
                            Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
                            contentResolver.delete(deleteUri, null, null);
                            addedToCalendar = false;
                        })
                        .setActionTextColor(ContextCompat.getColor(getCurrentActivity(),R.color.secondaryBrandColor))
                        .show();
            }
        }
    }

    private ContentValues createReminderEvents(long eventID) {
        ContentValues cvReminder = new ContentValues();
        cvReminder.put(CalendarContract.Reminders.MINUTES, ONE_DAY_IN_MINUTES); // one day (24 * 60)
        cvReminder.put(CalendarContract.Reminders.EVENT_ID, eventID);
        // METHOD_ALERT asks the calendar to raise an on-device alert rather than use another
        // reminder method.
        cvReminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return cvReminder;
    }

    private ContentValues createEventValues() {
        final Flight flight = (Flight) tripDetailsPresenter.getSelectedTrip();
        FlightSearchQuery flightSearchQuery = tripDetailsPresenter.getFlightSearchQuery();
        // For a two-leg flight the event runs from the first leg's take-off to the second leg's
        // take-off. For example, out at 10:00 on day 1 and back at 18:00 on day 5 gives one event
        // spanning the whole trip. A one-leg flight ends at the first leg's landing.
        long departure = flight.getFirstLeg().getTakeOffTime().getTime();
        long arrival = flight.getSecondLeg() != null ? flight.getSecondLeg().getTakeOffTime().getTime() : flight.getFirstLeg().getLandingTime().getTime();
        ContentValues cvEvent = new ContentValues();

        cvEvent.put(CalendarContract.Events.DTSTART, departure);
        cvEvent.put(CalendarContract.Events.DTEND, arrival);
        // The title formats the myTripDescription pattern with the arrival text of the first leg's
        // last segment. The check task rebuilds the same string to recognise the event.
        cvEvent.put(CalendarContract.Events.TITLE, MessageFormat.format(getString(R.string.myTripDescription), flight.getFirstLeg().getFlightSegments().get(flight.getFirstLeg().getFlightSegments().size() - 1).getArrivalPlainText()));
        cvEvent.put(CalendarContract.Events.CALENDAR_ID, (long) FIRST_REGISTERED_CALENDAR_ID);
        // DTSTART and DTEND are epoch milliseconds. The event is tagged with the device's default
        // time zone.
        cvEvent.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        final Leg flightLeg = tripDetailsPresenter.getFlightBooking().getFlight().getFirstLeg();
        // Only the first carrier of the leg is named. The line has the form "name code
        // flightNumber".
        StringBuilder description = new StringBuilder(flightLeg.getCarriers().get(0).getName() + " " + flightLeg.getCarriers().get(0).getCode() + " " + flightLeg.getFlightNumber() + "\n");
        description.append(flightSearchQuery.getDepartureCity())
                .append(" ")
                .append("-")
                .append(" ").append(flightSearchQuery.getArrivalCity()).append("\n");

        // Each departure passenger adds a line "First Last - <baggage> rule". An empty or null
        // list adds no lines.
        if (CollectionUtils.isNotEmpty(tripDetailsPresenter.getFlightBooking().getDeparturePassengersDetails())) {
            for (PassengerDetails departurePassengerDetails : tripDetailsPresenter.getFlightBooking().getDeparturePassengersDetails()) {
                description.append(departurePassengerDetails.getFirstName())
                        .append(" ")
                        .append(departurePassengerDetails.getLastName())
                        .append(" ").append("-").append(" ")
                        .append(getString(R.string.baggage)).append(" ")
                        .append(departurePassengerDetails.getBaggageRule())
                        .append("\n");
            }
        }
        if (CollectionUtils.isNotEmpty(tripDetailsPresenter.getFlightBooking().getArrivalPassengersDetails())) {
            for (PassengerDetails arrivalPassengerDetails : tripDetailsPresenter.getFlightBooking().getArrivalPassengersDetails()) {

                // This header sits inside the passenger loop, so with two return passengers the
                // second-leg carrier line and the route line are written twice, once before each
                // passenger.
                if (tripDetailsPresenter.getFlightBooking().getFlight().getSecondLeg() != null) {
                    final Leg secondLeg = tripDetailsPresenter.getFlightBooking().getFlight().getSecondLeg();

                    description.append("\n")
                            .append("\n")
                            .append(secondLeg.getCarriers().get(0).getName())
                            .append(" ")
                            .append(secondLeg.getCarriers().get(0).getCode())
                            .append(" ")
                            .append(secondLeg.getFlightNumber());
                }

                // The route is the search query's cities in reverse order. Unlike the departure
                // lines, each return passenger line ends without a newline.
                description.append("\n")
                        .append(flightSearchQuery.getArrivalCity())
                        .append(" ")
                        .append("-")
                        .append(" ")
                        .append(flightSearchQuery.getDepartureCity())
                        .append("\n")
                        .append(arrivalPassengerDetails.getFirstName())
                        .append(" ")
                        .append(arrivalPassengerDetails.getLastName())
                        .append(" ")
                        .append("-")
                        .append(" ")
                        .append(getString(R.string.baggage))
                        .append(" ")
                        .append(arrivalPassengerDetails.getBaggageRule());
            }
        }

        cvEvent.put(CalendarContract.Events.DESCRIPTION, description.toString());

        return cvEvent;
    }


    private class CheckBookingIsAddedInCalendarAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Taken when the task is created on the UI thread and used for the query in
         * doInBackground.
         */
        final ContentResolver contentResolver = getContentResolver();

        @Override
        protected Void doInBackground(Void... params) {
            Cursor cursor = null;
            String[] projection = new String[]{
                    CalendarContract.Events.CALENDAR_ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DESCRIPTION,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.EVENT_LOCATION,
            };

            final Flight flight = (Flight) tripDetailsPresenter.getSelectedTrip();
            long departure = flight.getFirstLeg().getTakeOffTime().getTime();
            // Uses the same start and end as createEventValues, so an event this screen inserted
            // has a DTSTART that falls inside the query's inclusive window.
            long arrival = flight.getSecondLeg() != null ? flight.getSecondLeg().getTakeOffTime().getTime() : flight.getFirstLeg().getLandingTime().getTime();

            // The arrival text is passed as a selection argument so quotes in it cannot break the query
            String selection = "(( " +
                    CalendarContract.Events.TITLE + " LIKE ?" + " ) " +
                    "AND ( " + CalendarContract.Events.DTSTART + " >= " + departure + " ) " +
                    "AND ( " + CalendarContract.Events.DTSTART + " <= " + arrival + " ))";
            String[] selectionArgs = new String[]{
                    "%" + flight.getFirstLeg().getFlightSegments().get(flight.getFirstLeg().getFlightSegments().size() - 1).getArrivalPlainText() + "%"
            };

            // This checks READ_CALENDAR, which checkIfBookingIsAddedInCalendar requests along with
            // WRITE_CALENDAR. Without read access, cursor stays null.
            if (ActivityCompat.checkSelfPermission(getCurrentActivity(), android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                // A null sort order leaves row order to the provider. The code below then looks
                // only at the first row.
                cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        null);
            }
            if (cursor != null) {
                // Only the first matching row is examined. A LIKE hit with a different full title
                // in that row leaves the flag unchanged, even if a later row matches exactly.
                if (cursor.moveToFirst()) {
                    String title = cursor.getString(1);
                    // Column 1 is TITLE in the projection. An exact, case-insensitive match with
                    // the title that createEventValues would build marks the booking as already in
                    // the calendar.
                    if (title.equalsIgnoreCase(MessageFormat.format(getString(R.string.myTripDescription), flight.getFirstLeg().getFlightSegments().get(flight.getFirstLeg().getFlightSegments().size() - 1).getArrivalPlainText()))) {
                        addedToCalendar = true;
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
            return null;
        }
    }

    /**
     * Selects which dialog showModal builds. Each constant has its own case there, and extra falls
     * through to default.
     */
    enum ModalType {
        passenger,
        payment,
        personal,
        addon,
        addonListing,
        extra;

    }
}
