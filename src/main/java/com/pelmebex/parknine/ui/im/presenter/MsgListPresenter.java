/*
 * Pages the current user's message list of a given type from FCModel, 20 entries per page. Each
 * entry is wrapped as a MsgListItem tagged with that type and delivered to the attached
 * ContactView along with the refresh flag. Load errors are reported to the view with the same
 * flag.
 */
package com.pelmebex.parknine.ui.im.presenter;

import com.pelmebex.parknine.ui.im.adapter.MsgListItem;
import com.pelmebex.parknine.ui.im.avtivity.ContactView;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.friendscircle.FCModel;
import com.pelmebex.xchat_android_core.friendscircle.bean.MsgListInfo;
import com.pelmebex.xchat_android_library.base.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MsgListPresenter extends BasePresenter<ContactView> {

    /**
     * The next page to request, starting at 1. It is shared by every type this presenter loads.
     */
    private int pageIndex = 1;

    /**
     * A refresh resets the page counter to 1. For example, a refresh fetches page 1 and leaves
     * pageIndex at 2, so the next non-refresh call fetches page 2.
     */
    public void loadMsgList(boolean refresh, int type) {
        if (refresh) {
            pageIndex = 1;
        }
        FCModel.get()
                .getMsgList(AuthModel.get().getCurrentUid(), type, pageIndex, 20)
                .subscribe(new SingleObserver<List<MsgListInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<MsgListInfo> msgListInfos) {
                        // The counter advances only on success, so a failed page is requested
                        // again on the next call.
                        pageIndex++;
                        deliverMsgList(refresh, msgListInfos, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may have detached before the callback arrives, so it is
                        // null-checked first.
                        if (getMvpView() != null) {
                            getMvpView().showLoadError(refresh);
                        }
                    }
                });
    }

    private void deliverMsgList(boolean refresh, List<MsgListInfo> msgListInfos, int type) {
        // A null result is treated as empty, and the view still receives a list.
        if (msgListInfos == null) {
            msgListInfos = new ArrayList<>();
        }
        List<MsgListItem> msgListItems = new ArrayList<>();
        for (MsgListInfo msgListInfo : msgListInfos) {
            msgListItems.add(new MsgListItem(msgListInfo, type));
        }
        if (getMvpView() != null) {
            getMvpView().showMsgList(refresh, msgListItems);
        }
    }
}
