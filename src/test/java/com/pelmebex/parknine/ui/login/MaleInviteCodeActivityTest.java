/*
 * Checks under Robolectric that MaleInviteCodeActivity, opened with the intent its companion
 * starter builds, gets an UpdateUserPresenter bound to it, and that destroying the activity
 * detaches the presenter from it. A plain Activity is set up only to capture that intent. The
 * captured intent then drives a second controller through the whole lifecycle, from create to
 * destroy.
 */
package com.pelmebex.parknine.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.pelmebex.parknine.AppStart;
import com.pelmebex.parknine.user.presenter.UpdateUserPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * An MVP screen (BaseMvpActivity) started through its starter gets the presenter its
 * {@code @BindPresenter} names, attached to the screen while it lives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaleInviteCodeActivityTest {

    @BeforeClass
    public static void serve() throws IOException {
        AppStart.serve();
    }

    @Test
    public void presenterFromBindPresenterFollowsTheScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MaleInviteCodeActivity.Companion.startWithInviteStatus(from, 1, "K7Q2");
        // Under Robolectric the starter launches nothing; the started intent is only recorded on
        // the shadow. Reading it here lets the starter's extras (status 1, code K7Q2) reach the
        // activity built next.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<MaleInviteCodeActivity> controller =
                Robolectric.buildActivity(MaleInviteCodeActivity.class, intent).setup();

        UpdateUserPresenter presenter = controller.get().getMvpPresenter();
        assertEquals(UpdateUserPresenter.class, presenter.getClass());
        assertSame(controller.get(), presenter.getMvpView());

        // The presenter reference was taken before destroy, so the null check below sees the view
        // the presenter lost during destruction.
        controller.pause().stop().destroy();
        assertNull(presenter.getMvpView());
    }
}
