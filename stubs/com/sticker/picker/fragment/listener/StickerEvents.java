// Stand-in for the sticker picker library's events (the library is not on Maven Central).
package com.sticker.picker.fragment.listener;

public class StickerEvents {
    public interface StickerListener {
        /** The path of the chosen sticker image, relative to the assets folder. */
        void onStickerPicked(String stickerPath);
    }
}
