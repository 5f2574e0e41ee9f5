package gr.cyvarix.tools.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Scales and rotates bitmaps. Each call gives a new bitmap and recycles the one it was given,
 * unless nothing had to change, when the same bitmap comes back.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Scales the bitmap so that its longer side is maxSize pixels, keeping its proportions. A
     * bitmap already small enough is left as it is unless force is set, which also enlarges it.
     */
    public static Bitmap scale(Bitmap bitmap, int maxSize, boolean force) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (maxSize <= 0 || longest == maxSize || (longest < maxSize && !force)) {
            return bitmap;
        }
        float ratio = (float) maxSize / longest;
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Turns the bitmap clockwise by the given degrees.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
