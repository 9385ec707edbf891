package com.velnovex.dev.blurapp.myfragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velnovex.dev.blurapp.adapter.ItemAdapter;
import com.tuandev.blurapp.R;

import java.util.ArrayList;

/**
 * Bottom panel that lists thumbnails in a row; a tap is handed to the listener and the panel
 * stays open.
 */
public class ItemListFragment extends BaseFragment {

    private ArrayList<Integer> ids;
    private ItemAdapter.ItemListener listener;

    public static ItemListFragment newInstance(ArrayList<Integer> ids, ItemAdapter.ItemListener listener) {
        ItemListFragment fragment = new ItemListFragment();
        fragment.ids = ids;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_list;
    }

    @Override
    protected void initViews() {
        RecyclerView list = getView().findViewById(R.id.item_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new ItemAdapter(ids, listener));
    }
}
