// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
