package com.velnovex.dev.blurapp.customview.mytext;

import java.util.ArrayList;

/** The items of a CollageView, bottom first. */
public class ItemList extends ArrayList<CollageItem> {
}
