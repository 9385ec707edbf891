/*
 * Runs the home screen and routes the user into one of three image editors or out of the app. Each
 * of three home buttons records its editor in AppConstants.pickTarget, ensures storage and camera
 * permissions and opens an image picker. The picked image's path then goes to the matching
 * fragment, which replaces the content of content_main and is added to the back stack. Back
 * presses go first to child fragments in content_blur and content_pip, then to the fragment in
 * content_main. Only when none is present does the app ask for a rating or an exit confirmation.
 */
package com.velnovex.dev.blurapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.velnovex.dev.blurapp.customview.dialog.ConfirmDialog;
import com.velnovex.dev.blurapp.utils.AppConstants;
import com.velnovex.dev.blurapp.utils.AppLog;
import com.velnovex.dev.blurapp.utils.FileUtils;
import com.velnovex.dev.blurapp.utils.IntentUtils;
import com.velnovex.dev.blurapp.myfragment.AddViewFragmentBlurAppBlurApp;
import com.velnovex.dev.blurapp.myfragment.BaseFragment;
import com.velnovex.dev.blurapp.myfragment.BlurDefaults;
import com.velnovex.dev.blurapp.myfragment.ImageBlurFragment;
import com.tuandev.blurapp.R;

import monster.com.lib_filter.filter.FilterFragment;

public class MainActivity extends AppCompatActivity implements ConfirmDialog.ExitDialogListener {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code shared by the permission request and onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 200;
    public static final int REQUEST_PICK_IMAGE = 2018;
    private static final int SPLASH_DELAY = 1999;
    private static final String PREF_FIRST_RUN = "first.run";

    /**
     * Static, and assigned in onCreate, so these are null until the first MainActivity has been
     * created.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Values stored in AppConstants.pickTarget to choose where a picked image goes: TARGET_PIP
     * opens ImageBlurFragment, TARGET_BLUR opens BlurFragment and TARGET_SQUARE opens
     * BlurDefaults.
     */
    public static final int TARGET_PIP = 1000, TARGET_BLUR = 1001, TARGET_SQUARE = 1002;
    public static int pendingRequest;
    /** How often an editor was opened, stored as "COUNT"; the editors show an interstitial by it. */
    public static int launchCount;

    @BindView(R.id.btn_home_camera)
    LinearLayout btnHomeCamera;

    @BindView(R.id.btn_home_blur)
    LinearLayout btnHomeBlur;

    @BindView(R.id.btn_home_pip)
    LinearLayout btnHomePip;

    @BindView(R.id.btn_home_more)
    LinearLayout btnHomeMore;

    @BindView(R.id.img_splash1)
    ImageView imgSplash1;

    private RatingDialog ratingDialog;

    private Uri pendingImageUri;
    private LinearLayout homeLayout;
    private CountDownTimer splashTimer;
    private Drawable splashDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the bound views are found in the layout it
        // inflates.
        ButterKnife.bind(this);
        prefs = getSharedPreferences("GAME_PREFERENCES", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

    }

    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                // pickTarget was set by the button that started the pick, so the result goes to
                // that editor. A value that matches no case opens nothing.
                switch (AppConstants.pickTarget) {
                    case TARGET_PIP:
                        Bundle pipArgs = new Bundle();
                        // Each editor reads the path under its own key, so the key used here must
                        // match the one the receiving fragment reads.
                        pipArgs.putString(AppConstants.KEY_IMAGE_PATH, FileUtils.getPath(MainActivity.this, data.getData()));
                        // commitAllowingStateLoss avoids the IllegalStateException that a plain
                        // commit can throw when the result arrives after the activity saved its
                        // state. The back stack entry lets back return to the home screen.
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, ImageBlurFragment.newInstance(pipArgs)).addToBackStack(ImageBlurFragment.class.getSimpleName()).commitAllowingStateLoss();
                        break;
                    case TARGET_BLUR:
                        Bundle blurArgs = new Bundle();
                        blurArgs.putString("key.path", FileUtils.getPath(MainActivity.this, data.getData()));
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, BlurFragment.newInstance(blurArgs)).addToBackStack(BlurFragment.class.getSimpleName()).commitAllowingStateLoss();
                        break;
                    case TARGET_SQUARE:
                        Bundle squareArgs = new Bundle();
                        squareArgs.putString("SQUARE_IMAGE_PATH", FileUtils.getPath(MainActivity.this, data.getData()));
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, BlurDefaults.newInstance(squareArgs)).addToBackStack(BlurDefaults.class.getSimpleName()).commitAllowingStateLoss();
                        break;
                }
            }
        }

    }

    @OnClick({R.id.btn_home_camera, R.id.btn_home_blur, R.id.btn_home_pip, R.id.btn_home_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three editor buttons differ only in the target they record. The target is set
            // before the permission check because the picker may instead be opened later from
            // onRequestPermissionsResult.
            case R.id.btn_home_camera:
                AppConstants.pickTarget = TARGET_SQUARE;
                // When checkAndRequest returns true, the picker opens at once; otherwise opening
                // waits for the result of the REQUEST_PERMISSIONS request.
                if (PermissionUtils.checkAndRequest(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSIONS)) {
                    IntentUtils.openImagePicker(MainActivity.this, REQUEST_PICK_IMAGE);
                }
                break;
            case R.id.btn_home_blur:
                AppConstants.pickTarget = TARGET_BLUR;
                if (PermissionUtils.checkAndRequest(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSIONS)) {
                    IntentUtils.openImagePicker(MainActivity.this, REQUEST_PICK_IMAGE);
                }
                break;
            case R.id.btn_home_pip:
                AppConstants.pickTarget = TARGET_PIP;
                if (PermissionUtils.checkAndRequest(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSIONS)) {
                    IntentUtils.openImagePicker(MainActivity.this, REQUEST_PICK_IMAGE);
                }
                break;
            case R.id.btn_home_more:
                IntentUtils.openStore(MainActivity.this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // One granted permission is enough. For results {DENIED, GRANTED} the loop reaches
                // the second entry, opens the picker and breaks, so the picker opens only once. An
                // empty array opens nothing.
                for (int res : grantResults) {
                    if (res == PackageManager.PERMISSION_GRANTED) {
                        IntentUtils.openImagePicker(MainActivity.this, REQUEST_PICK_IMAGE);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The order of the branches below gives a child in content_blur priority, then one in
        // content_pip, then the fragment in content_main.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        Fragment blurChild = getSupportFragmentManager().findFragmentById(R.id.content_blur);
        Fragment pipChild = getSupportFragmentManager().findFragmentById(R.id.content_pip);

        // A child counts only if it is an AddViewFragmentBlurAppBlurApp, and it is then handled as
        // a BaseFragment.
        if (blurChild != null && blurChild instanceof AddViewFragmentBlurAppBlurApp) {
            ((BaseFragment) blurChild).handleBack();
        } else if (pipChild != null && pipChild instanceof AddViewFragmentBlurAppBlurApp) {
            ((BaseFragment) pipChild).handleBack();
        } else if (fragment != null) {
            // A FilterFragment is simply popped off the back stack. Any other fragment in
            // content_main must extend BaseFragment, or the cast fails.
            if (fragment instanceof FilterFragment) {
                getSupportFragmentManager().popBackStack();
            } else {
                ((BaseFragment) fragment).handleBack();
            }
        } else {
            // The first exit asks for a rating, later exits ask for confirmation
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            boolean isFirstRun = preferences.getBoolean(PREF_FIRST_RUN, true);
            // The flag is cleared before either dialog is shown, and commit writes it at once, so
            // the rating dialog appears on one exit at most.
            preferences.edit().putBoolean(PREF_FIRST_RUN, false).commit();
            if (isFirstRun) {
                showRatingDialog();
            } else {
                // This activity is passed as the listener, so confirming the dialog calls
                // onExitConfirmed.
                final ConfirmDialog exitDialog = new ConfirmDialog(this, getResources().getString(R.string.exit_title), this, true);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With cancelling disabled, the back key cannot close the dialog and the user must
                // use one of its buttons.
                exitDialog.setCancelable(false);

                exitDialog.show();
            }
        }
        AppLog.log(TAG, "childFragmen is " + blurChild + "fragment is " + fragment);
    }

    public void showRatingDialog() {
        // Both threshold callbacks only dismiss the dialog, and submitted form feedback is
        // dropped.
        ratingDialog = new RatingDialog.Builder(this).threshold(1.0F).title("Please support us by reviewing the app on store. Thanks a lot !").titleTextColor(R.color.colorAccent).positiveButtonText("Not Now").positiveButtonTextColor(R.color.colorAccent).ratingBarBackgroundColor(R.color.ratingbefore).formTitle("Submit Feedback").formHint("Tell us where we can improve").formSubmitText("Submit").formCancelText("Cancel").ratingBarColor(R.color.colorAccent).onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {
            @Override
            public void onThresholdCleared(RatingDialog dialog, float rating, boolean thresholdCleared) {
                dialog.dismiss();

            }
        }).onThresholdFailed(new RatingDialog.Builder.RatingThresholdFailedListener() {
            @Override
            public void onThresholdFailed(RatingDialog dialog, float rating, boolean thresholdCleared) {
                dialog.dismiss();
            }
        }).onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
            @Override
            public void onRatingSelected(float rating, boolean thresholdCleared) {
                // A rating of 4 or 5 dismisses the dialog and opens the store, while 3 or below
                // does nothing here. The field is used because this callback is not given the
                // dialog.
                if (rating > 3) {
                    ratingDialog.dismiss();
                    IntentUtils.openStore(MainActivity.this);
                }
            }
        }).onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
            @Override
            public void onFormSubmitted(String feedback) {

            }
        }).build();
        ratingDialog.show();

    }

    @Override
    public void onExitConfirmed() {
        // Calls the superclass directly and skips the override above, so the default back
        // behaviour runs and no dialog is shown again.
        super.onBackPressed();
    }
}
