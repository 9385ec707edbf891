package com.velnovex.dev.blurapp.myfragment.text;

import android.os.Bundle;

import com.velnovex.dev.blurapp.listener.TextListener;
import com.velnovex.dev.blurapp.myfragment.BaseFragment;
import com.tuandev.blurapp.R;

/**
 * Inflates keyboard_fragment and nothing more: no views are wired, and both hooks are empty.
 */
public class TextOptionsFragment extends BaseFragment {

    private TextListener listener;
    private int collageId;
    private int mode;

    public static TextOptionsFragment newInstance(TextListener listener){
        TextOptionsFragment fragment = new TextOptionsFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyboard_fragment;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onColorFragmentReady() {

    }

    // SKELETON (J8): to be written
    public void setCollageId(int collageId) {
        this.collageId = collageId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
