/*
 * Lists the logged-in user's addresses and opens AddressEditActivity to add or edit one. The user
 * is read once in onCreate, and the adapter is handed that user's address list directly. The
 * floating button opens an empty editor, and a row click looks the address up by id. A company
 * address is refused with a toast when the market has no invoice support. When the editor returns
 * ADDRESS_ADDED_EDITED, the adapter redraws from the same list, and onResume switches between the
 * list and the empty placeholder.
 */
package gr.cyvarix.activities.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.databinding.AddressListLayoutBinding;
import gr.cyvarix.adapters.user.AddressAdapter;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.helpers.market.MarketHelper;
import gr.cyvarix.models.user.Address;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class AddressActivity extends ChildActivity implements View.OnClickListener, AddressAdapter.AddressViewHolder.AddressListListener {

    public static final String ADDRESS_ACTIVITY = "UserAddress";
    /**
     * Captured once in onCreate, and every later address read goes through this reference.
     */
    private User loggedInUser;
    private FloatingActionButton addAddress;
    private RecyclerView addressResults;
    private AddressListLayoutBinding addressListLayoutBinding;
    private AddressAdapter addressAdapter;
    private LinearLayout addressPlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initializeViews reads its view fields.
        addressListLayoutBinding = DataBindingUtil.setContentView(getCurrentActivity(), R.layout.address_list_layout);
        loggedInUser = UserManager.getUser();
        initializeViews();
        initializeListeners();
        // The adapter receives the user's list object itself, so a later notifyDataSetChanged
        // shows whatever that list then holds.
        initializeList(loggedInUser.getAddresses());

        Map<String, String> customAttributes = new HashMap<>();
        customAttributes.put("NumberOfAddresses", String.valueOf(loggedInUser.getAddresses().size()));
        // This screen sends its own Viewed event carrying the address count, and
        // isSendTrackingViewedEvent returns false.
        TagManager.sendActionEvent(getActivityName(), TagActions.Viewed, customAttributes, getMainApplication());
    }

    @Override
    protected void setUpTopActionBar() {
        super.setUpTopActionBar();
        getSupportActionBar().setCustomView(R.layout.top_bar_action_layout_child_with_text_view);
        TextView textView = findViewById(R.id.top_bar_text_view);
        textView.setText(getResources().getText(R.string.myAddresses));
        findViewById(R.id.navBackIcon).setOnClickListener((view) -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the editor, onActivityResult runs before onResume, so the placeholder
        // check sees the updated list; a null list counts as empty.
        toggleViews(CollectionUtils.isNotEmpty(loggedInUser.getAddresses()));
    }

    private void toggleViews(boolean hasAddresses) {
        // INVISIBLE keeps the list's layout space, while GONE takes the placeholder out of the
        // layout.
        addressResults.setVisibility(hasAddresses ? View.VISIBLE : View.INVISIBLE);
        addressPlaceholder.setVisibility(hasAddresses ? View.GONE : View.VISIBLE);
    }

    private void initializeList(final List<Address> addressList) {
        addressAdapter = new AddressAdapter(addressList, this);
        addressResults.setLayoutManager(new LinearLayoutManager(this));
        addressResults.setAdapter(addressAdapter);
    }

    private void initializeViews() {
        addressResults = addressListLayoutBinding.addressResults;
        addAddress = addressListLayoutBinding.addAddress;
        addressPlaceholder = addressListLayoutBinding.addressPlaceholder;
    }

    private void initializeListeners() {
        addAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // The add button is the only view given this listener.
        if (viewId == R.id.addAddress) {
            // A null address makes the editor start in add mode.
            createIntentForAddressEditActivity(null);
        }
    }

    private void createIntentForAddressEditActivity(Address address) {
        // Boolean.TRUE.equals treats a null company flag as not a company address.
        if (address != null && Boolean.TRUE.equals(address.isCompanyAddress()) && !MarketHelper.getMarketConfig().isSupportsInvoice()) {
            // Puts the app name into the inactiveCompanyAddress string before the toast shows it.
            String invoiceNotSupportedMessage = MessageFormat.format(getString(R.string.inactiveCompanyAddress), getString(R.string.app_name));
            UiUxUtils.showToast(getCurrentActivity(), invoiceNotSupportedMessage, true);
        } else {
            final Intent intent = new Intent(getCurrentActivity(), AddressEditActivity.class);
            intent.putExtra(
                    "selectedAddress", address);
            // onActivityResult ignores this request code and reacts only to result code
            // ADDRESS_ADDED_EDITED, which AddressEditActivity sets in onAddressUpdate.
            startActivityForResult(intent, RequestCodes.ADDRESS_EDIT);
        }
    }

    /**
     * Matches ids ignoring case, so "ab12" finds "AB12". Returns the first match, or null when
     * nothing matches or the list is empty or null.
     */
    private Address findAdress(String addressId) {
        List<Address> addressList = loggedInUser.getAddresses();
        if (CollectionUtils.isNotEmpty(addressList)) {
            for (Address address : addressList) {
                if (address.getId().equalsIgnoreCase(addressId)) {
                    return address;
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves the list untouched.
        if (resultCode == ResultCodes.ADDRESS_ADDED_EDITED) {
            addressAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddressClick(View v, String addressId) {
        // An id with no match passes null, which opens the editor in add mode.
        createIntentForAddressEditActivity(findAdress(addressId));
    }

    @Override
    public String getActivityName() {
        return ADDRESS_ACTIVITY;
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
