package com.velnovex.dev.blurapp.myfragment;

import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.SeekBar;

import com.velnovex.dev.blurapp.BlurFragment;
import com.velnovex.dev.blurapp.listener.BlurListener;
import com.tuandev.blurapp.R;

/**
 * Bottom panel of the blur editor with the brush width slider; the width applies from the next
 * stroke on.
 */
public class BrushOptionsFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    private BlurListener listener;

    public static BrushOptionsFragment newInstance(BlurListener listener) {
        BrushOptionsFragment fragment = new BrushOptionsFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brush_options;
    }

    @Override
    protected void setupViews() {
        AppCompatSeekBar seekBar = (AppCompatSeekBar) getView().findViewById(R.id.seekbar_brush);
        seekBar.setMax(100);
        seekBar.setProgress(BlurFragment.brushWidth);
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_default), PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(this);
        getView().findViewById(R.id.btn_close_brush).setOnClickListener(new View.OnClickListener() {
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
        if (listener != null && fromUser) {
            listener.setBrushWidth(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
