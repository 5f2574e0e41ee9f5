package gr.cyvarix.tools.image;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Reads the rotation a JPEG was taken with from its EXIF data.
 */
public class ExifUtil {

    private ExifUtil() {
    }

    /**
     * Degrees clockwise the picture has to be turned to stand upright: 0, 90, 180 or 270. Pictures
     * without EXIF data, or that cannot be read, give 0.
     */
    public static int getOrientation(byte[] jpeg) {
        if (jpeg == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Timber.w(e, "Could not read the EXIF data");
            return 0;
        }
    }
}
