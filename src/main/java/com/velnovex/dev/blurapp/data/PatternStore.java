package com.velnovex.dev.blurapp.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// SKELETON (J3): to be written
public class PatternStore {
    public static final Map<String, List<String>> patterns = new HashMap<>();
}
