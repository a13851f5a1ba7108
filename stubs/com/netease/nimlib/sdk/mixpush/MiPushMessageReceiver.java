// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.mixpush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

/** Xiaomi push for NIM; no push service runs here, so nothing arrives. */
public class MiPushMessageReceiver extends PushMessageReceiver {
}
