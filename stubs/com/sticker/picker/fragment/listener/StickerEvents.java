// SKELETON (J7): stand-in to be written
package com.sticker.picker.fragment.listener;

public class StickerEvents {
    public interface StickerListener {
        void onStickerPicked(String stickerPath);
    }
}
