package com.velnovex.dev.blurapp.myfragment;

import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.SeekBar;

import com.velnovex.dev.blurapp.BlurFragment;
import com.velnovex.dev.blurapp.listener.BlurListener;
import com.tuandev.blurapp.R;

/**
 * Bottom panel of the blur editor with the blur radius slider. The radius is reported when a drag
 * ends, so one gesture starts one blur.
 */
public class BlurOptionsFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    protected BlurListener listener;

    public static BlurOptionsFragment newInstance(BlurListener listener) {
        BlurOptionsFragment fragment = new BlurOptionsFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blur_options;
    }

    /** Where the slider starts. */
    protected int startProgress() {
        return BlurFragment.blurRadius;
    }

    @Override
    protected void setupViews() {
        AppCompatSeekBar seekBar = getView().findViewById(R.id.seekbar_options);
        seekBar.setMax(100);
        seekBar.setProgress(startProgress());
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_default), PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(this);
        getView().findViewById(R.id.btn_close_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.closeFragment();
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.setBlurRadius(seekBar.getProgress());
        }
    }
}
