/*
 * Lets the signed-in user change the first name, last name and profile photo of the master account
 * held by the user manager. onCreate copies the stored values into the original fields and fills
 * the views. A photo from the camera or gallery arrives in onActivityResult as newPhoto.
 * onResume's populate then shows newPhoto in preference to originalPhoto, both as the round
 * picture and as a blurred background. The gallery choice appears only once storage read
 * permission is granted, and the check button writes the edits into the account, stores any new
 * photo, sends the update and leaves the screen.
 */
package gr.cyvarix.activities.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultActivity;
import gr.cyvarix.externalServices.user.UserApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.helpers.user.UserDashboardHelper;
import gr.cyvarix.models.user.User;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.UiUxUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import timber.log.Timber;

public class UserDashboardEditActivity extends DefaultActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell a camera capture apart from a gallery pick.
     */
    private static final int CAMERA_REQUEST = 1889;
    private static final int GALLERY_REQUEST = 1890;
    public static final String USER_DASHBOARD_EDIT = "UserDashboardEdit";

    private BottomSheetDialog bottomSheetDialog;
    private CircleImageView profilePicture;
    private CircleImageView updatePhotoIcon;
    private ImageView backgroundImage;
    private ImageView checkButton;
    private EditText firstNameField;
    private EditText lastNameField;
    private View shadow;
    /**
     * originalPhoto holds the photo loaded at creation; newPhoto holds the downscaled pick and,
     * once set, wins in populate and marks the photo as changed on save.
     */
    private Bitmap originalPhoto;
    private Bitmap newPhoto;
    private User loggedInUser;
    private String originalFirstName;
    private String originalLastName;
    /**
     * Set by the permission check or the permission result; decides whether the gallery row of the
     * bottom sheet is shown.
     */
    private boolean storagePermissionGiven;

    @Inject
    UserApiManager userApiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dashboard_edit_layout);
        activityComponent().inject(this);
        // storeOriginalValues must run before the fields are filled below and before the first
        // onResume, since populate and the text fields read what it stores.
        loggedInUser = UserManager.getUser();
        storeOriginalValues(loggedInUser);
        initializeViews();
        initializeListeners();
        // Shows the stored photo at once; when no file loads the bitmap is null and the default
        // images stay.
        Bitmap bitmap = UserDashboardHelper.loadFromInternalStorage(loggedInUser.getMasterUserAccount().getImagePath(), this);
        if (bitmap != null) {
            setImagesFromBitmap(bitmap);
        }
        firstNameField.setText(originalFirstName);
        lastNameField.setText(originalLastName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult when returning from the camera or gallery, so a freshly
        // picked photo gets its blurred background here.
        populate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                // Without the extras bundle there is no thumbnail to read, so the result is
                // ignored.
                if (data.getExtras() == null)
                    return;
                // A capture intent without an output location returns only a small bitmap under
                // the "data" extra; it is shown directly, while the copy kept for saving is
                // downscaled to the profile image height in both dimensions.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                profilePicture.setImageBitmap(photo);
                newPhoto = UserDashboardHelper.downScaleBitmap(photo, getCurrentActivity(),
                        Float.valueOf(getResources().getDimension(R.dimen.profileImageHeight)).intValue(),
                        Float.valueOf(getResources().getDimension(R.dimen.profileImageHeight)).intValue());
            } else if (requestCode == GALLERY_REQUEST) {
                if (data.getData() == null)
                    return;
                Uri imageUri = data.getData();
                // try-with-resources closes the stream; FileNotFoundException is caught first
                // because it is a subclass of IOException, and only it also goes to Crashlytics.
                // If opening fails, newPhoto keeps its earlier value.
                try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                    newPhoto = BitmapFactory.decodeStream(imageStream);
                    newPhoto = UserDashboardHelper.downScaleBitmap(newPhoto, getCurrentActivity(),
                            Float.valueOf(getResources().getDimension(R.dimen.profileImageHeight)).intValue(),
                            Float.valueOf(getResources().getDimension(R.dimen.profileImageHeight)).intValue());
                } catch (FileNotFoundException e) {
                    Timber.e(e);
                    Crashlytics.logException(e);
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result code BACK_PRESSED tells the caller the screen was left. The save path also ends
        // here, so it returns BACK_PRESSED too.
        setResult(ResultCodes.BACK_PRESSED);
        super.onBackPressed();
    }

    /**
     * Handles the two bottom sheet options: the sheet is dismissed first, then the camera or
     * gallery picker is started by the tapped view id; any other id only dismisses.
     */
    public void bottomSheetClick(View view) {
        bottomSheetDialog.dismiss();
        switch (view.getId()) {
            case R.id.user_dashboard_edit_camera:
                startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                break;
            case R.id.user_dashboard_edit_gallery:
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, GALLERY_REQUEST);
                break;
        }
    }

    private void initializeViews() {
        profilePicture = findViewById(R.id.user_dashboard_edit_profilePicture);
        updatePhotoIcon = findViewById(R.id.user_dashboard_edit_update_photo_icon);
        checkButton = findViewById(R.id.user_dashboard_edit_checkButton);
        firstNameField = findViewById(R.id.user_dashboard_edit_firstNameField);
        lastNameField = findViewById(R.id.user_dashboard_edit_lastNameField);
        backgroundImage = findViewById(R.id.user_dashboard_edit_beackground);
        shadow = findViewById(R.id.shadow);
    }

    /**
     * Prefers the unsaved new photo over the one loaded at creation; with neither, the views keep
     * whatever they show.
     */
    private void populate() {
        if (newPhoto != null) {
            setImagesFromBitmap(newPhoto);
        } else if (originalPhoto != null) {
            setImagesFromBitmap(originalPhoto);
        }
    }

    private void initializeListeners() {
        findViewById(R.id.user_dashboard_edit_backButton).setOnClickListener(v -> onBackPressed());
        profilePicture.setOnClickListener(v -> showBottomSheet());
        // On save the image path is renamed only when a new photo exists, e.g. account id 42 gives
        // "42-profile.png"; names are copied from the fields exactly as typed, empty text
        // included.
        checkButton.setOnClickListener(v -> {
            UserAccount usAccount = loggedInUser.getMasterUserAccount();
            if (newPhoto != null) {
                usAccount.setImagePath(usAccount.getUserAccountId() + "-profile.png");
            }
            usAccount.setFirstName(firstNameField.getText().toString());
            usAccount.setLastName(lastNameField.getText().toString());
            // A failed file write is only logged, so the account update below is still sent with
            // the new image path.
            try {
                if (newPhoto != null) {
                    UserDashboardHelper.saveToInternalStorage(newPhoto, usAccount.getUserAccountId(), getCurrentActivity());
                }
            } catch (IOException e) {
                Timber.e(e);
            }
            // On completion a local "UserLoggedIn" broadcast is sent, the action
            // UserLoginRegisterActivity listens for while resumed; errors from the update are only
            // logged.
            userApiManager.update(usAccount, usAccount).doOnComplete(() -> {
                Intent intent = new Intent("UserLoggedIn");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }).subscribe(event -> {
            }, throwable -> Timber.e(throwable));
            onBackPressed();
        });
    }

    /**
     * The sheet is rebuilt on every show so the gallery row reflects the current permission state.
     */
    private void showBottomSheet() {
        initializeBottomSheet();
        bottomSheetDialog.show();
    }

    private void initializeBottomSheet() {
        LayoutInflater inflater = getLayoutInflater();
        // The parent supplies only layout params; attachToRoot is false, so the inflated view goes
        // into the dialog, not the activity.
        ViewGroup layout = findViewById(R.id.flightBooking);
        View view = inflater.inflate(R.layout.user_dashboard_edit_bottom_sheet, layout, false);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The gallery option stays hidden until the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, AndroidPermission.PERMISSIONS_REQUEST_CODE_STORAGE);
        } else {
            storagePermissionGiven = true;
        }
        view.findViewById(R.id.user_dashboard_edit_gallery).setVisibility(storagePermissionGiven ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the storage request is handled. On grant the open sheet is dismissed and rebuilt so
        // the gallery row appears; bottomSheetDialog is already set because the request is only
        // issued from initializeBottomSheet after creating it.
        if (requestCode == AndroidPermission.PERMISSIONS_REQUEST_CODE_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                storagePermissionGiven = true;
                bottomSheetDialog.dismiss();
                showBottomSheet();
            } else {
                storagePermissionGiven = false;
                // On denial or cancel the gallery row stays hidden and a toast explains why.
                UiUxUtils.showToast(this, R.string.storagePermissionRequiredPhoto, true);
            }
        }
    }

    /**
     * Copies the account's names and stored photo; originalPhoto stays null when no photo file
     * loads.
     */
    private void storeOriginalValues(User user) {
        UserAccount usAccount = user.getMasterUserAccount();
        Bitmap bitmap = UserDashboardHelper.loadFromInternalStorage(usAccount.getImagePath(), this);
        if (bitmap != null) {
            this.originalPhoto = bitmap;
        }
        this.originalFirstName = usAccount.getFirstName();
        this.originalLastName = usAccount.getLastName();
    }

    /**
     * Used for both original and new photos: sets the round picture, shows the update icon and
     * shadow, and fills the background with a blurred copy.
     */
    private void setImagesFromBitmap(Bitmap bitmap) {
        profilePicture.setImageBitmap(bitmap);
        updatePhotoIcon.setVisibility(View.VISIBLE);
        backgroundImage.setImageDrawable(new BitmapDrawable(getResources(), UserDashboardHelper.blur(getCurrentActivity(), bitmap)));
        shadow.setVisibility(View.VISIBLE);
    }

    /**
     * Empty bodies satisfy the listener interfaces the class declares.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    }

    @Override
    public String getActivityName() {
        return USER_DASHBOARD_EDIT;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }
}
