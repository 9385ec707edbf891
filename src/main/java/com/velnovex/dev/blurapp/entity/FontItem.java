/*
 * Plain holder of two public strings: a font path and its preview text.
 */
package com.velnovex.dev.blurapp.entity;

public class FontItem {
    public String fontPath;
    public String previewText;
}
