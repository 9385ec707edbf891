package com.velnovex.dev.blurapp.listener;

/** What the text panels report about the current text item. */
public interface TextListener {
    void onFontChanged(String pathToAsset);

    void onTextColorChanged(int color);

    void onTextureChanged(String path);

    void onTextOpacityChanged(int progress);

    void onShadowRadiusChanged(int radius);

    void onShadowColorChanged(int color);

    void onShadowBlurChanged(int blur);
}
