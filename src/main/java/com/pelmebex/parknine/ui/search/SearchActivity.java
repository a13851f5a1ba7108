/*
 * Searches contacts by keyword and lists the hits with avatar, nick and ID. start passes a send
 * flag, a mode and the three decoration items as extras, and onCreate reads them back. Picking a
 * hit opens that user's page. When sending and the item for the mode is present, it instead asks
 * for confirmation and then gives the decoration to that user through GiftApi.
 */
package com.pelmebex.parknine.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.Navigator;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseActivity;
import com.pelmebex.parknine.gift.api.GiftApi;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.contacts.ContactModel;
import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.pelmebex.xchat_android_core.room.bean.SearchRoomInfo;

/**
 * 搜索用户；赠送装扮模式下点击结果确认后赠送，否则打开用户资料页
 */
public class SearchActivity extends BaseActivity {

    private boolean isSend;
    /**
     * As onPick uses it: 1 is head wear, 2 is car, 3 is background.
     */
    private int mode;
    private CarInfo carInfo;
    private HeadWearInfo headWearInfo;
    private BgInfo bgInfo;

    private final BaseQuickAdapter<SearchRoomInfo, BaseViewHolder> adapter =
            new BaseQuickAdapter<SearchRoomInfo, BaseViewHolder>(R.layout.list_item_contact) {
                @Override
                protected void convert(BaseViewHolder helper, SearchRoomInfo item) {
                    ImageLoader.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.avatar_view));
                    helper.setText(R.id.tv_nick, item.getNick()).setText(R.id.tv_user_desc, "ID:" + item.getErbanNo());
                }
            };

    public static void start(Context context, boolean isSend, int mode, CarInfo carInfo, HeadWearInfo headWearInfo, BgInfo bgInfo) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("isSend", isSend);
        // The mode travels under the key isCar, and onCreate reads the same key.
        intent.putExtra("isCar", mode);
        intent.putExtra("carInfo", carInfo);
        intent.putExtra("wearInfo", headWearInfo);
        intent.putExtra("bgInfo", bgInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initTitleBar("搜索");
        isSend = getIntent().getBooleanExtra("isSend", false);
        // With no mode extra, mode 1, head wear, is used.
        mode = getIntent().getIntExtra("isCar", 1);
        // A missing extra gives null, which onPick treats as nothing to give.
        carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");
        headWearInfo = (HeadWearInfo) getIntent().getSerializableExtra("wearInfo");
        bgInfo = (BgInfo) getIntent().getSerializableExtra("bgInfo");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> onPick(adapter.getItem(position)));
        EditText searchText = findViewById(R.id.et_search);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action with non-empty text starts a search. Returning false lets
            // other actions keep their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(v.getText())) return false;
            hideIME();
            search(v.getText().toString());
            return true;
        });
    }

    private void search(String key) {
        ContactModel.get().searchContacts(key)
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Each successful search replaces the whole list.
                        adapter.setNewData(result.getData());
                    } else {
                        toast(result.getMessage());
                    }
                }, e -> toast(e.getMessage()));
    }

    private void onPick(SearchRoomInfo info) {
        // Takes the name of the item that matches the mode. For example, mode 2 with carInfo null
        // gives null even when headWearInfo is set.
        String name = mode == 1 && headWearInfo != null ? headWearInfo.getName()
                : mode == 2 && carInfo != null ? carInfo.getName()
                : mode == 3 && bgInfo != null ? bgInfo.getName() : null;
        // When not sending, or when there is no item for the mode, a tap opens the user's page
        // instead.
        if (!isSend || name == null) {
            Navigator.startUserIndex(this, info.getUid());
            return;
        }
        // All three items go to giveDecoration together with the mode, and the uid is sent as a
        // string. Success shows a dialog and failure a toast.
        getDialogManager().showOkCancelDialog("您将赠送给" + info.getNick() + "“" + name + "”", "确定",
                () -> GiftApi.get().giveDecoration(mode, headWearInfo, carInfo, bgInfo, String.valueOf(info.getUid()))
                        .compose(bindToLifecycle())
                        .subscribe(s -> getDialogManager().showOkDialog("赠送成功"), e -> toast(e.getMessage())));
    }
}
