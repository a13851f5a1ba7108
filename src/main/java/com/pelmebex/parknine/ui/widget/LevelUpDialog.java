/*
 * An activity shown as a level-up popup. It fills its title and subtitle from intent extras and
 * spins an arrow image once. It finishes either when the icon is tapped or when its one-shot timer
 * fires.
 */
package com.pelmebex.parknine.ui.widget;

import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.databinding.DialogLevelUpBinding;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@ActivityLayout(R.layout.dialog_level_up)
public class LevelUpDialog extends BaseBindingActivity<DialogLevelUpBinding> {


    @Override
    protected void init() {
        mBinding.ivArrow.animate().rotation(360).setDuration(3000).start();
        mBinding.ivIcon.setOnClickListener(this::onCloseClicked);

        // A missing isExper extra counts as true, and the value also drives the binding's checked
        // flag. When true, the name extra goes inside the title; otherwise it becomes the whole
        // subtitle.
        boolean isExper = getIntent().getBooleanExtra("isExper", true);
        mBinding.setChecked(isExper);
        if (isExper) {
            String text = getIntent().getStringExtra("name");
            mBinding.titleText.setText("— 恭喜您，升级为" + text + " —");
            mBinding.subtitleText.setText("等级越高就有更多特权等你哦");
        } else {
            mBinding.titleText.setText("— 恭喜您升级为 —");
            mBinding.subtitleText.setText(getIntent().getStringExtra("name"));
        }


        // close once, 5 seconds after opening
        Observable.interval(5000L, 1000L, TimeUnit.MILLISECONDS)
                .take(1L)
                .compose(bindToLifecycle())
                .subscribe(aLong -> onCountdownFinished(aLong));

    }

    /**
     * The timer is tied to the activity lifecycle through bindToLifecycle. The tick value passed
     * in is ignored.
     */
    private void onCountdownFinished(Long aLong) throws Exception {
        finish();
    }

    private void onCloseClicked(View v) {
        finish();
    }
}
