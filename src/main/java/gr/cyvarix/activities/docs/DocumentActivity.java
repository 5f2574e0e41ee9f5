/*
 * Shows a list of user documents handed over in the launching intent, lets the user save or delete
 * them, and returns the outcome to the caller through setResult. getIntent builds the intent whose
 * extras onCreate reads. onCreate wires the views, the adapter and a DocumentsPresenter, then asks
 * the presenter to load the items and the document type from those extras. The contract methods
 * are the presenter's callbacks: they fill the adapter, retitle the bar, put a parsed passport
 * into a row, or finish with a result code. A deletion from the adapter's publisher also ends the
 * screen with a result, and each step logs a DocsEvent.
 */
package gr.cyvarix.activities.docs;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.adapters.docs.DocumentAdapter;
import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.contracts.DocumentsContract;
import gr.cyvarix.models.user.Document;
import gr.cyvarix.models.user.Passport;
import gr.cyvarix.presenters.DocumentsPresenter;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.image.DrawableUtil;
import gr.cyvarix.tools.tags.modular.oldevents.DocsEvent;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DocumentActivity extends ChildActivity implements DocumentsContract.View {
    
    /**
     * ButterKnife fills these fields in onCreate; they are null until then.
     */
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_subtitle) TextView tvSubtitle;
    @BindView(R.id.separator)
    View titleSeparator;
    @BindView(R.id.iv_document_icon)
    ImageView docIcon;
    @BindView(R.id.rv_identity) RecyclerView rvIdentity;
    @BindView(R.id.topBarWithButtonTextView)
    TextView topBarWithButtonTextView;

    @BindView(R.id.topBarButton)
    View topButton;

    @BindView(R.id.header)
    View header;

    /**
     * Intent extra keys. getIntent writes them and onCreate reads them, and callers read the
     * returned documents under DOCUMENTS_RESULT.
     */
    public final static String KEY_TITLE = "title_update";
    public final static String KEY_SUBTITLE = "subtitle";
    public final static String KEY_TYPE = "request_key_type";
    public final static String KEY_REQUEST_ITEMS = "request_key";
    public final static String KEY_IS_LISTING = "is_listing";
    public final static String DOCUMENTS_RESULT = "documents_result";

    /**
     * String resources a caller may pass to getIntent as the header title or subtitle.
     */
    @StringRes
    public static final int TITLE_COMPLETE = R.string.documentsHeaderComplete;
    
    @StringRes
    public static final int TITLE_UPDATE = R.string.documentsHeaderUpdate;

    @StringRes
    public static final int SUBTITLE_UPDATE = R.string.documentsHeaderUpdateSubtitle;

    /**
     * Created once in setupRecycler. subscribeToDeletions and every list callback use it without a
     * null check.
     */
    private DocumentAdapter docAdapter;
    /**
     * Set in onCreate. It is also added as a lifecycle observer, so the object must be a
     * LifecycleObserver for the casts in onCreate and onDestroy to hold.
     */
    private DocumentsContract.Actions presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_document);
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);

        // The custom top bar is installed before the view lookups that follow.
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setCustomView(R.layout.top_bar_action_layout_child_with_button_user_dashboard);
        }

        // The back icon acts like the system back key and leaves without setting a result.
        findViewById(R.id.navBackIcon).setOnClickListener(view -> onBackPressed());

        // Fills the @BindView fields and the top-button click through
        // DocumentActivity_ViewBinding; this must come before any use of those fields.
        ButterKnife.bind(this);

        // Default title; onTypeFound may replace it once the presenter reports the type.
        this.topBarWithButtonTextView.setText(getString(R.string.document));

        // The activity is passed both as the contract view and as the activity the presenter works
        // with.
        presenter = new DocumentsPresenter<>(this, this);
        getLifecycle().addObserver((LifecycleObserver) presenter);

        // Must run before subscribeToDeletions and before any callback refreshes the list, since
        // both use docAdapter.
        setupRecycler();

        // -1 is the default when an extra is absent; getIntent uses the same sentinel to skip
        // writing it.
        int headerTitle = getIntent().getIntExtra(KEY_TITLE, -1);
        int subtitle = getIntent().getIntExtra(KEY_SUBTITLE, -1);

        // Title and subtitle show both. A title alone hides the subtitle and separator and shows
        // the success icon. With no title, the whole header is hidden.
        if (headerTitle != -1) {
            tvTitle.setText(headerTitle);

            if (subtitle != -1) {
                tvSubtitle.setText(subtitle);
            } else {
                tvSubtitle.setVisibility(View.GONE);
                titleSeparator.setVisibility(View.GONE);
                docIcon.setImageDrawable(DrawableUtil.getDrawable(this, R.drawable.document_success));
            }
        } else {
            header.setVisibility(View.GONE);
        }

        // Each call gets the whole extras bundle and the key under which its value sits; the
        // results come back through the contract callbacks.
        presenter.loadItems(getIntent().getExtras(), KEY_REQUEST_ITEMS);
        presenter.loadType(getIntent().getExtras(), KEY_TYPE);

        // Defaults to false when absent. True hides the top button, so onSaveRequested cannot be
        // reached from it.
        boolean isListening = getIntent().getBooleanExtra(KEY_IS_LISTING, false);

        if (isListening) {
            topButton.setVisibility(View.GONE);
        }

        // Started after setupRecycler, because the publisher belongs to the adapter created there.
        subscribeToDeletions();

        // Log viewed log event
        logEvent("Viewed");
    }

    @Override
    public String getActivityName() {
        // The class's simple name serves as the activity name.
        return DocumentActivity.class.getSimpleName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addObserver from onCreate.
        getLifecycle().removeObserver((LifecycleObserver) presenter);
    }

    private void refreshAdapter(List<UserDocument> documentList) {
        // Full replacement: clear, add every item, then redraw all rows.
        docAdapter.clean();
        docAdapter.addItems(documentList);
        docAdapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        // The null check keeps an existing adapter if this runs again.
        if (docAdapter == null) {
            docAdapter = new DocumentAdapter(new ArrayList<>(), this);
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIdentity.setLayoutManager(mLinearLayoutManager);

        rvIdentity.setAdapter(docAdapter);
    }

    private void subscribeToDeletions() {
        // Each deletion ends the screen: it logs a Delete selection, returns the deleted item
        // under DOCUMENTS_RESULT with ResultCodes.DOCUMENT_DELETION, and finishes. Threading comes
        // from RXUtil.applyForegroundSchedulers.
        docAdapter.getDeletionPublisher()
                .compose(RXUtil.applyForegroundSchedulers())
                .doOnNext(deleted -> {
                    // Log Selected Log Event
                    logEvent("Selected", new Pair<>("LinkSelected", "Delete"));

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(DOCUMENTS_RESULT, deleted);
                    setResult(ResultCodes.DOCUMENT_DELETION, returnIntent);
                    finish();
                })
                .subscribe();
    }

    // region Contract
    @Override
    public void onItemsLoaded(List<UserDocument> documentList) {
        // Callbacks that arrive while finishing are dropped. The refresh is posted to the UI
        // thread because this callback's thread is not fixed.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> refreshAdapter(documentList));
    }

    @Override
    public void onInvalidIntent() {
        if (isFinishing()) {
            return;
        }
        // Shows the error and closes without setting a result.
        UiUxUtils.showToast(this, R.string.documentErrorInvalidIntent, true);
        finish();
    }

    @Override
    public void onTypeFound(@NonNull String type) {
        if (isFinishing()) {
            return;
        }
        // Any other type string keeps the default "document" title.
        switch (type) {
            case "identity":
                topBarWithButtonTextView.setText(getString(R.string.nationalID));
                break;
            case "passport":
                topBarWithButtonTextView.setText(getString(R.string.passport));
                break;
        }
    }

    @Override
    public void onValidDocuments(ArrayList<UserDocument> documentList) {
        if (isFinishing()) {
            return;
        }
        // Returns the full list with DOCUMENTS_RES_CODE. Then each scanned document logs an Edited
        // event, "Yes" if edited and "No" otherwise, and documents not from a scan log nothing.
        // For example, two scanned documents with one edited log one Yes and one No.
        Intent returnExtras = new Intent();
        returnExtras.putExtra(DOCUMENTS_RESULT, documentList);
        setResult(ResultCodes.DOCUMENTS_RES_CODE, returnExtras);
        finish();

        // check if any documents were edited
        for (UserDocument document : documentList) {
            if (document.isByScan() && document.isEditted()) {
                // Log Edited as LogEvent
                logScanEvent("Edited", new Pair<>("ScanResultEdited", "Yes"));
            } else if (document.isByScan() && !document.isEditted()) {
                // Log Edited as LogEvent
                logScanEvent("Edited", new Pair<>("ScanResultEdited", "No"));
            }
        }
    }

    @Override
    public void onInvalidDocuments() {
        if (isFinishing()) {
            return;
        }
        // Only a toast; the screen stays open so the entries can be corrected.
        UiUxUtils.showToast(this, R.string.documentErrorInvalidDocuments, true);
    }

    @Override
    public void onPassportParsed(@NonNull Document document, int index) {
        if (isFinishing()) {
            return;
        }
        // Puts the parsed passport into the row at index, marks it as scanned and not yet edited,
        // and redraws only that row. A NullPointerException from a missing row is logged instead
        // of thrown.
        try {
            UserDocument doc = docAdapter.getItem(index);
            doc.setDocument(document);
            doc.setByScan(true);
            doc.setEditted(false);
            docAdapter.notifyItemChanged(index);
        } catch (NullPointerException error) {
            Timber.e(error);
        }
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    // endregion

    @OnClick(R.id.topBarButton)
    void onSaveRequested() {
        // Asks the presenter to check the adapter's current items; the cast relies on getItems
        // returning an ArrayList.
        presenter.checkDocuments((ArrayList<UserDocument>) docAdapter.getItems());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 953 with result code 0 and non-null data; every other result
        // is ignored.
        if (requestCode == 953
                && resultCode == 0
                && data != null) {
            try {
                // The PASSPORT extra and SUBCODE (-1 when absent) go to the presenter. Any
                // exception, including a wrong extra type, is logged as a warning.
                Passport newPassport = (Passport) data.getSerializableExtra("PASSPORT");
                int subCode = data.getIntExtra("SUBCODE", -1);
                presenter.parsePassport(newPassport, subCode);
            } catch (Exception e) {
                Timber.w(e);
            }
        }
    }

    public static Intent getIntent(Activity callingActivity,
                                   @NonNull ArrayList<UserDocument> documents, boolean isListing) {
        // Passes -1 for title and subtitle and a null type, so none of those extras is written and
        // onCreate hides the header.
        return getIntent(callingActivity, -1, -1, null, documents, isListing);
    }

    public static Intent getIntent(Activity callingActivity,
                                   @StringRes int headerTitle,
                                   @StringRes int subTitle,
                                   @Nullable String requestKeyType,
                                   @NonNull ArrayList<UserDocument> documents,
                                   boolean isListing) {
        // Sentinel values leave their extras out, so onCreate's defaults apply. Documents and
        // isListing are always written.
        Intent intent = new Intent(callingActivity, DocumentActivity.class);

        if (requestKeyType != null) {
            intent.putExtra(KEY_TYPE, requestKeyType);
        }

        if (headerTitle != -1) {
            intent.putExtra(KEY_TITLE, headerTitle);
        }

        if (subTitle != -1) {
            intent.putExtra(KEY_SUBTITLE, subTitle);
        }

        intent.putParcelableArrayListExtra(KEY_REQUEST_ITEMS, documents);
        intent.putExtra(KEY_IS_LISTING, isListing);
        return intent;
    }

    // region foreign logs
    /**
     * Log an DocsEvent to any other screen.
     * @param screen - the foreign screen that the event belongs to
     * @param action - the action of the event
     * @param linkAttributes - various items
     */
    public void logForeignEvent(@NonNull String screen, @NonNull String action, Pair<String, String>... linkAttributes) {
        // Logs to the named screen. Attribute pairs are added in order, and a null array is
        // skipped. logAllAsync is subscribed without handlers, so the caller does not wait for the
        // logging.
        DocsEvent.Builder builder = DocsEvent.customBuilder(this, screen).action(action);
        if (linkAttributes != null) {
            for (Pair<String, String> linkAttribute: linkAttributes) {
                builder.addAttribute(linkAttribute.first, linkAttribute.second);
            }
        }

        builder.build()
                .logAllAsync()
                .subscribe();
    }
    // endregion foreign logs

    // region local logs
    /**
     * Log an DocsEvent to this screen.
     * @param action - the action of the event
     * @param linkAttributes - various items
     */
    public void logEvent(@NonNull String action, Pair<String, String>... linkAttributes) {
        // Same steps as logForeignEvent, but the default docs builder ties the event to this
        // screen.
        DocsEvent.Builder builder = DocsEvent.defaultDocsBuilder(this).action(action);
        if (linkAttributes != null) {
            for (Pair<String, String> linkAttribute: linkAttributes) {
                builder.addAttribute(linkAttribute.first, linkAttribute.second);
            }
        }

        builder.build()
                .logAllAsync()
                .subscribe();
    }

    public void logScanEvent(@NonNull String action, Pair<String, String>... linkAttributes) {
        // Same steps with the scan builder; onValidDocuments uses it for the scan Edited events.
        DocsEvent.Builder builder = DocsEvent.defaultScanBuilder(this).action(action);
        if (linkAttributes != null) {
            for (Pair<String, String> linkAttribute: linkAttributes) {
                builder.addAttribute(linkAttribute.first, linkAttribute.second);
            }
        }

        builder.build()
                .logAllAsync()
                .subscribe();
    }
    // endregion local logs
}
