// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.mixpush.hw;

import com.huawei.hms.push.HmsMessageService;

/** Huawei push for NIM; no push service runs here, so no token arrives. */
public class HWPushService extends HmsMessageService {
}
