/*
 * Shows one of four booking-detail layouts in a title-less dialog, chosen by an integer from the
 * Type constants and filled from a Serializable model. getInstance packs the type and model into
 * the fragment arguments. onCreateView reads them back and inflates the layout that getLayout
 * picks for the type. onViewCreated then builds the matching DetailsViewHolder, binds it to the
 * view, loads the model, and closes the dialog when the holder's dismiss stream emits; the holder
 * is destroyed in onDestroy.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.views.addons.AddonDetailsViewHolder;
import gr.cyvarix.views.addons.AddonListingDetailsViewHolder;
import gr.cyvarix.views.addons.DetailsViewHolder;
import gr.cyvarix.views.addons.ExtraDetailsViewHolder;
import gr.cyvarix.views.addons.PassengerDetailsViewHolder;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import timber.log.Timber;

/**
 * Dialog to show booking details. Specific holders exist to avoid bloat when creating the dialog
 */
@SuppressWarnings("unchecked")
public class BookingDetailsModal<T extends Serializable> extends DefaultDialogFragment {

    public static final String ARG_TYPE = "arg_type";
    public static final String ARG_MODEL = "arg_model";


    /**
     * Chosen by makeHolder from type and typed through unchecked casts, so the model given to
     * getInstance must be the kind the chosen holder expects.
     */
    private DetailsViewHolder<T> holder;

    private int type;
    private T model;

    // The type of details to be shown as well as the model bound to the type. T must be serializable.
    public static <T extends Serializable> BookingDetailsModal getInstance(@Type int type, T model) {
        BookingDetailsModal<T> modal = new BookingDetailsModal<>();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        bundle.putSerializable(ARG_MODEL, model);
        modal.setArguments(bundle);
        return modal;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.type = getArguments().getInt(ARG_TYPE);
        this.model = (T) getArguments().getSerializable(ARG_MODEL);
        // type must be set above before this call, because getLayout selects the layout from it.
        fragmentView = inflater.inflate(getLayout(), container);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        makeHolder(view);
    }

    private void makeHolder(View view) {
        switch (type) {
            case Type.ADDON_DETAILS:
                // The double cast through the raw DetailsViewHolder lets a concrete holder be
                // stored as DetailsViewHolder<T>; nothing checks here that T matches.
                this.holder = (DetailsViewHolder<T>) (DetailsViewHolder) new AddonDetailsViewHolder();
                // Addon details only widen the dialog; the other three types also enlarge its
                // height.
                fixSize(true, false);
                break;
            case Type.ADDON_LISTING_DETAILS:
                this.holder = (DetailsViewHolder<T>) (DetailsViewHolder) new AddonListingDetailsViewHolder();
                fixSize(true, true);
                break;
            case Type.PASSENGER_DETAILS:
                this.holder = (DetailsViewHolder<T>) (DetailsViewHolder) new PassengerDetailsViewHolder();
                fixSize(true, true);
                break;
            case Type.EXTRA_DETAILS:
                this.holder = (DetailsViewHolder<T>) (DetailsViewHolder) new ExtraDetailsViewHolder();
                fixSize(true, true);
                break;
        }

        holder.init(view);
        holder.loadItem(model);

        // Each emission from the holder's dismiss stream closes the dialog.
        holder.dismissListener()
                .doOnNext(x -> dismiss())
                .subscribe();
    }

    // Resizes the dialog once it is shown: optionally to a share of the screen width and a slightly larger height.
    private void fixSize(boolean fillWidth, boolean fillHeight) {
        // Sizes are read in the show listener because the root layout has no measured width or
        // height until the dialog is shown.
        getDialog().setOnShowListener(dialog -> {
            View root = getDialog().findViewById(R.id.llRoot);
            int height = root.getHeight();
            int width = root.getWidth();
            if (fillHeight) {
                int screenHeight = UiUxUtils.getScreenHeight(getActivity());
                //if the dialog takes up more than a quarter of the screen height, enlarge it slightly
                if (screenHeight - height < screenHeight * 0.75) {
                    height = (int) (height * 1.112);
                }
            }
            //must make dialog take up a percentage of the total width
            width = fillWidth ? (int) (UiUxUtils.getScreenWidth(getActivity()) * WIDTH_MODIFIER) : width;
            getDialog().getWindow().setLayout(width, height);
        });
    }

    /**
     * Must cover the same types as makeHolder; a type outside Type gives -1 here.
     */
    @LayoutRes
    private int getLayout() {
        switch (type) {
            case Type.ADDON_DETAILS:
                return R.layout.addon_details_modal;
            case Type.ADDON_LISTING_DETAILS:
                return R.layout.addon_listing_details_modal;
            case Type.PASSENGER_DETAILS:
                return R.layout.addon_passenger_details;
            case Type.EXTRA_DETAILS:
                return R.layout.addon_extra_details;
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors while destroying the holder, including a holder that was never made, are logged
        // rather than rethrown.
        try {holder.destroy();} catch (Exception e) {Timber.e(e);}
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Addon details";
    }

    /**
     * Share of the screen width that fixSize uses when fillWidth is true.
     */
    public static final double WIDTH_MODIFIER = 0.95;

    /**
     * SOURCE retention means the annotation only guides callers and lint; at runtime, type is a
     * plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int ADDON_DETAILS = 0;
        int ADDON_LISTING_DETAILS = 1;
        int PASSENGER_DETAILS = 2;
        int EXTRA_DETAILS = 3;
    }
}
