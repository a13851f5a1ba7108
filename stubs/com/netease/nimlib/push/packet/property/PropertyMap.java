// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.push.packet.property;

import java.util.HashMap;
import java.util.Map;

public class PropertyMap {
    private final Map<Integer, String> values = new HashMap<>();

    public void put(int key, String value) {
        values.put(key, value);
    }

    public String getString(int key) {
        return values.get(key);
    }

    public long getLong(int key) {
        String v = values.get(key);
        return v == null ? 0 : Long.parseLong(v);
    }
}
