package com.velnovex.dev.blurapp.myfragment;

import com.velnovex.dev.blurapp.listener.BlurListener;

// SKELETON (J4): to be written
public class BrushOptionsFragment extends BaseFragment {
    public static BrushOptionsFragment newInstance(BlurListener listener) {
        return new BrushOptionsFragment();
    }
}
