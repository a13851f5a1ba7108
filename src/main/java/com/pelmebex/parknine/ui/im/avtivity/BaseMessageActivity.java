/*
 * Base for chat screens. onCreate sets the subclass layout, lets the subclass build the toolbar,
 * reads the peer from the account extra, then shows the subclass's MessageFragment in that
 * fragment's own container. setToolBar fills the toolbar from NimToolBarOptions, and a title
 * string takes precedence over a title resource.
 */
package com.pelmebex.parknine.ui.im.avtivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.pelmebex.parknine.base.BaseActivity;

/**
 * 单聊界面基类：子类给出布局、标题栏和消息列表；会话对方为启动参数 account
 */
public abstract class BaseMessageActivity extends BaseActivity {

    protected String account;
    protected MessageFragment messageFragment;
    private Toolbar toolbar;

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract MessageFragment fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // initToolBar runs before account is read, so a subclass cannot use account while building
        // its toolbar.
        initToolBar();
        account = getIntent().getStringExtra("account");
        messageFragment = (MessageFragment) switchContent(fragment());
    }

    protected void setToolBar(int toolBarId, NimToolBarOptions options) {
        toolbar = findViewById(toolBarId);
        if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        } else if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    protected Toolbar getToolBar() {
        return toolbar;
    }

    protected void setSubTitle(String subTitle) {
        // setToolBar must run first, since the toolbar field is assigned only there.
        toolbar.setSubtitle(subTitle);
    }

    protected Fragment switchContent(MessageFragment fragment) {
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // though the change can then be lost when state is restored.
        getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment).commitAllowingStateLoss();
        return fragment;
    }
}
