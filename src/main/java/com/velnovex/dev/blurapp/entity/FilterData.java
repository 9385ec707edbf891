package com.velnovex.dev.blurapp.entity;

// SKELETON (J5): to be written
public class FilterData {
    public static final FilterItem[] ITEMS = new FilterItem[0];
}
