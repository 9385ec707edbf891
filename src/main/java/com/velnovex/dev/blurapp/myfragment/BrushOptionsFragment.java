package com.velnovex.dev.blurapp.myfragment;

import android.widget.SeekBar;

import com.velnovex.dev.blurapp.BlurFragment;
import com.velnovex.dev.blurapp.listener.BlurListener;
import com.tuandev.blurapp.R;

/**
 * Bottom panel of the blur editor with the brush width slider; the width applies from the next
 * stroke on.
 */
public class BrushOptionsFragment extends BlurOptionsFragment {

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
    protected int startProgress() {
        return BlurFragment.brushWidth;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null && fromUser) {
            listener.setBrushWidth(progress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
