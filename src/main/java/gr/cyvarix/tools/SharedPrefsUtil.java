/*
 * Single-key SharedPreferences writers, overloaded by value type. Each call opens its own editor
 * and writes one key. saveCommit writes synchronously with commit() and discards its success flag.
 * saveApply updates memory at once and writes to disk in the background with apply(). To change
 * several keys in one write, use an editor directly rather than several calls.
 */
package gr.cyvarix.tools;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Set;

public final class SharedPrefsUtil {

    /**
     * A null String removes the key instead of storing a value; commit blocks the calling thread
     * until the disk write finishes.
     */
    public static void saveCommit(@NonNull SharedPreferences sharedPreferences, @NonNull String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A null set removes the key instead of storing an empty set.
     */
    public static void saveCommit(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Set<String> value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * The boxed value is unboxed for putInt, so a null Integer throws NullPointerException before
     * anything is written; the Boolean, Long and Float overloads behave the same way.
     */
    public static void saveCommit(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Integer value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveCommit(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveCommit(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void saveCommit(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Returns before the disk write finishes, yet a read through the same SharedPreferences right
     * after already sees the new value.
     */
    public static void saveApply(@NonNull SharedPreferences sharedPreferences, @NonNull String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveApply(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Set<String> value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * As with saveCommit, a null boxed value throws NullPointerException on unboxing, and the same
     * holds for the Boolean, Long and Float overloads below.
     */
    public static void saveApply(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Integer value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveApply(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void saveApply(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void saveApply(@NonNull SharedPreferences sharedPreferences, @NonNull String key, Float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
}
