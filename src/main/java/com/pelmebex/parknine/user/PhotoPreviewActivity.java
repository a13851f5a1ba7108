/*
 * Shows the photos passed in the launching Intent in a full-screen pager, with a page counter
 * title and a secure window. The static start methods put the photo list, the start index and the
 * target user id into extras, which initViews reads back. Tapping or swiping a page closes the
 * screen. Tapping a red packet photo opens a pay dialog whose callback objects call back into
 * onRedPacketConfirmed or onChargeConfirmed. A successful payment refills the photos list,
 * rebuilds the adapter and posts the list on EventBus.
 */
package com.pelmebex.parknine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseActivity;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.widget.ViewPagerFixed;
import com.pelmebex.parknine.user.adapter.PhotoPagerAdapter;
import com.pelmebex.xchat_android_core.DemoCache;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;
import com.pelmebex.xchat_android_core.pay.PayModel;
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo;
import com.pelmebex.xchat_android_core.statistic.StatUtil;
import com.pelmebex.xchat_android_core.user.bean.Photo;
import com.pelmebex.xchat_android_core.user.event.OtherPhotosUpdateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全屏显示图像列表
 */

public class PhotoPreviewActivity extends BaseActivity implements PhotoPagerAdapter.PhotoPagerListener {
    private PhotoPagerAdapter adapter;
    /**
     * This is the list handed to every PhotoPagerAdapter; initViews and onPhotosLoaded fill it in
     * place rather than replacing the reference.
     */
    private List<Photo> photos = new ArrayList<Photo>();
    private int currentPosition = 0;
    /**
     * Owner id sent with payForPhoto; it reads 0 when the activity was opened through
     * startWithPhotos.
     */
    private long targetUid;

    @BindView(R.id.vp_photos)
    ViewPagerFixed mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The extra keys here must match the ones initViews reads, or the pager opens empty at page 0.
     */
    public static void start(Context context, long targetUid, ArrayList<Photo> photos, int currentPosition) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_photos", photos);
        intent.putExtras(bundle);
        intent.putExtra("extra_current_position", currentPosition);
        intent.putExtra("extra_target_uid", targetUid);
        context.startActivity(intent);
    }

    /**
     * Sends no position or uid, so the pager opens on the first photo and targetUid is 0.
     */
    public static void startWithPhotos(Context context, ArrayList<Photo> photos) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_photos", photos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setSwipeBackEnable(false);
        // bind must follow setContentView so the views exist, and initViews must follow bind
        // because it uses mViewPager and tvTitle.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    private void updateTitle() {
        // The counter is 1-based; e.g. the third of five photos passes 3 and 5 to image_index. It
        // is hidden when there is one photo or none.
        tvTitle.setText(getString(R.string.image_index, mViewPager.getCurrentItem() + 1, photos.size()));
        tvTitle.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        // getExtras() is used without a null check, so the activity must be launched through start
        // or startWithPhotos, which both put a bundle.
        ArrayList<Photo> photoList = (ArrayList<Photo>) getIntent().getExtras().getSerializable("extra_photos");
        if (photoList != null && photoList.size() > 0) {
            photos.addAll(photoList);
        }
        currentPosition = getIntent().getIntExtra("extra_current_position", 0);
        targetUid = getIntent().getLongExtra("extra_target_uid", 0);

        // The adapter wraps the shared photos list, and this activity is its listener for taps,
        // swipes and red packet clicks.
        adapter = new PhotoPagerAdapter(this, photos);
        adapter.setListener(this);
        mViewPager.setAdapter(adapter);
        // Selecting the page comes after setAdapter, because the pager has no pages before that.
        mViewPager.setCurrentItem(currentPosition);
        // Keeps up to five pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The title refreshes on every scroll callback, so it follows the page while the
                // user drags.
                updateTitle();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the title for the first page shown, since no scroll event has fired yet.
        updateTitle();
    }

    @Override
    public void OnPackageClickListener(View view) {
        finish();
    }

    /**
     * Every close path, whether a tap or a swipe, comes here, so the alpha fade replaces the
     * default exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onSwipe(View view, float x, float y) {
        finish();
    }

    /**
     * photoIndex and page are kept in the callback until the user confirms; nothing is shown when
     * no InitInfo is cached, because the price comes from it.
     */
    @Override
    public void onRedPacketClick(View view, final int photoIndex, final int page) {
        StatUtil.onEvent("payalbumHBpic", "点击支付红包图片");
        final InitInfo initInfo = DemoCache.readInitInfo();
        if (initInfo != null) {
            getDialogManager().
                    showTitleOkDialog("发红包看照片", "",
                            "支付" + initInfo.getRedPicPrice() + "金币", new PhotoPreviewRedPacketCallback(this, initInfo, photoIndex, page));
        }
    }

    /**
     * Reached from PhotoPreviewRedPacketCallback.onOk; arg is the photo index the adapter
     * reported.
     */
    public void onRedPacketConfirmed(InitInfo initInfo, int arg, int selectPage) {
        checkBalanceThenPay(initInfo, arg, selectPage);
    }

    private void checkBalanceThenPay(InitInfo initInfo, final int arg, final int selectPage) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        // && binds tighter than ||, so payment goes ahead when the wallet is unknown or gold is
        // strictly above the price; e.g. price 10 with goldNum 10 shows the top-up dialog, and
        // goldNum 11 pays.
        if (walletInfo != null && walletInfo.goldNum > initInfo.getRedPicPrice() || walletInfo == null) {
            payForPhoto2(arg, selectPage);
        } else {
            // The OK button of this dialog reaches onChargeConfirmed through
            // PhotoPreviewChargeCallback.
            getDialogManager().showOkCancelDialog("余额不足，请先充值", "充值", "退出", true, new PhotoPreviewChargeCallback(this));
        }
    }

    public void onChargeConfirmed() {
        startCharge();
    }

    private void startCharge() {
        ChargeActivity.start(this);
    }

    /**
     * photoId receives the photo index, and selectdex is the page to reselect after success;
     * errors are shown by onPayFailed in doOnError, and the subscribe error handler adds nothing
     * more.
     */
    private void payForPhoto2(int photoId, final int selectdex) {
        PayModel.get().payForPhoto(targetUid, photoId)
                .compose(bindToLifecycle())
                .doOnError(this::onPayFailed)
                .subscribe(serviceResult -> onPhotosLoaded(selectdex, serviceResult), throwable -> { });
    }

    private void onPayFailed(Throwable throwable) throws Exception {
        toast(throwable.getMessage());
    }

    /**
     * A success with a null or empty list keeps the current photos but still rebuilds the adapter
     * and reselects selectdex; a failed result only shows its error text.
     */
    private void onPhotosLoaded(int selectdex, ServiceResult<List<Photo>> serviceResult) throws Exception {
        if (serviceResult.isSuccess()) {
            List<Photo> photos = serviceResult.getData();
            if (photos != null && photos.size() > 0) {
                this.photos.clear();
                this.photos.addAll(photos);
            }
            // A new adapter is set rather than notifying the old one, so the pager rebuilds its
            // pages from the refilled list.
            adapter = new PhotoPagerAdapter(this, this.photos);
            adapter.setListener(this);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(selectdex);
            // Posts the activity's own list so other screens receive the updated photos.
            EventBus.getDefault().post(new OtherPhotosUpdateEvent(this.photos));
        } else {
            toast(serviceResult.getError());
        }
    }
}
