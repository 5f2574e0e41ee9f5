/*
 * Drives a RecyclerView of ferry extras, one row per passenger or vehicle. Each row shows an
 * outbound section and, when the inbound trip has extras type wrappers, an inbound one.
 * getItemViewType picks a passenger or vehicle row from the item's class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the item to the row's bind, which fills
 * each section through its fillView and the shared price and port helpers. Picking a cabin class,
 * ticket type or vehicle label is delegated to the Context, which must implement CallBack. Gender
 * and plate edits are written straight back into the model and announced on two PublishSubjects
 * exposed as Observables.
 */
package gr.cyvarix.adapters.ferries;

import android.content.Context;
import android.graphics.Paint;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.ferry.viewholder.ApplicableDiscount;
import com.brivelix.models.ferry.viewholder.AvailableSeatingClass;
import com.brivelix.models.ferry.viewholder.ExtrasTypeWrapper;
import com.brivelix.models.ferry.viewholder.ExtrasWrapper;
import com.brivelix.models.ferry.viewholder.FerryExtra;
import com.brivelix.models.ferry.viewholder.FerryExtrasType;
import com.brivelix.models.ferry.viewholder.FerryPassenger;
import com.brivelix.models.ferry.viewholder.FerryVehicle;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.user.GenderSpinnerAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.tools.RXUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FerrySeatingAdapter extends RecyclerView.Adapter<SeatingViewHolder> implements Constants {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int PASSENGER_VIEW = 0;
    private static final int VEHICLE_VIEW = 1;
    /**
     * Both subjects emit true whenever a row writes a changed plate or gender into its model. As
     * PublishSubjects, they deliver only to observers subscribed at that moment and keep no last
     * value.
     */
    private final PublishSubject<Boolean> onPlateChanged = PublishSubject.create();
    private final PublishSubject<Boolean> onGenderChanged = PublishSubject.create();
    /**
     * The list is held by reference, not copied. Each row binds the item at its adapter position,
     * and a null or empty list yields no rows.
     */
    private List<FerryExtra> ferryExtras;
    /**
     * Used for string lookups and cast to CallBack when a sheet is opened, so it must implement
     * CallBack.
     */
    private Context context;


    /**
     * Instantiates a new Ferry seating adapter.
     */
    public FerrySeatingAdapter(final List<FerryExtra> ferryExtras, final Context context) {
        this.ferryExtras = ferryExtras;
        this.context = context;
    }

    /**
     * Gets on plate changed.
     *
     * @return the on plate changed
     */
    public Observable<Boolean> getOnPlateChanged() {
        // Each call composes a new Observable over the same subject, using the schedulers from
        // RXUtil.applyDefaultSchedulers.
        return onPlateChanged.compose(RXUtil.applyDefaultSchedulers());
    }

    /**
     * Gets on gender changed.
     *
     * @return the on gender changed
     */
    public Observable<Boolean> getOnGenderChanged() {
        return onGenderChanged.compose(RXUtil.applyDefaultSchedulers());
    }

    @Override
    public SeatingViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        SeatingViewHolder viewHolder;
        // Unknown view types fall back to the passenger layout, the same as PASSENGER_VIEW.
        switch (viewType) {
            case PASSENGER_VIEW:
                viewHolder = new FerryPassengerSeatingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_passenger_seating, parent, false));
                break;
            case VEHICLE_VIEW:
                viewHolder = new FerryVehicleSeatingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_vehicle_selection, parent, false));
                break;
            default:
                viewHolder = new FerryPassengerSeatingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_passenger_seating, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SeatingViewHolder holder, final int position) {
        // With a null or empty list getItemCount is 0, so this guard matters only if a bind is
        // requested anyway.
        if (CollectionUtils.isNotEmpty(ferryExtras)) {
            holder.bind(ferryExtras.get(position), context, position);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        if (CollectionUtils.isNotEmpty(ferryExtras)) {
            // Every item that is not a FerryPassenger is treated as a vehicle.
            // FerryVehicleSeatingViewHolder later casts it to FerryVehicle, so only those two
            // kinds may appear in the list.
            if (ferryExtras.get(position) instanceof FerryPassenger) {
                return PASSENGER_VIEW;
            } else {
                return VEHICLE_VIEW;
            }
        } else {
            return PASSENGER_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isNotEmpty(ferryExtras) ? ferryExtras.size() : 0;
    }

    private void setPortName(final TextView fareView, final String port) {
        // Shows the localized R.string.from text, then a space, then the port name.
        fareView.setText(context.getText(R.string.from) + " " + port);
    }

    /**
     * Shows the price after discount and, if there was a discount, the original price struck
     * through. Both are formatted by NumberUtils.convertToTwoDecimals with the configured currency
     * symbol appended. Example: price 40 and discount 10 give a sum of 50, so priceView shows the
     * formatted 40 and the struck view the formatted 50. Price 0 and discount 0 hide both views.
     * Price 0 and discount 5 still show 0, with 5 struck through.
     */
    private void setPriceAndDiscount(final TextView priceView, final TextView priceWithoutDiscountView,
                                     final Double price, final Double discount) {
        double sum = price + discount;
        if (price > 0 || sum > 0) {
            priceView.setText(NumberUtils.convertToTwoDecimals(price) + ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
            priceView.setVisibility(View.VISIBLE);
            if (discount > 0) {
                priceWithoutDiscountView.setText(NumberUtils.convertToTwoDecimals(sum) + ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
                // The strike flag is OR-ed into the existing paint flags so that the other flags
                // survive.
                priceWithoutDiscountView.setPaintFlags(priceWithoutDiscountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceWithoutDiscountView.setVisibility(View.VISIBLE);
            } else {
                priceWithoutDiscountView.setVisibility(View.GONE);
            }
        } else {
            priceView.setVisibility(View.GONE);
            priceWithoutDiscountView.setVisibility(View.GONE);
        }
    }

    /**
     * A plain holder for one departure or arrival section, not a RecyclerView.ViewHolder. It
     * carries the section's extras type wrappers and the row's adapter position, which openSheet
     * passes on as the childIndex of openBottomSheet.
     */
    public abstract class FerryExtraViewHolder {
        List<ExtrasTypeWrapper> extrasTypeWrappers;
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(final int position) {
            this.position = position;
        }
    }

    /**
     * The interface Call back.
     */
    public interface CallBack {
        /**
         * Open bottom sheet.
         *
         * @param id         the id
         * @param list       the extras types
         * @param childIndex the child index
         */
        void openBottomSheet(int id, List<FerryExtrasType> list, int childIndex);
    }


    /**
     * The type Ferry passenger seating view holder.
     */
    public class FerryPassengerSeatingViewHolder extends SeatingViewHolder {

        /**
         * Each row has two section holders, bound in the constructor to the departure and arrival
         * sub-views, so both sections reuse the same field ids.
         */
        FerryPassengerViewHolder departureFerryPassengerViewHolder = new FerryPassengerViewHolder();
        FerryPassengerViewHolder arrivalFerryPassengerViewHolder = new FerryPassengerViewHolder();

        @BindView(R.id.departure)
        View departureView;
        @BindView(R.id.arrival)
        View arrivalView;

        @BindView(R.id.genderField)
        Spinner genderField;
        @BindView(R.id.genderWarning)
        ImageView genderWarning;
        @BindView(R.id.passengerCounter)
        TextView passengerCounter;

        /**
         * Instantiates a new Ferry passenger seating view holder.
         *
         * @param itemView the item view
         */
        public FerryPassengerSeatingViewHolder(final View itemView) {
            super(itemView);
            // The row itself must be bound first, because departureView and arrivalView are set
            // only by this call and the two section binds below search inside them.
            ButterKnife.bind(this, itemView);

            ButterKnife.bind(departureFerryPassengerViewHolder, departureView);
            ButterKnife.bind(arrivalFerryPassengerViewHolder, arrivalView);
        }

        @Override
        public void bind(final FerryExtra ferryExtra, final Context context, final int position) {
            // super.bind runs before any widget is updated, because setSelection below can trigger
            // onItemSelected, which reads getFerryExtra().
            super.bind(ferryExtra, context, position);

            // The counter text is the seatingPassenger pattern formatted by MessageFormat, with
            // the item's counter as its first argument.
            passengerCounter.setText(MessageFormat.format(context.getText(R.string.seatingPassenger).toString(), String.valueOf(ferryExtra.getCounter())));

            fillView(ferryExtra.getOutboundExtrasWrapper(), departureFerryPassengerViewHolder);
            // The inbound section is shown only when the inbound wrapper exists and has at least
            // one extras type wrapper. Otherwise it is hidden and left with its previous contents.
            if (ferryExtra.getInboundExtrasWrapper() != null && CollectionUtils.isNotEmpty(ferryExtra.getInboundExtrasWrapper().getExtrasTypeWrappers())) {
                fillView(ferryExtra.getInboundExtrasWrapper(), arrivalFerryPassengerViewHolder);
                arrivalView.setVisibility(View.VISIBLE);
            } else {
                arrivalView.setVisibility(View.GONE);
            }

            // A new GenderSpinnerAdapter is set on every bind, which resets the spinner before the
            // model's stored position is restored.
            final GenderSpinnerAdapter adapter = new GenderSpinnerAdapter(context, R.layout.spinner_dropdown_value_layout);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);
            genderField.setAdapter(adapter);

            // The cast relies on getItemViewType having routed only FerryPassenger items to this
            // holder.
            genderField.setSelection(((FerryPassenger) ferryExtra).getGenderPosition());

            // The warning icon mirrors the item's error flag; onItemSelected clears both once a
            // gender is picked.
            if (ferryExtra.hasError()) {
                genderWarning.setVisibility(View.VISIBLE);
            } else {
                genderWarning.setVisibility(View.GONE);
            }
        }

        /**
         * On item selected.
         *
         * @param spinner         the spinner
         * @param selectedSpinner the selected position
         */
        @OnItemSelected(R.id.genderField)
        public void onItemSelected(final Spinner spinner, final int selectedSpinner) {
            final FerryPassenger ferryExtra = (FerryPassenger) getFerryExtra();
            // Spinners also report selections made in code, so comparing with the stored position
            // lets the setSelection from bind pass without changing the model or emitting.
            // Example: the stored position is 2 and bind selects 2, so nothing happens. If the
            // user then picks 1, the gender code, position 1 and a cleared error are written, and
            // true is emitted.
            if (ferryExtra.getGenderPosition() != selectedSpinner) {
                final GenderSpinnerAdapter adapter = (GenderSpinnerAdapter) spinner.getAdapter();
                ferryExtra.setGender(adapter.getItem(selectedSpinner).getCode());
                ferryExtra.setGenderPosition(selectedSpinner);
                ferryExtra.setError(false);
                genderWarning.setVisibility(View.GONE);

                onGenderChanged.onNext(true);
            }
        }

        /**
         * Fills one section from its wrapper in three steps. First the port and prices, then the
         * section holder's wrappers and position for openSheet, then the chosen ticket type and
         * cabin class texts and the mandatory-field errors.
         */
        private void fillView(final ExtrasWrapper extrasWrapper, final FerryPassengerViewHolder ferryPassengerViewHolder) {
            setPortName(ferryPassengerViewHolder.fare, extrasWrapper.getPort());
            setPriceAndDiscount(ferryPassengerViewHolder.price, ferryPassengerViewHolder.priceWithoutDiscount,
                    extrasWrapper.getPrice(), extrasWrapper.getDiscount());

            ferryPassengerViewHolder.extrasTypeWrappers = extrasWrapper.getExtrasTypeWrappers();
            ferryPassengerViewHolder.setPosition(getItemPosition());

            // Both texts are cleared first because holders are recycled; otherwise a section with
            // no selection would keep the previous row's choice.
            ferryPassengerViewHolder.ticketTypeText.setText(null);
            ferryPassengerViewHolder.cabinClassText.setText(null);
            for (ExtrasTypeWrapper extrasTypeWrapper : ferryPassengerViewHolder.extrasTypeWrappers) {
                // The selected type, or the last one when none is selected, decides which field shows the error
                FerryExtrasType selectedExtrasType = null;
                for (FerryExtrasType ferryExtrasType : extrasTypeWrapper.getFerryExtraTypes()) {
                    selectedExtrasType = ferryExtrasType;
                    // A selected ApplicableDiscount or AvailableSeatingClass clears the wrapper's
                    // error in the model itself and ends the scan; a selected type of another
                    // class does not stop it.
                    if (ferryExtrasType.isSelected()) {
                        if (ferryExtrasType instanceof ApplicableDiscount) {
                            extrasTypeWrapper.setError(false);
                            ferryPassengerViewHolder.ticketTypeText.setText(ferryExtrasType.getText());
                            break;
                        } else if (ferryExtrasType instanceof AvailableSeatingClass) {
                            extrasTypeWrapper.setError(false);
                            ferryPassengerViewHolder.cabinClassText.setText(ferryExtrasType.getText());
                            break;
                        }
                    }
                }

                // An empty type list leaves selectedExtrasType null, so neither layout's error is
                // changed for that wrapper.
                if (selectedExtrasType != null) {
                    if (selectedExtrasType instanceof ApplicableDiscount) {
                        ferryPassengerViewHolder.ticketType.setErrorEnabled(extrasTypeWrapper.hasError());
                        // The error text is set only while the wrapper has an error; null clears a
                        // message left from an earlier bind.
                        ferryPassengerViewHolder.ticketType.setError(extrasTypeWrapper.hasError() ? FerrySeatingAdapter.this.context.getString(R.string.mandatoryField) : null);
                    } else if (selectedExtrasType instanceof AvailableSeatingClass) {
                        ferryPassengerViewHolder.cabinClass.setErrorEnabled(extrasTypeWrapper.hasError());
                        ferryPassengerViewHolder.cabinClass.setError(extrasTypeWrapper.hasError() ? FerrySeatingAdapter.this.context.getString(R.string.mandatoryField) : null);
                    }
                }

            }
        }
    }

    /**
     * The type Ferry passenger view holder.
     */
    public class FerryPassengerViewHolder extends FerryExtraViewHolder {

        @BindView(R.id.fare)
        TextView fare;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.classView)
        View classView;
        @BindView(R.id.ticketTypeView)
        View ticketTypeView;

        @BindView(R.id.priceWithoutDiscount)
        TextView priceWithoutDiscount;

        @BindView(R.id.cabinClassText)
        TextInputEditText cabinClassText;
        @BindView(R.id.ticketTypeText)
        TextView ticketTypeText;

        @BindView(R.id.ticketType)
        TextInputLayout ticketType;
        @BindView(R.id.cabinClass)
        TextInputLayout cabinClass;

        /**
         * Instantiates a new Ferry passenger view holder.
         */
        public FerryPassengerViewHolder() {
        }

        /**
         * Open sheet.
         *
         * @param view the view
         */
        @OnClick({R.id.classView, R.id.cabinClass, R.id.cabinClassText, R.id.ticketTypeView, R.id.ticketTypeText, R.id.ticketType})
        void openSheet(final View view) {
            // Cabin class views open the sheet with id 1 and the wrapper at index 1; ticket type
            // views use id 0 and index 0. The section therefore needs at least two wrappers when a
            // cabin view is clicked. getPosition() tells the CallBack which row made the request.
            switch (view.getId()) {
                case R.id.classView:
                case R.id.cabinClassText:
                case R.id.cabinClass:
                    ((CallBack) context).openBottomSheet(1, extrasTypeWrappers.get(1).getFerryExtraTypes(), getPosition());
                    break;
                case R.id.ticketTypeView:
                case R.id.ticketTypeText:
                case R.id.ticketType:
                    ((CallBack) context).openBottomSheet(0, extrasTypeWrappers.get(0).getFerryExtraTypes(), getPosition());
                    break;
            }
        }

        /**
         * Focus fix.
         *
         * @param view  the view
         * @param event the event
         * @return the boolean
         */
        @OnTouch({R.id.cabinClassText, R.id.ticketTypeText})
        boolean focusFix(final View view, final MotionEvent event) {
            // Requests focus on the first touch and returns false, so the event is not consumed
            // and the click listener can still open the sheet.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
            }

            return false;
        }
    }

    /**
     * The type Ferry vehicle seating view holder.
     */
    public class FerryVehicleSeatingViewHolder extends SeatingViewHolder {

        /**
         * Vehicle rows use the same departure and arrival split as passenger rows, with
         * FerryVehicleViewHolder sections.
         */
        FerryVehicleViewHolder departureFerryVehicleViewHolder = new FerryVehicleViewHolder();
        FerryVehicleViewHolder arrivalFerryVehicleViewHolder = new FerryVehicleViewHolder();

        @BindView(R.id.departure)
        View departureView;
        @BindView(R.id.arrival)
        View arrivalView;

        @BindView(R.id.plateText)
        TextInputEditText plateText;
        @BindView(R.id.plate)
        TextInputLayout plate;
        @BindView(R.id.vehicleCounter)
        TextView vehicleCounter;

        /**
         * Instantiates a new Ferry vehicle seating view holder.
         *
         * @param itemView the item view
         */
        public FerryVehicleSeatingViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ButterKnife.bind(departureFerryVehicleViewHolder, departureView);
            ButterKnife.bind(arrivalFerryVehicleViewHolder, arrivalView);
        }

        @Override
        public void bind(final FerryExtra ferryExtra, final Context context, final int position) {
            super.bind(ferryExtra, context, position);

            vehicleCounter.setText(MessageFormat.format(context.getText(R.string.seatingVehicle).toString(), String.valueOf(ferryExtra.getCounter())));

            final FerryVehicle ferryVehicle = (FerryVehicle) ferryExtra;
            // An empty or null plate clears the field. Either setText fires onTextChanged, which
            // compares against the stored plate before writing or emitting.
            if (StringUtils.isNotEmpty(ferryVehicle.getPlate())) {
                plateText.setText(ferryVehicle.getPlate());
            } else {
                plateText.setText(null);
            }

            // Unlike passenger rows, the error here is the item's own flag, and it is shown on the
            // plate layout rather than on an icon.
            plate.setErrorEnabled(ferryExtra.hasError());
            plate.setError(ferryExtra.hasError() ? context.getString(R.string.mandatoryField) : null);


            fillView(ferryExtra.getOutboundExtrasWrapper(), departureFerryVehicleViewHolder);
            if (ferryExtra.getInboundExtrasWrapper() != null && CollectionUtils.isNotEmpty(ferryExtra.getInboundExtrasWrapper().getExtrasTypeWrappers())) {
                fillView(ferryExtra.getInboundExtrasWrapper(), arrivalFerryVehicleViewHolder);
                arrivalView.setVisibility(View.VISIBLE);
            } else {
                arrivalView.setVisibility(View.GONE);
            }
        }

        private void fillView(final ExtrasWrapper extrasWrapper, final FerryVehicleViewHolder ferryVehicleViewHolder) {
            setPortName(ferryVehicleViewHolder.fare, extrasWrapper.getPort());
            setPriceAndDiscount(ferryVehicleViewHolder.price, ferryVehicleViewHolder.priceWithoutDiscount,
                    extrasWrapper.getPrice(), extrasWrapper.getDiscount());

            ferryVehicleViewHolder.labelText.setText(null);
            ferryVehicleViewHolder.extrasTypeWrappers = extrasWrapper.getExtrasTypeWrappers();
            ferryVehicleViewHolder.setPosition(getItemPosition());

            // Each wrapper's scan stops at the first selected AvailableSeatingClass, which also
            // clears that wrapper's error. After each wrapper, the label's error is set from that
            // wrapper's flag, so with several wrappers the last one decides what the label shows.
            for (ExtrasTypeWrapper extrasTypeWrapper : ferryVehicleViewHolder.extrasTypeWrappers) {
                for (FerryExtrasType ferryExtrasType : extrasTypeWrapper.getFerryExtraTypes()) {
                    if (ferryExtrasType.isSelected() && ferryExtrasType instanceof AvailableSeatingClass) {
                        extrasTypeWrapper.setError(false);
                        ferryVehicleViewHolder.labelText.setText(ferryExtrasType.getText());
                        break;
                    }
                }

                ferryVehicleViewHolder.label.setErrorEnabled(extrasTypeWrapper.hasError());
                ferryVehicleViewHolder.label.setError(extrasTypeWrapper.hasError() ? FerrySeatingAdapter.this.context.getString(R.string.mandatoryField) : null);
            }
        }


        /**
         * On text changed.
         *
         * @param text the text
         */
        @OnTextChanged(R.id.plateText)
        public void onTextChanged(final CharSequence text) {
            final FerryVehicle ferryVehicle = (FerryVehicle) getFerryExtra();

            // Writes and emits only when the text differs from the stored plate, or when no plate
            // is stored yet. Example: the stored plate is ABC and bind sets ABC, so nothing emits.
            // If the user then types ABCD, ABCD is stored and true is emitted.
            if (text != null && (ferryVehicle.getPlate() == null || !ferryVehicle.getPlate().equals(text.toString()))) {
                ferryVehicle.setPlate(text.toString());

                onPlateChanged.onNext(true);
            }
        }

    }

    /**
     * The type Ferry vehicle view holder.
     */
    public class FerryVehicleViewHolder extends FerryExtraViewHolder {

        @BindView(R.id.fare)
        TextView fare;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.priceWithoutDiscount)
        TextView priceWithoutDiscount;

        @BindView(R.id.labelText)
        TextView labelText;
        @BindView(R.id.label)
        TextInputLayout label;

        /**
         * Instantiates a new Ferry vehicle view holder.
         */
        public FerryVehicleViewHolder() {
        }

        /**
         * Open sheet.
         */
        @OnClick({R.id.type, R.id.labelText})
        void openSheet() {
            ((CallBack) context).openBottomSheet(2, extrasTypeWrappers.get(0).getFerryExtraTypes(), getPosition());
        }

        /**
         * Focus fix.
         *
         * @param view  the view
         * @param event the event
         * @return the boolean
         */
        @OnTouch(R.id.labelText)
        boolean focusFix(final View view, final MotionEvent event) {
            // Works like the passenger focusFix: it requests focus on ACTION_DOWN and returns
            // false, so openSheet still receives the click. That click opens sheet id 2 with the
            // first wrapper's types.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
            }

            return false;
        }


    }

}
