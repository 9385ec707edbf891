package com.velnovex.dev.blurapp.myfragment;

import android.os.Bundle;

// SKELETON (J3): to be written
public class BlurDefaults extends BaseFragment {
    public static int blurProgress;

    public static BlurDefaults newInstance(Bundle bundle) {
        BlurDefaults fragment = new BlurDefaults();
        fragment.setArguments(bundle);
        return fragment;
    }
}
