/*
 * End-to-end Robolectric tests that log in as the demo account through AccountTest's helpers and
 * open the user dashboard. From there they drive the passenger, address and frequent flyer screens
 * against the server. Screens are chained by hand: open clicks a view and builds whatever screen
 * that click started, and returnTo delivers a finished screen's result to its caller before
 * closing it. Each change is checked on the user held by UserManager, and most are checked again
 * after fetchedAgain logs in anew from the stored account. UserManager's state is shared by all
 * tests and is reset to logged out before each one.
 */
package gr.cyvarix.activities.user;

import static gr.cyvarix.activities.user.AccountTest.DEMO_EMAIL;
import static gr.cyvarix.activities.user.AccountTest.close;
import static gr.cyvarix.activities.user.AccountTest.parceled;
import static gr.cyvarix.activities.user.AccountTest.loginAsDemo;
import static gr.cyvarix.activities.user.AccountTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivelix.models.db.Airline;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.user.Address;
import gr.cyvarix.models.user.FrequentFlyer;
import gr.cyvarix.models.user.Passenger;
import gr.cyvarix.models.user.User;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard and the profile screens it leads to, from the app's start, against the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit creates a fresh instance for every test method, so each test gets its own base-36
     * suffix. Names it adds can then be found again among records left on the demo account by
     * earlier runs.
     */
    private final String unique = Long.toString(System.nanoTime(), 36);

    @Before
    public void loggedOut() {
        // Clearing the user, the stored account and the login flag lets loginAsDemo start from a
        // logged-out app in every test.
        UserManager.setUser(new User());
        UserManager.setUserAccount(null);
        UserManager.setLoggedIn(false);
    }

    private static UserDashboardActivity dashboard() {
        // Assumes openProfile, given the logged-in screen, hands back the dashboard; any other
        // screen fails the cast.
        return (UserDashboardActivity) openProfile(loginAsDemo());
    }

    /** Clicks a view of the screen and takes the screen it starts through its lifecycle. */
    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, View view) {
        view.performClick();
        // Lets the work queued by the click run before the started Intent is read.
        TravelApp.idle();
        // Robolectric records started Intents; this takes the next one from that record, and a
        // click that started nothing fails the assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        try {
            // The screen class is looked up by the Intent's component name, so the real type is
            // built rather than a fixed one.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The screen is built from the Intent as passed through AccountTest.parceled and taken
            // through setup, then idled so its start-up work finishes.
            Activity opened = Robolectric.buildActivity(type, parceled(next)).setup().get();
            TravelApp.idle();
            return opened;
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // A result is handed over only when the screen has called finish; otherwise the test fails
        // here, naming the screen.
        assertTrue(finished.getClass().getSimpleName() + " finished", finished.isFinishing());
        // The caller receives the finished screen's own Intent, result code and result Intent, the
        // last passed through AccountTest.parceled. The caller is then idled so its result
        // handling completes before the finished screen is closed.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), parceled(shadowOf(finished).getResultIntent()));
        TravelApp.idle();
        close(finished);
    }

    private static void save(Activity screen) {
        // The top bar button is the save action on these forms; it must be visible before it is
        // clicked.
        View save = screen.findViewById(R.id.topBarButton);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
    }

    private static void approve(AppCompatActivity screen) {
        // Idles first so a confirmation dialog raised by the previous click is attached before the
        // fragments are searched.
        TravelApp.idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Only dialog fragments that have a dialog are searched, and the first one holding an
            // approve button is clicked; if none holds one, the test fails.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View approve = ((DialogFragment) fragment).getDialog().findViewById(R.id.approveButton);
                if (approve != null) {
                    approve.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    private static View row(RecyclerView list, int position) {
        TravelApp.idle();
        // Under Robolectric the list is measured and laid out by hand at 480 by 2000 pixels, so
        // rows get view holders. A row lying beyond that height gets no holder and fails the
        // assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static <T> int indexOf(List<T> items, Predicate<T> test) {
        // Returns the index of the first match, or -1 when nothing matches, including for an empty
        // list.
        for (int i = 0; i < items.size(); i++) if (test.test(items.get(i))) return i;
        return -1;
    }

    private static String error(Activity screen, int layout) {
        TextInputLayout til = screen.findViewById(layout);
        // Gives the layout's error text, or null when it shows no error.
        return til.getError() == null ? null : til.getError().toString();
    }

    /** Logs in again from the stored account and returns the user as the server answers it. */
    private static User fetchedAgain() {
        // The stored account is left in place and only the user and login flag are cleared, so
        // launching the app logs in again automatically.
        UserManager.setUser(new User());
        UserManager.setLoggedIn(false);
        TravelApp.launch();
        // Blocks until the automatic login completes, after which UserManager holds the user
        // exactly as the server returned it.
        TravelApp.waitFor("the automatic login", UserManager::isLoggedIn);
        return UserManager.getUser();
    }

    @Test
    public void theDashboardShowsTheUserLeadsToEachScreenAndSavesAccountDetails() {
        UserDashboardActivity dashboard = dashboard();
        User user = UserManager.getUser();
        assertEquals(DEMO_EMAIL, ((TextView) dashboard.findViewById(R.id.user_dashboard_email)).getText().toString());
        // The passenger and address counts on the dashboard must equal the sizes of the logged-in
        // user's lists.
        assertEquals(String.valueOf(user.getPassengers().size()), ((TextView) dashboard.findViewById(R.id.user_dashboard_noOfPassengers)).getText().toString());
        assertEquals(String.valueOf(user.getAddresses().size()), ((TextView) dashboard.findViewById(R.id.user_dashboard_noOfAddresses)).getText().toString());

        int[] rows = {R.id.passengersRow, R.id.addressRow, R.id.flightBookingRow, R.id.ferryBookingRow};
        // Each dashboard row is paired by index with the screen it should open.
        Class<?>[] screens = {PassengerActivity.class, AddressActivity.class, FlightBookingActivity.class, FerryBookingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            View row = dashboard.findViewById(rows[i]);
            // Rows not shown are skipped, since they cannot be tapped.
            if (row.getVisibility() != View.VISIBLE) continue;
            row.performClick();
            // Each click's Intent is taken off the record in turn, so every row is checked against
            // its own started screen.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        UserDashboardEditActivity edit = (UserDashboardEditActivity) open(dashboard, dashboard.findViewById(R.id.user_dashboard_profilePicture));
        String lastName = "Traveller" + unique;
        ((EditText) edit.findViewById(R.id.user_dashboard_edit_firstNameField)).setText("Demo");
        ((EditText) edit.findViewById(R.id.user_dashboard_edit_lastNameField)).setText(lastName);
        edit.findViewById(R.id.user_dashboard_edit_checkButton).performClick();
        // The edit screen closes straight away on the check button; the save itself is awaited on
        // UserManager in the next step.
        assertTrue(edit.isFinishing());
        TravelApp.waitFor("the saved name", () -> lastName.equals(UserManager.getUser().getMasterUserAccount().getLastName()));
        TravelApp.idle();

        // Reading the last name after a new login shows the change was stored on the server, not
        // only on the user in memory.
        assertEquals(lastName, fetchedAgain().getMasterUserAccount().getLastName());
    }

    @Test
    public void passengersAreListedAddedEditedAndDeleted() {
        UserDashboardActivity dashboard = dashboard();
        PassengerActivity list = (PassengerActivity) open(dashboard, dashboard.findViewById(R.id.passengersRow));

        // Adding: the validator holds back an empty form.
        PassengerEditActivity edit = (PassengerEditActivity) open(list, list.findViewById(R.id.addPassenger));
        // Saving an empty form must leave the screen open and mark the first name as a mandatory
        // field.
        edit.findViewById(R.id.topBarButton).performClick();
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.mandatoryField), error(edit, R.id.firstNameFieldLayout));

        String lastName = "Smith" + unique;
        // The birth date is typed in the market's date format, the same formatter the app's
        // configuration supplies.
        SimpleDateFormat format = new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
        ((Spinner) edit.findViewById(R.id.genderField)).setSelection(1);
        ((EditText) edit.findViewById(R.id.firstNameField)).setText("Anna");
        ((EditText) edit.findViewById(R.id.lastNameField)).setText(lastName);
        ((EditText) edit.findViewById(R.id.birthField)).setText(format.format(new GregorianCalendar(1990, 1, 1).getTime()));
        ((EditText) edit.findViewById(R.id.emailField)).setText("anna@example.com");
        save(edit);
        // The screen finishes only after the server accepts the passenger, so the test waits
        // rather than asserting at once.
        TravelApp.waitFor("the new passenger", edit::isFinishing);
        returnTo(list, edit);
        List<Passenger> passengers = UserManager.getUser().getPassengers();
        // The new passenger is found by its unique last name, not by its position in the list.
        int index = indexOf(passengers, p -> lastName.equals(p.getLastName()));
        assertTrue(index >= 0);
        // Gender picker position 1 is expected to be stored as "Female".
        assertEquals("Female", passengers.get(index).getGender());

        // Editing through the data-bound form, which shows the stored values.
        edit = (PassengerEditActivity) open(list, row(list.findViewById(R.id.passengerResults), index));
        assertEquals(lastName, ((EditText) edit.findViewById(R.id.lastNameField)).getText().toString());
        assertEquals("anna@example.com", ((EditText) edit.findViewById(R.id.emailField)).getText().toString());
        ((EditText) edit.findViewById(R.id.firstNameField)).setText("Anne");
        save(edit);
        TravelApp.waitFor("the edited passenger", edit::isFinishing);
        returnTo(list, edit);
        // The id stays fixed across edits, so the passenger is looked up again by id from here on.
        String id = passengers.get(index).getId();
        assertEquals("Anne", UserManager.getUser().getPassengers().get(indexOf(UserManager.getUser().getPassengers(), p -> id.equals(p.getId()))).getFirstName());

        // Deleting.
        index = indexOf(UserManager.getUser().getPassengers(), p -> id.equals(p.getId()));
        edit = (PassengerEditActivity) open(list, row(list.findViewById(R.id.passengerResults), index));
        edit.findViewById(R.id.deletePassengerButton).performClick();
        // Deleting asks for confirmation, and approve taps its approve button.
        approve(edit);
        TravelApp.waitFor("the deletion", edit::isFinishing);
        returnTo(list, edit);
        assertEquals(-1, indexOf(UserManager.getUser().getPassengers(), p -> id.equals(p.getId())));
        // The passenger must be gone both from memory and from the user the server returns after a
        // new login.
        assertEquals(-1, indexOf(fetchedAgain().getPassengers(), p -> id.equals(p.getId())));
    }

    @Test
    public void invoiceAndReceiptAddressesAreListedAddedEditedAndDeleted() {
        UserDashboardActivity dashboard = dashboard();
        AddressActivity list = (AddressActivity) open(dashboard, dashboard.findViewById(R.id.addressRow));

        // A receipt address.
        AddressEditActivity edit = (AddressEditActivity) open(list, list.findViewById(R.id.addAddress));
        ViewPager pages = edit.findViewById(R.id.viewpager);
        // The address form has two pages, one for a receipt address and one for an invoice
        // address.
        assertEquals("receipt and invoice", 2, pages.getAdapter().getCount());
        View receipt = ((Fragment) pages.getAdapter().instantiateItem(pages, AddressEditActivity.RECEIPT_POSITION)).getView();
        String street = "Receipt Street " + unique;
        ((EditText) receipt.findViewById(R.id.titleField)).setText("Home");
        ((EditText) receipt.findViewById(R.id.streetField)).setText(street);
        save(edit);
        // A street without a zip code and city must not save, so the form stays open.
        assertFalse("the city is missing", edit.isFinishing());
        ((EditText) receipt.findViewById(R.id.zipCodeField)).setText("10431");
        ((EditText) receipt.findViewById(R.id.cityField)).setText("Athens");
        save(edit);
        TravelApp.waitFor("the receipt address", edit::isFinishing);
        returnTo(list, edit);
        List<Address> addresses = UserManager.getUser().getAddresses();
        int home = indexOf(addresses, a -> street.equals(a.getStreet()));
        assertTrue(home >= 0);
        // An address saved from the receipt page is stored as a non-company address.
        assertFalse(addresses.get(home).isCompanyAddress());

        // An invoice address: this market offers the occupation and tax office pickers.
        edit = (AddressEditActivity) open(list, list.findViewById(R.id.addAddress));
        pages = edit.findViewById(R.id.viewpager);
        // The pager is moved to the invoice page and idled before that page's views are read.
        pages.setCurrentItem(AddressEditActivity.INVOICE_POSITION);
        TravelApp.idle();
        View invoice = ((Fragment) pages.getAdapter().instantiateItem(pages, AddressEditActivity.INVOICE_POSITION)).getView();
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.occupationLayout).getVisibility());
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.taxLayout).getVisibility());
        // In this market the tax office is chosen from a picker, so the free-text tax office field
        // is hidden.
        assertEquals(View.GONE, invoice.findViewById(R.id.taxTextLayout).getVisibility());
        String company = "Acme " + unique;
        ((EditText) invoice.findViewById(R.id.companyNameField)).setText(company);
        ((EditText) invoice.findViewById(R.id.vatIdField)).setText("1234");
        ((EditText) invoice.findViewById(R.id.streetField)).setText("Work Street 2");
        ((EditText) invoice.findViewById(R.id.zipCodeField)).setText("54624");
        ((EditText) invoice.findViewById(R.id.cityField)).setText("Thessaloniki");
        save(edit);
        // The first save must fail: a four-digit VAT id, with no occupation or tax office chosen.
        assertFalse("short VAT id, no occupation, no tax office", edit.isFinishing());
        ((EditText) invoice.findViewById(R.id.vatIdField)).setText("123456789");
        ((Spinner) invoice.findViewById(R.id.companyOccupationField)).setSelection(1);
        ((Spinner) invoice.findViewById(R.id.taxField)).setSelection(2);
        // Idles so the picker selections reach the form before it is saved.
        TravelApp.idle();
        save(edit);
        TravelApp.waitFor("the invoice address", edit::isFinishing);
        returnTo(list, edit);
        addresses = UserManager.getUser().getAddresses();
        int work = indexOf(addresses, a -> company.equals(a.getCompanyName()));
        assertTrue(work >= 0);
        Address stored = addresses.get(work);
        assertTrue(stored.isCompanyAddress());
        assertEquals("123456789", stored.getCompanyVatID());
        // Picker positions 1 and 2 are expected to store the codes at the same indexes of the
        // configuration's occupation and tax office lists.
        assertEquals(ApplicationConfiguration.getConfiguration().getOccupations().get(1).getCode(), stored.getCompanyOccupation());
        assertEquals(ApplicationConfiguration.getConfiguration().getTaxOffices().get(2).getCode(), stored.getCompanyTaxOffice());

        // Editing the invoice address opens on the invoice page with its pickers set.
        String id = stored.getId();
        edit = (AddressEditActivity) open(list, row(list.findViewById(R.id.addressResults), work));
        pages = edit.findViewById(R.id.viewpager);
        // An existing company address opens on the invoice page, with its tax office picker back
        // at position 2.
        assertEquals(AddressEditActivity.INVOICE_POSITION, pages.getCurrentItem());
        invoice = ((Fragment) pages.getAdapter().instantiateItem(pages, AddressEditActivity.INVOICE_POSITION)).getView();
        assertEquals(2, ((Spinner) invoice.findViewById(R.id.taxField)).getSelectedItemPosition());
        ((EditText) invoice.findViewById(R.id.cityField)).setText("Larissa");
        save(edit);
        TravelApp.waitFor("the edited address", edit::isFinishing);
        returnTo(list, edit);
        addresses = UserManager.getUser().getAddresses();
        assertEquals("Larissa", addresses.get(indexOf(addresses, a -> id.equals(a.getId()))).getCity());

        // Deleting it.
        edit = (AddressEditActivity) open(list, row(list.findViewById(R.id.addressResults), indexOf(addresses, a -> id.equals(a.getId()))));
        pages = edit.findViewById(R.id.viewpager);
        invoice = ((Fragment) pages.getAdapter().instantiateItem(pages, AddressEditActivity.INVOICE_POSITION)).getView();
        // The delete button sits on the invoice page, where this company address is shown.
        invoice.findViewById(R.id.deleteAddressButton).performClick();
        approve(edit);
        TravelApp.waitFor("the deletion", edit::isFinishing);
        returnTo(list, edit);
        assertEquals(-1, indexOf(UserManager.getUser().getAddresses(), a -> id.equals(a.getId())));
        List<Address> fetched = fetchedAgain().getAddresses();
        assertEquals(-1, indexOf(fetched, a -> id.equals(a.getId())));
        // After the invoice address is deleted, the receipt address added earlier in the test is
        // still on the server.
        assertTrue(indexOf(fetched, a -> street.equals(a.getStreet())) >= 0);
    }

    @Test
    public void frequentFlyerCardsAreListedAddedEditedAndDeleted() {
        UserDashboardActivity dashboard = dashboard();
        PassengerActivity passengers = (PassengerActivity) open(dashboard, dashboard.findViewById(R.id.passengersRow));
        // The passenger is not saved first; the card is added while the new-passenger form is
        // still open.
        PassengerEditActivity passenger = (PassengerEditActivity) open(passengers, passengers.findViewById(R.id.addPassenger));
        String lastName = "Flyer" + unique;
        SimpleDateFormat format = new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
        ((Spinner) passenger.findViewById(R.id.genderField)).setSelection(0);
        ((EditText) passenger.findViewById(R.id.firstNameField)).setText("Nick");
        ((EditText) passenger.findViewById(R.id.lastNameField)).setText(lastName);
        ((EditText) passenger.findViewById(R.id.birthField)).setText(format.format(new GregorianCalendar(1985, 5, 15).getTime()));

        // A card: the airline picker and the number are required.
        FrequentFlyerActivity cards = (FrequentFlyerActivity) open(passenger, passenger.findViewById(R.id.frequentFlyerField));
        FrequentFlyerEditActivity card = (FrequentFlyerEditActivity) open(cards, cards.findViewById(R.id.addFrequentFlyer));
        // Saving a card without a number or airline must leave the card form open.
        card.findViewById(R.id.topBarButton).performClick();
        assertFalse(card.isFinishing());
        ((EditText) card.findViewById(R.id.numberField)).setText("A3-111222");
        Spinner airlines = card.findViewById(R.id.airlineField);
        airlines.setSelection(1);
        // Idles so the airline selection settles before the selected airline's code is read.
        TravelApp.idle();
        String airline = ((Airline) airlines.getSelectedItem()).getAirlineCode();
        // Saving a card finishes its screen with no wait on the server, so the result can be
        // handed back straight away.
        card.findViewById(R.id.topBarButton).performClick();
        returnTo(cards, card);
        // Going back closes the card list and hands the cards to the passenger form, which shows
        // their count.
        cards.onBackPressed();
        returnTo(passenger, cards);
        assertEquals("1", ((TextView) passenger.findViewById(R.id.frequentFlyerValue)).getText().toString());
        // The card reaches the server only when the passenger itself is saved.
        save(passenger);
        TravelApp.waitFor("the passenger with a card", passenger::isFinishing);
        returnTo(passengers, passenger);
        int index = indexOf(UserManager.getUser().getPassengers(), p -> lastName.equals(p.getLastName()));
        List<FrequentFlyer> stored = UserManager.getUser().getPassengers().get(index).getFrequentFlyers();
        assertEquals(1, stored.size());
        assertEquals(airline, stored.get(0).getAirlineCode());
        assertEquals("A3-111222", stored.get(0).getNumber());

        // Editing the card: the picker opens on its airline.
        passenger = (PassengerEditActivity) open(passengers, row(passengers.findViewById(R.id.passengerResults), index));
        cards = (FrequentFlyerActivity) open(passenger, passenger.findViewById(R.id.frequentFlyerField));
        card = (FrequentFlyerEditActivity) open(cards, row(cards.findViewById(R.id.frequentFlyerResults), 0));
        // The airline picker opens on the card's stored airline, at position 1 as chosen when the
        // card was added.
        assertEquals(1, ((Spinner) card.findViewById(R.id.airlineField)).getSelectedItemPosition());
        ((EditText) card.findViewById(R.id.numberField)).setText("A3-333444");
        card.findViewById(R.id.topBarButton).performClick();
        returnTo(cards, card);
        cards.onBackPressed();
        returnTo(passenger, cards);
        save(passenger);
        TravelApp.waitFor("the edited card", passenger::isFinishing);
        returnTo(passengers, passenger);
        index = indexOf(UserManager.getUser().getPassengers(), p -> lastName.equals(p.getLastName()));
        assertEquals("A3-333444", UserManager.getUser().getPassengers().get(index).getFrequentFlyers().get(0).getNumber());

        // Deleting the card.
        passenger = (PassengerEditActivity) open(passengers, row(passengers.findViewById(R.id.passengerResults), index));
        cards = (FrequentFlyerActivity) open(passenger, passenger.findViewById(R.id.frequentFlyerField));
        card = (FrequentFlyerEditActivity) open(cards, row(cards.findViewById(R.id.frequentFlyerResults), 0));
        // Deleting a card asks for no confirmation and finishes the card screen at once.
        card.findViewById(R.id.deleteFrequentFlyerButton).performClick();
        returnTo(cards, card);
        cards.onBackPressed();
        returnTo(passenger, cards);
        assertEquals("0", ((TextView) passenger.findViewById(R.id.frequentFlyerValue)).getText().toString());
        save(passenger);
        TravelApp.waitFor("the passenger without cards", passenger::isFinishing);
        returnTo(passengers, passenger);
        // fetchedAgain leaves the fetched user in UserManager, so the index and the list read next
        // both come from the server's answer.
        index = indexOf(fetchedAgain().getPassengers(), p -> lastName.equals(p.getLastName()));
        assertTrue(UserManager.getUser().getPassengers().get(index).getFrequentFlyers().isEmpty());
    }
}
