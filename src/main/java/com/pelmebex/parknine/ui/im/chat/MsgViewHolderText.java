/*
 * Draws several custom notice attachments as styled text and maps a tap on each one to its own
 * action. bindContentView checks the attachment type in a fixed order. It renders the income
 * notice as colored segments, the report, evaluate and invite code notices by highlighting one
 * substring, and a dynamic notice as text with clickable spans. The matching attachment is kept in
 * a field so that onItemClick can open a profile, open the evaluate dialog or copy the invite
 * code. A dynamic notice keeps no field, and its clicks go through the spans instead.
 */
package com.pelmebex.parknine.ui.im.chat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.dynamic.DynamicDetailActivity;
import com.pelmebex.parknine.picker.EvaluateDialog;
import com.pelmebex.parknine.ui.widget.ClipboardHelper;
import com.pelmebex.parknine.user.UserIndexActivity;
import com.pelmebex.parknine.imageload.RunnableSpan;
import com.pelmebex.parknine.imageload.SpannableTextBuilder;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.dynamic.Dynamic;
import com.pelmebex.xchat_android_core.dynamic.DynamicModel;
import com.pelmebex.xchat_android_core.im.custom.bean.DynamicAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.EvaluateAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.IncomeAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.InviteCodeAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.ReportAttachment;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView mTvMsg;
    /**
     * These fields are set only in bindContentView, which clears them first so a recycled holder
     * keeps no attachment from an earlier message, and onItemClick checks them in order.
     */
    private IncomeAttachment incomeAttachment;
    private ReportAttachment reportAttachment;
    private EvaluateAttachment evaluateAttachment;
    private InviteCodeAttachment inviteCodeAttachment;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Builds nick, message and action for a dynamic notice. The nick is plain text when the
     * sender's gender equals the local user's gender from UserUtils, and a clickable span to the
     * sender's profile otherwise.
     */
    private void handlerDynamicMessage(DynamicAttachment dynamicAttachment) {
        if (dynamicAttachment == null) return;

        SpannableTextBuilder builder = new SpannableTextBuilder(mTvMsg);

        if (dynamicAttachment.getGender() == UserUtils.getGender()) {
            // 同性
            builder.append(dynamicAttachment.getNick());
        } else {
            // 异性
            builder.appendSpan(dynamicAttachment.getNick(), new RunnableSpan(() -> {
                // When the uid is 0 or less, the span does nothing on click.
                if (dynamicAttachment.getUid() > 0)
                    UserIndexActivity.Launcher.start(context, dynamicAttachment.getUid());
            }));
        }

        builder.append(dynamicAttachment.getMessage())
                .appendSpan(dynamicAttachment.getAction(), new RunnableSpan(() -> {
                    // A click on the action loads the dynamic by its pyqId and opens the detail
                    // screen only when the result succeeds and carries data. Otherwise it shows
                    // the result message, or the error message, as a toast.
                    new DynamicModel().getDynamic(dynamicAttachment.getPyqId()).subscribe(result -> {
                        if (result.isSuccess() && result.getData() != null) {
                            DynamicDetailActivity.Companion.start(context, (Dynamic) result.getData());
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }, throwable -> ToastUtils.show(throwable.getMessage()));
                }));

        mTvMsg.setText(builder.getText());
        // Without LinkMovementMethod the RunnableSpan segments would receive no clicks.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Colors the first occurrence of target within content and, if asked, underlines it. For
     * content "abc" and target "b", start is 1 and end is 2. If target does not occur, indexOf
     * gives -1, setSpan throws, and the catch shows content unstyled. Empty content or target sets
     * no text at all, so the view keeps what it showed before.
     */
    private void highLight(String content, String target, boolean isUnderline) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(target)) return;
        try {
            SpannableString spannableInfo = new SpannableString(content);
            // 红色
            int start = content.indexOf(target);
            int end = start + target.length();

            spannableInfo.setSpan(new ForegroundColorSpan(0xfff944a1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isUnderline)
                spannableInfo.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvMsg.setText(spannableInfo);
        } catch (Exception e) {
            mTvMsg.setText(content);
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }

    @Override
    protected void inflateContentView() {
        mTvMsg = findViewById(R.id.tv_msg);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        incomeAttachment = null;
        reportAttachment = null;
        evaluateAttachment = null;
        inviteCodeAttachment = null;
        if (attachment instanceof IncomeAttachment) {
            incomeAttachment = (IncomeAttachment) attachment;

            SpannableTextBuilder builder = new SpannableTextBuilder(mTvMsg);

            // The user name comes first in the highlight color, then the message in white. The
            // third argument is true only for the name.
            builder.appendColored(incomeAttachment.getUserName(), 0xfff944a1, true);
            builder.appendColored(incomeAttachment.getMessage(), 0xffffffff, false);

            mTvMsg.setText(builder.getText());
        } else if (attachment instanceof ReportAttachment) {
            reportAttachment = (ReportAttachment) attachment;
            highLight(reportAttachment.getMessage(), reportAttachment.getUserName(), true);
        } else if (attachment instanceof EvaluateAttachment) {
            evaluateAttachment = (EvaluateAttachment) attachment;
            highLight(evaluateAttachment.getMessage(), evaluateAttachment.getUserName(), true);
        } else if (attachment instanceof InviteCodeAttachment) {
            inviteCodeAttachment = (InviteCodeAttachment) attachment;
            // Invite codes are highlighted without the underline that user names get in report and
            // evaluate notices.
            highLight(inviteCodeAttachment.getMessage(), inviteCodeAttachment.getCode(), false);
        } else if (attachment instanceof DynamicAttachment) {
            // This branch leaves all four fields null, so onItemClick does nothing for a dynamic
            // notice.
            handlerDynamicMessage((DynamicAttachment) attachment);
        }
    }

    @Override
    protected void onItemClick() {
        // The branches follow the order in which bindContentView sets the fields. At most one
        // field is non-null after binding, so only one action runs. Income and report notices open
        // the user's profile, and a uid of 0 or less opens nothing.
        if (incomeAttachment != null && !TextUtils.isEmpty(incomeAttachment.getUid())) {
            long uid = Long.parseLong(incomeAttachment.getUid());

            if (uid > 0)
                UserIndexActivity.Launcher.start(context, uid);
        } else if (reportAttachment != null && !TextUtils.isEmpty(reportAttachment.getUid())) {
            long uid = Long.parseLong(reportAttachment.getUid());

            if (uid > 0)
                UserIndexActivity.Launcher.start(context, uid);
        } else if (evaluateAttachment != null && !TextUtils.isEmpty(evaluateAttachment.getUid())) {
            long uid = Long.parseLong(evaluateAttachment.getUid());

            // An evaluate notice opens the EvaluateDialog for that uid instead of the profile.
            if (uid > 0)
                new EvaluateDialog(context, uid, true).show();
        } else if (inviteCodeAttachment != null && !TextUtils.isEmpty(inviteCodeAttachment.getCode())) {
            // Copies through ClipboardHelper the same code that bindContentView highlighted in the
            // text.
            ClipboardHelper helper = new ClipboardHelper(context, inviteCodeAttachment.getCode());
            helper.copyToClipboard();
        }
    }
}
