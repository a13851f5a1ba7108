package com.pelmebex.parknine;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.bills.activities.ChargeBillsActivity;
import com.pelmebex.parknine.bills.activities.TotalBillsActivity;
import com.pelmebex.parknine.ui.pay.CDKEYChargeActivity;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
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

    /** A man redeems a CD key staff issued: the dialog and his wallet show its gold; an unknown code is refused. */
    @Test
    public void cdKeyChargesItsGold() throws Exception {
        AppStart.server.addUser("13970000001", 1, "阿杰", AppStart.server.url() + "m.png");
        AppStart.signInByCode("13970000001");
        redeem(AppStart.server.issueCdKey(500));
        assertEquals("500金币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gold_text)).getText().toString());
        redeem("NOSUCHCODE");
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
        redeem(AppStart.server.issueCdKey(200));
        unlock(her);
        AuthModel.get().reset();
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

    /** Types a CD key into the code-charge screen (no caller in the app: by intent) and redeems it. */
    private static void redeem(String code) throws Exception {
        CDKEYChargeActivity screen = Robolectric.buildActivity(CDKEYChargeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.cd_key_edit)).setText(code);
        screen.findViewById(R.id.btn_charge).performClick();
        AppStart.idle();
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

    private static void ok() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();
    }
}
