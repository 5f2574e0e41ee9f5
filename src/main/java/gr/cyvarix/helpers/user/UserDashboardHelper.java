/*
 * Static helpers for the user dashboard: they pick a display name from a UserAccount by falling
 * back through its name fields and email, decide whether the email field is hidden, write and read
 * profile bitmaps as PNG files in an app-private directory, and blur or rescale bitmaps. The only
 * shared state is the blur radius constant. A bitmap saved under a given name is stored with
 * "-profile.png" appended, but the loader uses the name exactly as given, so a caller reading it
 * back must pass the full suffixed name.
 */
package gr.cyvarix.helpers.user;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.UiUxUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserDashboardHelper implements Constants {
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25, so this value must stay in that
     * range or setRadius throws.
     */
    private static final int BLUR_RADIUS = 15;

    public static String createAppropriateUserName(UserAccount userAccount, String screenName) {
        // first and last name
        if (StringUtils.isNoneEmpty(userAccount.getFirstName()) && StringUtils.isNoneEmpty(userAccount.getLastName())) {
            screenName = userAccount.getFirstName() + " " + userAccount.getLastName();
        } else if (StringUtils.isNoneEmpty(userAccount.getFirstName())) {
            screenName = userAccount.getFirstName();
        } else if (StringUtils.isNoneEmpty(userAccount.getLastName())) {
            screenName = userAccount.getLastName();
        } else if (StringUtils.isNoneEmpty(userAccount.getScreenName())) {
            screenName = userAccount.getScreenName();
        } else if (StringUtils.isNotEmpty(userAccount.getEmail())) {
            String[] emailParts = userAccount.getEmail().split("@");
            screenName = emailParts[0];
        }
        return screenName;
    }

    /**
     * Same fallback order and result as createAppropriateUserName; the title and user name stay
     * identical only while both bodies are edited together.
     */
    public static String createAppropriateTitleName(UserAccount userAccount, String screenName) {
        // first and last name
        if (StringUtils.isNoneEmpty(userAccount.getFirstName()) && StringUtils.isNoneEmpty(userAccount.getLastName())) {
            screenName = userAccount.getFirstName() + " " + userAccount.getLastName();
        } else if (StringUtils.isNoneEmpty(userAccount.getFirstName())) {
            screenName = userAccount.getFirstName();
        } else if (StringUtils.isNoneEmpty(userAccount.getLastName())) {
            screenName = userAccount.getLastName();
        } else if (StringUtils.isNoneEmpty(userAccount.getScreenName())) {
            screenName = userAccount.getScreenName();
        } else if (StringUtils.isNotEmpty(userAccount.getEmail())) {
            String[] emailParts = userAccount.getEmail().split("@");
            screenName = emailParts[0];
        }
        return screenName;
    }

    public static boolean hideEmailTextField(UserAccount userAccount) {
        // True when StringUtils.isAllEmpty reports first name, last name and screen name all
        // empty, which are the cases where the name helpers above fall through to the email.
        if (StringUtils.isAllEmpty(userAccount.getFirstName(), userAccount.getLastName(), userAccount.getScreenName())) {
            return true;
        }
        return false;
    }

    public static String saveToInternalStorage(Bitmap bitmapImage, String fileName, Context context) throws IOException {
        ContextWrapper cw = new ContextWrapper(context);
        // filing directory, created if it does not exist
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        // The suffix is added here, so a fileName of "42" is written as "42-profile.png"; any
        // existing file with that name is deleted first.
        fileName += "-profile.png";
        File mypath = new File(directory, fileName);

        // if file is exists so delete it.
        if (mypath.exists()) {
            mypath.delete();
        }

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            // Failures while opening or compressing are only printed, so the directory path is
            // still returned even if no image was written; only an IOException from close reaches
            // the caller.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
        // Returns the directory rather than the file path; the caller must join it with the
        // suffixed name to locate the image.
        return directory.getAbsolutePath();
    }

    public static Bitmap loadFromInternalStorage(String fileName, Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        try {
            // fileName is used as given, without the "-profile.png" suffix that
            // saveToInternalStorage adds. The result is null when the file is missing, cannot be
            // opened, or BitmapFactory cannot decode it.
            File f = new File(directory, fileName);
            if (f.exists()) {
                FileInputStream fis = new FileInputStream(f);
                try {
                    return BitmapFactory.decodeStream(fis);
                } finally {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Used to blur the profile image.
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {

        try {
            // The blur script is created for U8_4 elements, so the input is first copied to
            // ARGB_8888. If that copy throws, the original bitmap is used as it is.
            bitmap = RGB565toARGB888(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);

        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur
        blurScript.setRadius(BLUR_RADIUS);


        blurScript.setInput(allIn);


        //Perform the Renderscript
        blurScript.forEach(allOut);


        // The result must be copied out before rs.destroy, because the output Allocation belongs
        // to this RenderScript context.
        allOut.copyTo(outBitmap);

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        return outBitmap;

    }

    /**
     * Reads every pixel as a packed ARGB int and writes them into a new ARGB_8888 bitmap, so any
     * source config is converted, not only RGB_565. A 200x100 image needs a 20000-int buffer.
     */
    private static Bitmap RGB565toARGB888(Bitmap img) throws Exception {
        int numPixels = img.getWidth() * img.getHeight();
        int[] pixels = new int[numPixels];

        //Get the pixels.  Each int is the color values for one pixel.
        img.getPixels(pixels, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());

        //Create a Bitmap of the appropriate format.
        Bitmap result = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);

        //Set RGB pixels.
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    public static Bitmap downScaleBitmap(Bitmap mBitmap, Context context, int mHeight, int mWidth) {
        int height = UiUxUtils.convertDpUnitsToPixels(context, mHeight);
        int width = UiUxUtils.convertDpUnitsToPixels(context, mWidth);
        // Takes height before width but passes width first to createScaledBitmap. Both sizes are
        // dp values run through UiUxUtils, filtering is on, and a larger target scales the image
        // up.
        return Bitmap.createScaledBitmap(mBitmap, width, height, true);
    }
}
