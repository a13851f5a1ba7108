// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.mixpush;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

/** Meizu push for NIM; no push service runs here, so nothing arrives. */
public class MeiZuPushReceiver extends MzPushMessageReceiver {
}
