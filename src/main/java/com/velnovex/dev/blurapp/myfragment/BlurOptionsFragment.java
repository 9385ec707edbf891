package com.velnovex.dev.blurapp.myfragment;

import com.velnovex.dev.blurapp.listener.BlurListener;

// SKELETON (J4): to be written
public class BlurOptionsFragment extends BaseFragment {
    public static BlurOptionsFragment newInstance(BlurListener listener) {
        return new BlurOptionsFragment();
    }
}
