/*
 * Shows a dialog where the user reports problems with the song given by musicId. initViews adds
 * one CheckBox to errorsContainer for each entry in errorOptions. The confirm button reads those
 * same children back, so the container must hold only CheckBoxes. It joins the labels of the
 * checked boxes into one comma-separated string and sends it with the id through
 * KtvMusicManager.musicError.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avroom.goldbox.BaseBindingDialog;
import com.pelmebex.parknine.databinding.ErrorsItemBinding;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

@ActivityLayout(R.layout.dialog_ktv_commit_error)
public class KtvCommitErrorDialog extends BaseBindingDialog<ErrorsItemBinding> implements View.OnClickListener {
    /**
     * Each label becomes one checkbox, in this order, and the label text itself is what gets
     * submitted.
     */
    private String[] errorOptions = new String[]{"歌词有误", "歌词与伴奏有错位", "原唱与伴奏不匹配", "伴奏有误", "伴奏音质差", "MV质量差", "无法播放", "其他"};
    /**
     * Passed unchanged to musicError on submit.
     */
    private int musicId;

    public KtvCommitErrorDialog(Context context, int musicId) {
        super(context);
        this.musicId = musicId;
    }

    /**
     * Each row is 30dp high and fills the width, less a 25dp margin on each side.
     */
    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(30));
        layoutParams.setMargins(ScreenUtil.dip2px(25), 0, ScreenUtil.dip2px(25), 0);
        return layoutParams;
    }

    /**
     * The server payload is ignored; success only closes the dialog and shows a toast.
     */
    private void onSubmitSuccess(String data) throws Exception {
        dismissSafely();
        ToastUtils.show("提交成功!");
    }

    public static KtvCommitErrorDialog newInstance(Context context, int musicId) {
        return new KtvCommitErrorDialog(context, musicId);
    }

    @Override
    protected void initViews() {
        binding.setClickListener(this);
        for (String errorOption : errorOptions) {
            // With a null parent, the item layout's own root layout params are dropped, so
            // explicit params are supplied in addView below.
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.item_ktv_err, null);
            checkBox.setText(errorOption);
            binding.errorsContainer.addView(checkBox, createItemLayoutParams());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            StringBuilder errorText = new StringBuilder();
            // The cast assumes initViews added only CheckBoxes. Checking the second and fifth
            // boxes, for example, yields "label2,label5".
            for (int i = 0; i < binding.errorsContainer.getChildCount(); i++) {
                CheckBox childAt = (CheckBox) binding.errorsContainer.getChildAt(i);
                if (childAt.isChecked()) {
                    // separate the selected options with commas
                    if (errorText.length() != 0) {
                        errorText.append(",");
                    }
                    errorText.append(childAt.getText().toString());
                }
            }
            // If nothing is checked, a toast asks for at least one choice and no request is sent.
            if (TextUtils.isEmpty(errorText.toString())) {
                ToastUtils.show("请至少选择一种错误!");
                return;
            }
            // Success closes the dialog; a failure is consumed and the dialog stays open.
            KtvMusicManager.INSTANCE
                    .musicError(musicId, errorText.toString())
                    .subscribe(data -> onSubmitSuccess(data), throwable -> {
                    });
        }
    }
}
