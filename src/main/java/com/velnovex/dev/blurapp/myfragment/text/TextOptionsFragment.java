package com.velnovex.dev.blurapp.myfragment.text;

import android.os.Bundle;

import com.velnovex.dev.blurapp.myfragment.BaseFragment;
import com.tuandev.blurapp.R;

/**
 * Inflates keyboard_fragment and nothing more: no views are wired, and both hooks are empty.
 */
public class TextOptionsFragment extends BaseFragment {

    public static TextOptionsFragment newInstance(){
        TextOptionsFragment fragment = new TextOptionsFragment();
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
}
