/*
 * Binds one RecyclerView row for a passenger's travel document, either as a read-only listing card
 * or as an editable form with type and country spinners, a number field and a date field. The
 * adapter calls loadItem, which resets recycled views, fills them from the UserDocument, runs
 * validation once and then hides the first-load errors. After that, text watchers call
 * validateDate and validateNumber, and saveIfNoError writes country, number and date back into the
 * item's Document only when both fields pass. The delete button pushes the item into the shared
 * onDocDelete subject. Tapping the passport scan icon starts the OCR activity for a result. The
 * skipValidation and logChanges flags keep programmatic filling from being treated as user edits.
 */
package gr.cyvarix.views.docs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;
import butterknife.Optional;

import com.brivelix.models.config.Country;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.ocr.OCRPassportActivity;
import gr.cyvarix.adapters.docs.CountrySpinnerAdapter;
import gr.cyvarix.adapters.docs.DocumentTypeSpinnerAdapter;
import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.helpers.user.PassengerEditHelper;
import gr.cyvarix.models.user.Document;
import gr.cyvarix.tools.image.DrawableUtil;
import gr.cyvarix.tools.tags.modular.oldevents.DocsEvent;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class DocumentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Spinner positions for the document-type list; initializeSpinners inserts the labels at
     * exactly these indexes, and mCurrentType is compared against them.
     */
    private static final int TYPE_PASSPORT = 0;
    private static final int TYPE_NATIONAL_ID = 1;

    /**
     * One pattern, from the market configuration, is used both to display and to parse dates, so
     * text written by the picker or preload parses back in validateDate and saveData.
     */
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
            ApplicationConfiguration.getConfiguration().getMarketDateFormatter());

    /**
     * Supplied by the creator of the holder; deleteDoc emits the currently bound item on it.
     */
    private final PublishSubject<UserDocument> onDocDelete;
    @BindView(R.id.card_container) public CardView container;
    @BindView(R.id.tv_passenger) public TextView tvPassenger;
    @Nullable @BindView(R.id.tv_passenger_dob) public TextView tvPassengerDob;
    @Nullable @BindView(R.id.tv_passenger_slash) public TextView tvSlash;
    @Nullable @BindView(R.id.tv_passenger_nationality) public TextView tvPassengerNationality;

    @Nullable @BindView(R.id.tv_number_label) public TextView tvNumberLabel;
    @Nullable @BindView(R.id.tv_number) public TextView tvNumber;
    @Nullable @BindView(R.id.tv_date_label) public TextView tvDateLabel;
    @Nullable @BindView(R.id.tv_date) public TextView tvDate;

    @Nullable @BindView(R.id.sp_doc_type) public Spinner spDocType;
    @Nullable @BindView(R.id.sp_doc_country) public Spinner spDocCountry;
    @Nullable @BindView(R.id.et_doc_num) public EditText etDocNum;
    @Nullable @BindView(R.id.et_date) public EditText etDate;
    @Nullable @BindView(R.id.btn_del_doc) public Button btnDelete;
    @Nullable @BindView(R.id.til_doc) public TextInputLayout tilDoc;
    @Nullable @BindView(R.id.til_date) public TextInputLayout tilDate;

    /**
     * Held weakly so the holder does not keep the activity alive; every use goes through get().
     */
    private WeakReference<Activity> mContext;

    private DatePickerDialog datePicker;
    /**
     * Milliseconds subtracted from the current time when setting a passport's minimum picker date,
     * so the minimum lies 10 seconds before now.
     */
    public static final int CALENDAR_OFFSET = 10000;
    private CountrySpinnerAdapter countrySpinnerAdapter;

    /**
     * -1 means no position bound; mCurrentType uses -1 for no type, which equals
     * Spinner.INVALID_POSITION.
     */
    private int mPosition = -1;
    private int mCurrentType = -1;
    private UserDocument item;

    /**
     * False while loadItem fills fields and true afterwards, so only later text changes mark the
     * item as edited.
     */
    private boolean logChanges = false;
    /**
     * True during loadItem, so the text watchers fired by setText return at once instead of
     * validating half-filled fields.
     */
    private boolean skipValidation = false;

    @SuppressWarnings("FieldCanBeLocal")
    InputMethodManager imm;

    /**
     * resId is the row layout. Only the editable layout gets the date picker and spinners, so the
     * editable-only methods assume an editable holder.
     */
    public DocumentViewHolder(View itemView, int resId, Activity ctx, PublishSubject<UserDocument> onDocDelete){
        super(itemView);
        this.mContext = new WeakReference<>(ctx);
        this.onDocDelete = onDocDelete;
        imm = (InputMethodManager) mContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        if(resId == R.layout.list_item_doc_editable){
            initCalendar();
            initializeSpinners();
        }
    }

    private void initViews(){
        ButterKnife.bind(this, itemView);
    }

    /**
     * The picker opens on today. Its callback formats the chosen day and writes it into etDate,
     * which fires validateDate through the text watcher.
     */
    private void initCalendar(){
        final Calendar cal = Calendar.getInstance();
        datePicker = new DatePickerDialog(mContext.get(), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            etDate.setText(dateFormatter.format(calendar.getTime()));
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    /**
     * add(index, ...) places each label at its TYPE_ constant position. The country spinner starts
     * on the configured selected country.
     */
    private void initializeSpinners() {
        final List<String> docTypes = new ArrayList<>();
        docTypes.add(TYPE_PASSPORT, mContext.get().getString(R.string.passport));
        docTypes.add(TYPE_NATIONAL_ID, mContext.get().getString(R.string.nationalID));
        DocumentTypeSpinnerAdapter documentTypeSpinnerAdapter = new DocumentTypeSpinnerAdapter(
                mContext.get(), R.layout.spinner_dropdown_value_layout, docTypes);
        documentTypeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);
        spDocType.setAdapter(documentTypeSpinnerAdapter);

        countrySpinnerAdapter = new CountrySpinnerAdapter(mContext.get(), R.layout.spinner_dropdown_value_layout,
                ApplicationConfiguration.getConfiguration().getCountries());
        countrySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_value_layout);

        spDocCountry.setAdapter(countrySpinnerAdapter);
        int pos = countrySpinnerAdapter.getPosition(ApplicationConfiguration.getConfiguration().getSelectedCountry());
        spDocCountry.setSelection(pos);
    }

    /**
     * On ACTION_UP, checks whether the touch x falls in the right icon's strip (compound drawable
     * index 2) or the left one (index 0). For example, with getRight() 600 and a 48-wide icon, x
     * of 552 or more starts OCR. Any other tap calls performClick, so requestFocus still runs.
     * Returning true consumes the touch, and also swallows it while the activity is gone or
     * finishing.
     */
    @Optional @OnTouch(R.id.et_doc_num)
    boolean docNumTouch(View v, MotionEvent event){
        if(mContext.get() == null || mContext.get().isFinishing()) return true;

        if(event.getAction() == MotionEvent.ACTION_UP) {
            final EditText t = ((EditText) v);

            boolean drawableRight = t.getCompoundDrawables()[2] != null && event.getX() >= v.getRight()
                    - t.getCompoundDrawables()[2].getBounds().width();
            boolean drawableLeft = t.getCompoundDrawables()[0] != null && event.getX() <= t.getCompoundDrawables()[0].getBounds().width();

            boolean wasOcrCalled = false;
            if (drawableRight || drawableLeft) {
                callOCR();
                wasOcrCalled = true;
            }

            if (!wasOcrCalled) {
                v.performClick();
            }
            return true;
        }
        // Non-UP actions return false so the EditText keeps its normal press handling.
        return false;
    }

    /**
     * Clearing then requesting focus produces a fresh focus change, so requestKeyboard fires even
     * when the field already had focus.
     */
    @Optional @OnClick(R.id.et_doc_num)
    void requestFocus(){
        etDocNum.clearFocus();
        etDocNum.requestFocus();
    }

    @Optional @OnFocusChange(R.id.et_doc_num)
    void requestKeyboard(View v){
        if(imm == null){
            return;
        }
        // Posting defers showing the keyboard until the focus change has finished being handled.
        v.post(() -> imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT));
    }

    @Optional @OnClick(R.id.et_date)
    void onDateClick(){
        datePicker.show();
    }

    @Optional @OnClick(R.id.btn_del_doc)
    synchronized void deleteDoc(){
        onDocDelete.onNext(item);
    }

    /**
     * Sets the message first and then only toggles whether it is shown. An empty or unparsable
     * date is an error. A passport date must not be before now, while any other type (including
     * -1) must not be after now; for example, a passport dated yesterday has d < now and is
     * flagged. Then saveIfNoError runs.
     */
    @Optional @OnTextChanged(R.id.et_date) void validateDate() {
        if(skipValidation) { return; }

        if (item != null && logChanges) {
            item.setEditted(true);
        }
        tilDate.setError(mContext.get().getString(R.string.mandatoryField));
        boolean hasError = TextUtils.isEmpty(etDate.getText());

        if(!hasError){
            try {
                Date d = dateFormatter.parse(etDate.getText().toString());
                long now = System.currentTimeMillis();
                if(mCurrentType == TYPE_PASSPORT){
                    // Expiry Date must be at a future date.
                    hasError = d.getTime() < now;
                }else{
                    // Issuing Date must be at a previous date.
                    hasError = d.getTime() > now;
                }

            } catch (ParseException e) {
                hasError = true;
                Timber.w(e);
            }
        }
        tilDate.setErrorEnabled(hasError);
        saveIfNoError();
    }

    /**
     * Number validation checks only emptiness, then tries to save.
     */
    @Optional @OnTextChanged(R.id.et_doc_num) void validateNumber() {
        if (skipValidation) { return; }

        if (item != null && logChanges) {
            item.setEditted(true);
        }

        tilDoc.setError(mContext.get().getString(R.string.mandatoryField));
        tilDoc.setErrorEnabled(TextUtils.isEmpty(etDocNum.getText()));
        saveIfNoError();
    }

    /**
     * Combines both fields' emptiness and their current error flags; the other field's flag comes
     * from its last validation. The result is recorded on the item, and data is saved only when
     * both fields are valid.
     */
    private void saveIfNoError() {
        boolean hasStepError = TextUtils.isEmpty(etDate.getText())
                || TextUtils.isEmpty(etDocNum.getText())
                || tilDate.isErrorEnabled() || tilDoc.isErrorEnabled();
        if (item != null) {
            item.setSuccessfulInput(!hasStepError);
        }
        if (!hasStepError) {
            saveData();
        }
    }

    /**
     * Runs right after the first validation so a fresh form is not shown in red. An empty date
     * hides its error, but a filled invalid date (say an expired passport) keeps it, and the
     * number error is always hidden. setSuccessfulInput keeps the value from the validation.
     */
    private void disableErrorsOnFirstLoad() {
        if (TextUtils.isEmpty(etDate.getText())) {
            tilDate.setErrorEnabled(false);
        }
        tilDoc.setErrorEnabled(false);
    }

    /**
     * Order matters: the flags are set first, then the recycled views are reset before the new
     * item is stored. selectDocType must set mCurrentType before setHints, setDateOptions and
     * setOCR read it, and preload fills text while validation is still skipped. Validation is
     * re-enabled only for the explicit pass, and logChanges is turned on last.
     */
    public void loadItem(@NonNull final UserDocument item, int position){
        if(mContext == null || mContext.get().isFinishing()) {
            Timber.w("Attempted to load item in view holder while the attached activity was finishing.");
            return;
        }
        logChanges = false;
        skipValidation = true;

        resetFields();
        this.item = item;
        this.mPosition = position;
        setUserText();

        if(!this.item.isListing()){
            selectDocType();
            setHints();
            setDateOptions();
            setOCR();
            toggleEditable();
        } else {
            loadListingLabels();
        }

        preload();

        skipValidation = false;

        if (!this.item.isListing()) {
            validateDate();
            validateNumber();
            disableErrorsOnFirstLoad();
        }

        logChanges = true;
    }

    private void preload(){
        if(item.isListing()){
            preloadListing();
        }else{
            preloadEditable();
        }
    }
    /**
     * Fills the read-only card; the nationality stays blank when the code matches no known
     * country.
     */
    private void preloadListing(){
        tvNumber.setText(item.getDocument().getNumber());
        tvDate.setText(dateFormatter.format(item.getDocument().getDate()));

        final Country countryByCode = PassengerEditHelper.findCountryByCode(item.getDocument().getCountryCode());
        if(countryByCode != null){
            tvPassengerNationality.setText(countryByCode.getName());
        }
    }

    /**
     * Any null on the way, such as a missing document date, is caught and logged, and the
     * remaining fields stay as reset. A negative spinner position leaves the default country in
     * place.
     */
    private void preloadEditable(){
        try {
            if(item.getDocument().getCountryCode() != null) {
                final int countryPosition = countrySpinnerAdapter
                        .getPosition(PassengerEditHelper.findCountryByCode(item.getDocument().getCountryCode()));
                if(countryPosition >= 0){
                    spDocCountry.setSelection(countryPosition);
                }
            }
            etDocNum.setText(item.getDocument().getNumber());
            etDate.setText(dateFormatter.format(item.getDocument().getDate()));
        }catch(NullPointerException e){
            Timber.w(e, "Could not properly load all item values.");
        }
    }

    private void loadListingLabels(){
        // Types other than Passport and Identity leave the labels blank from resetListingFields.
        switch(item.getDocument().getType()){
            case Passport:
                tvNumberLabel.setText(R.string.passport);
                tvDateLabel.setText(R.string.documentExpiryDate);
                break;
            case Identity:
                tvNumberLabel.setText(R.string.nationalID);
                tvDateLabel.setText(R.string.documentIssuingDate);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the document's type to a spinner position, reads it back as mCurrentType, and disables
     * the spinner so the type cannot be changed in the form.
     */
    private void selectDocType(){
        switch(item.getDocument().getType()){
            case Passport:
                spDocType.setSelection(TYPE_PASSPORT);
                break;
            case Identity:
                spDocType.setSelection(TYPE_NATIONAL_ID);
                break;
            default:
                spDocType.setSelection(Spinner.INVALID_POSITION);
        }
        mCurrentType = spDocType.getSelectedItemPosition();
        spDocType.setEnabled(false);
    }

    private void setHints(){
        switch(mCurrentType){
            case TYPE_PASSPORT:
                etDocNum.setHint(R.string.passportNumber);
                etDate.setHint(R.string.documentExpiryDate);
                break;
            case TYPE_NATIONAL_ID:
                etDocNum.setHint(R.string.documentNumber);
                etDate.setHint(R.string.documentIssuingDate);
                break;
            case Spinner.INVALID_POSITION:
            default:
        }
    }

    /**
     * A passport expiry may range from 10 seconds before now up to the current year plus 100. An
     * ID issuing date may range from the current year minus 200 up to now. Without a type, the
     * picker limits are left as they were.
     */
    private void setDateOptions(){
        final Calendar instance = Calendar.getInstance();
        switch(mCurrentType){
            case TYPE_PASSPORT:
                instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 100);
                datePicker.getDatePicker().setMinDate( System.currentTimeMillis() - CALENDAR_OFFSET );
                datePicker.getDatePicker().setMaxDate(instance.getTimeInMillis());
                break;
            case TYPE_NATIONAL_ID:
                datePicker.getDatePicker().setMaxDate( instance.getTimeInMillis() );
                instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) - 200);
                datePicker.getDatePicker().setMinDate( instance.getTimeInMillis() );
                break;
            case Spinner.INVALID_POSITION:
            default:
        }
    }

    private void setOCR(){
        // The scan icon is shown for passports only.
        if(mCurrentType == TYPE_PASSPORT) {
            // The icon goes in the right-hand slot, which docNumTouch checks at compound-drawable
            // index 2.
            etDocNum.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    DrawableUtil.getDrawable(mContext.get(), R.drawable.scan_passport_icon),
                    null);
        }
    }

    /**
     * Editable rows show a numbered title built from mPosition+1 (position 0 is shown as 1) plus
     * the date of birth. Listing rows show the name alone.
     */
    private void setUserText(){
        if(!TextUtils.isEmpty(item.getFullName())) {
            toggleUserInfo(true);
            if(!item.isListing()) {
                tvPassenger.setText(String.format(mContext.get()
                        .getString(R.string.passengerDocumentName), (mPosition+1), item.getFullName()));
                tvPassengerDob.setText(dateFormatter.format(item.getDateOfBirth()));
            }else{
                tvPassenger.setText(item.getFullName());
            }
        }else{
            toggleUserInfo(false);
        }
    }

    /**
     * Touches only the views that exist in the current layout, chosen by isListing.
     */
    private void toggleUserInfo(boolean value){
        tvPassenger.setVisibility(value ? View.VISIBLE : View.GONE);
        if(!item.isListing()){
            tvSlash.setVisibility(value ? View.VISIBLE : View.GONE);
            tvPassengerDob.setVisibility(value ? View.VISIBLE : View.GONE);
        }else{
            tvPassengerNationality.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    private void toggleEditable(){
        btnDelete.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
    }

    /**
     * The holder's view type is compared with the editable layout id, so the adapter must use that
     * layout id as the view type for editable rows.
     */
    private void resetFields(){

        tvPassenger.setText("");
        mPosition = -1;
        mCurrentType = -1;

        if(getItemViewType() == R.layout.list_item_doc_editable){
            resetEditableFields();
        }else{
            resetListingFields();
        }
    }

    private void resetListingFields(){
        tvPassengerNationality.setText("");

        tvNumberLabel.setText("");
        tvNumber.setText("");
        tvDateLabel.setText("");
        tvDate.setText("");
    }

    /**
     * The setText calls fire the watchers, but loadItem has set skipValidation, so nothing is
     * validated. The country returns to the configured default, the type is cleared, and the scan
     * icon is removed so a recycled row does not keep a passport's icon.
     */
    private void resetEditableFields(){
        tvPassengerDob.setText("");

        etDocNum.setText("");
        etDocNum.setHint("");
        etDate.setText("");
        etDate.setHint("");

        logChanges = false;
        int pos = countrySpinnerAdapter.getPosition(ApplicationConfiguration.getConfiguration().getSelectedCountry());
        spDocCountry.setSelection(pos);
        spDocType.setSelection(Spinner.INVALID_POSITION);
        etDocNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Writes the selected country code, the number and the parsed date into the item's Document;
     * if the date does not parse, the old date is kept and the failure is logged.
     */
    public void saveData(){
        if(item == null || item.isListing()) return;

        final Document d = item.getDocument();
        d.setCountryCode(((Country) spDocCountry.getSelectedItem()).getCode());
        d.setNumber(etDocNum.getText().toString());
        try {
            d.setDate(dateFormatter.parse(etDate.getText().toString()));
        } catch (ParseException e) {
            Timber.w(e);
        }
    }

    /**
     * Logs a "Scan" selection event asynchronously, then starts OCRPassportActivity for result
     * with request code 953, carrying the row position under "SUBCODE".
     */
    private void callOCR(){
        DocsEvent.defaultDocsBuilder(mContext.get())
                .action("Selected")
                .addAttribute("LinkSelected", "Scan")
                .build().logAllAsync().subscribe();

        final Intent intent = new Intent(mContext.get(), OCRPassportActivity.class)
                .putExtra("SUBCODE", mPosition);
        mContext.get().startActivityForResult(intent, 953);
    }
}
