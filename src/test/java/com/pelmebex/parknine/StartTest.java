package com.pelmebex.parknine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmebex.parknine.other.activity.PrivacyDialog;
import com.pelmebex.parknine.other.activity.PrivacyUpdateDialog;
import com.pelmebex.parknine.other.activity.SplashActivity;
import com.pelmebex.parknine.ui.login.AddUserInfoActivity;
import com.pelmebex.parknine.ui.login.FemaleInviteCodeActivity;
import com.pelmebex.parknine.ui.login.ForgetPswActivity;
import com.pelmebex.parknine.ui.login.LoginActivity;
import com.pelmebex.parknine.ui.login.LoginIndexActivity;
import com.pelmebex.parknine.ui.login.MaleInviteCodeActivity;
import com.pelmebex.parknine.ui.login.RequestInviteCodeActivity;
import com.pelmebex.parknine.ui.login.LoginInputNumberActivity;
import com.pelmebex.parknine.ui.login.RegisterActivity;
import com.pelmebex.parknine.ui.login.SelectGenderActivity;
import com.pelmebex.parknine.ui.webview.SimpleWebViewActivity;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs in its own sandbox (native graphics), apart from tests that set up the app's singletons themselves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void serve() throws IOException {
        AppStart.serve();
    }

    /** From the launcher, through consent, a signed-out user lands on the login entry screen. */
    @Test
    public void signedOutUserReachesLoginAfterConsent() throws Exception {
        Activity shown = AppStart.launch();
        assertNotNull(shown);
        assertEquals(LoginIndexActivity.class, shown.getClass());
        // The key defaults to true when absent, so false proves the consent was stored.
        assertEquals(false, SharedPreferenceUtils.get("show_privacy_agreement", true));
    }

    /** Before consent, the user agreement linked in the privacy dialog opens in the simple web screen, from the web host. */
    @Test
    public void privacyDialogOpensTheUserAgreement() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Built straight from the launcher intent and left at the privacy dialog, without going
        // through consent.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        AppStart.idle();
        TextView desc = AppStart.dialog(PrivacyDialog.class).findViewById(R.id.tv_privacy_desc);
        ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(desc);
        String url = shadowOf((WebView) AppStart.open(SimpleWebViewActivity.class).findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(AppStart.server.url() + "9park/modules/rules/userRule.html", url);
        // The page must really be served from the test server, not only named.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /**
     * One-key login is not to be had, so the phone-number screen opens; the SMS code the server sent signs a new
     * user in, and the main screen asks for the gender first.
     */
    @Test
    public void newUserSignsInBySmsCodeAndIsAskedForGender() throws Exception {
        Activity code = AppStart.signInByCode("13800138000");

        assertTrue(code.isFinishing());
        assertTrue(AuthModel.get().getCurrentUid() > 0);
        List<String> opened = new ArrayList<>();
        // Takes every started intent queued on the code screen, so the gender screen is found
        // wherever it falls in the queue.
        for (Intent i; (i = shadowOf(code).getNextStartedActivity()) != null; ) opened.add(i.getComponent().getClassName());
        assertTrue(opened.toString(), opened.contains(SelectGenderActivity.class.getName()));
    }

    /** A new woman picks her gender, enters a friend's share code and is asked for her avatar and nick next. */
    @Test
    public void newWomanPicksGenderAndEntersAFriendsInviteCode() throws Exception {
        long friend = AppStart.server.addUser("13800138001", 2, "小美", AppStart.server.url() + "f.png");
        AppStart.signInByCode("13800138002");
        Activity gender = fromMain(SelectGenderActivity.class);
        gender.findViewById(R.id.rb_woman).performClick();
        gender.findViewById(R.id.tv_next).performClick();
        Activity invite = AppStart.open(FemaleInviteCodeActivity.class);
        ((EditText) invite.findViewById(R.id.et_input_invite_code)).setText(AppStart.server.shareCode(friend));
        invite.findViewById(R.id.tv_next).performClick();

        AppStart.open(AddUserInfoActivity.class);
    }

    /** A new man without a code applies for one: his status screen shows it under review, and once staff pass it, the code issued. */
    @Test
    public void newManAppliesForInviteCodeAndSeesItIssued() throws Exception {
        AppStart.signInByCode("13990000201");
        Activity gender = fromMain(SelectGenderActivity.class);
        gender.findViewById(R.id.rb_man).performClick();
        gender.findViewById(R.id.tv_next).performClick();
        Activity status = AppStart.open(MaleInviteCodeActivity.class);
        status.findViewById(R.id.tv_request_code).performClick();
        Activity apply = AppStart.open(RequestInviteCodeActivity.class);
        ((EditText) apply.findViewById(R.id.et_input_city)).setText("杭州市");
        ((EditText) apply.findViewById(R.id.et_input_source)).setText("朋友推荐");
        apply.findViewById(R.id.tv_next).performClick();
        AppStart.idle();
        assertTrue(apply.isFinishing());
        // While under review, the status screen shows the in-audit text and hides the request
        // entry.
        assertEquals(View.VISIBLE, status.findViewById(R.id.tv_code_in_audit).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.tv_request_code).getVisibility());

        // Staff pass his application on the server; he signs in again so the status screen is
        // built anew.
        AppStart.server.reviewInvite(AuthModel.get().getCurrentUid(), true);
        AppStart.stop();
        AppStart.signInByCode("13990000201");
        TextView code = fromMain(MaleInviteCodeActivity.class).findViewById(R.id.tv_invite_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        // The code issued is 6 characters long.
        assertEquals(6, code.getText().length());
    }

    /** Builds the screen the main screen started of this class. */
    private static Activity fromMain(Class<? extends Activity> screen) {
        // Intents that do not match are taken off the queue and lost to later calls; if none
        // matches, next is null and the loop throws a NullPointerException.
        Intent next;
        while (!screen.getName().equals((next = shadowOf(AppStart.main).getNextStartedActivity()).getComponent().getClassName())) ;
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The password screen sends an unknown phone to registration; the code the server sent signs the account up and in. */
    @Test
    public void unknownPhoneOnPasswordScreenRegisters() throws Exception {
        Activity login = passwordScreen("13980000001", "abc12345");
        // code null: the code the server sent is used, so the sign-up must succeed.
        RegisterActivity register = register(login, null);

        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(AuthModel.get().getCurrentUid() > 0);
    }

    /** Forgot password from the password screen: the reset code sets a new password, which then signs in there. */
    @Test
    public void forgottenPasswordIsResetAndSignsIn() throws Exception {
        AppStart.server.addUser("13980000002", 2, "小兰", AppStart.server.url() + "f.png");
        Activity login = passwordScreen("13980000002", "new12345");
        // The password screen still holds "new12345", so after the reset its login button tries
        // that password.
        assertTrue(reset(login, "13980000002", null, "new12345").isFinishing());
        login.findViewById(R.id.tv_login).performClick();
        AppStart.idle();

        assertTrue(login.isFinishing());
        assertTrue(AuthModel.get().getCurrentUid() > 0);
    }

    /** A wrong password, and a wrong SMS code on registration and on reset, are refused with the server's reason. */
    @Test
    public void wrongPasswordAndCodesAreRefused() throws Exception {
        AppStart.server.addUser("13980000003", 1, "阿强", AppStart.server.url() + "f.png");
        Activity login = passwordScreen("13980000003", "abc12345");
        login.findViewById(R.id.tv_login).performClick();
        AppStart.idle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A code the server did not send: the reset screen stays open and shows the server's
        // reason.
        assertFalse(reset(login, "13980000003", "0000000", "abc12345").isFinishing());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13980000004");
        assertFalse(register(login, "0000000").isFinishing());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // Both refusals leave no user signed in.
        assertEquals(0, AuthModel.get().getCurrentUid());
    }

    /** From the launcher to the password screen, phone and password typed, agreement ticked. */
    private static Activity passwordScreen(String phone, String password) throws Exception {
        AppStart.launch().findViewById(R.id.tv_join).performClick();
        AppStart.idle();
        AppStart.open(LoginInputNumberActivity.class).findViewById(R.id.tv_login_by_password).performClick();
        Activity login = AppStart.open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.tv_agreement)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        return login;
    }

    /** Signs in on the password screen with a phone the server doesn't know, and signs it up on the screen that opens (code null: the one sent). */
    private static RegisterActivity register(Activity login, String code) throws Exception {
        login.findViewById(R.id.tv_login).performClick();
        AppStart.idle();
        RegisterActivity register = AppStart.open(RegisterActivity.class);
        String phone = ((EditText) login.findViewById(R.id.et_phone)).getText().toString();
        ((EditText) register.findViewById(R.id.second_input)).setText(phone);
        register.findViewById(R.id.first_label).performClick();
        AppStart.idle();
        ((EditText) register.findViewById(R.id.first_input)).setText(code != null ? code : AppStart.server.lastSmsCode(phone));
        ((EditText) register.findViewById(R.id.second_label)).setText("abc12345");
        register.findViewById(R.id.btn_regist).performClick();
        AppStart.idle();
        return register;
    }

    /** Resets the phone's password from the password screen's forgot-password entry (code null: the one sent). */
    private static ForgetPswActivity reset(Activity login, String phone, String code, String password) throws Exception {
        login.findViewById(R.id.tv_forgetPwd).performClick();
        ForgetPswActivity reset = AppStart.open(ForgetPswActivity.class);
        ((EditText) reset.findViewById(R.id.et_phone)).setText(phone);
        reset.findViewById(R.id.btn_get_code).performClick();
        AppStart.idle();
        ((EditText) reset.findViewById(R.id.et_code)).setText(code != null ? code : AppStart.server.lastSmsCode(phone));
        ((EditText) reset.findViewById(R.id.et_password)).setText(password);
        reset.findViewById(R.id.btn_modify).performClick();
        AppStart.idle();
        return reset;
    }

    /** Operators publish a newer privacy policy than the one she consented to: her next sign-in shows it until she accepts. */
    @Test
    public void newerPrivacyPolicyIsShownUntilAccepted() throws Exception {
        AppStart.server.addUser("13800138003", 2, "小安", AppStart.server.url() + "f.png");
        assertNull(privacyUpdateAfterSignIn("13800138003"));
        AppStart.stop();
        // Newer than 1.0f, the version she consented to at her first sign-in.
        AppStart.server.privacyPolicy().put("ver", 2.0f);
        try {
            Dialog shown = privacyUpdateAfterSignIn("13800138003");
            assertEquals("隐私政策", ((TextView) shown.findViewById(R.id.tv_privacy_title)).getText().toString());
            shown.findViewById(R.id.tv_privacy_now).performClick();
            AppStart.stop();
            assertNull(privacyUpdateAfterSignIn("13800138003"));
        } finally {
            // The server is shared by the class, so the version is put back even when an assertion
            // fails, or later sign-ins would all get the dialog.
            AppStart.server.privacyPolicy().put("ver", 1.0f);
        }
    }

    private static Dialog privacyUpdateAfterSignIn(String phone) throws Exception {
        AppStart.signInByCode(phone);
        // The dialog may come after a few rounds of queued work; it is looked for after each of up
        // to 4 rounds, and null means it never showed.
        for (int i = 0; i < 4; i++) {
            AppStart.idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PrivacyUpdateDialog && d.isShowing()) return d;
        }
        return null;
    }

    @After
    public void signOut() {
        AppStart.stop();
    }
}
