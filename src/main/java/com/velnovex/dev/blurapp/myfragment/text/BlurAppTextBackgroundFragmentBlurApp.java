/*
 * Text background tab: a colour picker over a grid of 75 pattern images. setupViews puts a
 * ColorFragment into container_color, loads the pattern paths and gives them to a
 * PatternGridAdapter along with the TextListener. A chosen colour is passed to
 * listener.onTextColorChanged; pattern taps go through the adapter, which holds the same listener.
 */
package com.velnovex.dev.blurapp.myfragment.text;

import color.picker.ui.ColorFragment;
import color.picker.ui.ColorPickerListener;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.BindView;

import com.velnovex.dev.blurapp.adapter.PatternGridAdapter;
import com.velnovex.dev.blurapp.listener.TextListener;
import com.velnovex.dev.blurapp.myfragment.BaseFragment;
import com.tuandev.blurapp.R;

import java.util.ArrayList;
import java.util.List;

public class BlurAppTextBackgroundFragmentBlurApp extends BaseFragment implements ColorPickerListener {

    private ColorFragment colorFragment;
    @BindView(R.id.container_color)
    FrameLayout containerColor;
    private TextListener listener;
    private List<String> patternPaths = new ArrayList<>();
    /**
     * Found in setupViews by the same id as gridViewPattenr, so both fields refer to one grid.
     */
    private GridView patternGrid;
    @BindView(R.id.grid_view_pattenr)
    GridView gridViewPattenr;
    @BindView(R.id.container_pattenr)
    FrameLayout containerPattenr;

    public static BlurAppTextBackgroundFragmentBlurApp newInstance(TextListener listener){
        // An empty bundle: the listener travels on a field, not in the arguments.
        Bundle args = new Bundle();
        BlurAppTextBackgroundFragmentBlurApp fragment = new BlurAppTextBackgroundFragmentBlurApp();
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.text_back_fragment;
    }

    @Override
    protected void setupViews() {
        // Uses the activity's fragment manager, so whatever sits in container_color is replaced;
        // this fragment gets the colour callbacks, and commit runs the change later, not at once.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_color, ColorFragment.newInstance(0, false, this)).commit();
        // Paths are loaded before the adapter is built over the same list.
        loadPatterns();
        patternGrid = getView().findViewById(R.id.grid_view_pattenr);
        patternGrid.setAdapter(new PatternGridAdapter(patternPaths, listener));
    }

    @Override
    public void onColorFragmentReady() {
    }

    private void loadPatterns()
    {
        patternPaths.clear();
        // i runs 1 to 75: "pattern/ic_bag_1.jpg" up to "ic_bag_75.jpg".
        for (int i = 1; i <= 75; i++){
            patternPaths.add("pattern/ic_bag_" + i + ".jpg");
        }
    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null){
            listener.onTextColorChanged(color);
        }
    }
}
