package com.brivelix.commons.tools;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Null-safe checks on text and removal of accents.
 */
public final class StringUtils {

    private static final Pattern DIACRITICAL_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    private StringUtils() {
    }

    /** True when the text is null or has no characters; "" is empty, " " is not. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Opposite of {@link #isEmpty(CharSequence)}. */
    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True when none of the texts is empty. A null or empty array gives false, and so does any
     * null or empty element: isNoneEmpty("a", "") is false.
     */
    public static boolean isNoneEmpty(CharSequence... texts) {
        if (texts == null || texts.length == 0) {
            return false;
        }
        for (CharSequence text : texts) {
            if (isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every text is empty, including a null or empty array: isAllEmpty(null, "") is
     * true, isAllEmpty("", "a") is false.
     */
    public static boolean isAllEmpty(CharSequence... texts) {
        if (texts == null) {
            return true;
        }
        for (CharSequence text : texts) {
            if (isNotEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Strips accents and other combining marks, e.g. "Αθήνα" gives "Αθηνα" and "Zürich" gives
     * "Zurich". Null gives null.
     */
    public static String removeDiacriticalMarks(String text) {
        if (text == null) {
            return null;
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return DIACRITICAL_MARKS.matcher(decomposed).replaceAll("");
    }
}
