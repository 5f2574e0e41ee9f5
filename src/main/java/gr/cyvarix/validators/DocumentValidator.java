/*
 * Treats a document as valid when its type is set. A list is valid only when every item is. A
 * UserDocument also fails when it wraps no document. Empty lists are valid.
 */
package gr.cyvarix.validators;

import android.support.annotation.NonNull;

import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.models.user.Document;

import java.util.List;

public final class DocumentValidator {

    public static boolean isValid(@NonNull Document doc) {
        return doc.getType() != null;
    }

    public static boolean isValid(@NonNull List<Document> docs) {
        for (final Document doc : docs) {
            if (!DocumentValidator.isValid(doc)) {
                return false;
            }

        }
        return true;
    }

    public static boolean isUserDocValid(@NonNull List<UserDocument> userDocs) {
        for (final UserDocument userDoc : userDocs) {
            // The null check short-circuits before isValid, which needs a non-null document.
            if (userDoc.getDocument() == null || !DocumentValidator.isValid(userDoc.getDocument())) {
                return false;
            }
        }
        return true;
    }
}
