package com.pelmebex.parknine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.bills.activities.ChargeBillsActivity;
import com.pelmebex.parknine.bills.activities.TotalBillsActivity;
import com.netease.nimlib.avchat.AVChatManager;
import com.pelmebex.parknine.avchat.AVChatActivity;
import com.pelmebex.parknine.picker.CallConfirmDialog;
import com.pelmebex.parknine.picker.IncomeDialog;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.webview.CommonWebJsBridge;
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity;
import com.pelmebex.parknine.user.PhotoPreviewActivity;
import com.pelmebex.parknine.user.UserIndexActivity;
import com.pelmebex.parknine.user.VipCenterActivity;
import com.pelmebex.parknine.wallet.BillsActivity;
import com.pelmebex.parknine.wallet.BinderAlipayActivity;
import com.pelmebex.parknine.wallet.CashInActivity;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.bills.bean.BillRecord;
import com.pelmebex.xchat_android_core.pay.PaymentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Charge, paid unlocks, VIP, cash-out and bills, against the stand-in server; gold only comes from a confirmed order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    @BeforeClass
    public static void serve() throws IOException {
        AppStart.serve();
    }

    @After
    public void signOut() {
        AppStart.stop();
    }

    /**
     * A man without gold who unlocks a woman's WeChat id is sent to the charge screen and sees nothing; an Alipay
     * charge stays unpaid; once a charge is confirmed the unlock spends the price, shows the id and is billed.
     */
    @Test
    public void wechatUnlockWaitsForAConfirmedCharge() throws Exception {
        long her = woman("13930000002");
        AppStart.server.addUser("13930000001", 1, "阿强", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13930000001");
        UserIndexActivity index = unlock(her);
        ok();
        TextView wechat = index.findViewById(R.id.tv_wechat_number);
        assertEquals("点击查看", wechat.getText().toString());
        ChargeActivity charge = AppStart.open(ChargeActivity.class);
        TextView gold = charge.findViewById(R.id.tv_gold_number);
        charge(charge, false);
        assertEquals("0.0", gold.getText().toString());
        charge(charge, true);
        assertEquals("300.0", gold.getText().toString());

        wechat.performClick();
        ok();
        assertEquals("wx_13930000002", wechat.getText().toString());
        AppStart.drain();
        charge.findViewById(R.id.get_bills).performClick();
        BillsActivity bills = AppStart.open(BillsActivity.class);
        List<String> rows = new ArrayList<>();
        for (BillRecord b : records(bills, 0)) rows.add(b.title + b.amount);
        assertEquals("[解锁微信-200.0, 充值300.0]", rows.toString());
    }

    /** A VIP plan paid through Alipay stays unopened until the payment is confirmed. */
    @Test
    public void vipOpensOnlyWhenItsPaymentIsConfirmed() throws Exception {
        AppStart.server.addUser("13930000011", 1, "阿明", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13930000011");
        VipCenterActivity vip = vipCentre();
        assertEquals("未开通会员", ((TextView) vip.findViewById(R.id.tv_status)).getText().toString());
        vip.findViewById(R.id.tv_open_vip).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        ((RadioButton) modes.findViewById(R.id.rb_alipay)).setChecked(true);
        modes.findViewById(R.id.tv_pay).performClick();
        pay(vip, false);
        assertEquals("未开通会员", ((TextView) vipCentre().findViewById(R.id.tv_status)).getText().toString());
        AppStart.server.confirmLastOrder(AuthModel.get().getCurrentUid());
        assertTrue(((TextView) vipCentre().findViewById(R.id.tv_status)).getText().toString().startsWith("已开通"));
    }

    /** Free VIP opens the share page with the man's new share code; asked again from a page's title button while the server is down, the failure is shown. */
    @Test
    public void freeVipOpensTheSharePageWithHisCode() throws Exception {
        long him = AppStart.server.addUser("13930000012", 1, "阿伟", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13930000012");
        vipCentre().findViewById(R.id.tv_get_free).performClick();
        CommonWebViewActivity web = AppStart.open(CommonWebViewActivity.class);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("&invitationCode=" + AppStart.server.shareCode(him)));
        ((CommonWebJsBridge) page.getJavascriptInterface("androidJsObj")).initNav("{\"type\":4}");
        AppStart.idle();
        int port = AppStart.server.port();
        AppStart.server.stop();
        ShadowToast.reset();
        try {
            web.findViewById(R.id.tv_free_vip_receive).performClick();
            AppStart.idle();
        } finally {
            AppStart.server.start(port);
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    /** A man redeems a CD key staff issued: the dialog and his wallet show its gold; an unknown code is refused. */
    @Test
    public void cdKeyChargesItsGold() throws Exception {
        AppStart.server.addUser("13970000001", 1, "阿杰", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13970000001");
        AppStart.redeem(AppStart.server.issueCdKey(500));
        assertEquals("500金币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gold_text)).getText().toString());
        AppStart.redeem("NOSUCHCODE");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertEquals("500.0", ((TextView) mine(R.id.tv_wallet, ChargeActivity.class).findViewById(R.id.tv_gold_number)).getText().toString());
    }

    /** A verified woman whose WeChat id a man bought binds Alipay with the SMS code the screen sends, cashes out, and her bills show it. */
    @Test
    public void womanBindsAlipayAndCashesOut() throws Exception {
        long her = woman("13970000012");
        AppStart.server.passRealPerson(her);
        AppStart.server.addUser("13970000011", 1, "阿亮", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13970000011");
        AppStart.redeem(AppStart.server.issueCdKey(200));
        unlock(her);
        AppStart.stop();
        AppStart.drain();
        AppStart.signInByCode("13970000012");
        CashInActivity cash = mine(R.id.tv_wallet, CashInActivity.class);
        cash.findViewById(R.id.tv_alipay_info).performClick();
        BinderAlipayActivity bind = AppStart.open(BinderAlipayActivity.class);
        ((EditText) bind.findViewById(R.id.et_account)).setText("mei@example.com");
        ((EditText) bind.findViewById(R.id.et_name)).setText("王美");
        bind.findViewById(R.id.btn_get_code).performClick();
        AppStart.idle();
        ((EditText) bind.findViewById(R.id.et_smscode)).setText(AppStart.server.lastSmsCode("13970000012"));
        bind.findViewById(R.id.btn_binder).performClick();
        AppStart.idle();
        assertTrue(bind.isFinishing());
        cash.findViewById(R.id.tv_cash_in).performClick();
        AppStart.idle();
        assertEquals("0.0", ((TextView) cash.findViewById(R.id.tv_enable_number)).getText().toString());
        AppStart.drain();
        cash.findViewById(R.id.tv_bills).performClick();
        List<String> rows = new ArrayList<>();
        for (BillRecord b : records(AppStart.open(BillsActivity.class), 0)) rows.add(b.title + b.amount);
        assertEquals("[提现-100.0, 解锁收益100.0]", rows.toString());
    }

    /** The older bill screens (no caller: by intent) list a man's confirmed charge under charges. */
    @Test
    public void legacyChargeBillsListAConfirmedCharge() throws Exception {
        AppStart.server.addUser("13970000021", 1, "阿文", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13970000021");
        charge(mine(R.id.tv_wallet, ChargeActivity.class), true);
        AppStart.drain();
        Robolectric.buildActivity(TotalBillsActivity.class).setup().get().findViewById(R.id.bill_item_charge).performClick();
        RecyclerView list = AppStart.open(ChargeBillsActivity.class).findViewById(R.id.recyclerView);
        assertEquals("+300.0金币", ((TextView) AppStart.layout(list).getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    /**
     * A man calls a host from her profile (after a charge: without gold he is sent to charge); she answers and he
     * hangs up after a minute: he pays her price, she earns it, both bills list the call and each sees the popup.
     */
    @Test
    public void answeredCallIsBilledOnBothSides() throws Exception {
        long her = woman("13950000002");
        AppStart.server.addHost(her, 30);
        AppStart.server.addUser("13950000001", 1, "阿伟", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13950000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserIndexActivity.Launcher.start(AppStart.main, her);
        UserIndexActivity index = AppStart.open(UserIndexActivity.class);
        index.findViewById(R.id.tv_video_chat).performClick();
        AppStart.idle();
        ok();
        ChargeActivity charge = AppStart.open(ChargeActivity.class);
        charge(charge, true);
        AppStart.drain();
        index.findViewById(R.id.tv_video_chat).performClick();
        AppStart.idle();
        ok();
        assertEquals("30", hangUp(answeredForAMinute()));
        charge.findViewById(R.id.get_bills).performClick();
        BillRecord paid = records(AppStart.open(BillsActivity.class), 0).get(0);
        assertEquals("视频通话-30.0", paid.title + paid.amount);

        AppStart.stop();
        AppStart.signInByCode("13950000002");
        assertEquals("15", ((TextView) AppStart.dialog(IncomeDialog.class).findViewById(R.id.tv_income)).getText().toString());
        AppStart.drain();
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.main.findViewById(R.id.tv_wallet).performClick();
        AppStart.open(CashInActivity.class).findViewById(R.id.tv_bills).performClick();
        BillRecord earned = records(AppStart.open(BillsActivity.class), 0).get(0);
        assertEquals("视频通话收益15.0", earned.title + earned.amount);
    }

    /**
     * A man with gold calls a host by audio from their chat: the quote is the audio price, not her video price; she
     * answers, he hangs up from the call panel after a minute and the popup and his bills show the audio price spent.
     */
    @Test
    public void audioCallFromTheChatIsBilledAtTheAudioPrice() throws Exception {
        long her = woman("13983000002");
        AppStart.server.addHost(her, 30);
        AppStart.server.addUser("13983000001", 1, "阿辉", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13983000001");
        AppStart.redeem(AppStart.server.issueCdKey(100));
        AppStart.drain();
        AppStart.action(AppStart.chat(String.valueOf(her)), R.string.input_panel_micro);
        assertEquals("10金币/分钟", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        ok();
        AVChatActivity call = answeredForAMinute();
        assertEquals("connected panel", View.VISIBLE, call.findViewById(R.id.fl_mute).getVisibility());
        assertEquals("10", hangUp(call));
        mine(R.id.tv_wallet, ChargeActivity.class).findViewById(R.id.get_bills).performClick();
        BillRecord paid = records(AppStart.open(BillsActivity.class), 0).get(0);
        assertEquals("语音通话-10.0", paid.title + paid.amount);
    }

    /** A man opens a woman's paid photo from her profile: without gold he is sent to charge; with it he pays and sees it. */
    @Test
    public void paidPhotoOpensForItsPrice() throws Exception {
        long her = woman("13950000102");
        AppStart.server.addPhoto(her, AppStart.server.url() + "red.png", true);
        AppStart.server.addUser("13950000101", 1, "阿峰", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13950000101");
        UserIndexActivity.Launcher.start(AppStart.main, her);
        UserIndexActivity index = AppStart.open(UserIndexActivity.class);
        AppStart.layout(index.findViewById(R.id.rv_user_photos)).findViewHolderForAdapterPosition(0).itemView.performClick();
        PhotoPreviewActivity preview = AppStart.open(PhotoPreviewActivity.class);
        ViewPager pager = preview.findViewById(R.id.vp_photos);
        pager.getChildAt(0).performClick();
        ok();
        ok();
        charge(AppStart.open(ChargeActivity.class), true);
        pager.getChildAt(0).performClick();
        ok();
        assertTrue(pager.getChildAt(0) instanceof ImageView);
    }

    private static long woman(String phone) {
        return AppStart.server.addUser(phone, 2, "小美", AppStart.server.url() + "w.png");
    }

    /** The man opens the woman's profile and pays for her WeChat id (with too little gold he is then asked to charge). */
    private static UserIndexActivity unlock(long her) throws Exception {
        UserIndexActivity.Launcher.start(AppStart.main, her);
        UserIndexActivity index = AppStart.open(UserIndexActivity.class);
        index.findViewById(R.id.tv_wechat_number).performClick();
        ok();
        return index;
    }

    /** Picks the 300-gold package and Alipay, and pays; the test confirms the order as the channel would, or not. */
    private static void charge(ChargeActivity charge, boolean confirmed) throws Exception {
        RecyclerView list = charge.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        charge.findViewById(R.id.tv_alipay).performClick();
        AppStart.idle();
        charge.findViewById(R.id.tv_charge).performClick();
        pay(charge, confirmed);
    }

    private static void pay(Activity from, boolean confirmed) throws Exception {
        AppStart.idle();
        Intent request;
        do request = shadowOf(from).getNextStartedActivityForResult().intent;
        while (!request.getComponent().getClassName().equals(PaymentActivity.class.getName()));
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        AppStart.idle();
        if (confirmed) AppStart.server.confirmLastOrder(AuthModel.get().getCurrentUid());
        shadowOf(from).receiveResult(request, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        ((Instrumentation) ReflectionHelpers.getField(from, "mInstrumentation")).callActivityOnResume(from);
        AppStart.idle();
    }

    private static VipCenterActivity vipCentre() throws Exception {
        return mine(R.id.tv_vip_center, VipCenterActivity.class);
    }

    /** Opens a Mine tab entry and the screen it starts. */
    private static <T extends Activity> T mine(int entry, Class<T> screen) throws Exception {
        AppStart.drain();
        AppStart.main.findViewById(R.id.main_me_tab).performClick();
        AppStart.idle();
        AppStart.main.findViewById(entry).performClick();
        return AppStart.open(screen);
    }

    @SuppressWarnings("unchecked")
    private static List<BillRecord> records(BillsActivity bills, int tab) {
        Fragment f = bills.getSupportFragmentManager().getFragments().get(tab);
        return ((BaseQuickAdapter<BillRecord, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_records)).getAdapter()).getData();
    }

    /** The call screen the app opened, answered by her, a minute into the call. */
    private static AVChatActivity answeredForAMinute() throws InterruptedException {
        AVChatActivity call = AppStart.open(AVChatActivity.class);
        AVChatManager.Holder.INSTANCE.peerAck(AVChatManager.Holder.INSTANCE.getCurrentChatId(), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        return call;
    }

    /** He hangs up; the gold the after-call popup shows spent. */
    private static String hangUp(AVChatActivity call) throws InterruptedException {
        call.findViewById(R.id.tv_hang_up).performClick();
        AppStart.idle();
        return ((TextView) AppStart.dialog(CallConfirmDialog.class).findViewById(R.id.tv_expend)).getText().toString();
    }

    private static void ok() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();
    }
}
