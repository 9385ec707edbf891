package com.velnovex.dev.blurapp.listener;

public interface OpacityListener {
    void onStickerOpacityChanged(int progress);
}
