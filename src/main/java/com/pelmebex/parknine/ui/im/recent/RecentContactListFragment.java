package com.pelmebex.parknine.ui.im.recent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseFragment;
import com.pelmebex.parknine.ui.im.UnreadCountChangeEvent;
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity;
import com.pelmebex.xchat_android_core.im.custom.bean.CustomAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.DynamicAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.EvaluateAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.IncomeAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.InviteCodeAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.ReportAttachment;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.event.RefreshMessageEvent;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近联系人列表
 */
public class RecentContactListFragment extends BaseFragment {

    /**
     * Created in onFindViews, so initiate and onRefreshEvent rely on onFindViews having already
     * run; before that this is null.
     */
    private RecentContactsFragment recentContactsFragment;
    /**
     * Read from the "isInRoom" argument in onCreate; defaults to false when there are no
     * arguments. It is also passed to the child list.
     */
    private boolean inRoom;

    @Override
    public void initiate() {
        // The callback is attached after the child fragment is committed, so it must be set before
        // the child starts delivering load or unread events.
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded(List<RecentContact> recentContacts) {
                // Nothing to look up for an empty or absent list, so no user request is made.
                if (recentContacts == null || recentContacts.size() == 0) return;

                String[] uids = new String[recentContacts.size()];
                for (int i = 0; i < recentContacts.size(); i++) {
                    uids[i] = recentContacts.get(i).getContactId();
                }

                // Fetches profiles for every contact id in one call, then redraws the list so
                // names and avatars show the fetched data.
                UserModel.get().getUsersInfo(uids)
                        .subscribe(list -> onRecentUsersLoaded(list));
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                if (attachment instanceof CustomAttachment) {
                    CustomAttachment customAttachment = (CustomAttachment) attachment;
                    if (customAttachment.getFirst() == 1 &&
                            customAttachment.getSecond() == 11) {
                        IncomeAttachment incomeAttachment = (IncomeAttachment) attachment;
                        return incomeAttachment.getUserName() + incomeAttachment.getMessage();
                    } else if (customAttachment.getFirst() == 2 &&
                            customAttachment.getSecond() == 21) {
                        ReportAttachment reportAttachment = (ReportAttachment) attachment;
                        return reportAttachment.getMessage();
                    } else if (customAttachment.getFirst() == 3 &&
                            customAttachment.getSecond() == 31) {
                        EvaluateAttachment evaluateAttachment = (EvaluateAttachment) attachment;
                        return evaluateAttachment.getMessage();
                    } else if (customAttachment.getFirst() == 4 &&
                            customAttachment.getSecond() == 41) {
                        InviteCodeAttachment inviteCodeAttachment = (InviteCodeAttachment) attachment;
                        return inviteCodeAttachment.getMessage();
                    } else if (customAttachment.getFirst() == 7 &&
                            customAttachment.getSecond() == 71) {
                        DynamicAttachment dynamicAttachment = (DynamicAttachment) attachment;
                        // Nick, message and action are joined with no separators, the same order
                        // the chat bubble uses.
                        return dynamicAttachment.getNick() + dynamicAttachment.getMessage() + dynamicAttachment.getAction();
                    } else if (customAttachment.getFirst() == 6 &&
                            customAttachment.getSecond() == 61) {
                        return "发送了连麦邀请";
                    } else if (customAttachment.getFirst() == 8 &&
                            customAttachment.getSecond() == 81) {
                        return "发送了视频邀请";
                    }
                } else if (attachment instanceof AudioAttachment) {
                    return "[语音]";
                } else if (attachment instanceof AVChatAttachment) {
                    return ((AVChatAttachment) attachment).getType() == AVChatType.AUDIO ? "[语音通话]" : "[视频通话]";
                }

                // Any unmatched custom code pair, and any other attachment type, falls back to
                // this generic text.
                return "您收到一条新消息";
            }

            // The loaded list is not used; the refresh only matters because the profile cache was
            // filled by the request.
            private void onRecentUsersLoaded(List<?> users) throws Exception {
                recentContactsFragment.notifyDataSetChanged();
            }

            @Override
            public void onContactIncome(RecentContact recentContact) {
                UserModel.get().getUsersInfo(new String[]{recentContact.getContactId()})
                        .subscribe(list -> onIncomeUsersLoaded(list));
            }

            private void onIncomeUsersLoaded(List<?> users) throws Exception {
                recentContactsFragment.notifyDataSetChanged();
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // While in a room the unread count is not broadcast, so other screens listening
                // for UnreadCountChangeEvent are not updated from here.
                if (!inRoom)
                    EventBus.getDefault().post(new UnreadCountChangeEvent(unreadCount));
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only one-to-one sessions open a chat; a click on any other session type does
                // nothing.
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    NimP2PMessageActivity.start(mContext, recent.getContactId());
                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recentContact) {
                return null;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so refresh events still arrive
        // while only the view is torn down.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            inRoom = getArguments().getBoolean("isInRoom", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFindViews() {
        recentContactsFragment = RecentContactsFragment.newInstance(inRoom);
        // commitAllowingStateLoss allows the child to be attached even after state is saved, at
        // the cost of losing that transaction if the state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.recent_container, recentContactsFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSetListener() {

    }

    /**
     * Delivered on the main thread because it touches the child fragment's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshMessageEvent event) {
        recentContactsFragment.requestMessages(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recent_list;
    }
}
