/*
 * Runs the SDK's local anti-spam check on a message's text and writes the returned content back,
 * with matches replaced by ***. When the result's operator is nonzero, it flags the message as
 * client anti-spam and returns true.
 */
package com.netease.nim.uikit.common.util;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

public class AntiSpamUtil {

    //此处以***替换敏感字符，可更换为任意你希望的值
    public static boolean checkLocalAntiSpam(IMMessage msg) {
        //发送消息前的检查
        String replacedSpam = "***";
        String content = msg.getContent();
        LocalAntiSpamResult result = NIMSDK.getMsgService().checkLocalAntiSpam(content, replacedSpam);
        msg.setContent(result.getContent());
        //判断检查结果，决定是否发出此消息
        if (result.getOperator() != 0) { //需要过滤
            msg.setClientAntiSpam(true);
            return true;
        }
        return false;
    }
}
