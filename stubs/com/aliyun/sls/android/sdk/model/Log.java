// Stand-in for the Aliyun log Android SDK's Log (one log entry's key/value contents).
package com.aliyun.sls.android.sdk.model;

import java.util.HashMap;
import java.util.Map;

public class Log {
    private final Map<String, Object> content = new HashMap<>();

    public void PutContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, Object> GetContent() {
        return content;
    }
}
