/*
 * Empty subclass; OPPO push messages are handled entirely by the NetEase base service.
 */
package com.pelmebex.parknine.push;

import com.netease.nimlib.sdk.mixpush.OppoPushMessageService;

public class OppoPushMsgService extends OppoPushMessageService {
}
