// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
