package com.velnovex.dev.blurapp.myfragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.velnovex.dev.blurapp.adapter.square.PatternAdapter;
import com.velnovex.dev.blurapp.adapter.square.SquareBackgroundAdapter;
import com.velnovex.dev.blurapp.adapter.square.SquareFrameAdapter;
import com.velnovex.dev.blurapp.bitmap.BitmapBlur;
import com.velnovex.dev.blurapp.bitmap.BitmapLoader;
import com.velnovex.dev.blurapp.customview.dialog.ConfirmDialog;
import com.velnovex.dev.blurapp.helper.SaveBitmapTask;
import com.velnovex.dev.blurapp.myfragment.square.SquareBackgroundFragment;
import com.velnovex.dev.blurapp.myfragment.square.SquareBlurFragment;
import com.velnovex.dev.blurapp.myfragment.square.SquareFrameFragment;
import com.velnovex.dev.blurapp.util.BitmapUtils;
import com.tuandev.blurapp.R;

/**
 * The square editor. The photo is shown whole in a square over a background: the blurred photo,
 * an image of a background set or a plain colour; a frame may be drawn on top. The blur,
 * background and frame panels open over the buttons, and this fragment is their listener.
 */
public class BlurDefaults extends BaseFragment implements View.OnClickListener, SquareBlurFragment.BlurListener,
        SquareBackgroundAdapter.BackgroundListener, PatternAdapter.PatternClickListener, SquareFrameAdapter.FrameClickListener {

    /** The blur slider's value (0 to 100), kept for the next square picture. */
    public static int blurProgress = 50;
    private static final float BLUR_SCALE = 0.25f;

    private ImageView squareImage;
    private Bitmap sourceBitmap;
    private Bitmap blurBitmap;
    private boolean blurBackground = true;
    /** The background when it is not the blurred photo; null means the plain backgroundColor. */
    private Bitmap backgroundBitmap;
    private int backgroundColor;
    private Bitmap frameBitmap;

    public static BlurDefaults newInstance(Bundle bundle) {
        BlurDefaults fragment = new BlurDefaults();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    protected void setupViews() {
        View view = getView();
        squareImage = view.findViewById(R.id.img_square);
        int[] buttons = {R.id.btn_square_blur, R.id.btn_square_background, R.id.btn_square_frame,
                R.id.btn_square_save, R.id.btn_square_exit};
        for (int id : buttons) {
            view.findViewById(id).setOnClickListener(this);
        }
        String path = getArguments().getString("SQUARE_IMAGE_PATH");
        sourceBitmap = new BitmapLoader(getActivity()).load(path, getResources().getDisplayMetrics().widthPixels);
        if (sourceBitmap == null) {
            // A picture that fails to load leaves the editor for the home screen.
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        onBlurChanged(blurProgress);
    }

    /** The picture: the photo fitted in a square of its longer side, over the background, under the frame. */
    private Bitmap renderSquare() {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int size = Math.max(width, height);
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap background = blurBackground ? blurBitmap : backgroundBitmap;
        if (background == null) {
            canvas.drawColor(backgroundColor);
        } else {
            // Scaled to cover the whole square, centred.
            float scale = (float) size / Math.min(background.getWidth(), background.getHeight());
            float w = background.getWidth() * scale;
            float h = background.getHeight() * scale;
            canvas.drawBitmap(background, null, new RectF((size - w) / 2, (size - h) / 2, (size + w) / 2, (size + h) / 2), paint);
        }
        canvas.drawBitmap(sourceBitmap, (size - width) / 2f, (size - height) / 2f, paint);
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, size, size), paint);
        }
        return square;
    }

    private void showSquare() {
        squareImage.setImageBitmap(renderSquare());
    }

    /** One panel at a time, in the editor's own container; it is not on the back stack. */
    private void showPanel(Fragment panel) {
        getChildFragmentManager().beginTransaction().replace(R.id.square_panel, panel).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_square_blur:
                showPanel(SquareBlurFragment.newInstance(this, blurBitmap));
                break;
            case R.id.btn_square_background:
                showPanel(SquareBackgroundFragment.newInstance(this, this));
                break;
            case R.id.btn_square_frame:
                showPanel(SquareFrameFragment.newInstance(this));
                break;
            case R.id.btn_square_save:
                new SaveBitmapTask(getActivity(), renderSquare()).execute();
                break;
            case R.id.btn_square_exit:
                onBackPressed();
                break;
        }
    }

    /** A set's images go back to the set icons, an open panel closes, else leaving is asked. */
    @Override
    public void onBackPressed() {
        Fragment panel = getChildFragmentManager().findFragmentById(R.id.square_panel);
        if (panel instanceof SquareBackgroundFragment && ((SquareBackgroundFragment) panel).patternSelected) {
            SquareBackgroundFragment backgroundPanel = (SquareBackgroundFragment) panel;
            backgroundPanel.patternSelected = false;
            backgroundPanel.showIcons(backgroundPanel.loadIconPaths(), true);
        } else if (panel != null) {
            getChildFragmentManager().beginTransaction().remove(panel).commit();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), getResources().getString(R.string.exit_title_view), this, false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onBlurChanged(int progress) {
        blurProgress = progress;
        blurBitmap = BitmapBlur.blur(sourceBitmap, BLUR_SCALE, progress / 4);
        showSquare();
    }

    @Override
    public void onPreviewClick() {
        blurBackground = true;
        showSquare();
    }

    @Override
    public void onBackgroundSelected(String path) {
        blurBackground = false;
        backgroundBitmap = BitmapUtils.loadAssetBitmap(getActivity(), path);
        showSquare();
    }

    @Override
    public void onPatternClick(int color) {
        blurBackground = false;
        backgroundBitmap = null;
        backgroundColor = color;
        showSquare();
    }

    @Override
    public void onFrameClick(String path) {
        frameBitmap = BitmapUtils.loadAssetBitmap(getActivity(), path);
        showSquare();
    }
}
