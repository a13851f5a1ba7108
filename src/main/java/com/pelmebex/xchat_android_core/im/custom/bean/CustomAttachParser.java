/*
 * Turns the JSON text of a custom message into a CustomAttachment subclass, and builds that text
 * on the way out. Outgoing, CustomAttachment.toJson calls packData with the subclass's type pair
 * and data object. Incoming, parse reads first and second, picks a subclass, then passes the data
 * object to its fromJson, which calls the subclass's parseData.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.xchat_android_library.utils.log.Logger;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {
    private static final String TAG = "CustomAttachParser";

    /**
     * Example: packData(6, 61, {message: hi}) gives an object with first 6, second 61 and that
     * data; a null data leaves the data key out.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject json = new JSONObject();
        json.put("first", first);
        json.put("second", second);
        if (data != null) {
            json.put("data", data);
        }
        return json.toJSONString();
    }

    /**
     * Dispatches mostly on the pair; a known header with an unmatched sub type, or any unknown
     * header, yields null.
     */
    @Override
    public MsgAttachment parse(String json) {
        Logger.info(TAG, json);
        CustomAttachment attachment = null;
        try {
            // A payload without first or second makes getInteger return null, and unboxing it
            // throws; that and any parse error are caught below, the trace is printed, and
            // whatever attachment was set so far is returned.
            JSONObject obj = JSON.parseObject(json);
            int first = obj.getInteger("first");
            int second = obj.getInteger("second");
            switch (first) {
                case CustomAttachment.CUSTOM_MSG_INCOME:
                    if (second == CustomAttachment.CUSTOM_MSG_INCOME_DIAMONDS) {
                        attachment = new IncomeAttachment(first, second);
                    }
                    break;
                case CustomAttachment.CUSTOM_MSG_REPORT:
                    if (second == CustomAttachment.CUSTOM_MSG_REPORT_PASSED) {
                        attachment = new ReportAttachment(first, second);
                    }
                    break;
                // Header 3 falls through to the invite-code test: with second 31 it yields
                // EvaluateAttachment and the 41 test fails; with second 41 it yields
                // InviteCodeAttachment.
                case CustomAttachment.CUSTOM_MSG_EVALUATE:
                    if (second == CustomAttachment.CUSTOM_MSG_EVALUATE_NOTICE) {
                        attachment = new EvaluateAttachment(first, second);
                    }
                    // fall through
                case CustomAttachment.CUSTOM_MSG_INVITE_CODE:
                    if (second == CustomAttachment.CUSTOM_MSG_INVITE_CODE_PASSED) {
                        attachment = new InviteCodeAttachment(first, second);
                    }
                    break;
                // Room tip and face headers accept any sub type and hand it to the new attachment.
                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP:
                    attachment = new RoomTipAttachment(first, second);
                    break;
                case CustomAttachment.CUSTOM_MSG_DYNAMIC:
                    if (second == CustomAttachment.CUSTOM_MSG_DYNAMIC_LIKED) {
                        attachment = new DynamicAttachment(first, second);
                    }
                    break;

                case CustomAttachment.CUSTOM_MSG_HEADER_TYPE_FACE:
                    attachment = new FaceAttachment(first, second);
                    break;

                // The next four branches use no-arg constructors, so each class sets its own pair:
                // AudioInviteAttachment sets 6 and 61, BusinessCardAttachment leaves both 0.
                case CustomAttachment.CUSTOM_MSG_BUSINESS_CARD:
                    if (second == CustomAttachment.CUSTOM_MSG_BUSINESS_CARD_INFO) {
                        attachment = new BusinessCardAttachment();
                    }
                    break;

                //特效自定义消息解析
                case CustomAttachment.CUSTOM_MSG_ROOM_GIFT_VALUE:
                    if (second == CustomAttachment.CUSTOM_MSG_SUB_GIFT_VALUE_SYNC) {
                        attachment = new RoomGiftValueAttachment();
                    }
                    break;

                case CustomAttachment.CUSTOM_MSG_VIDEO_CHAT:
                    if (second == CustomAttachment.CUSTOM_MSG_VIDEO_INVITE) {
                        attachment = new VideoInviteAttachment();
                    }
                    break;

                case CustomAttachment.CUSTOM_MSG_AUDIO_CHAT:
                    if (second == CustomAttachment.CUSTOM_MSG_AUDIO_INVITE) {
                        attachment = new AudioInviteAttachment();
                    }
                    break;

                // Only unknown headers, such as 5, 100 or 103, reach this log; a known header with
                // an unmatched sub type returns null without it.
                default:
                    AbsNimLog.e("未知MsgAttachment,请检查是否在CustomAttachParser中加入该消息的Parser方式!!first=" + first + "&&second=" + second);
                    break;
            }
            // Read even when nothing matched. fromJson skips a missing data object, leaving
            // defaults; an exception inside parseData is caught, so the partly filled attachment
            // is still returned.
            JSONObject data = obj.getJSONObject("data");
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
