package com.velnovex.dev.blurapp.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The square editor's background sets: "pattern1" to "pattern12", six asset images each, taken in
 * order from pattern/ic_bag_1.jpg on.
 */
public class PatternStore {
    private static final int SET_SIZE = 6;
    public static final Map<String, List<String>> patterns = new HashMap<>();

    static {
        for (int set = 1; set <= 12; set++) {
            List<String> paths = new ArrayList<>();
            for (int i = 1; i <= SET_SIZE; i++) {
                paths.add("pattern/ic_bag_" + ((set - 1) * SET_SIZE + i) + ".jpg");
            }
            patterns.put("pattern" + set, paths);
        }
    }
}
