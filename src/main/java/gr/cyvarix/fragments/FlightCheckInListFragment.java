/*
 * Shows the check-in entries returned by FlightApiManager, sorted by airline name, in a list with
 * a search box in the activity's toolbar. onCreateView injects dependencies, looks up views
 * (mostly owned by the host activity), wires listeners and starts the fetch. A successful fetch
 * builds the adapter, and choosing an entry opens its URL in a custom tab, or in
 * FlightCheckInActivity when that fails. The inFilterMode flag decides whether the toolbar text is
 * a filter query or a label. rxDisposable holds the fetch, and the custom tabs service is bound in
 * onStart and unbound in onPause.
 */
package gr.cyvarix.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivelix.models.flight.FlightCheckIn;

import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.webviews.FlightCheckInActivity;
import gr.cyvarix.adapters.flights.FlightCheckInListAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;
import gr.cyvarix.tools.customtabs.exception.CustomTabsException;
import gr.cyvarix.tools.tags.modular.events.flights.FlightCheckinListEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FlightCheckInListFragment extends DefaultFragment implements Constants {

    /**
     * Event name returned by getFragmentNameForEvent.
     */
    public static final String FLIGHT_CHECKIN_LIST = "Flight Checkin List";
    private FlightCheckInListAdapter adapter;
    private ListView flightCheckInListView;
    private EditText flightCheckInListEditText;
    private ImageView flightCheckInListSearchIcon, navMenuIcon, navCancelIcon;
    private View separatorView;
    private DrawerLayout drawerLayout;
    /**
     * True only between showFilterMode and showNormalMode. The text watcher filters the list only
     * while this is set.
     */
    private boolean inFilterMode;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    @Inject FlightApiManager flightApiManager;
    @Inject CustomTabsUtil customTabsUtil;
    /**
     * Holds the check-in fetch subscription so that cancelling the dialog or destroying the view
     * can stop it.
     */
    private ListCompositeDisposable rxDisposable = new ListCompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.flight_check_in_list, container, false);
        // Must come before fetchCheckInData, which calls the injected flightApiManager.
        fragmentComponent().inject(this);
        // The toolbar belongs to the host activity, not to this fragment's layout.
        toolbar = getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // initializeViews has to run before initializeListeners, because the listeners are
        // attached to the views it looks up.
        initializeViews();
        initializeListeners();
        ((MainActivity) getActivity()).addNavMenuClickListener(navMenuIcon);
        fetchCheckInData();
        inFilterMode = false;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void logView() {
        new FlightCheckinListEvent(getContext(), "Viewed").logAll();
    }

    @Override
    public String getFragmentName() {
        return getString(R.string.flightCheckIn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With resume set to true, this hides the main toolbar and shows the check-in toolbar.
        // showNormalMode then restores the label and unlocks the drawer.
        replaceToolbarView(true);
        showNormalMode();
    }

    private void replaceToolbarView(boolean resume) {
        // Example: resume=true gives mainToolbar GONE and checkinToolbar VISIBLE; resume=false
        // gives the reverse.
        int p = resume ? View.GONE : View.VISIBLE;
        int c = !resume ? View.GONE : View.VISIBLE;
        toolbar.findViewById(R.id.mainToolbar).setVisibility(p);
        toolbar.findViewById(R.id.checkinToolbar).setVisibility(c);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with bindService in onStart. The toolbar swap below restores the main toolbar
        // while the fragment is paused.
        customTabsUtil.unbindService();
        replaceToolbarView(false);
    }

    private void showFilterMode() {
        // clear filter edit text when not already in filter mode
        if(!inFilterMode) {
            flightCheckInListEditText.setText("");
        }

        // The drawer is locked closed below so that a swipe cannot open it while the user types a
        // query.
        inFilterMode = true;
        navMenuIcon.setVisibility(View.GONE);
        navCancelIcon.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
        flightCheckInListEditText.setEnabled(true);
        flightCheckInListEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        flightCheckInListEditText.setTypeface(Typeface.SANS_SERIF);

        // request focus on edit text
        flightCheckInListEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(flightCheckInListEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * inFilterMode is cleared before the label text is set, so the text watcher ignores that
     * change and the label is never used as a query.
     */
    private void showNormalMode() {
        if(inFilterMode && adapter != null) {
            // Hands the adapter's filter an empty query to undo the typed one. This only happens
            // when leaving filter mode with an adapter present.
            adapter.getFilter().filter("");
        }
        inFilterMode = false;
        navMenuIcon.setVisibility(View.VISIBLE);
        navCancelIcon.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);

        // Reverses the lock set in showFilterMode.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);

        // disable edit text
        flightCheckInListEditText.setEnabled(false);
        flightCheckInListEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        flightCheckInListEditText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // set label
        flightCheckInListEditText.setText(R.string.flightCheckIn);
        flightCheckInListEditText.clearFocus();
    }

    private void initializeViews() {
        // The cast assumes the host is MainActivity. Only the list view comes from this fragment's
        // layout; the other views are looked up in the activity.
        drawerLayout = ((MainActivity) getActivity()).getDrawerLayout();
        flightCheckInListView = fragmentView.findViewById(R.id.flight_check_in_list_view);
        flightCheckInListEditText = getActivity().findViewById(R.id.flight_check_in_list_filter_edit_text);
        navMenuIcon = getActivity().findViewById(R.id.navMenuIconCheckin);
        navCancelIcon = getActivity().findViewById(R.id.navCancelIcon);
        flightCheckInListSearchIcon = getActivity().findViewById(R.id.flight_check_in_list_search_icon);
        separatorView = getActivity().findViewById(R.id.flight_check_in_list_action_bar_separator);
    }

    /**
     * Fetches the flight check in airlines data and shows a progress dialog until request is complete.
     */
    private void fetchCheckInData() {
        // When offline, no request is made: the user gets a toast and is sent back to the home
        // screen.
        if(!Utils.isOnline(getActivity())) {
            UiUxUtils.showToast(getActivity(), R.string.internetNotAvailable, true);
            NavigationHelper.redirectToHomeFragment(getContext(), "Home", Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // Cancelling the dialog clears the container, which stops the request and leaves the
            // container usable for the next one.
            progressDialog = ProgressDialog.show(getActivity(), getString(R.string.pleaseWait),
                    getString(R.string.splashScreenLoadingText), true, true, dialog -> rxDisposable.clear());

            // Each emission wraps the result, and its hasError and get are checked in doOnNext.
            rxDisposable.add(flightApiManager.getCheckIns()
                .doOnNext(check -> {
                    // Both a reported error and a null or empty list count as failure.
                    if(check.hasError()) {
                        onCheckInFailure();
                    } else if (check.get() == null || check.get().isEmpty()) {
                        onCheckInFailure();
                    } else {
                        // Sorts in place, ignoring case. For example, "aegean" sorts before
                        // "Alitalia" because 'e' < 'l'.
                        Collections.sort(check.get(), (in1, in2) -> in1.getAirlineName().compareToIgnoreCase(in2.getAirlineName()));
                        onCheckInSuccess(check.get());
                    }
                }).subscribe());
        }
    }

    /**
     * Dismisses the dialog first. The redirect and toast run only if the fragment still has an
     * activity.
     */
    private void onCheckInFailure() {
        NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);
        if(getActivity() != null) {
            NavigationHelper.redirectToHomeFragment(getActivity(), "Home", Intent.FLAG_ACTIVITY_CLEAR_TOP);
            UiUxUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.flightCheckInGeneralError), false);
        }
    }

    private void onCheckInSuccess(List<FlightCheckIn> flightCheckInList) {
        NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);
        // Resets the toolbar to its label before the list is shown.
        showNormalMode();
        initializeAdapter(flightCheckInList);
    }

    @Override
    public void onStart() {
        // Binds before super.onStart. It is unbound again in onPause.
        customTabsUtil.bindService();
        super.onStart();
    }

    /**
     * Each call creates a new adapter and subscribes to its selection stream. Selected URLs are
     * loaded in a custom tab on the main thread.
     */
    private void initializeAdapter(List<FlightCheckIn> checkIns) {
        adapter = new FlightCheckInListAdapter(getActivity(), checkIns, customTabsUtil);
        flightCheckInListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.getOnSelected()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(s -> customTabsUtil.loadUrl(s))
            .doOnError(e -> {
                // On an error, the code logs it and then opens the URL carried by the exception in
                // FlightCheckInActivity's web view. The cast expects every error here to be a
                // CustomTabsException.
                Utils.error(this, e.getMessage(), e);
                Utils.logCrashlyticsException(e);
                customTabsUtil.loadUrlWithWebview(((CustomTabsException) e).getUrl(), FlightCheckInActivity.class);
            })
            .retry()
        .subscribe();

    }

    private void initializeListeners() {
        // The search icon enters filter mode and the cancel icon returns to normal mode.
        flightCheckInListSearchIcon.setOnClickListener(v -> showFilterMode());
        navCancelIcon.setOnClickListener(v -> showNormalMode());
        flightCheckInListEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is null until the fetch succeeds, so typing before then filters
                // nothing.
                if(inFilterMode && adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // nothing here
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending fetch. The drawer is unlocked so that leaving during filter mode does
        // not leave it locked closed.
        rxDisposable.clear();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
    }

    @Override
    public String getFragmentNameForEvent() {
        return FLIGHT_CHECKIN_LIST;
    }
}
