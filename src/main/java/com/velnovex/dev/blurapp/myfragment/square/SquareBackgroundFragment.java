/*
 * Shows a horizontal strip of square-background choices and lets the user drill into a pattern
 * set. On view creation the strip is filled with eight icon paths through a
 * SquareBackgroundAdapter, which gets this fragment as its pattern-select listener. A pick then
 * comes back through onPatternSelected, which either swaps in a PatternAdapter (id 0) or rebuilds
 * the strip from that set's paths in PatternStore.patterns. Each showIcons call builds a new
 * layout manager and adapter, so the strip shows whatever list was passed last.
 */
package com.velnovex.dev.blurapp.myfragment.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnovex.dev.blurapp.adapter.square.PatternAdapter;
import com.velnovex.dev.blurapp.adapter.square.SquareBackgroundAdapter;
import com.velnovex.dev.blurapp.data.PatternStore;
import com.tuandev.blurapp.R;

import java.util.ArrayList;
import java.util.List;

public class SquareBackgroundFragment extends Fragment implements SquareBackgroundAdapter.PatternSelectListener{
    /**
     * Assigned in initRecyclerView; showIcons and onPatternSelected dereference it, so they can
     * only run after onViewCreated.
     */
    private RecyclerView recyclerView;
    /**
     * Passed on to every SquareBackgroundAdapter that showIcons builds.
     */
    private SquareBackgroundAdapter.BackgroundListener listener;
    /**
     * Set to true by any call to onPatternSelected, including id 0 and unmatched ids; nothing in
     * this class resets it.
     */
    public boolean patternSelected = false;
    /**
     * One list reused by loadIconPaths, which clears and refills it and returns this same
     * instance.
     */
    private ArrayList<String> iconPaths = new ArrayList<>();
    /**
     * Given only to the PatternAdapter built for id 0.
     */
    private  PatternAdapter.PatternClickListener patternListener;

    /**
     * The listeners go straight onto fields, not into the argument bundle.
     */
    public static SquareBackgroundFragment newInstance(SquareBackgroundAdapter.BackgroundListener listener, PatternAdapter.PatternClickListener patternListener) {
        SquareBackgroundFragment fragment = new SquareBackgroundFragment();
        fragment.listener = listener;
        fragment.patternListener = patternListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sbackgroud, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before showIcons, which calls setLayoutManager on recyclerView.
        initRecyclerView();
        // The initial icon list is shown with true; onPatternSelected passes false when it shows a
        // set's images.
        showIcons(loadIconPaths(), true);
    }

    private void initRecyclerView() {
        recyclerView = getView()
                .findViewById(R.id.recycler_square_bg);
    }

    public void showIcons(ArrayList<String> paths, boolean isShow) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // setListeners returns the adapter, so it can be chained: this is the pattern-select
        // listener and listener is the background listener.
        SquareBackgroundAdapter adapter = new SquareBackgroundAdapter(getActivity(), paths,isShow).setListeners(this, listener);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Ids 1 to 12 map to the key "pattern" + id; for example, id 3 reads "pattern3". That key must
     * exist in PatternStore.patterns, or patternPaths is null and the copy loop throws. Any other
     * id leaves imagePaths empty, so an empty strip is shown.
     */
    @Override
    public void onPatternSelected(int id) {
        // Set before the switch, so it holds even when case 0 returns early or no case matches.
        patternSelected = true;
        LinearLayoutManager layoutManager;
        PatternAdapter adapter;
        // A fresh list on each call, so the clear() in each case acts on an already empty list.
        ArrayList<String> imagePaths = new ArrayList<>();
        List<String> patternPaths;
        // Entry 0 switches to the pattern adapter; the others list the images of the chosen pattern set.
        switch (id) {
            case 0:
                layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new PatternAdapter(getActivity()).setListener(patternListener);
                recyclerView.setAdapter(adapter);
                // Returning here skips the showIcons call below, which would replace the
                // PatternAdapter just set.
                return;
            case 1:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern1");
                // Copies element by element in stored order; a set of 5 paths gives imagePaths of
                // those 5 paths, indexes 0 to 4.
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 2:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern2");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 3:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern3");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 4:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern4");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 5:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern5");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 6:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern6");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 7:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern7");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 8:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern8");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;

            case 9:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern9");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 10:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern10");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 11:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern11");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;
            case 12:
                imagePaths.clear();
                patternPaths = PatternStore.patterns.get("pattern12");
                for (int i = 0 ; i <patternPaths.size() ; i++) imagePaths.add(patternPaths.get(i));
                break;

        }

        // Replaces the strip's adapter with one over the chosen set's paths.
        showIcons(imagePaths,false);
    }

    /**
     * Builds "square_bg/icon/pattern_icon_0.png" up to "pattern_icon_7.png", eight entries;
     * clearing first keeps repeated calls from adding duplicates.
     */
    public ArrayList<String> loadIconPaths() {
        iconPaths.clear();
        for (int i = 0; i <= 7; i++) {
            iconPaths.add("square_bg/icon/pattern_icon_" + i + ".png");
        }
        return iconPaths;
    }
}
