package com.velnovex.dev.blurapp.utils;

public class AppConstants {
    /** The editor that the next picked image opens, one of MainActivity's TARGET_* codes. */
    public static int pickTarget;
    /** Bundle key of the picked image's file path for ImageBlurFragment. */
    public static final String KEY_IMAGE_PATH = "key.image.path";
}
