/*
 * Shows a slider for sticker opacity and reports every progress change to the OpacityListener
 * passed to newInstance. The slider runs from 0 to 230 and starts at the shared stickerOpacity
 * minus 25, so it shows the opacity the last sticker was given.
 */
package com.velnovex.dev.blurapp.myfragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.widget.SeekBar;

import butterknife.BindView;

import com.velnovex.dev.blurapp.listener.OpacityListener;
import com.tuandev.blurapp.R;

public class OpcityFragmentBlurApp  extends BaseFragment implements SeekBar.OnSeekBarChangeListener{

    /**
     * The listener is held only in the instance, not in the arguments bundle. An instance built
     * without newInstance therefore has none, and onProgressChanged checks for that.
     */
    private OpacityListener listener;

    public static OpcityFragmentBlurApp newInstance(OpacityListener listener) {
        Bundle args = new Bundle();
        OpcityFragmentBlurApp fragment = new OpcityFragmentBlurApp();
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.seekbar_opacity)
    AppCompatSeekBar seekbarOpacity;

    @Override
    protected int getLayoutId() {
        return R.layout.opacity_fragment;
    }

    @Override
    protected void initViews() {
        // Max and progress are set before the change listener is attached, so the initial position
        // does not call back. With the default stickerOpacity of 255, the slider starts at 230,
        // its end.
        seekbarOpacity.setMax(230);
        // The stored opacity is the progress plus 25.
        seekbarOpacity.setProgress(AddViewFragmentBlurAppBlurApp.stickerOpacity - 25);
        seekbarOpacity.getProgressDrawable().setColorFilter(getActivity().getResources().getColor(R.color.text_default), PorterDuff.Mode.SRC_IN);
        seekbarOpacity.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes from user drags and from code are both forwarded, and the receiver adds 25 to
        // the progress.
        if(listener != null) {
            listener.onStickerOpacityChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
