// SKELETON (J7): stand-in to be written
package com.sticker.picker.fragment;

import android.support.v4.app.Fragment;

import com.sticker.picker.fragment.listener.StickerEvents;

public class StickerFragment extends Fragment {
    public static StickerFragment newInstance(StickerEvents.StickerListener listener, int columns) {
        return new StickerFragment();
    }
}
