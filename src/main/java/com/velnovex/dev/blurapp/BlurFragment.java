/*
 * Runs the blur editor. The picture whose path arrives under "key.path" is blurred in the
 * background and then shown beneath an overlay that starts as a copy of the original. Touch
 * strokes erase the overlay with a soft, transparent brush, so the layer beneath shows through.
 * Zoom mode instead pans and scales both layers together and keeps their matrix in displayMatrix.
 * setBlurMode bakes the current layers into a fresh overlay and puts either the blurred or the
 * original picture underneath, and Done flattens both layers into one bitmap for the next screen.
 */
package com.velnovex.dev.blurapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velnovex.dev.blurapp.bitmap.BitmapBlur;
import com.velnovex.dev.blurapp.bitmap.BitmapHolder;
import com.velnovex.dev.blurapp.bitmap.BitmapLoader;
import com.velnovex.dev.blurapp.listener.BlurListener;
import com.velnovex.dev.blurapp.customview.dialog.ConfirmDialog;
import com.velnovex.dev.blurapp.customview.dialog.DialogUtils;
import com.velnovex.dev.blurapp.customview.blur.ImageViewDrawAndTouch;
import com.velnovex.dev.blurapp.utils.AppLog;
import com.velnovex.dev.blurapp.myfragment.AddViewFragmentBlurAppBlurApp;
import com.velnovex.dev.blurapp.myfragment.BaseFragment;
import com.velnovex.dev.blurapp.myfragment.BlurOptionsFragment;
import com.velnovex.dev.blurapp.myfragment.BrushOptionsFragment;
import com.tuandev.blurapp.R;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.ArrayList;

public class BlurFragment extends BaseFragment
    implements View.OnTouchListener, BlurListener, ConfirmDialog.ExitDialogListener {
  public static final String TAG = BlurFragment.class.getSimpleName();
  /**
   * Static, so a width set through setBrushWidth outlives this fragment instance; the paint picks
   * it up at the start of the next stroke.
   */
  public static int brushWidth = 30;
  /**
   * Static like brushWidth. The first blur uses it, and setBlurRadius overwrites it with the
   * panel's value, which is never 0.
   */
  public static int blurRadius = 70;
  @BindView(R.id.admob_banner_activity) AdView adView;
  @BindView(R.id.btn_blur) LinearLayout btnBlur;
  @BindView(R.id.btn_brush) LinearLayout btnBrush;
  @BindView(R.id.btn_zoom) LinearLayout btnZoom;
  @BindView(R.id.btn_undo) LinearLayout btnUndo;
  @BindView(R.id.btn_reset) LinearLayout btnReset;
  @BindView(R.id.blur_exit) ImageView blurExit;
  @BindView(R.id.blur_done) LinearLayout blurDone;
  @BindView(R.id.container_view) FrameLayout containerView;
  @BindView(R.id.blur_image) ImageViewDrawAndTouch blurImage;
  @BindView(R.id.blur_image_overlay) ImageViewDrawAndTouch blurImageOverlay;
  @BindView(R.id.content_blur) RelativeLayout contentBlur;
  @BindView(R.id.layout_top) RelativeLayout layoutTop;
  @BindView(R.id.layout_bottom) RelativeLayout layoutBottom;
  @BindView(R.id.view_child_bottom) LinearLayout viewChildBottom;
  private ImageView previewView;
  /**
   * Gets one Path per stroke, appended by initDrawing and finishStroke; only reset clears it.
   */
  private ArrayList<Path> paths = new ArrayList<>();
  private String imagePath;
  private Bitmap originalBitmap;
  private Bitmap blurredBitmap;
  private Bitmap overlayBitmap;
  private Bitmap mergedBitmap;
  private Bitmap savedBitmap;
  private int blurMode;
  private int bitmapWidth;
  private int bitmapHeight;
  private Paint paint;
  private Path currentPath;
  /**
   * Zoom and pan matrix copied from blurImage during zoom gestures. It is null until then and
   * again after initDrawing, and in that case setBlurMode shows the bitmaps plainly.
   */
  private Matrix displayMatrix;
  private DisplayMetrics displayMetrics;
  private float lastX;
  private float lastY;
  private Canvas overlayCanvas;
  private Canvas mergedCanvas;

  private boolean zoomMode;
  /**
   * True only between initDrawing and the next setBlurMode call, which then shows the fresh layers
   * without merging.
   */
  private boolean initialized;
  private ImageViewDrawAndTouch currentView;
  private int counter;

  private InterstitialAd interstitialAd;

  @Override public void onAttach(Context context) {
    super.onAttach(context);

  }

  /**
   * The arguments must carry the picture path under "key.path", which loadBitmapAsync reads.
   */
  public static BlurFragment newInstance(Bundle bundle) {
    BlurFragment blurFragment = new BlurFragment();
    blurFragment.setArguments(bundle);
    return blurFragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_blur;
  }

  @Override protected void setupViews() {
    adjustContainerMargins();
    loadBitmapAsync();
    setupAds();
    Log.i("BLUe---------","----------> "+isAdded());
  }

  private void setupAds() {

    AdRequest adRequest = new AdRequest.Builder().build();

    adView.loadAd(adRequest);

    interstitialAd = new InterstitialAd(getContext());
    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    interstitialAd.loadAd(new AdRequest.Builder().build());

    // Each run increments the shared counter and persists it as COUNT, which handleBack reads to
    // decide when to show the interstitial.
    MainActivity.launchCount++;
    MainActivity.prefsEditor.putInt("COUNT", MainActivity.launchCount);
    MainActivity.prefsEditor.commit();
  }

  /**
   * An options panel in layout_bottom is closed first; only when none is open does back ask
   * whether to leave.
   */
  @Override public void handleBack() {
    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.layout_bottom) != null) {
      getActivity().getSupportFragmentManager().popBackStack();
    } else {
      // The exit dialog cannot be cancelled, and its answer comes back through this fragment as
      // its ExitDialogListener.
      ConfirmDialog confirmDialog =
          new ConfirmDialog(getActivity(), getResources().getString(R.string.exit_title_view), this,
              false);
      confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      confirmDialog.setCancelable(false);
      confirmDialog.show();
    }

    // The ad check runs after either branch. Example: COUNT 10 gives 10 % 5 == 0, so the ad shows
    // if it is loaded; COUNT 7 does not; the default 998 gives 998 % 5 == 3, so no ad shows.
    int count = MainActivity.prefs.getInt("COUNT", 998);

    if (interstitialAd.isLoaded() && (count % 5 == 0 || count == 3)) {
      interstitialAd.show();
    } else {
      Log.e(TAG, "The interstitial wasn't loaded yet. " + count);
    }
  }

  private void adjustContainerMargins() {

    // This is posted so it runs after layout. Before layout, getHeight returns 0. By then the
    // editor may have been left (a picture that failed to load) and its views unbound.
    contentBlur.post(new Runnable() {
      @Override public void run() {
        if (getView() == null) {
          return;
        }
        AppLog.debug(TAG, "layoutBottom" + viewChildBottom.getHeight());
        AppLog.debug(TAG, "layoutTop" + layoutTop.getHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        // The margins are twice the bar heights: a 56 px top bar and an 80 px bottom row give 112
        // px at the top and 160 px at the bottom.
        params.setMargins(0, layoutTop.getHeight() * 2, 0, viewChildBottom.getHeight() * 2);
        containerView.setLayoutParams(params);
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Every bitmap this fragment created is recycled here, including savedBitmap, which is the
    // same object placed in BitmapHolder.bitmap on Done.
    BitmapHolder.recycle(savedBitmap);
    BitmapHolder.recycle(originalBitmap);
    BitmapHolder.recycle(blurredBitmap);
    BitmapHolder.recycle(mergedBitmap);
    BitmapHolder.recycle(overlayBitmap);
  }

  @SuppressLint("StaticFieldLeak") private void loadBitmapAsync() {
    displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    imagePath = getArguments().getString("key.path");
    // The screen width in pixels is passed to the loader together with the path.
    originalBitmap = new BitmapLoader(getActivity()).load(imagePath, displayMetrics.widthPixels);
    if (originalBitmap == null) {
      // A picture that fails to load leaves the editor for the home screen.
      getActivity().getSupportFragmentManager().popBackStack();
      return;
    }
    // The progress dialog is created when the task is constructed on this thread, shown in
    // onPreExecute and dismissed before initDrawing runs on the main thread.
    new AsyncTask<Void, Void, Void>() {
      ProgressDialog progressDialog =
          DialogUtils.showProgressDialog(getActivity(), getResources().getString(R.string.Please));

      @Override protected Void doInBackground(Void... params) {
        // Only the blur runs off the main thread. It reads originalBitmap and writes
        // blurredBitmap, which initDrawing then shows.
        blurredBitmap = BitmapBlur.blur(originalBitmap, 1.0F, blurRadius);
        return null;
      }

      @Override protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        AppLog.debug(TAG, "onPostExecute");
        initDrawing();
      }

      @Override protected void onPreExecute() {
        super.onPreExecute();
        AppLog.debug(TAG, "onPreExecute");
        progressDialog.show();
      }
    }.execute();
  }

  /**
   * Resets all editing state: builds the eraser paint, starts a fresh stroke path, copies the
   * original into a new overlay, drops the zoom matrix, and shows the blurred picture under the
   * overlay through setBlurMode with initialized set.
   */
  public void initDrawing() {
    blurImageOverlay.setOnTouchListener(this);
    blurMode = 1;

    paint = new Paint();
    // Alpha 0 with DST_IN scales destination pixels by the paint's alpha, so every stroke clears
    // the overlay to transparent and the underlay shows through.
    paint.setAlpha(0);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(brushWidth);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    // A blur mask of radius 15 feathers the stroke edges, giving a soft brush instead of a hard
    // cut.
    paint.setMaskFilter(new BlurMaskFilter(1.5f * 10, BlurMaskFilter.Blur.NORMAL));
    paint.setFilterBitmap(false);

    zoomMode = false;
    displayMatrix = null;

    currentPath = new Path();
    paths.add(currentPath);

    bitmapWidth = originalBitmap.getWidth();
    bitmapHeight = originalBitmap.getHeight();

    overlayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    overlayCanvas = new Canvas();
    overlayCanvas.setBitmap(overlayBitmap);
    // The overlay starts as an exact copy of the original, so before any stroke the screen shows
    // the unblurred picture.
    overlayCanvas.drawBitmap(originalBitmap, 0, 0, null);

    initialized = true;
    savedBitmap = null;
    setBlurMode(0, blurMode);
  }

  /**
   * A non-zero mergeLayers folds the strokes made so far into a new overlay before the underlay is
   * swapped. Mode 1 puts the blurred bitmap underneath and mode 2 puts the original there.
   */
  public void setBlurMode(int mergeLayers, int mode) {
    if (initialized) {
      initialized = false;
      switch (mode) {
        case 1:
          AppLog.debug(TAG, "BLUR_MODE_BLUR" + blurredBitmap + "__" + overlayBitmap);

          blurImage.setImageBitmap(blurredBitmap);
          blurImageOverlay.setImageBitmap(overlayBitmap);
          break;
        case 2:
          blurImage.setImageBitmap(originalBitmap);
          blurImageOverlay.setImageBitmap(overlayBitmap);
          break;
      }
    } else {
      // The merge reads the bitmaps the views are drawing right now, so the underlay visible at
      // that moment is baked into the new overlay.
      if (mergeLayers != 0) {
        mergeBitmaps(((FastBitmapDrawable) blurImage.getDrawable()).getBitmap(),
            ((FastBitmapDrawable) blurImageOverlay.getDrawable()).getBitmap());
      }

      switch (mode) {
        case 1:
          // With a zoom matrix, the new images keep the current pan and scale; without one, they
          // are shown plainly.
          if (displayMatrix != null) {
            blurImage.setImageWithMatrix(blurredBitmap, displayMatrix, 1, 1);
            blurImageOverlay.setImageWithMatrix(overlayBitmap, displayMatrix, 1, 1);
          } else {
            blurImage.setImageBitmap(blurredBitmap);
            blurImageOverlay.setImageBitmap(overlayBitmap);
          }
          blurImageOverlay.setOnTouchListener(this);
          break;
        case 2:
          if (displayMatrix != null) {
            blurImage.setImageWithMatrix(originalBitmap, displayMatrix, 1, 1);
            blurImageOverlay.setImageWithMatrix(overlayBitmap, displayMatrix, 1, 1);
          } else {
            blurImage.setImageBitmap(originalBitmap);
            blurImageOverlay.setImageBitmap(overlayBitmap);
          }
          blurImageOverlay.setOnTouchListener(this);
          break;
      }
    }
  }

  /**
   * Both inputs are drawn at 0,0 into a bitmapWidth by bitmapHeight canvas, so they must match the
   * original's size to line up. The old overlayBitmap is recycled here, so the caller must hand
   * the new one to the views straight after, as setBlurMode's switch does.
   */
  private void mergeBitmaps(Bitmap underlay, Bitmap overlay) {
    if (mergedBitmap != null) {
      mergedBitmap.recycle();
      mergedBitmap = null;
    }
    mergedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    mergedCanvas = new Canvas();
    mergedCanvas.setBitmap(mergedBitmap);
    mergedCanvas.drawBitmap(underlay, 0, 0, null);
    mergedCanvas.drawBitmap(overlay, 0, 0, null);
    if (overlayBitmap != null) {
      overlayBitmap.recycle();
      overlayBitmap = null;
      overlayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    }
    // A fresh canvas has an identity matrix, so the merged image is copied 1:1 into the overlay
    // and later strokes start from it.
    overlayCanvas = new Canvas();
    overlayCanvas.setBitmap(overlayBitmap);
    overlayCanvas.drawBitmap(mergedBitmap, 0, 0, null);
  }

  @OnClick({ R.id.blur_image, R.id.blur_image_overlay, R.id.btn_blur, R.id.btn_zoom, R.id.btn_undo,
      R.id.btn_brush, R.id.btn_reset, R.id.blur_done, R.id.blur_exit }) public void onViewClicked(View view) {
    switch (view.getId()) {
      // Bakes the strokes into the overlay with the blurred picture beneath, then opens the blur
      // panel on the back stack so that back closes it.
      case R.id.btn_blur:
        zoomMode = false;
        setBlurMode(1, 1);
        getActivity().getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.menu_up, // enter
                R.anim.menu_down, // exit
                R.anim.menu_pop_enter, // popEnter
                R.anim.menu_pop_exit // popExit
            )
            .add(R.id.layout_bottom, BlurOptionsFragment.newInstance(this))
            .addToBackStack(BlurOptionsFragment.class.getSimpleName())
            .commit();
        break;
      case R.id.btn_brush:
        // The brush panel opens without merging or changing any layer.
        zoomMode = false;
        getActivity().getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.menu_up, // enter
                R.anim.menu_down, // exit
                R.anim.menu_pop_enter, // popEnter
                R.anim.menu_pop_exit // popExit
            )
            .add(R.id.layout_bottom, BrushOptionsFragment.newInstance(this))
            .addToBackStack(BrushOptionsFragment.class.getSimpleName())
            .commit();
        break;
      case R.id.btn_zoom:
        // Zoom stays on until another button or reset clears it; until then, onTouch pans and
        // scales instead of drawing.
        zoomMode = true;
        break;
      case R.id.btn_undo:
        zoomMode = false;
        // Bakes the current layers into the overlay and puts the original underneath, so later
        // strokes reveal the unblurred picture.
        setBlurMode(1, 2);
        Toast.makeText(getActivity(), R.string.undo, Toast.LENGTH_SHORT).show();
        break;
      case R.id.btn_reset:
        showConfirmDialog(getResources().getString(R.string.confirm),
            getResources().getString(R.string.reset_dialog),
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // Reset empties the stroke list and rebuilds everything from the original, which
                // also drops the zoom matrix and all strokes.
                zoomMode = false;
                if (paths.size() > 0) {
                  paths.clear();
                }
                initDrawing();
              }
            }, getString(R.string.yes), new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
              }
            }, getString(R.string.no));
        break;
      case R.id.blur_exit:
        ConfirmDialog confirmDialog =
            new ConfirmDialog(getActivity(), getResources().getString(R.string.exit_title_view),
                this, false);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        break;
      case R.id.blur_done:
        // The flattened result is handed on through BitmapHolder.bitmap and is the same object
        // kept in savedBitmap.
        BitmapHolder.bitmap = createResultBitmap();
        getActivity().getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_left_exit,
                R.anim.slide_left_enter, R.anim.slide_right_exit)
            .add(R.id.content_blur, AddViewFragmentBlurAppBlurApp.newInstance())
            .addToBackStack(AddViewFragmentBlurAppBlurApp.class.getSimpleName())
            .commit();
        break;
    }
  }

  @Override public void setBlurRadius(int intensity) {
    // A zero radius is replaced by 1
    blurRadius = intensity == 0 ? 1 : intensity;
    new BlurTask(originalBitmap, blurRadius).execute();
  }

  @Override public void setBrushWidth(int brushWidth) {
    // Writes the static field; the new width reaches the paint at the next startStroke.
    this.brushWidth = brushWidth;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    boolean result = false;

    // Only blurImageOverlay gets this listener, so v is the overlay view.
    currentView = (ImageViewDrawAndTouch) v;
    currentView.setScaleType(ImageView.ScaleType.MATRIX);
    blurImage.setScaleType(ImageView.ScaleType.MATRIX);

    // Zoom feeds the same event to both views so they move together, and records blurImage's
    // matrix for setBlurMode and for redrawing after strokes.
    if (zoomMode) {
      try {
        blurImage.setDrawMode(ImageViewDrawAndTouch.DrawMode.IMAGE);
        blurImageOverlay.setDrawMode(ImageViewDrawAndTouch.DrawMode.IMAGE);

        blurImage.onTouchEvent(event);
        displayMatrix = blurImage.getDisplayMatrix();
        result = currentView.onTouchEvent(event);
      } catch (IllegalArgumentException e) {
      }
    } else {
      // Map touch coordinates from view space into bitmap space
      Matrix touchMatrix = new Matrix();

      Matrix viewMatrix = new Matrix(currentView.getImageViewMatrix());

      touchMatrix.reset();

      float[] viewValues = ImageViewDrawAndTouch.getMatrixValues(viewMatrix);
      viewMatrix.invert(viewMatrix);

      float[] inverseValues = ImageViewDrawAndTouch.getMatrixValues(viewMatrix);
      // A touch point maps to bitmap space as (x - transX) * (1 / scale). With a translation of
      // 100 and a scale of 2, x = 300 lands at 100; inverting a scale-and-translate matrix puts
      // 1/scale in the scale slots.
      touchMatrix.postTranslate(-viewValues[Matrix.MTRANS_X], -viewValues[Matrix.MTRANS_Y]);

      touchMatrix.postScale(inverseValues[Matrix.MSCALE_X], inverseValues[Matrix.MSCALE_Y]);

      // The path keeps view coordinates and the canvas matrix converts them, so a 30 px brush at
      // scale 2 covers 15 bitmap pixels and still looks 30 px wide on screen.
      overlayCanvas.setMatrix(touchMatrix);

      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          startStroke(event.getX(), event.getY());
          break;
        case MotionEvent.ACTION_MOVE:
          continueStroke(event.getX(), event.getY());
          break;
        case MotionEvent.ACTION_UP:
          finishStroke();
          break;
      }

      // The overlay view is refreshed after every event, so the erased area shows while the finger
      // is still moving.
      currentView.setImageWithMatrix(overlayBitmap, displayMatrix, 1.0f, 1.0f);
      result = true;
    }
    return result;
  }

  private void startStroke(float x, float y) {
    currentPath.reset();
    currentPath.moveTo(x, y);
    lastX = x;
    lastY = y;
    // The width is read here, so a change made during a stroke waits until the next touch down.
    paint.setStrokeWidth(brushWidth);
  }

  private void finishStroke() {
    // Each finished stroke adds a new, empty Path to paths.
    currentPath = new Path();
    paths.add(currentPath);
    currentPath.reset();
  }

  private void continueStroke(float x, float y) {
    float dx = Math.abs(x - lastX);
    float dy = Math.abs(y - lastY);
    // Moves under 1 px on both axes are skipped and lastX/lastY are kept, so a slow drag
    // accumulates until it passes the threshold.
    if (dx >= 1 || dy >= 1) {
      // The curve ends at the midpoint of the last and new points, with the last point as control:
      // from (10,10) to (20,14) it ends at (15,12), where the next segment starts. Each segment is
      // drawn at once and the path is reset, so the path never holds more than one segment.
      currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
      overlayCanvas.drawPath(currentPath, paint);
      currentPath.reset();
      currentPath.moveTo((x + lastX) / 2, (y + lastY) / 2);
      lastX = x;
      lastY = y;
    }
  }

  /**
   * Draws the shown underlay and then the overlay into a new bitmap the size of the original. The
   * previous result is recycled first, and this one is recycled on the next call or in onDestroy.
   */
  public Bitmap createResultBitmap() {
    if (savedBitmap != null && !savedBitmap.isRecycled()) {
      savedBitmap.recycle();
      savedBitmap = null;
      System.gc();
    }

    savedBitmap =
        Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Bitmap underlay = ((FastBitmapDrawable) blurImage.getDrawable()).getBitmap();
    Canvas canvas = new Canvas();
    canvas.setBitmap(savedBitmap);
    canvas.drawBitmap(underlay, 0, 0, null);
    canvas.drawBitmap(overlayBitmap, 0, 0, null);

    return savedBitmap;
  }

  @Override public void closeFragment() {
    // Pops the top back-stack entry, such as an open options panel.
    getActivity().getSupportFragmentManager().popBackStack();
  }

  /**
   * Re-blurs the original with a new radius, then shows the result under the merged overlay
   * through setBlurMode(1, 1). Its progress dialog is created when the task is constructed.
   */
  private class BlurTask extends AsyncTask<Void, Void, Void> {
    Bitmap source = null;
    int radius = 0;
    ProgressDialog progressDialog =
        DialogUtils.showProgressDialog(getActivity(), getResources().getString(R.string.Please));

    public BlurTask(Bitmap bitmap, int radius) {
      source = bitmap;
      this.radius = radius;
    }

    @Override protected Void doInBackground(Void... params) {
      Log.d("posssss ", "1111 " + radius);
      // The blur result is copied to a mutable ARGB_8888 bitmap before it replaces blurredBitmap.
      blurredBitmap = BitmapBlur.blur(source, 1.0F, radius).copy(Bitmap.Config.ARGB_8888, true);

      return null;
    }

    @Override protected void onPreExecute() {
      super.onPreExecute();
      progressDialog.show();
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);

      progressDialog.dismiss();
      try {
        // Any exception from switching layers is printed instead of escaping from onPostExecute.
        setBlurMode(1, 1);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override protected void onProgressUpdate(Void... values) {
      super.onProgressUpdate(values);
    }
  }
}
