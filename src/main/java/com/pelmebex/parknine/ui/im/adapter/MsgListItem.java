/*
 * Flattens a MsgListInfo into display strings for one message row. The constructor copies the
 * fields, turns empty avatar, nick and content into "" and deleted references into a fixed notice,
 * and formats the creation time. It then builds the action text from the list type and the
 * reference type.
 */
package com.pelmebex.parknine.ui.im.adapter;

import android.text.TextUtils;

import com.pelmebex.xchat_android_core.friendscircle.bean.MsgListInfo;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

public class MsgListItem {
    private String worksId;
    private long sourceUid;
    private boolean refDeleted;
    private String sourceAvatar;
    private String sourceNick;
    private String content;
    private String actionText = "";
    private String time;
    private String cover;
    /**
     * 引用来源类型：1：作品, 2:评论
     */
    private int refType;

    /**
     * @param type 消息列表类型:【1-被点赞,2-被提醒(谁在他的作品或评论中提到了的自己),3-评论】
     */
    public MsgListItem(MsgListInfo info, int type) {
        // With a null info every field keeps its default, so actionText is "", the other string
        // getters return null and sourceUid is 0.
        if (info == null) {
            return;
        }

        worksId = info.getWorksId();
        sourceUid = info.getSourceUid();
        refDeleted = info.isRefIsDeleted();
        sourceAvatar = TextUtils.isEmpty(info.getSourceAvatar()) ? "" : info.getSourceAvatar();
        sourceNick = TextUtils.isEmpty(info.getSourceNick()) ? "" : info.getSourceNick();
        // The deleted flag takes precedence over any content text.
        if (info.isRefIsDeleted()) {
            content = "内容已删除";
        } else {
            content = TextUtils.isEmpty(info.getContent()) ? "" : info.getContent();
        }
        time = TimeUtil.getTimeShowString(info.getCreateTime(), true);
        cover = info.getCover();
        refType = info.getRefType();

        // Action text looks up type (1 like, 2 mention, 3 comment) against refType (1 work, 2
        // comment). For example, type 3 with refType 2 gives "回复了你的评论", and any other type or
        // refType leaves it "".
        switch (type) {
            case 1: // 被点赞
                if (info.getRefType() == 1) {
                    actionText = "赞了你的作品";
                } else if (info.getRefType() == 2) {
                    actionText = "赞了你的评论";
                } else {
                    actionText = "";
                }
                break;
            case 2: // 被提醒
                if (info.getRefType() == 1) {
                    actionText = "在作品中提到了你";
                } else if (info.getRefType() == 2) {
                    actionText = "在评论中提到了你";
                } else {
                    actionText = "";
                }
                break;
            case 3: // 评论
                if (info.getRefType() == 1) {
                    actionText = "评论了你的作品";
                } else if (info.getRefType() == 2) {
                    actionText = "回复了你的评论";
                } else {
                    actionText = "";
                }
                break;
            default:
                actionText = "";
                break;
        }
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getActionText() {
        return actionText;
    }

    public String getTime() {
        return time;
    }

    public long getSourceUid() {
        return sourceUid;
    }

    public String getSourceAvatar() {
        return sourceAvatar;
    }

    public String getSourceNick() {
        return sourceNick;
    }
}
