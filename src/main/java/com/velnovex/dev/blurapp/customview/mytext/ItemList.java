package com.velnovex.dev.blurapp.customview.mytext;

import java.util.ArrayList;

// SKELETON (J7): to be written
public class ItemList extends ArrayList<CollageItem> {
}
