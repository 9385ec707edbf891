package com.velnovex.dev.blurapp.entity;

/**
 * One picture-in-picture frame: its thumbnail, the shade drawn over the photo, the mask the photo
 * is cut to, and where the mask sits in shade pixels.
 */
public class FilterItem {
    public final int id;
    public final int shadeRes;
    public final int maskRes;
    public final float offsetX;
    public final float offsetY;

    public FilterItem(int id, int shadeRes, int maskRes, float offsetX, float offsetY) {
        this.id = id;
        this.shadeRes = shadeRes;
        this.maskRes = maskRes;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
