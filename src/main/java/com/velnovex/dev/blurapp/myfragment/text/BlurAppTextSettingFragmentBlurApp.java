/*
 * The three sliders forward every progress change, by slider id, to the TextListener, and the
 * shadow colour picker forwards to onShadowColorChanged. Each bar gets its maximum and the opacity
 * bar its start value before the change listener is attached.
 */
package com.velnovex.dev.blurapp.myfragment.text;

import color.picker.ui.ColorFragment;
import color.picker.ui.ColorPickerListener;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.widget.SeekBar;

import butterknife.BindView;

import com.velnovex.dev.blurapp.listener.TextListener;
import com.velnovex.dev.blurapp.myfragment.AddViewFragmentBlurAppBlurApp;
import com.velnovex.dev.blurapp.myfragment.BaseFragment;
import com.tuandev.blurapp.R;

/**
 * Holds three sliders and a shadow color picker for text: opacity, shadow radius and shadow blur.
 */
public class BlurAppTextSettingFragmentBlurApp extends BaseFragment implements ColorPickerListener, SeekBar.OnSeekBarChangeListener {

    private TextListener listener;

    /**
     * The opacity slider is the view with id seekbar_text_size.
     */
    @BindView(R.id.seekbar_text_size)
    AppCompatSeekBar seekbarTextOpacity;
    @BindView(R.id.seekbar_text_shadow)
    AppCompatSeekBar seekbarTextShadow;
    /**
     * The shadow-blur slider is the view with id seekbar_text_stroke.
     */
    @BindView(R.id.seekbar_text_stroke)
    AppCompatSeekBar seekbarShadowBlur;

    public static BlurAppTextSettingFragmentBlurApp newInstance(TextListener listener){
        Bundle args = new Bundle();
        BlurAppTextSettingFragmentBlurApp fragment = new BlurAppTextSettingFragmentBlurApp();
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.text_setting_fragment;
    }

    @Override
    protected void setupViews() {
        // The colour picker goes into container_color_shadow through the activity's fragment
        // manager, with this fragment receiving its callbacks.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_color_shadow, ColorFragment.newInstance(0, false, this)).commit();
        // SRC_IN paints each progress bar in the text_default colour while keeping its shape.
        seekbarTextOpacity.getProgressDrawable().setColorFilter(getActivity().getResources().getColor(R.color.text_default), PorterDuff.Mode.SRC_IN);
        seekbarTextShadow.getProgressDrawable().setColorFilter(getActivity().getResources().getColor(R.color.text_default), PorterDuff.Mode.SRC_IN);
        seekbarShadowBlur.getProgressDrawable().setColorFilter(getActivity().getResources().getColor(R.color.text_default), PorterDuff.Mode.SRC_IN);
        // Range 0 to 230. setMax must precede setProgress: a SeekBar's default max is 100, so a
        // stored textOpacity of, say, 180 would otherwise be clamped to 100. The stored opacity is
        // the progress plus 25, as in OpcityFragmentBlurApp.
        seekbarTextOpacity.setMax(230);
        // For example, a stored textOpacity of 125 starts the bar at 100.
        seekbarTextOpacity.setProgress(AddViewFragmentBlurAppBlurApp.textOpacity - 25);
        // Shadow radius runs 0 to 20 and shadow blur 0 to 10; neither bar is given a start value
        // here.
        seekbarTextShadow.setMax(20);
        seekbarShadowBlur.setMax(10);

        // Attached only after the setProgress above, so that start value is not echoed back to the
        // listener.
        seekbarTextOpacity.setOnSeekBarChangeListener(this);
        seekbarTextShadow.setOnSeekBarChangeListener(this);
        seekbarShadowBlur.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onColorFragmentReady() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One listener serves all three bars, so the bar's id picks the callback.
        switch (seekBar.getId()){
            case R.id.seekbar_text_shadow:
                if (listener != null){
                    listener.onShadowRadiusChanged(progress);
                }
                break;
            case R.id.seekbar_text_stroke:
                if (listener != null){
                    listener.onShadowBlurChanged(progress);
                }
                break;
            // The raw progress, 0 to 230, is passed on; fromUser is ignored, so changes made from
            // code are forwarded too.
            case R.id.seekbar_text_size:
                if (listener != null){
                    listener.onTextOpacityChanged(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null){
            listener.onShadowColorChanged(color);
        }
    }
}
