/*
 * Presenter for a document-entry screen that reads a list of user documents and a type string out
 * of a Bundle, validates them and reports back through view callbacks. checkDocuments and
 * parsePassport do their work inside an RxJava Observable and deliver the result to the view on
 * the Android main thread, turning any error into a default result. parsePassport turns a Passport
 * into a Document of type Passport and maps its three-letter country to a two-letter code.
 */
package gr.cyvarix.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.brivelix.models.user.enums.DocumentType;

import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.contracts.DocumentsContract;
import gr.cyvarix.models.user.Document;
import gr.cyvarix.models.user.Passport;
import gr.cyvarix.presenters.abstracts.BasePresenter;
import gr.cyvarix.validators.DocumentValidator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class DocumentsPresenter <T extends DocumentsContract.View> extends BasePresenter<T> implements DocumentsContract.Actions{
    private final WeakReference<Context> context;

    public DocumentsPresenter (@NonNull T view, @NonNull Context context){
        super(view);
        this.context = new WeakReference<>(context);
    }

    @Override
    public void start() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadItems(@Nullable Bundle args, @NonNull String extra) {
        // All failure cases end in onInvalidIntent: a missing bundle or key, a null or empty list,
        // or a list the validator rejects. Only a non-empty valid list reaches onItemsLoaded.
        if (args != null && args.containsKey(extra)){
            List<UserDocument> userDocuments = getUserDocuments(args, extra);
            if (userDocuments != null && !userDocuments.isEmpty() && DocumentValidator.isUserDocValid(userDocuments)){
                mView.onItemsLoaded(userDocuments);
            }else{
                mView.onInvalidIntent();
            }
        }else{
            mView.onInvalidIntent();
        }
    }

    @Override
    public void loadType(@Nullable Bundle args, @NonNull String extra) {
        // Unlike loadItems, a missing key or a null string is ignored silently, and the view gets
        // no callback at all.
        if (args != null && args.containsKey(extra)){
            String type = args.getString(extra);
            if (type != null){
                mView.onTypeFound(type);
            }
        }
    }

    /**
     * Check provided documents for successful input
     * @param userDocuments list of docs to check
     */
    @Override
    public void checkDocuments(ArrayList<UserDocument> userDocuments) {
        // The check stops at the first document without successful input and emits false. An empty
        // list emits true, so onValidDocuments is called with the empty list.
        Observable.fromCallable(() -> {
            for(UserDocument uDoc : userDocuments){
                if (!uDoc.isSuccessfulInput()){
                    return false;
                }
            }
            return true;
        }).observeOn(Schedulers.computation())
                .doOnError(Timber::w)
                .onErrorReturn(throwable -> false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> {
                    // Any exception in the check is logged and turned into false, so the view then
                    // gets onInvalidDocuments.
                    if (aBoolean){
                        mView.onValidDocuments(userDocuments);
                    }else{
                        mView.onInvalidDocuments();
                    }
                }).subscribe();
    }

    @Override
    public void parsePassport(@NonNull Passport passport, int position) {
        Observable.fromCallable(() -> {
            // Parse passport
            Document document = new Document();
            // The type is set before the try block, so a document whose fields fail to parse is
            // still returned as a passport. Any fields set before the exception are kept.
            document.setType(DocumentType.Passport);
            try{
                // Extract expiration date
                document.setDate(passport.getExpirationDate());
                // Extract number
                document.setNumber(passport.getDocumentNumber());
                // Extract Country
                for (Locale l : Locale.getAvailableLocales()) {
                    // Locales are scanned for one whose ISO3 country matches the passport country,
                    // ignoring case, and that locale's two-letter code is stored; for example,
                    // "GRC" gives "GR". The first match ends the loop. A failure for one locale,
                    // such as a locale without a three-letter code, is logged and the scan goes
                    // on.
                    try {
                        if (passport.getCountry().equalsIgnoreCase(l.getISO3Country())) {
                            document.setCountryCode(l.getCountry());
                            break;
                        }
                    }catch (Exception e){
                        Timber.w(e.getMessage());
                    }
                }
            }catch (Exception e){
                Timber.w(e);
            }
            return document;
        }).observeOn(Schedulers.computation())
                .doOnError(Timber::w)
                .onErrorReturn(throwable -> {
                    // If the stream fails, the view still gets a passport document with no fields
                    // for the same position.
                    Document document = new Document();
                    document.setType(DocumentType.Passport);
                    return document;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(parsedDoc -> mView.onPassportParsed(parsedDoc, position))
                .subscribe();
    }

    /**
     * Returns null when args is null, when the key is absent, or when reading the list throws. A
     * thrown failure is sent to Crashlytics and logged, not rethrown.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    List<UserDocument> getUserDocuments (@Nullable Bundle args, @NonNull String extra){
        ArrayList<UserDocument> userDocuments = null;
        if (args != null){
            // Parse Documents
            try {
                userDocuments = args.getParcelableArrayList(extra);
            }catch (Exception e){
                Crashlytics.logException(e);
                Timber.i(e);
            }
        }
        return userDocuments;
    }

}
