/*
 * Accepts a string as passport text only when it begins with "P"; any other start, including an
 * empty string, fails the check.
 */
package gr.cyvarix.validators.ocr;

import android.support.annotation.NonNull;

import gr.cyvarix.validators.base.Validator;

public class OcrPassportMrzValidator implements Validator<String> {

    private static final String PASSPORT_TYPE = "P";

    @Override
    public boolean matches(@NonNull String param) {
        return param.startsWith(PASSPORT_TYPE);
    }
}
