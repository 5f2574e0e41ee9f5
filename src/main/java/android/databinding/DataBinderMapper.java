package android.databinding;

import android.view.View;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.databinding.AddressEditLayoutBindingImpl;
import gr.cyvarix.activities.databinding.AddressInvoiceEditLayoutBindingImpl;
import gr.cyvarix.activities.databinding.AddressListLayoutBindingImpl;
import gr.cyvarix.activities.databinding.AddressListRowBindingImpl;
import gr.cyvarix.activities.databinding.AddressReceiptEditLayoutBindingImpl;
import gr.cyvarix.activities.databinding.BookingListLayoutBindingImpl;
import gr.cyvarix.activities.databinding.FlightBookingLayoutBindingImpl;
import gr.cyvarix.activities.databinding.FrequentFlyerEditLayoutBindingImpl;
import gr.cyvarix.activities.databinding.PassengerEditLayoutBindingImpl;

/**
 * The mapper that DataBindingUtil asks for the binding of a layout, as data binding generates it
 * in the app. A bound layout's root view carries the tag "layout/NAME_0"; that tag is checked
 * against the layout asked for before its binding class is built.
 */
class DataBinderMapper {

    /**
     * The app's minSdkVersion: from API 14 on, ViewDataBinding keeps its binding in a view tag.
     */
    static final int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.address_edit_layout) {
            checkTag(tag, "address_edit_layout");
            return new AddressEditLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.address_invoice_edit_layout) {
            checkTag(tag, "address_invoice_edit_layout");
            return new AddressInvoiceEditLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.address_list_layout) {
            checkTag(tag, "address_list_layout");
            return new AddressListLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.address_list_row) {
            checkTag(tag, "address_list_row");
            return new AddressListRowBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.address_receipt_edit_layout) {
            checkTag(tag, "address_receipt_edit_layout");
            return new AddressReceiptEditLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.booking_list_layout) {
            checkTag(tag, "booking_list_layout");
            return new BookingListLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.flight_booking_layout) {
            checkTag(tag, "flight_booking_layout");
            return new FlightBookingLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.frequent_flyer_edit_layout) {
            checkTag(tag, "frequent_flyer_edit_layout");
            return new FrequentFlyerEditLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.passenger_edit_layout) {
            checkTag(tag, "passenger_edit_layout");
            return new PassengerEditLayoutBindingImpl(bindingComponent, view);
        }
        return null;
    }

    private static void checkTag(Object tag, String layout) {
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
    }

    /**
     * No bound layout of the app has more than one root view (a merge root), so there is nothing
     * to bind from several views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout id of a root tag "layout/NAME_0", or 0 for a tag of no bound layout.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/address_edit_layout_0":
                return R.layout.address_edit_layout;
            case "layout/address_invoice_edit_layout_0":
                return R.layout.address_invoice_edit_layout;
            case "layout/address_list_layout_0":
                return R.layout.address_list_layout;
            case "layout/address_list_row_0":
                return R.layout.address_list_row;
            case "layout/address_receipt_edit_layout_0":
                return R.layout.address_receipt_edit_layout;
            case "layout/booking_list_layout_0":
                return R.layout.booking_list_layout;
            case "layout/flight_booking_layout_0":
                return R.layout.flight_booking_layout;
            case "layout/frequent_flyer_edit_layout_0":
                return R.layout.frequent_flyer_edit_layout;
            case "layout/passenger_edit_layout_0":
                return R.layout.passenger_edit_layout;
            default:
                return 0;
        }
    }
}
