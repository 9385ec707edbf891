package com.velnovex.dev.blurapp.myfragment;

import com.velnovex.dev.blurapp.adapter.ItemAdapter;

import java.util.ArrayList;

// SKELETON (J5): to be written
public class ItemListFragment extends BaseFragment {
    public static ItemListFragment newInstance(ArrayList<Integer> ids, ItemAdapter.ItemListener listener) {
        return new ItemListFragment();
    }
}
