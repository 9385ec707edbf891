package com.velnovex.dev.blurapp.listener;

/** What the blur editor's option panels report. */
public interface BlurListener {
    void setBlurRadius(int radius);

    void setBrushWidth(int width);

    void closeFragment();
}
