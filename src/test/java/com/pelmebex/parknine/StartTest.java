package com.pelmebex.parknine;

import android.app.Activity;

import com.pelmebex.parknine.ui.login.LoginIndexActivity;
import com.pelmebex.xchat_android_core.utils.SharedPreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
}
