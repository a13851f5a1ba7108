/*
 * Contract that a presenter uses to hand message-list data and the outcomes of operations back to
 * its contact screen view.
 */
package com.pelmebex.parknine.ui.im.avtivity;

import com.pelmebex.parknine.ui.im.adapter.MsgListItem;
import com.pelmebex.xchat_android_library.base.MvpView;

import java.util.List;

public interface ContactView extends MvpView {
    /**
     * 列表加载结果，重新加载显示数据
     */
    void onItemsLoaded(boolean isSucess, List<MsgListItem> items);

    /**
     * Reports whether a single operation succeeded.
     */
    void onOperationResult(boolean success);

    void showMsgList(boolean refresh, List<MsgListItem> items);

    void showLoadError(boolean refresh);
}
