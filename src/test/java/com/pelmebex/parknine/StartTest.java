package com.pelmebex.parknine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmebex.parknine.ui.login.AddUserInfoActivity;
import com.pelmebex.parknine.ui.login.FemaleInviteCodeActivity;
import com.pelmebex.parknine.ui.login.LoginIndexActivity;
import com.pelmebex.parknine.ui.login.MaleInviteCodeActivity;
import com.pelmebex.parknine.ui.login.RequestInviteCodeActivity;
import com.pelmebex.parknine.ui.login.SelectGenderActivity;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        assertEquals(false, SharedPreferenceUtils.get("show_privacy_agreement", true));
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
        assertEquals(View.VISIBLE, status.findViewById(R.id.tv_code_in_audit).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.tv_request_code).getVisibility());

        AppStart.server.reviewInvite(AuthModel.get().getCurrentUid(), true);
        AppStart.stop();
        AppStart.signInByCode("13990000201");
        TextView code = fromMain(MaleInviteCodeActivity.class).findViewById(R.id.tv_invite_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(6, code.getText().length());
    }

    /** Builds the screen the main screen started of this class. */
    private static Activity fromMain(Class<? extends Activity> screen) {
        Intent next;
        while (!screen.getName().equals((next = shadowOf(AppStart.main).getNextStartedActivity()).getComponent().getClassName())) ;
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @After
    public void signOut() {
        AppStart.stop();
    }
}
