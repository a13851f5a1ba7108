// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.protocol.policy;

public enum SendPolicy {
    STANDARD
}
