package com.pelmebex.parknine;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelmebex.parknine.ui.login.LoginByCodeActivity;
import com.pelmebex.parknine.ui.login.LoginIndexActivity;
import com.pelmebex.parknine.ui.login.LoginInputNumberActivity;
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
        Activity index = AppStart.launch();
        index.findViewById(R.id.tv_join).performClick();
        AppStart.idle();
        Activity number = open(index, LoginInputNumberActivity.class);
        ((CheckBox) number.findViewById(R.id.tv_agreement)).setChecked(true);
        ((EditText) number.findViewById(R.id.et_phone)).setText("13800138000");
        number.findViewById(R.id.tv_get_code).performClick();
        AppStart.idle();
        Activity code = open(number, LoginByCodeActivity.class);
        ((EditText) code.findViewById(R.id.et_code)).setText(AppStart.server.lastSmsCode("13800138000"));
        AppStart.idle();

        assertTrue(code.isFinishing());
        assertTrue(AuthModel.get().getCurrentUid() > 0);
        assertTrue(number.isFinishing());
        List<String> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(code).getNextStartedActivity()) != null; ) opened.add(i.getComponent().getClassName());
        assertTrue(opened.toString(), opened.contains(SelectGenderActivity.class.getName()));
    }

    @After
    public void signOut() {
        AuthModel.get().reset();
    }

    private static Activity open(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        AppStart.idle();
        return a;
    }
}
