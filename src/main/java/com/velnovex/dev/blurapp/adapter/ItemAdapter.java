package com.velnovex.dev.blurapp.adapter;

// SKELETON (J5): to be written
public class ItemAdapter {
    public interface ItemListener {
        void onItemSelected(int index);
    }
}
