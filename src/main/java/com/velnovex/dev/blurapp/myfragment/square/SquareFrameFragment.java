/*
 * Shows a horizontal strip of 37 frame icons whose clicks go to the FrameClickListener given to
 * newInstance. onViewCreated first builds the path list, then finds the RecyclerView, then sets up
 * the adapter. The list must be filled before setupAdapter runs, because that is the list the
 * adapter is given.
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

import com.velnovex.dev.blurapp.adapter.square.SquareFrameAdapter;
import com.tuandev.blurapp.R;

import java.util.ArrayList;

public class SquareFrameFragment extends Fragment
{
    private RecyclerView    recyclerView;
    private SquareFrameAdapter.FrameClickListener   listener;
    /**
     * Reused list; loadFramePaths clears it before filling, so a second view creation does not
     * double it.
     */
    private ArrayList<String>   framePaths = new ArrayList<>();

    public static SquareFrameFragment newInstance(SquareFrameAdapter.FrameClickListener listener){
        SquareFrameFragment fragment = new SquareFrameFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_sframe, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so the adapter built in setupAdapter gets the filled list.
        loadFramePaths();
        findRecyclerView();
        setupAdapter();
    }

    private void findRecyclerView()
    {
        recyclerView = getView().findViewById(R.id.recycler_square_frame);
    }

    private void setupAdapter()
    {
        // Horizontal and not reversed, so icon 0 is at the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // setListener returns the adapter, so the click listener is chained onto construction.
        SquareFrameAdapter adapter = new SquareFrameAdapter(getActivity(), framePaths).setListener(listener);
        recyclerView.setAdapter(adapter);
    }

    private void loadFramePaths()
    {
        framePaths.clear();
        // i runs 0 to 36: "ic_border_0.png" up to "ic_border_36.png", 37 paths.
        for (int i = 0; i < 37; i++){
            framePaths.add("square_frame/icon/ic_border_" + i + ".png");
        }
    }
}
