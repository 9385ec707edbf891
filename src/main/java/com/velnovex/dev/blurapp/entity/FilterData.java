package com.velnovex.dev.blurapp.entity;

import com.tuandev.blurapp.R;

/**
 * The picture-in-picture frames. ImageBlurFragment skips entry 0; entry 1 is its unmasked mode
 * (the photo alone), and the entries after it are the frames its list offers. Offsets place the
 * mask in shade pixels.
 */
public class FilterData {
    public static final FilterItem[] ITEMS = {
            new FilterItem(R.drawable.pip_thumb_full, R.drawable.pip_shade_full, R.drawable.pip_mask_full, 0, 0),
            new FilterItem(R.drawable.pip_thumb_full, R.drawable.pip_shade_full, R.drawable.pip_mask_full, 0, 0),
            new FilterItem(R.drawable.pip_thumb_square, R.drawable.pip_shade_square, R.drawable.pip_mask_square, 20, 20),
            new FilterItem(R.drawable.pip_thumb_circle, R.drawable.pip_shade_circle, R.drawable.pip_mask_circle, 15, 15),
    };
}
