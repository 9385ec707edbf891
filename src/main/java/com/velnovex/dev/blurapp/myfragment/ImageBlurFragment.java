/*
 * Builds an edited photo from three layers: the picture named in the arguments is the sharp
 * foreground, cut to the shape of a mask and laid over a blurred square copy of itself, with an
 * overlay image drawn on top. initFragment loads the bitmap, makes the blurred background, loads
 * the overlay and mask for item 1, then adds a CanvasView that computes every drawing matrix from
 * bitmaps and screen sizes kept in the fragment's fields. Drag and pinch move only the foreground,
 * and clamping keeps it covering the mask. Dialogs either replace one layer with a picked image or
 * pass a copy of it to FilterFragment, whose result is drawn in place of that layer. Saving
 * renders the composite into BitmapHolder.bitmap before the next fragment is added.
 */
package com.velnovex.dev.blurapp.myfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velnovex.dev.blurapp.MainActivity;
import com.velnovex.dev.blurapp.adapter.ItemAdapter;
import com.velnovex.dev.blurapp.bitmap.BitmapBlur;
import com.velnovex.dev.blurapp.bitmap.BitmapCropper;
import com.velnovex.dev.blurapp.bitmap.BitmapHolder;
import com.velnovex.dev.blurapp.bitmap.BitmapLoader;
import com.velnovex.dev.blurapp.customview.dialog.ConfirmDialog;
import com.velnovex.dev.blurapp.customview.dialog.DialogUtils;
import com.velnovex.dev.blurapp.customview.mytext.TextItem;
import com.velnovex.dev.blurapp.utils.AppConstants;
import com.velnovex.dev.blurapp.utils.AppLog;
import com.velnovex.dev.blurapp.utils.FileUtils;
import com.velnovex.dev.blurapp.entity.DisplayUtils;
import com.velnovex.dev.blurapp.entity.FilterData;
import com.velnovex.dev.blurapp.entity.FilterItem;
import com.tuandev.blurapp.R;

import java.util.ArrayList;
import java.util.List;

import monster.com.lib_filter.filter.FilterFragment;

/**
 * Acts as the listener for its buttons, the item list, the exit confirmation and FilterFragment.
 * Most callbacks change shared bitmaps, the index or the mode, then ask mCanvasView to recompute
 * its matrices or to redraw.
 */
public class ImageBlurFragment extends BaseFragment implements View.OnClickListener, ItemAdapter.ItemListener, ConfirmDialog.ExitDialogListener ,
        FilterFragment.OnFilterListener {

    public static final String TAG = ImageBlurFragment.class.getSimpleName();
    /**
     * cropScaled shrinks the background crop to 40 percent before it is blurred. For example, a
     * 600 px square becomes 240 px.
     */
    public static final float SCALE_FACTOR = 0.4f;


    private String mImagePath;
    private DisplayMetrics mDisplayMetrics;
    /**
     * The foreground, drawn through mForegroundMatrix. It is set by loadArguments, LoadBitmapTask
     * or a foreground pick in onActivityResult.
     */
    private Bitmap mSourceBitmap;
    /**
     * A square, blurred background that updateMatrices stretches to mViewSize, which is the screen
     * width.
     */
    private Bitmap mBlurBitmap;
    /**
     * Overlay drawn last. Its width sets the unit for item offsets and for the mask's scale on
     * screen.
     */
    private Bitmap mShadeBitmap;
    /**
     * An ALPHA_8 bitmap made by toAlphaMask. Only its alpha decides where the foreground shows.
     */
    private Bitmap mMaskBitmap;
    private Paint mOverlayPaint;
    private FrameLayout mBottomBar;
    private Matrix mForegroundMatrix;
    private Matrix mTempMatrixA;
    private Matrix mTempMatrixB;
    private int mSavedIndex;
    private Bitmap mPreviewBitmap;
    private Bitmap mThumbBitmap;
    private Matrix mBlurMatrix;
    private Matrix mMaskMatrix;
    private Matrix mShadeMatrix;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mTopMargin;
    private float mBottomMargin;
    private int mBottomBarHeight;
    private ProgressDialog mProgressDialog;
    private RelativeLayout mTopBar;
    private ArrayList<FilterItem> mFilterItems;
    private CanvasView mCanvasView;
    /**
     * Position in mFilterItems. The value 0 switches CanvasView to plain mode: only the
     * foreground, fitted to the canvas, with touch turned off.
     */
    private int mCurrentIndex;
    private RelativeLayout mContainer;
    /**
     * The option picked in showTargetDialog. onActivityResult reads it to decide which layer the
     * picked image replaces.
     */
    private int mPickTarget;
    private InterstitialAd mInterstitialAd;
    /**
     * Filtered copies of the foreground and background. null means the unfiltered bitmap is drawn.
     * Each is dropped when its layer's image is replaced.
     */
    private Bitmap mFilteredSourceBitmap;
    private Bitmap mFilteredBlurBitmap;
    /**
     * The layer last chosen in the filter dialog. drawContent uses it to decide whether the
     * filtered foreground is shown.
     */
    private int mFilterMode = OPTION_FOREGROUND;
    private int mDefaultMode = 1;
    /**
     * Decides which filtered field onFilterResult fills.
     */
    private int mFilterTarget;
    private List<String> mUnusedNames = new ArrayList();
    private ArrayList<Bitmap> mBitmapCache = new ArrayList<Bitmap>();
    private ArrayList<TextItem> mTextItems = new ArrayList<TextItem>();
    /**
     * These values equal the positions of the three entries in both dialogs, so a clicked position
     * can be compared with them directly.
     */
    public static final int OPTION_FOREGROUND = 0;
    public static final int OPTION_BACKGROUND = 1;
    public static final int OPTION_EXIT = 2;
    /**
     * Request code that onActivityResult matches to recognise the image chooser's reply.
     */
    private static final int REQUEST_PICK_IMAGE = 2017;


    /**
     * The arguments should carry AppConstants.KEY_IMAGE_PATH. loadArguments reads the path from
     * there and loads the bitmap.
     */
    public static ImageBlurFragment newInstance(Bundle args) {

        ImageBlurFragment fragment = new ImageBlurFragment();
        fragment.setArguments(args);
        return fragment;
    }



    public ImageBlurFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    private void popFragment() {
        AppLog.debug("curFragment ", " 333333");
        getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pip;
    }


    @Override
    protected void initFragment() {
        // The steps run in this order because later ones read fields set by earlier ones: views
        // and mContainer first, then ads, then mSourceBitmap.
        bindViews();
        loadAds();
        loadArguments();
        if (mSourceBitmap == null) {
            // A picture that fails to load leaves the editor for the home screen.
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        mCurrentIndex = 1;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The margins are given in dp and converted to pixels. At density 2 they become 184 px and
        // 280 px. updateMatrices uses them to place the square work area between the top and
        // bottom bars.
        mTopMargin = 92 * displayMetrics.density;
        mBottomMargin = 140 * displayMetrics.density;
        Log.d("aaaaaaaa"," "+mTopMargin+"__"+mBottomMargin);
        // The blurred background must exist before the view is built, because updateMatrices
        // returns early while mBlurBitmap is null.
        initBlurBitmap(mSourceBitmap);

        WindowManager windowManager = getActivity().getWindowManager();
        // Screen size in pixels. All later matrices are computed in these absolute screen
        // coordinates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            mScreenWidth = size.x;
            mScreenHeight = size.y;
        } else {
            Display display = windowManager.getDefaultDisplay();
            mScreenWidth = display.getWidth();  // deprecated
            mScreenHeight = display.getHeight();  // deprecated
        }
        mFilterItems = new ArrayList<FilterItem>();
        // The copy starts at FilterData.ITEMS[1], so mFilterItems.get(i) is ITEMS[i + 1].
        final int count = FilterData.ITEMS.length;
        for (int i = 1; i < count; i++) {
            mFilterItems.add(FilterData.ITEMS[i]);
        }
        Log.d("bitmapReSource "," "+mSourceBitmap);
        // Loads the overlay and mask for item 1 while mCanvasView is still null, so only the
        // bitmaps are set. The CanvasView constructor reads mShadeBitmap in updateBounds, so this
        // call has to come before the view is constructed.
        updateCurrentIndex(mCurrentIndex);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The view is centred in its container, but it draws at screen coordinates computed from
        // mScreenWidth and mScreenHeight, not from its own size.
        mCanvasView = new CanvasView(getActivity());
        mContainer.addView(mCanvasView, params);
        Log.d("bbbbbbbbb"," "+mContainer.getHeight());

    }

    /**
     * Loads a banner and an interstitial. Each call also raises MainActivity.launchCount and
     * stores it under "COUNT", which onBackPressed reads to decide whether to show the
     * interstitial.
     */
    private void loadAds() {
        AdView adView = getView().findViewById(R.id.admob_banner_pip);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        MainActivity.launchCount++;
        MainActivity.prefsEditor.putInt("COUNT", MainActivity.launchCount);
        MainActivity.prefsEditor.commit();

    }

    /**
     * Clamps the index, replaces the overlay and mask with those of the chosen item, then
     * recomputes the matrices and redraws. For example, with 10 items, 15 becomes 9 and -3 becomes
     * 0. At 0 the matrices are refreshed once early, and again after the bitmaps are reloaded.
     */
    private void updateCurrentIndex(int i) {
        Log.d("updateCurrentIndex ","11111");
        if (i < 0) {
            i = 0;
        }
        if (i == 0) {
            mCurrentIndex = i;
            if (mCanvasView != null) {
                mCanvasView.updateMatrices();
                mCanvasView.invalidate();
            }

        }
        mCurrentIndex = i > (mFilterItems.size() - 1) ? (mFilterItems.size() - 1) : i;

        // The old overlay is recycled before the new one is decoded. drawContent checks
        // isRecycled, so a recycled bitmap is skipped rather than drawn.
        if (mShadeBitmap != null) {
            mShadeBitmap.recycle();
        }
        mShadeBitmap = BitmapFactory.decodeResource(getResources(), mFilterItems.get(mCurrentIndex).shadeRes);
        Log.d("bitmapShade "," "+mShadeBitmap);
        if (mMaskBitmap != null) {
            mMaskBitmap.recycle();
        }
        // Even at index 0 the item at position 0 supplies an overlay and mask. updateMatrices and
        // mBitmapBounds still need them, although plain mode does not draw them.
        mMaskBitmap = this.loadMaskBitmap(mFilterItems.get(mCurrentIndex).maskRes);
        Log.d("bitmapMask "," "+mMaskBitmap);

        if (mCanvasView != null) {
            mCanvasView.updateMatrices();
            mCanvasView.invalidate();
        }


        DisplayUtils.refresh(getActivity());
    }

    /**
     * Decodes a resource and turns it into an alpha-only mask through toAlphaMask.
     */
    Bitmap loadMaskBitmap(int resId) {
        return toAlphaMask(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * Drawing into an ALPHA_8 bitmap keeps only the alpha channel and drops colour. The input is
     * recycled here, so the caller must not use the bitmap it passed in after this call.
     */
    private Bitmap toAlphaMask(Bitmap bitmap) {
        Bitmap maskBitmap =
                Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(maskBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();
        return maskBitmap;
    }

    /**
     * Lets the user choose which layer to filter. The clicked position is stored both as the
     * filter target and as the drawing mode.
     */
    public void showFilterDialog() {
        List<String> listTarget = new ArrayList<String>();
        listTarget.add(getString(R.string.foreground));
        listTarget.add(getString(R.string.background));
        listTarget.add(getString(R.string.dialog_exit));
        final CharSequence[] items = listTarget.toArray(new String[listTarget.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getActivity().getResources().getString(R.string.select_img));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                mFilterTarget = item;
                switch (mFilterTarget) {

                    case OPTION_FOREGROUND:
                        AppLog.info(TAG,"bitmapReSource ");

                        mFilterMode= OPTION_FOREGROUND;
                        // The copy is made only once. After that the existing filtered bitmap, not
                        // mSourceBitmap, is handed to FilterFragment. ARGB_8888 with true asks for
                        // a mutable copy.
                        if(mFilteredSourceBitmap == null)
                            mFilteredSourceBitmap = mSourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_left_exit, R.anim.slide_left_enter, R.anim.slide_right_exit)
                                .add(R.id.content_main, FilterFragment.newInstance(mFilteredSourceBitmap, null, ImageBlurFragment.this))
                                .addToBackStack(FilterFragment.class.getSimpleName())
                                .commit();
                        break;
                    case OPTION_BACKGROUND:
                        mFilterMode= OPTION_BACKGROUND;

                        if(mFilteredBlurBitmap == null)
                            mFilteredBlurBitmap = mBlurBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_left_exit, R.anim.slide_left_enter, R.anim.slide_right_exit)
                                .add(R.id.content_main, FilterFragment.newInstance(mFilteredBlurBitmap, null, ImageBlurFragment.this))
                                .addToBackStack(FilterFragment.class.getSimpleName())
                                .commit();
                        break;
                    case OPTION_EXIT:
                        dialog.dismiss();
                        break;
                }

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Asks which layer to replace, remembers the choice in mPickTarget and opens the picker unless
     * Exit was chosen.
     */
    public void showTargetDialog() {
        List<String> listTarget = new ArrayList<String>();
        listTarget.add(getString(R.string.foreground));
        listTarget.add(getString(R.string.background));
        listTarget.add(getString(R.string.dialog_exit));
        final CharSequence[] items = listTarget.toArray(new String[listTarget.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getActivity().getResources().getString(R.string.select_img));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                mPickTarget = item;
                if (mPickTarget == OPTION_EXIT) {
                    dialog.dismiss();
                } else {
                    openImagePicker();
                }
                Log.d("selectedText "," "+item);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            mImagePath = FileUtils.getPath(getActivity(),data.getData());
            Bitmap loadedBitmap = new BitmapLoader(getActivity()).load(mImagePath, mDisplayMetrics.widthPixels);
            // mPickTarget is the option chosen in showTargetDialog: the foreground or the
            // background is replaced.
            // An image that fails to load (null) keeps the current one.
            if (mPickTarget == OPTION_FOREGROUND && loadedBitmap != null) {
                mSourceBitmap = loadedBitmap;
                if (mFilteredSourceBitmap != null) {
                    mFilteredSourceBitmap.recycle();
                }
                mFilteredSourceBitmap = null;
                // Recomputing the matrices is needed because the cover scale depends on the source
                // size. This also discards any drag or pinch made on the old foreground.
                mCanvasView.updateMatrices();
                mCanvasView.invalidate();


            } else if (mPickTarget == OPTION_BACKGROUND) {

                // setSelectedBlurBitmap does nothing when loadedBitmap is null, so the current
                // background stays.
                setSelectedBlurBitmap(loadedBitmap);

                if (mCanvasView != null) {
                    mCanvasView.updateMatrices();
                    mCanvasView.invalidate();
                }

            }

        }
    }


    /**
     * Makes a picked image the new blurred background. It is centre-cropped to a square: a
     * 1200x800 image starts at x = 600 - 400 = 200 and is cropped to 800x800, while a square image
     * is not cropped. Unlike initBlurBitmap it is not shrunk first, and it is blurred with 15
     * instead of 5.
     */
    private void setSelectedBlurBitmap(Bitmap bitmap) {

        // The previous blur is recycled only when a new image came.
        if (mBlurBitmap != null && bitmap != null) {
            mBlurBitmap.recycle();
        }
        if (bitmap != null) {
            mBlurBitmap = bitmap;
            Bitmap blurSquare = null;
            if (mBlurBitmap.getWidth() > mBlurBitmap.getHeight()) {
                blurSquare = BitmapCropper.crop(mBlurBitmap, mBlurBitmap.getWidth() / 2 - mBlurBitmap.getHeight() / 2, 0, mBlurBitmap.getHeight(), mBlurBitmap.getHeight(), false);
            } else if (mBlurBitmap.getWidth() < mBlurBitmap.getHeight()) {
                blurSquare = BitmapCropper.crop(mBlurBitmap, 0, mBlurBitmap.getHeight() / 2 - mBlurBitmap.getWidth() / 2, mBlurBitmap.getWidth(), mBlurBitmap.getWidth(), false);
            }
            // The uncropped bitmap is recycled only when cropping returned a different object, so
            // a bitmap still in use is not freed.
            if (blurSquare != null && mBlurBitmap != blurSquare) {
                if (mBlurBitmap != null) {
                    mBlurBitmap.recycle();
                }
                mBlurBitmap = blurSquare;
            }

            if (mFilteredBlurBitmap != null) {
                mFilteredBlurBitmap.recycle();
            }
            mFilteredBlurBitmap = null;
            // The filtered copy was dropped above, so the fresh blur is drawn instead of a
            // filtered version of the old background.
            mBlurBitmap = BitmapBlur.blur(mBlurBitmap, 1f, 15);


        }

    }

    /**
     * Opens a system chooser for any openable image type. The reply arrives in onActivityResult
     * with REQUEST_PICK_IMAGE.
     */
    private void openImagePicker() {

        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.select_picture)), REQUEST_PICK_IMAGE);

    }

    /**
     * Loads mSourceBitmap from mImagePath on a background thread while a progress dialog is
     * showing. The dialog is created in the constructor, shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    public class LoadBitmapTask extends AsyncTask<Void, Void, Void> {

        private Context context;

        public LoadBitmapTask(Context context) {
            this.context = context;
            mProgressDialog = DialogUtils.createProgressDialog(this.context, this.context.getString(R.string.Please));
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (mImagePath != null) {

                mSourceBitmap = new BitmapLoader(getActivity()).load(mImagePath, mDisplayMetrics.widthPixels);

            }
            Log.d("bitmapReSource ","22222 "+mSourceBitmap);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Log.d("bitmapReSource ","111111 "+mSourceBitmap);
        }
    }


    /**
     * Makes the first background: a centred square of the source, shrunk by SCALE_FACTOR, then
     * blurred. For example, 1000x600 gives left = 500 - 300 = 200 and a 600 px square, which
     * becomes 240x240. Portrait and square images take the else branch; a square one gets top 0.
     */
    public void initBlurBitmap(Bitmap source) {
        Bitmap blurSquare = null;
        if (source.getWidth() > source.getHeight()) {
            blurSquare = cropScaled(source, source.getWidth() / 2 - source.getHeight() / 2, 0, source.getHeight(),
                    source.getHeight(), false);
        } else {
            blurSquare = cropScaled(source, 0, source.getHeight() / 2 - source.getWidth() / 2, source.getWidth(),
                    source.getWidth(), false);
        }
        mBlurBitmap = BitmapBlur.blur(blurSquare, 1f, 5);
        Log.d("bitmapBlur "," "+mBlurBitmap);


    }


    /**
     * Copies the region (left, top, width, height) scaled by SCALE_FACTOR. The matrix scales first
     * and then moves the region's corner to the origin, so left 200 becomes a shift of -80.
     * Whatever falls outside the smaller result is clipped. Sizes are kept at least 1 px, because
     * createBitmap rejects zero.
     */
    public static Bitmap cropScaled(Bitmap source, int left, int top, int width, int height, boolean filter) {
        Matrix matrix = new Matrix();
        matrix.setScale(SCALE_FACTOR, SCALE_FACTOR);
        matrix.postTranslate(-1 * left * SCALE_FACTOR, -1 * top * SCALE_FACTOR);
        int newWidth = (int) (width * SCALE_FACTOR);
        int newHeight = (int) (height * SCALE_FACTOR);
        Bitmap result = Bitmap.createBitmap(newWidth > 0 ? newWidth : 1, newHeight > 0 ? newHeight : 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        canvas.drawBitmap(source, matrix, paint);
        return result;
    }

    /**
     * mContainer is looked up in the activity's layout, not in the fragment view.
     */
    private void bindViews() {
        mBottomBar = getView().findViewById(R.id.pip_bottom);
        mTopBar = getView().findViewById(R.id.pip_topBar);
        mContainer = getActivity().findViewById(R.id.container_pip);
        getView().findViewById(R.id.btn_sub_pip).setOnClickListener(this);
        getView().findViewById(R.id.btn_replace).setOnClickListener(this);
        getView().findViewById(R.id.btn_pip_filter).setOnClickListener(this);
        getView().findViewById(R.id.btn_pip_exit).setOnClickListener(this);
        getView().findViewById(R.id.btn_pip_save).setOnClickListener(this);

        // The bar's height is read after layout through post, since getHeight returns 0 before the
        // first layout pass.
        mBottomBar.post(new Runnable() {

            @Override
            public void run() {
                mBottomBarHeight = mBottomBar.getHeight();

            }
        });
    }

    /**
     * Without arguments, mSourceBitmap stays null and initFragment leaves the fragment.
     * mDisplayMetrics is filled only here, and onActivityResult and LoadBitmapTask read it later.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            mImagePath = getArguments().getString(AppConstants.KEY_IMAGE_PATH, null);

            mDisplayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            mSourceBitmap = new BitmapLoader(getActivity()).load(mImagePath, mDisplayMetrics.widthPixels);

        }


    }

    /**
     * Draws in screen coordinates. The background and overlay fill a square of side mViewSize
     * placed at (mOffsetX, mOffsetY). updateMatrices rebuilds every matrix whenever the bitmaps or
     * the index change, and touch input edits only mForegroundMatrix.
     */
    class CanvasView extends View {

        private final static int INVALID_POINTER_ID = -1;
        Paint mBitmapPaint;
        Paint mMaskPaint;
        RectF mClipRect;
        RectF mBitmapBounds;
        private ScaleGestureDetector mScaleDetector;
        private int mActivePointer = INVALID_POINTER_ID;
        /**
         * Set on ACTION_DOWN. Moves are ignored when the finger first landed outside the mask's
         * screen rectangle.
         */
        boolean mTouchOutside = true;
        float mLastX;
        float mLastY;
        /**
         * These arrays and rects are reused on each event or redraw instead of being allocated
         * again.
         */
        float[] mCenterPoints = new float[2];
        RectF mTempRect = new RectF();
        float[] mMatrixValues = new float[9];
        float mOffsetX;
        float mOffsetY;
        float mCanvasWidth;
        float mCanvasHeight;
        /**
         * The smallest MSCALE_X the foreground may have after a pinch, in screen units, so that it
         * keeps covering the mask.
         */
        float mMinScale = 1f;
        /**
         * Edge of the saved image in dp. captureBitmap converts it with DisplayUtils.dpToPx.
         */
        int mTargetSize = 1280;
        float mViewSize;
        private boolean mInitialized = false;

        public CanvasView(Context context) {
            super(context);
            mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            mMaskPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            mClipRect = new RectF();
            mBitmapBounds = new RectF();
            mViewSize = mScreenWidth;
            updateBounds();
            updateMatrices();
            mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());


        }

        /**
         * The canvas is the full screen width and the screen height minus the bottom margin. For
         * example, 1080x1920 with a 280 px margin gives 1080x1640.
         */
        void updateBounds() {
            float scaleFactor = Math.min((float) mScreenWidth / mShadeBitmap.getWidth(), (float) (mScreenHeight - mBottomMargin) / mShadeBitmap.getHeight());
            mCanvasWidth = mScreenWidth;
            mCanvasHeight = mScreenHeight - mBottomMargin;
        }

        /**
         * Rebuilds every matrix from the current bitmaps, the index and the screen sizes. It does
         * nothing until the mask, source and blur all exist.
         */
        public void updateMatrices() {
            if (mMaskBitmap == null || mSourceBitmap == null || mBlurBitmap == null) {
                return;
            }
            updateBounds();
            // Because updateBounds sets mCanvasWidth to mScreenWidth, this comes out as 0.
            mOffsetX = (int) ((mScreenWidth - mCanvasWidth) / 2);

            Log.d("setMatrices "," "+ mOffsetX +"__"+mScreenWidth+"__"+mCanvasWidth);
            // Centres a screen-width square in the space left below the top margin. With
            // 1080x1920, top 184 and bottom 280: 184 + (1920 - 280 - 1080) / 2 = 464.
            mOffsetY = (int) (mTopMargin + ((mScreenHeight - mBottomMargin - mScreenWidth) / 2));
            mViewSize = mScreenWidth;
            float maskWidth = mMaskBitmap.getWidth();
            float maskHeight = mMaskBitmap.getHeight();
            float bitmapWidth = mSourceBitmap.getWidth();
            float bitmapHeight = mSourceBitmap.getHeight();
            float scaleX = maskWidth / bitmapWidth;
            float scaleY = maskHeight / bitmapHeight;
            // Cover scale: the larger ratio makes the source at least as big as the mask on both
            // axes. For example, a 400x400 mask and a 1000x500 source give scaleX 0.4 and scaleY
            // 0.8, so 0.8 is used and the source becomes 800x400.
            float foregroundScale = Math.max(scaleX, scaleY);
            if (mCurrentIndex == 0) {
                // Plain mode fits the whole source inside the canvas instead. For example,
                // 1000x500 on 1080x1640 gives min(1.08, 3.28) = 1.08, so 1080x540, with offX 0 and
                // offY = 184 + (1640 - 540) / 2 = 734.
                foregroundScale = Math.min(mCanvasWidth / bitmapWidth, mCanvasHeight / bitmapHeight);
                if (mForegroundMatrix == null) {
                    mForegroundMatrix = new Matrix();
                }
                mForegroundMatrix.reset();
                mForegroundMatrix.postScale(foregroundScale, foregroundScale);
                float offX = (mCanvasWidth - bitmapWidth * foregroundScale) / 2;
                float offY = mTopMargin + (mCanvasHeight - bitmapHeight * foregroundScale) / 2;
                Log.d("offX "," "+offX+"__"+mCanvasWidth+"__"+foregroundScale);
                mForegroundMatrix.postTranslate(offX, offY);
            } else {
                // The minimum starts as the cover scale in mask pixels. It is converted to screen
                // units further down.
                mMinScale = foregroundScale;
                if (mForegroundMatrix == null) {
                    mForegroundMatrix = new Matrix();
                }
                mForegroundMatrix.reset();
                mForegroundMatrix.postScale(foregroundScale, foregroundScale);
            }


            // Centres the scaled source over the mask, in mask pixels (scaled to the screen where it
            // is added). With the example above this is -(800-400)/2 = -200 horizontally and 0
            // vertically.
            float maskOffsetX = -(bitmapWidth * foregroundScale - maskWidth) / 2;
            float maskOffsetY = -(bitmapHeight * foregroundScale - maskHeight) / 2;

            float shadeWidth = mShadeBitmap.getWidth();
            // Stretches the overlay to the square's width. For example, a 540 px overlay on a 1080
            // px screen gives 2. The mask and the foreground use the same factor, so mask sizes
            // and item offsets are measured in overlay pixels.
            float overlayScale = mViewSize / shadeWidth;

            mShadeMatrix = new Matrix();
            mShadeMatrix.reset();
            mShadeMatrix.postScale(overlayScale, overlayScale);
            mShadeMatrix.postTranslate(mOffsetX, mOffsetY);
            float blurWidth = mBlurBitmap.getWidth();
            // The background fills the same square whatever its resolution: a 240 px blur on a
            // 1080 px screen is scaled by 4.5.
            float blurScale = mViewSize / blurWidth;
            mBlurMatrix = new Matrix();
            mBlurMatrix.reset();
            mBlurMatrix.postScale(blurScale, blurScale);
            mBlurMatrix.postTranslate(mOffsetX, mOffsetY);
            mMaskMatrix = new Matrix();
            mMaskMatrix.reset();

            // For items other than 0, this puts the minimum in the same units as mForegroundMatrix
            // after its own postScale by overlayScale.
            mMinScale = mMinScale * overlayScale;
            mMaskMatrix.postScale(overlayScale, overlayScale);
            if (mCurrentIndex != 0) {
                mForegroundMatrix.postScale(overlayScale, overlayScale);

            }
            // The screen point where the mask's top-left corner lands: the item's offsets in
            // overlay pixels, scaled and added to the square's origin. With factor 2, an offsetX
            // of 50 becomes 100 px.
            float maskCenterX = mOffsetX + (mViewSize / mShadeBitmap.getWidth()) * mFilterItems.get(mCurrentIndex).offsetX;
            float maskCenterY = mOffsetY + (mViewSize / mShadeBitmap.getWidth()) * mFilterItems.get(mCurrentIndex).offsetY;

            Log.d("xxxxxxxxx "," "+mViewSize / mShadeBitmap.getWidth());
            mMaskMatrix.postTranslate(maskCenterX, maskCenterY);
            if (mCurrentIndex != 0) {
                // Places the foreground at the mask corner plus the centring offset converted to
                // screen pixels. With the earlier example, -200 becomes -400 at factor 2.
                mForegroundMatrix.postTranslate((maskCenterX + maskOffsetX * overlayScale), (maskCenterY + maskOffsetY * overlayScale));
            }
            // The mask's rectangle on screen. onTouchEvent uses it for hit testing and
            // clampToBounds uses it as the area to cover.
            mBitmapBounds.set(0, 0, mMaskBitmap.getWidth(), mMaskBitmap.getHeight());
            mMaskMatrix.mapRect(mBitmapBounds);

        }

        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }

        /**
         * Layer order for items other than 0: background, then the foreground clipped by the mask,
         * then the overlay. onDraw and captureBitmap share this method.
         */
        private void drawContent(Canvas canvas) {
            Log.d("filterMode ","11111 "+mFilterMode);
            if (mCurrentIndex != 0) {
                // && binds tighter than ||, so this reads (blur present and not recycled) or
                // background mode.
                if (mBlurBitmap != null && !mBlurBitmap.isRecycled() || mFilterMode == OPTION_BACKGROUND) {
                    Log.d("filterMode ","222222 "+mFilteredBlurBitmap);
                    if (mFilteredBlurBitmap != null && !mFilteredBlurBitmap.isRecycled()) {
                        Log.d("filterMode ","4444444 "+mFilterMode);
                        canvas.drawBitmap(mFilteredBlurBitmap, mBlurMatrix, mBitmapPaint);
                    } else {
                        Log.d("filterMode ","333333 "+mFilterMode);
                        canvas.drawBitmap(mBlurBitmap, mBlurMatrix, mBitmapPaint);
                    }
                }
                mClipRect.set(0, 0, mScreenWidth, mScreenHeight);

                if (mMaskBitmap != null && !mMaskBitmap.isRecycled()) {
                    Log.d("filterMode ","555555 "+mFilterMode);
                    // The separate layer makes SRC_IN combine the foreground only with the mask.
                    // Drawn straight onto the opaque background, SRC_IN would keep the whole
                    // foreground.
                    int count = canvas.saveLayer(mClipRect, null, Canvas.MATRIX_SAVE_FLAG |
                            Canvas.CLIP_SAVE_FLAG |
                            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                            Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                            Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                    // The mask goes in first, so its alpha becomes the destination that SRC_IN
                    // keeps the foreground pixels inside.
                    canvas.drawBitmap(mMaskBitmap, mMaskMatrix, mBitmapPaint);
                    if (mSourceBitmap != null && !mSourceBitmap.isRecycled()) {
                        // In foreground or exit mode, a filtered copy is drawn only while it is
                        // not recycled. In background mode any non-null filtered copy is drawn.
                        if (mFilterMode== OPTION_FOREGROUND || mFilterMode == OPTION_EXIT) {
                            if (mFilteredSourceBitmap != null && !mFilteredSourceBitmap.isRecycled()) {
                                Log.d("filterMode ","777777 "+mFilterMode );
                                canvas.drawBitmap(mFilteredSourceBitmap, mForegroundMatrix, mMaskPaint);
                            } else {

                                if (mFilteredSourceBitmap == null) {
                                    Log.d("filterMode ","666666 "+mFilteredSourceBitmap);
                                    canvas.drawBitmap(mSourceBitmap, mForegroundMatrix, mMaskPaint);
                                } else {
                                    canvas.drawBitmap(mFilteredSourceBitmap, mForegroundMatrix, mMaskPaint);
                                }
                            }
                        } else {

                            if (mFilteredSourceBitmap == null) {
                                Log.d("filterMode ","666666 "+mFilteredSourceBitmap);
                                canvas.drawBitmap(mSourceBitmap, mForegroundMatrix, mMaskPaint);
                            } else {
                                canvas.drawBitmap(mFilteredSourceBitmap, mForegroundMatrix, mMaskPaint);
                            }
                        }

                    }
                    // Merges the masked foreground layer back onto the background.
                    canvas.restoreToCount(count);
                }
                // The overlay is drawn last so it covers the mask's edges.
                if (mShadeBitmap != null && !mShadeBitmap.isRecycled()) {
                    canvas.drawBitmap(mShadeBitmap, mShadeMatrix, mBitmapPaint);
                }
            } else {
                // Plain mode draws only the foreground through the fitting matrix from
                // updateMatrices, with no mask or overlay.
                if (mSourceBitmap != null && !mSourceBitmap.isRecycled()) {
                    Log.d("yyyyyyyyyy ","1111111 ");
                    if (mFilteredSourceBitmap != null && !mFilteredSourceBitmap.isRecycled() && (mFilterMode== OPTION_FOREGROUND|| mFilterMode == OPTION_EXIT)) {
                        canvas.drawBitmap(mFilteredSourceBitmap, mForegroundMatrix, mBitmapPaint);
                    } else {
                        Log.d("yyyyyyyyyy ","2222222 "+mSourceBitmap);
                        canvas.drawBitmap(mSourceBitmap, mForegroundMatrix, mBitmapPaint);
                    }

                }


            }


        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handledHere = false;

            // The scale detector sees every event first, so pinching works while the same gesture
            // also drags.
            mScaleDetector.onTouchEvent(ev);

            final int action = ev.getAction();
            switch (mCurrentIndex) {
                // Returning false for ACTION_DOWN makes Android send no further events of that
                // gesture to this view, so at index 0 neither drag nor pinch happens.
                case 0: {
                    handledHere = false;
                    break;
                }
                default: {
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: {
                            final float x = ev.getX();
                            final float y = ev.getY();

                            mLastX = x;
                            mLastY = y;
                            mActivePointer = ev.getPointerId(0);

                            // Records whether the touch started inside the mask. Only such touches
                            // may drag the foreground.
                            if ((x < mBitmapBounds.left) || (x > mBitmapBounds.right)
                                    || (y < mBitmapBounds.top) || (y > mBitmapBounds.bottom)) {
                                mTouchOutside = true;
                            } else {
                                mTouchOutside = false;
                            }

                            handledHere = true;
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            if (mTouchOutside) {
                                handledHere = false;
                                break;
                            }
                            // The pointer is looked up by id, because indexes shift when other
                            // fingers go down or up.
                            final int pointerIndex = ev.findPointerIndex(mActivePointer);
                            final float x = ev.getX(pointerIndex);
                            final float y = ev.getY(pointerIndex);
                            float distX = x - mLastX;
                            float distY = y - mLastY;
                            // Moves by the finger's change since the last event, then pulls the
                            // image back if it would uncover part of the mask.
                            mForegroundMatrix.postTranslate(distX, distY);
                            clampToBounds();
                            mLastX = x;
                            mLastY = y;
                            invalidate();

                            handledHere = true;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            mActivePointer = INVALID_POINTER_ID;
                            handledHere = true;
                            break;

                        }
                        case MotionEvent.ACTION_CANCEL: {
                            mActivePointer = INVALID_POINTER_ID;
                            handledHere = true;
                            break;
                        }
                        case MotionEvent.ACTION_POINTER_UP: {
                            final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            final int pointerId = ev.getPointerId(pointerIndex);

                            if (pointerId == mActivePointer) {
                                // When the tracked finger lifts, tracking switches to the other of
                                // the first two pointers and its position becomes the new start,
                                // so the image does not jump.
                                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                                mLastX = ev.getX(newPointerIndex);
                                mLastY = ev.getY(newPointerIndex);
                                mActivePointer = ev.getPointerId(newPointerIndex);
                            }
                            handledHere = true;
                            break;
                        }
                        default: {
                            handledHere = true;
                            break;
                        }
                    }
                    break;
                }
            }

            return handledHere;
        }

        /**
         * Maps the mask's centre to the screen; it is the pivot for pinch scaling. For example, a
         * 400x400 mask at factor 2 with its corner at (100, 464) gives (500, 864).
         */
        float[] getCenterPoints() {
            mCenterPoints[0] = mMaskBitmap.getWidth() / 2.0f;
            mCenterPoints[1] = mMaskBitmap.getHeight() / 2.0f;
            mMaskMatrix.mapPoints(mCenterPoints);
            return mCenterPoints;
        }

        private class ScaleListener
                extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                float currentScale;
                float[] centerPoints;
                if (scaleGestureDetector.isInProgress()) {
                    centerPoints = getCenterPoints();
                } else {
                    centerPoints = getCenterPoints();
                }
                // Limits each pinch step to a factor between 0.1 and 5.
                scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
                mForegroundMatrix.postScale(scaleFactor, scaleFactor, centerPoints[0], centerPoints[1]);
                mForegroundMatrix.getValues(mMatrixValues);
                currentScale = mMatrixValues[Matrix.MSCALE_X];
                // Undoes any shrink below the minimum. For example, a minimum of 1.6 and a current
                // scale of 1.2 give a correction of 1.333, which brings it back to 1.6 about the
                // same pivot.
                if (currentScale < mMinScale) {
                    mForegroundMatrix.postScale((mMinScale / currentScale), (mMinScale / currentScale), centerPoints[0], centerPoints[1]);
                }
                clampToBounds();
                invalidate();
                return true;
            }
        }

        // Shifts the foreground so that it keeps covering the mask area.
        private void clampToBounds() {
            float offsetX = 0;
            float offsetY = 0;
            mTempRect.set(0, 0, mSourceBitmap.getWidth(), mSourceBitmap.getHeight());
            mForegroundMatrix.mapRect(mTempRect);
            if (mTempRect.left > mBitmapBounds.left) {
                offsetX = mBitmapBounds.left - mTempRect.left;
            }
            if (mTempRect.top > mBitmapBounds.top) {
                offsetY = mBitmapBounds.top - mTempRect.top;
            }
            if (mTempRect.right < mBitmapBounds.right) {
                offsetX = mBitmapBounds.right - mTempRect.right;
            }
            if (mTempRect.bottom < mBitmapBounds.bottom) {
                offsetY = mBitmapBounds.bottom - mTempRect.bottom;
            }
            mForegroundMatrix.postTranslate(offsetX, offsetY);
        }

        /**
         * Renders the result with its longer side equal to dpToPx(1280). At density 2 that is 2560
         * px: a 1000x500 source in plain mode gets scale 2.56 and becomes 2560x1280. Otherwise the
         * 1080 px square gets scale 2560 / 1080 and becomes 2560x2560.
         */
        private Bitmap captureBitmap() {
            int newBtmSize = DisplayUtils.dpToPx(getActivity(), mTargetSize);
            Bitmap newBitmap;
            if (mCurrentIndex == 0) {
                Log.d("bitmapReSource "," "+mSourceBitmap);
                float btmWidth = mSourceBitmap.getWidth();
                float btmHeight = mSourceBitmap.getHeight();
                int newBtmWidth = (int) (btmWidth * 1);
                int newBtmHeight = (int) (btmHeight * 1);
                float scale = (float) newBtmSize / Math.max(newBtmHeight, newBtmWidth);
                int scaledWidth = (int) (newBtmWidth * scale);
                int scaledHeight = (int) (newBtmHeight * scale);
                Log.d("ccccccc "," "+newBtmHeight+"____"+scale );
                Log.d("bbbbbbbb"," "+btmHeight+"__"+1.0f+"___"+scale);
                Log.d("newBtmWidth "," "+scaledWidth+"__"+scaledHeight);
                newBitmap = Bitmap.createBitmap(scaledWidth > 0 ? scaledWidth : newBtmWidth, scaledHeight > 0 ? scaledHeight : newBtmHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.postScale(scale, scale);
                canvas.setMatrix(matrix);
                canvas.drawBitmap(mSourceBitmap, 0, 0, null);

            } else {
                int newBtmWidth = (int) mViewSize;
                int newBtmHeight = (int) mViewSize;
                float scale = (float) newBtmSize / Math.max(newBtmWidth, newBtmHeight);
                int scaledWidth = (int) (newBtmHeight * scale);
                int scaledHeight = (int) (newBtmWidth * scale);
                newBitmap = Bitmap.createBitmap(scaledWidth > 0 ? scaledWidth : newBtmHeight, scaledHeight > 0 ? scaledHeight : newBtmWidth, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                Matrix matrix = new Matrix();
                matrix.reset();
                // Translating first moves the square's top-left corner to the origin, and scaling
                // then enlarges it. This lets drawContent reuse its screen-space matrices
                // unchanged.
                matrix.postTranslate(-mOffsetX, -mOffsetY);
                matrix.postScale(scale, scale);
                canvas.setMatrix(matrix);
                drawContent(canvas);
            }


            return newBitmap;
        }

        /**
         * Multiplies both scale and translation by factor. Example: scale 2 with translate 10 and
         * factor 1.5 gives scale 3 with translate 15.
         */
        private Matrix scaleMatrix(Matrix matrix, float factor) {
            Matrix scaled = new Matrix(matrix);
            float[] values = new float[9];
            matrix.getValues(values);
            float transX = values[Matrix.MTRANS_X];
            float transY = values[Matrix.MTRANS_Y];
            // preScale alone turns 2x + 10 into 3x + 10, leaving the translation as it was. The
            // missing 5 is added by the translation matrix below.
            scaled.preScale(factor, factor);
            Matrix translate = new Matrix();
            translate.setTranslate((transX * factor - transX), (transY * factor - transY));
            scaled.postConcat(translate);
            return scaled;
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub_pip:
                ArrayList<Integer> itemIds = new ArrayList<Integer>();
                final int count = mFilterItems.size();
                // The list is built from index 1 on, and onItemSelected adds 1 to the reported
                // index to match this offset.
                for (int i = 1; i < count; i++) {
                    itemIds.add(mFilterItems.get(i).id);
                }
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.pip_bottom, ItemListFragment.newInstance(itemIds, this))
                        .addToBackStack(ItemListFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_replace:
                showTargetDialog();
                break;
            case R.id.btn_pip_filter:
                showFilterDialog();
                break;
            case R.id.btn_pip_exit:
                // An open item list is closed first. Otherwise the user is asked to confirm
                // leaving.
                Fragment curFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
                if (curFragment != null && curFragment instanceof ItemListFragment) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    ConfirmDialog dialog = new ConfirmDialog(getActivity(), getResources().getString(R.string.exit_title_view), ImageBlurFragment.this, false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            case R.id.btn_pip_save:
                // The composite is stored in the static BitmapHolder.bitmap before the next
                // fragment is added over content_pip.
                BitmapHolder.bitmap = mCanvasView.captureBitmap();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_left_exit, R.anim.slide_left_enter, R.anim.slide_right_exit)
                        .add(R.id.content_pip, AddViewFragmentBlurAppBlurApp.newInstance())
                        .addToBackStack(AddViewFragmentBlurAppBlurApp.class.getSimpleName())
                        .commit();
                break;
        }

    }

    @Override
    public void onItemSelected(int index) {
        // Turns the list position back into an index in mFilterItems; see the offset used in
        // btn_sub_pip.
        mCurrentIndex = index + 1;
        updateCurrentIndex(mCurrentIndex);
    }


    @Override
    public void onCancelExit() {
        // Both confirmation callbacks pop the back stack, leaving the editor.
        getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    public void onDismissExit() {
        getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    public void onBackPressed() {
        // Behaves like the exit button. It also shows the interstitial when it has loaded and the
        // stored count is a multiple of 3, for example 3, 6 or 9.
        Fragment curFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.pip_bottom);
        if (curFragment != null && curFragment instanceof ItemListFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), getResources().getString(R.string.exit_title_view), ImageBlurFragment.this, false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCancelable(false);
            dialog.show();
        }

        int countAd = MainActivity.prefs.getInt("COUNT", 998);
        if (mInterstitialAd.isLoaded() && countAd % 3 == 0) {
            mInterstitialAd.show();

        } else {
            Log.e(TAG, "The interstitial wasn't loaded yet. " + countAd);
        }
    }

    @Override
    public void onFilterResult(Bitmap bitmap) {
        // Stores the result in the layer chosen in the filter dialog; other target values are
        // ignored. Only a redraw follows, and the matrices are not recomputed.
        switch (mFilterTarget){
            case OPTION_FOREGROUND:
                mFilteredSourceBitmap = bitmap;
                break;
            case OPTION_BACKGROUND:
                mFilteredBlurBitmap = bitmap;
                break;
        }
        mCanvasView.invalidate();
    }
    @Override
    public void onPause() {
        super.onPause();
    }



}
