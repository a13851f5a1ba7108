// Stand-in for FaceUnity's FURenderer: holds the beauty levels (the Nama engine is native-only, so nothing renders them).
package com.faceunity.nama;

import java.util.HashMap;
import java.util.Map;

public class FURenderer {
    private final Map<String, Float> levels = new HashMap<>();

    public void setBeautyLevel(String name, float level) {
        levels.put(name, level);
    }

    public float getBeautyLevel(String name) {
        Float level = levels.get(name);
        return level == null ? 0f : level;
    }
}
