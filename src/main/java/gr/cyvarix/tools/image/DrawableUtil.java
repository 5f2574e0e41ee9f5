package gr.cyvarix.tools.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

/**
 * Loads drawables the same way on every API level.
 */
public class DrawableUtil {

    private DrawableUtil() {
    }

    /**
     * The drawable of the context's theme, or null when the context is gone.
     */
    @Nullable
    public static Drawable getDrawable(@Nullable Context context, @DrawableRes int id) {
        if (context == null) {
            return null;
        }
        return ContextCompat.getDrawable(context, id);
    }
}
