/*
 * Declares the contract for a travel document screen: string constants and a lint-checked
 * annotation for the two document types, a view that reports validity, type, loaded items and
 * parsed passports, and an Actions presenter that produces those results from bundles and lists.
 */
package gr.cyvarix.contracts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.models.user.Document;
import gr.cyvarix.models.user.Passport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public final class DocumentsContract {

    /**
     * These two strings are the only values the DocType annotation accepts.
     */
    public static final String TYPE_PASSPORT = "passport";
    public static final String TYPE_ID       = "identity";

    /**
     * Lint checks this at compile time; with SOURCE retention it is absent at runtime, so any
     * String still compiles and runs if lint is off.
     */
    @StringDef({ TYPE_PASSPORT, TYPE_ID })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DocType {}

    public interface View extends BaseView {
        void onInvalidIntent();
        void onValidDocuments(ArrayList<UserDocument> userDocuments);
        void onInvalidDocuments();
        void onTypeFound(@NonNull @DocType String type);
        void onItemsLoaded(List<UserDocument> storedDocuments);
        /**
         * position is passed through from parsePassport so the view can update the matching list
         * entry.
         */
        void onPassportParsed(@NonNull Document document, int position);
    }

    public interface Actions extends BasePresenter{
        void checkDocuments(ArrayList<UserDocument> documents);
        /**
         * key names the Bundle entry to read; data may be null, so implementations need a path for
         * a missing bundle.
         */
        void loadType(@Nullable Bundle data, @NonNull String key);
        void loadItems(@Nullable Bundle data, @NonNull String key);
        void parsePassport(@NonNull Passport passport, int position);
    }
}
