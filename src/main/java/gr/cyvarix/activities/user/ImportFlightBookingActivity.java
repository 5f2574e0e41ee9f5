/*
 * Lets the logged-in user import a flight booking by booking id and email, then hands the imported
 * booking id back to the calling screen. The top-bar button triggers onClick, which validates both
 * fields and calls importFlightBooking. On a successful import event it chains into
 * fetchBookingAndFinish, which fetches that booking and only then sets the result and closes the
 * screen. userApiManager must be injected in onCreate before any tap can reach onClick.
 */
package gr.cyvarix.activities.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.externalServices.user.UserBookingApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.UiUxUtils;

import java.text.MessageFormat;

import javax.inject.Inject;

public class ImportFlightBookingActivity extends ChildActivity implements View.OnClickListener {

    /**
     * Tag string returned by getActivityName to identify this screen.
     */
    public static final String IMPORT_BOOKING = "UserFlightBooking-ManualImport";

    /**
     * Read once in onCreate and passed to the import call, so a tap uses the user current when the
     * screen opened.
     */
    private User loggedInUser;

    // Display fields
    private TextView importDescription;
    private ImageButton topBarButton;
    private EditText bookingIdField;
    private EditText emailField;
    private TextInputLayout emailFieldLayout;
    private TextInputLayout bookingIdFieldLayout;

    /**
     * Assigned by ImportFlightBookingActivity_MembersInjector, which needs this field to be
     * non-private.
     */
    @Inject
    UserBookingApiManager userApiManager;

    // Progress Dialog
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_flight_booking_layout);
        // Injection runs before the first click can reach onClick, which dereferences
        // userApiManager.
        activityComponent().inject(this);
        loggedInUser = UserManager.getUser();
        initializeViews();
        initializeListeners();
        // Fills the importTripDesc pattern with the app name through MessageFormat, so the text
        // must be a valid MessageFormat pattern.
        importDescription.setText(MessageFormat.format(getString(R.string.importTripDesc), getString(R.string.app_name)));
    }

    private void initializeListeners() {
        topBarButton.setOnClickListener(this);
    }

    private void initializeViews() {
        importDescription = findViewById(R.id.importDescription);
        topBarButton = findViewById(R.id.topBarButton);
        bookingIdField = findViewById(R.id.bookingIdField);
        emailField = findViewById(R.id.emailField);
        emailFieldLayout = findViewById(R.id.emailFieldLayout);
        bookingIdFieldLayout = findViewById(R.id.bookingIdFieldLayout);
    }

    @Override
    protected void setUpTopActionBar() {
        super.setUpTopActionBar();
        // The custom view is set first so the title view and back icon below exist when
        // findViewById looks them up.
        getSupportActionBar().setCustomView(R.layout.top_bar_action_layout_child_with_button_user_dashboard);
        TextView pageTitle = findViewById(R.id.topBarWithButtonTextView);
        pageTitle.setText(getResources().getText(R.string.importTrip));
        findViewById(R.id.navBackIcon).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Holds a dialog supplied from outside through the setter; nothing in this class creates or
     * shows one.
     */
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topBarButton) {
            boolean isValid = true;
            // Both error states are cleared first so errors from an earlier tap do not stay after
            // the user corrects a field.
            emailFieldLayout.setErrorEnabled(false);
            bookingIdFieldLayout.setErrorEnabled(false);
            // For a single value, isNoneEmpty is false when the text is null or has length zero,
            // so the negation marks an empty field.
            if (!StringUtils.isNoneEmpty(emailField.getText())) {
                emailFieldLayout.setErrorEnabled(true);
                emailFieldLayout.setError(getString(R.string.mandatoryField));
                isValid = false;
            }
            if (!StringUtils.isNoneEmpty(bookingIdField.getText())) {
                bookingIdFieldLayout.setErrorEnabled(true);
                bookingIdFieldLayout.setError(getString(R.string.mandatoryField));
                isValid = false;
            }
            // Format is checked only for non-empty text, so an empty email shows mandatoryField
            // rather than invalidFormat; "abc" is non-empty, fails the pattern and shows
            // invalidFormat. Every check runs before the early return, so all failing fields show
            // their errors together.
            if (emailField.getText().length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()) {
                emailFieldLayout.setErrorEnabled(true);
                emailFieldLayout.setError(getString(R.string.invalidFormat));
                isValid = false;
            }
            if (!isValid) {
                return;
            }

            userApiManager.importFlightBooking(loggedInUser,
                            bookingIdField.getText().toString(), emailField.getText().toString())
                    .doOnNext(event -> {
                                // Only an event without error moves on; an error event ends the
                                // chain here with no message shown by this code.
                                if (!event.hasError()) {
                                    fetchBookingAndFinish(event.get().getImportBookingResponseData()
                                            .getImportBookingResult().getBookingId());
                                }
                            }
                    )
                    .subscribe();
        }
    }

    private void fetchBookingAndFinish(String bookingId) {
        // The extra key selectedBookingId is what the caller reads back with the BOOKING_IMPORTED
        // result.
        Intent resultIntent = new Intent().putExtra("selectedBookingId", bookingId);
        userApiManager.fetchFlightBooking(bookingId)
                .doOnNext(event -> {
                            // The booking is fetched before finishing, so the screen closes only
                            // after both the import and the fetch succeed.
                            if (!event.hasError()) {
                                // The result is set before finish() so the calling activity
                                // receives code BOOKING_IMPORTED.
                                getCurrentActivity().setResult(ResultCodes.BOOKING_IMPORTED, resultIntent);
                                getCurrentActivity().finish();
                                UiUxUtils.showToast(getCurrentActivity(), R.string.bookingImported, false);
                            }
                        }
                )
                .subscribe();
    }

    @Override
    public String getActivityName() {
        return IMPORT_BOOKING;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
