package com.pelmebex.parknine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelmebex.parknine.other.activity.PrivacyDialog;
import com.pelmebex.stubserver.StubServer;
import com.pelmebex.xchat_android_core.UriProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does: stand-in server up, the manifest's launcher, consent accepted, each screen it opens. */
final class AppStart {
    static StubServer server;

    /** Runs before the application is created: the server on a loopback port and the app's base URL setting on it. */
    static void serve() throws IOException {
        if (server != null) return;
        server = new StubServer();
        server.start(0);
        System.setProperty(UriProvider.BASE_URL_PROPERTY, server.url());
    }

    /** Returns the screen left showing once no screen opens another. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        for (int i = 0; intent != null && i < 10; i++) {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof PrivacyDialog && d.isShowing()) {
                d.findViewById(R.id.btn_agree).performClick();
                idle();
            }
            if (!a.isFinishing()) shown = a;
            intent = shadowOf(a).getNextStartedActivity();
        }
        return shown;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
