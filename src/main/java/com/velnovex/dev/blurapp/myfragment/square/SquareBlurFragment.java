/*
 * Shows a preview of a bitmap under a blur slider and reports to a BlurListener. The slider starts
 * at BlurDefaults.blurProgress and reports only when the user lets go, so one drag sends one
 * value. Taps on the preview are reported separately. A null listener makes both reports no-ops.
 */
package com.velnovex.dev.blurapp.myfragment.square;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.velnovex.dev.blurapp.myfragment.BlurDefaults;
import com.tuandev.blurapp.R;

public class SquareBlurFragment extends Fragment implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{
    private AppCompatSeekBar blurSeekBar;
    private ImageView previewImage;
    private BlurListener listener;
    /**
     * Given in newInstance and shown as passed; this class does not change it.
     */
    private Bitmap bitmap;

    public static SquareBlurFragment newInstance(BlurListener listener,Bitmap bitmap) {
        SquareBlurFragment fragment = new SquareBlurFragment();
        fragment.listener = listener;
        fragment.bitmap = bitmap;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sblur, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        blurSeekBar = getView()
                .findViewById(R.id.square_blur_seekbar);
        previewImage = getView()
                .findViewById(R.id.img_square_preview);
        previewImage.setImageBitmap(bitmap);

        // SRC_IN keeps the drawable's shape and paints it in the text_default colour.
        blurSeekBar.getProgressDrawable().setColorFilter(getActivity().getResources().getColor(R.color.text_default), PorterDuff.Mode.SRC_IN);
        // Set before the listener is attached; a set from code does not call onStopTrackingTouch
        // anyway, so nothing is reported.
        blurSeekBar.setProgress(BlurDefaults.blurProgress);
        blurSeekBar.setOnSeekBarChangeListener(this);
        previewImage.setOnClickListener(this);
    }

    /**
     * Left empty: values in the middle of a drag are not reported.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The one place a blur value is reported, read from the bar when the touch ends.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null){
            listener.onBlurChanged(seekBar.getProgress());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the preview image has this fragment as its click listener.
        switch (view.getId()){
            case R.id.img_square_preview:
                if (listener != null){
                    listener.onPreviewClick();
                }
                break;
        }
    }

    /**
     * Callbacks to the host: the new blur progress on release, and taps on the preview.
     */
    public interface BlurListener{
        void onBlurChanged(int progress);
        void onPreviewClick();
    }
}
