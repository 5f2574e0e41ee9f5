/*
 * Connects a DocumentViewHolder to its row views for ButterKnife: ButterKnife.bind looks up this
 * class by the holder's name. The constructor assigns the holder's view fields and routes click,
 * focus, text and touch events to the holder's annotated methods. Only container and tvPassenger
 * are required; every other view may be absent and then stays null with no listeners. unbind
 * reverses all of this once.
 */
package gr.cyvarix.views.docs;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class DocumentViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its being null marks the bindings as released.
   */
  private DocumentViewHolder target;

  /**
   * The views that received listeners are kept separately because unbind clears the holder's
   * fields before it detaches the listeners.
   */
  private View boundDocNumView;
  private TextWatcher docNumTextWatcher;
  private View boundDateView;
  private TextWatcher dateTextWatcher;
  private View boundDeleteView;

  @SuppressLint({"ClickableViewAccessibility", "ClickableViewAccessibility"})
  @UiThread
  public DocumentViewHolder_ViewBinding(DocumentViewHolder target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the view is missing from the layout; the optional ones give
    // null.
    target.container = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'container'", CardView.class);
    target.tvPassenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tvPassenger'", TextView.class);
    target.tvPassengerNationality = Utils.findOptionalViewAsType(source, R.id.tv_passenger_nationality, "field 'tvPassengerNationality'", TextView.class);
    target.tvNumberLabel = Utils.findOptionalViewAsType(source, R.id.tv_number_label, "field 'tvNumberLabel'", TextView.class);
    target.tvNumber = Utils.findOptionalViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDateLabel = Utils.findOptionalViewAsType(source, R.id.tv_date_label, "field 'tvDateLabel'", TextView.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSlash = Utils.findOptionalViewAsType(source, R.id.tv_passenger_slash, "field 'tvSlash'", TextView.class);
    target.tvPassengerDob = Utils.findOptionalViewAsType(source, R.id.tv_passenger_dob, "field 'tvPassengerDob'", TextView.class);
    target.spDocType = Utils.findOptionalViewAsType(source, R.id.sp_doc_type, "field 'spDocType'", Spinner.class);
    // For et_doc_num, the listeners below are attached only when the layout contains the field.
    view = source.findViewById(R.id.et_doc_num);
    target.etDocNum = Utils.castView(view, R.id.et_doc_num, "field 'etDocNum'", EditText.class);
    if (view != null) {
      boundDocNumView = view;
      // The debouncing listener drops a click that arrives before the previous click has been
      // handled, then calls the holder's requestFocus.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.requestFocus();
        }
      });
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.requestKeyboard(p0);
        }
      });
      // Only onTextChanged forwards to the holder, so validateNumber runs on every change,
      // including setText done by the holder itself.
      docNumTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.validateNumber();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(docNumTextWatcher);
      // Whatever docNumTouch returns decides whether the EditText still handles the touch itself:
      // true on ACTION_UP consumes it.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.docNumTouch(p0, p1);
        }
      });
    }
    // The date field opens the picker on click and revalidates on every text change.
    view = source.findViewById(R.id.et_date);
    target.etDate = Utils.castView(view, R.id.et_date, "field 'etDate'", EditText.class);
    if (view != null) {
      boundDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDateClick();
        }
      });
      dateTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.validateDate();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(dateTextWatcher);
    }
    target.spDocCountry = Utils.findOptionalViewAsType(source, R.id.sp_doc_country, "field 'spDocCountry'", Spinner.class);
    // The delete button, when present, forwards clicks to deleteDoc.
    view = source.findViewById(R.id.btn_del_doc);
    target.btnDelete = Utils.castView(view, R.id.btn_del_doc, "field 'btnDelete'", Button.class);
    if (view != null) {
      boundDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteDoc();
        }
      });
    }
    target.tilDoc = Utils.findOptionalViewAsType(source, R.id.til_doc, "field 'tilDoc'", TextInputLayout.class);
    target.tilDate = Utils.findOptionalViewAsType(source, R.id.til_date, "field 'tilDate'", TextInputLayout.class);
  }

  /**
   * A second call throws, since target is cleared on the first one.
   */
  @Override
  @CallSuper
  public void unbind() {
    DocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvPassenger = null;
    target.tvPassengerNationality = null;
    target.tvNumberLabel = null;
    target.tvNumber = null;
    target.tvDateLabel = null;
    target.tvDate = null;
    target.tvSlash = null;
    target.tvPassengerDob = null;
    target.spDocType = null;
    target.etDocNum = null;
    target.etDate = null;
    target.spDocCountry = null;
    target.btnDelete = null;
    target.tilDoc = null;
    target.tilDate = null;

    // Detaching each listener and watcher ensures the views no longer call into the released
    // holder.
    if (boundDocNumView != null) {
      boundDocNumView.setOnClickListener(null);
      boundDocNumView.setOnFocusChangeListener(null);
      ((TextView) boundDocNumView).removeTextChangedListener(docNumTextWatcher);
      docNumTextWatcher = null;
      boundDocNumView.setOnTouchListener(null);
      boundDocNumView = null;
    }
    if (boundDateView != null) {
      boundDateView.setOnClickListener(null);
      ((TextView) boundDateView).removeTextChangedListener(dateTextWatcher);
      dateTextWatcher = null;
      boundDateView = null;
    }
    if (boundDeleteView != null) {
      boundDeleteView.setOnClickListener(null);
      boundDeleteView = null;
    }
  }
}
