package com.pelmebex.parknine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelmebex.parknine.other.activity.PrivacyDialog;
import com.pelmebex.parknine.ui.login.LoginByCodeActivity;
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity;
import com.pelmebex.parknine.ui.login.LoginInputNumberActivity;
import com.pelmebex.parknine.ui.pay.CDKEYChargeActivity;
import com.pelmebex.parknine.utils.LocationHelper;
import com.pelmebex.stubserver.StubServer;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.UriProvider;
import com.pelmebex.xchat_android_library.utils.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does: stand-in server up, the manifest's launcher, consent accepted, each screen it opens. */
public final class AppStart {
    static StubServer server;
    /**
     * Set by launch when a MainActivity comes up; signInByCode callers read it.
     */
    static MainActivity main;
    /**
     * Kept so stop() can take the main screen through pause, stop and destroy.
     */
    private static ActivityController<? extends Activity> mainScreen;
    /** The screens open() built: those finished are destroyed at stop(), as the system would have done. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Runs before the application is created: the server on a loopback port and the app's base URL setting on it. */
    public static void serve() throws IOException {
        // The server is started once and kept for the whole run.
        if (server != null) return;
        server = new StubServer();
        // Port 0 lets the system pick a free port, and url() reports it.
        server.start(0);
        System.setProperty(UriProvider.BASE_URL_PROPERTY, server.url());
    }

    /** Returns the screen left showing once no screen opens another. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // At most 10 hops, so screens that keep opening each other can't loop forever. A null
        // intent ends the chain.
        for (int i = 0; intent != null && i < 10; i++) {
            // setup() takes the screen through create, start and resume, as the launcher would.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity a = screen.get();
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // getLatestDialog may return one already dismissed, hence the isShowing check before
            // agreeing.
            if (d instanceof PrivacyDialog && d.isShowing()) {
                d.findViewById(R.id.btn_agree).performClick();
                idle();
            }
            // A finishing screen, such as one that only forwards, is never the one left showing.
            if (!a.isFinishing()) shown = a;
            if (a instanceof MainActivity) {
                main = (MainActivity) a;
                mainScreen = screen;
            }
            // Taking the intent removes it from the queue, so open() won't see it again.
            intent = shadowOf(a).getNextStartedActivity();
        }
        return shown;
    }

    /**
     * From the start, signs in by the SMS code the server sends to this phone, as a user does (one-key login is not
     * to be had); returns the code screen, finished once signed in. The main screen is {@link #main}.
     */
    static Activity signInByCode(String phone) throws Exception {
        Activity index = launch();
        index.findViewById(R.id.tv_join).performClick();
        idle();
        Activity number = open(LoginInputNumberActivity.class);
        ((CheckBox) number.findViewById(R.id.tv_agreement)).setChecked(true);
        ((EditText) number.findViewById(R.id.et_phone)).setText(phone);
        number.findViewById(R.id.tv_get_code).performClick();
        idle();
        Activity code = open(LoginByCodeActivity.class);
        ((EditText) code.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        idle();
        return code;
    }

    /** Builds the screen the app started next (waiting for the network up to a while), which must be of this class. */
    static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Up to 20 rounds of idle(), about 10 s of real time, for network replies to arrive.
        for (int i = 0; intent == null && i < 20; i++) {
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The last toast goes into the message, since the app's errors surface as toasts.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + screen.getName() + ", opened: " + intent + ", last toast: "
                    + ShadowToast.getTextOfLatestToast());
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        // Recorded so stop() can destroy it once finished.
        opened.add(c);
        idle();
        return c.get();
    }

    /** Opens the chat with this account, through the chat screen's own start. */
    static Activity chat(String account) throws InterruptedException {
        NimP2PMessageActivity.start(main, account);
        return open(NimP2PMessageActivity.class);
    }

    /** Taps the chat's input action with this title, the call permissions granted. */
    static void action(Activity chat, int title) throws InterruptedException {
        // Granted before the tap so the action doesn't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ArrayList<View> found = new ArrayList<>();
        // Actions are matched by content description equal to the title string.
        chat.getWindow().getDecorView().findViewsWithText(found, chat.getString(title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Takes the first match; with none, get(0) throws.
        found.get(0).performClick();
        idle();
    }

    /** Types a CD key into the code-charge screen (no caller in the app: by intent) and redeems it. */
    static void redeem(String code) throws Exception {
        // Built without an intent, as nothing in the app starts it.
        CDKEYChargeActivity screen = Robolectric.buildActivity(CDKEYChargeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.cd_key_edit)).setText(code);
        screen.findViewById(R.id.btn_charge).performClick();
        idle();
    }

    /** Ends a test as the app's process would end: finished screens and the main screen go (it no longer answers the IM stand-in), the user is signed out, no screen is left to open, and the location listener and the last click time go with the process (the next test's clock starts again). */
    static void stop() {
        // Only finished screens not yet destroyed are destroyed; live ones are left alone.
        for (ActivityController<?> c : opened) if (c.get().isFinishing() && !c.get().isDestroyed()) c.destroy();
        opened.clear();
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        mainScreen = null;
        AuthModel.get().reset();
        // Drops queued starts so the next test's open() doesn't pick one up.
        drain();
        // Private static fields are reset by name, so renaming them in those classes breaks this.
        ReflectionHelpers.setStaticField(LocationHelper.class, "listening", false);
        ReflectionHelpers.setStaticField(LocationHelper.class, "location", null);
        // Zero, so the next test's first click is not weighed against this test's last.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /** Drops the screens the app asked to start so far. */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Lays a list out on a tall screen, so that its rows exist as views. */
    static RecyclerView layout(RecyclerView list) {
        // Exact 1080 by 4000 measure, tall enough for the RecyclerView to bind its rows as views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The latest dialog of this class that is showing. */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Newest first, so the latest showing match wins.
        for (int i = all.size() - 1; i >= 0; i--)
            if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return type.cast(all.get(i));
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /**
     * Each round sleeps 50 ms so background threads progress, then runs main-looper tasks due
     * within 500 ms of fake time. Ten rounds make about 0.5 s real and 5 s looper time.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The first text view under v showing this text, or null. */
    static TextView withText(View v, String text) {
        // contentEquals also matches styled text, which is not a String.
        for (View t : all(v, TextView.class)) if (text.contentEquals(((TextView) t).getText())) return (TextView) t;
        return null;
    }

    /** The views under v, v included, of this type. */
    static List<View> all(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        // Depth-first, parent before children.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return out;
    }
}
