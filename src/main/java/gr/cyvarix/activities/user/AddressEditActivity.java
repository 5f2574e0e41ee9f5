/*
 * Adds or edits one address on a ViewPager with a receipt page and, when the market supports
 * invoices, an invoice page. An address passed as "selectedAddress" puts the screen in edit mode,
 * hides the save button and opens the invoice page for company addresses. The save button calls
 * addOrUpdateAddress on the fragment of the current page. onAddressUpdate sets the result that
 * makes AddressActivity refresh its list. After any edit, back press asks for confirmation, and
 * the confirmation goes back through approveAction.
 */
package gr.cyvarix.activities.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.fragments.user.AddressInvoiceEditFragment;
import gr.cyvarix.fragments.user.AddressReceiptEditFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.helpers.market.MarketHelper;
import gr.cyvarix.models.user.Address;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressEditActivity extends ChildActivity implements View.OnClickListener,
                                                                  ViewPager.OnPageChangeListener,
                                                                  AlertModal.AlertModalListener {
    public static final String PERSONAL = "Personal";
    public static final String COMPANY = "Company";
    public static final String USER_ADDRESS_ADD = "UserAddressAdd";
    public static final String USER_ADDRESS_EDIT = "UserAddressEdit";
    private TextView topBarTextView;
    private ImageButton topBarButton;
    /**
     * Set only by viewEdited; once true, onBackPressed shows the discard modal instead of leaving.
     */
    private boolean viewHasBeenEdited = false;
    /**
     * These positions follow the order in which setupViewPager adds the pages, and
     * INVOICE_POSITION exists only when invoices are supported.
     */
    public static final int RECEIPT_POSITION = 0;
    public static final int INVOICE_POSITION = 1;
    private AddressReceiptEditFragment addressReceiptEditFragment;
    private AddressInvoiceEditFragment addressInvoiceEditFragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private User loggedInUser;
    private Address selectedAddress;
    private ProgressDialog progressDialog;
    /**
     * Stays true unless the intent carries a non-null "selectedAddress"; it picks the activity
     * name and whether a Type attribute is sent.
     */
    private boolean newAddress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_edit_layout);

        getSupportActionBar().setCustomView(R.layout.top_bar_action_layout_child_with_button_user_dashboard);
        findViewById(R.id.navBackIcon).setOnClickListener((view) -> onBackPressed());
        initializeViews();

        loggedInUser = UserManager.getUser();

        if (getIntent().getExtras() != null && getIntent().getExtras().get("selectedAddress") != null) {
            selectedAddress = (Address) getIntent().getExtras().get("selectedAddress");
            // In edit mode the save button stays hidden until viewEdited shows it.
            topBarButton.setVisibility(View.GONE);
            newAddress = false;
        }

        // Runs after selectedAddress is read so that the fragment bundle carries it; in add mode
        // the bundle carries null.
        setupViewPager(viewPager);
        topBarTextView.setText(getString(R.string.addAddress));
        // Listeners are added after setupViewPager, so the jump to the invoice page for a company
        // address does not reach onPageSelected and does not mark the view as edited.
        initializeListeners();

        Map<String, String> customAttributes = new HashMap<>();
        if (!newAddress) {
            // Read after setupViewPager, so a company address reports "Company". If the market has
            // no invoice page, ViewPager clamps setCurrentItem(1) to 0 on a one-page adapter and
            // "Personal" is sent.
            customAttributes.put("Type", viewPager.getCurrentItem() == RECEIPT_POSITION ? PERSONAL : COMPANY);
        }
        TagManager.sendActionEvent(getActivityName(), TagActions.Viewed, customAttributes, getMainApplication());
    }

    private void initializeListeners() {
        topBarButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void initializeViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        topBarButton = findViewById(R.id.topBarButton);
        topBarTextView = findViewById(R.id.topBarWithButtonTextView);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Both fragments share this one Bundle instance.
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("selectedAddress", selectedAddress);
        addressReceiptEditFragment = new AddressReceiptEditFragment();
        addressReceiptEditFragment.setArguments(bundle);
        addressInvoiceEditFragment = new AddressInvoiceEditFragment();
        addressInvoiceEditFragment.setArguments(bundle);
        adapter.addFragment(addressReceiptEditFragment, getString(R.string.receipt));
        if (MarketHelper.getMarketConfig().isSupportsInvoice()) {
            adapter.addFragment(addressInvoiceEditFragment, getString(R.string.invoice));
        } else {
            // With only the receipt page there is nothing to switch between, so the tabs are
            // hidden.
            tabLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(adapter);

        // Checking for null first avoids an exception when the Boolean company flag is unboxed.
        if (selectedAddress != null && selectedAddress.isCompanyAddress() != null && selectedAddress.isCompanyAddress()) {
            viewPager.setCurrentItem(INVOICE_POSITION);
        }
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.topBarButton) {
            final int currentItem = viewPager.getCurrentItem();
            // Positions other than 0 and 1 do nothing.
            switch (currentItem) {
                case RECEIPT_POSITION:
                    addressReceiptEditFragment.addOrUpdateAddress();
                    break;
                case INVOICE_POSITION:
                    addressInvoiceEditFragment.addOrUpdateAddress();
                    break;
                default: // Do nothing
            }
        }
    }

    @Override
    public String getActivityName() {
        return newAddress ? USER_ADDRESS_ADD : USER_ADDRESS_EDIT;
    }

    public void viewEdited() {
        topBarButton.setVisibility(View.VISIBLE);
        viewHasBeenEdited = true;
    }

    @Override
    public void approveAction() {
        // Calls the superclass directly to skip the edited check, which would otherwise show the
        // modal again.
        super.onBackPressed();
    }

    @Override
    public void secondaryAction() {
        //Do nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page switch counts as an edit, which shows the save button and arms the discard
        // prompt.
        viewEdited();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds two parallel lists in which index i gives both the fragment and the title of page i,
     * filled by addFragment before the adapter is set on the pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores a raised action bar when leaving, after onResume set the elevation to 0 while
        // this screen was shown.
        getSupportActionBar().setElevation(28);
    }

    @Override
    public void onResume() {
        // The elevation is cleared before super.onResume runs.
        getSupportActionBar().setElevation(0);
        super.onResume();
    }

    /**
     * Result ADDRESS_ADDED_EDITED makes AddressActivity refresh its list. The progress dialog is
     * dismissed before the activity finishes.
     */
    public void onAddressUpdate() {
        setResult(ResultCodes.ADDRESS_ADDED_EDITED);
        // Dismisses whatever dialog setProgressDialog last stored.
        NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        if (viewHasBeenEdited) {
            // The modal has a discard message and a null title. This activity's approveAction
            // callback carries out the real back navigation.
            AlertModal.showAlertModal(getCurrentActivity(), null, getResources().getString(R.string.discardChanges));
        } else {
            super.onBackPressed();
        }
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Stores the dialog that onAddressUpdate later dismisses.
     */
    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }

}
