/*
 * Binds a list of Address records into RecyclerView rows and sends row taps back to the owning
 * activity. The activity given to the constructor does two jobs. It is the context used to load
 * the row icons, and it is the AddressListListener handed to every view holder, so AddressActivity
 * must implement that interface. While binding, each holder stores the id of the address it shows,
 * and that stored id is what a tap on the row reports.
 */
package gr.cyvarix.adapters.user;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.user.AddressActivity;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.user.Address;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AddressAdapter extends RecyclerViewAdapter<AddressAdapter.AddressViewHolder, Address> implements Constants {

    private AddressActivity addressActivity;

    public AddressAdapter(List<Address> addresses, AddressActivity addressActivity) {
        super(addresses);
        this.addressActivity = addressActivity;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_list_row, parent, false);

        return new AddressViewHolder(view, addressActivity);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // An empty or null list skips binding, so a recycled row keeps whatever it showed before.
        if (CollectionUtils.isNotEmpty(getItems())) {
            Address address = getItem(position);
            fillValues(address, holder);
        }
    }

    private void fillValues(Address address, AddressViewHolder holder) {
        holder.addressTitle.setText(address.getTitle());
        // onClick reports this stored id. A recycled holder therefore reports the address it
        // currently displays, not the one it was first created for.
        holder.id = address.getId();

        // Company addresses get the work icon and all others get the home icon.
        Integer addressTypeImgRes = address.isCompanyAddress() ? R.drawable.billing_addresses_work : R.drawable.billing_addresses_home;
        Drawable drawable = ContextCompat.getDrawable(addressActivity, addressTypeImgRes);
        holder.addressType.setImageDrawable(drawable);

        String addressDetails = createAddressDetails(address);
        holder.addressDetails.setText(addressDetails);
    }

    private String createAddressDetails(Address address) {
        // For example, street "Main 5", zip "12345", city "Town" and code "XX" give "Main 5,
        // 12345, Town, XX". String concatenation turns a null part into the text "null".
        return address.getStreet() + ", " + address.getZip() + ", " + address.getCity() + ", " + address.getCountryCode();
    }


    /**
     * Looks up the three row views once when the holder is created and handles taps on the whole
     * row.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AddressListListener addressListListener;
        String id;
        TextView addressTitle;
        ImageView addressType;
        TextView addressDetails;


        AddressViewHolder(View itemView, AddressListListener addressListListener) {
            super(itemView);
            this.addressTitle = (TextView) itemView.findViewById(R.id.addressTitle);
            this.addressType = (ImageView) itemView.findViewById(R.id.addressType);
            this.addressDetails = (TextView) itemView.findViewById(R.id.addressDetails);
            this.addressListListener = addressListListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // id stays null if the row is tapped before any bind has run.
            addressListListener.onAddressClick(view, id);
        }

        public interface AddressListListener {
            void onAddressClick(View view, String id);
        }
    }
}
