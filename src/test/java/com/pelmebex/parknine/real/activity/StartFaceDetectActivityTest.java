package com.pelmebex.parknine.real.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelmebex.parknine.real.presenter.FacePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * An MVP screen (BaseMvpActivity) started through its starter gets the presenter its
 * {@code @BindPresenter} names, attached to the screen while it lives.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFaceDetectActivityTest {

    @Test
    public void presenterFromBindPresenterFollowsTheScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StartFaceDetectActivity.Companion.getLauncher().start(from, "http://127.0.0.1/face.jpg", 7);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<StartFaceDetectActivity> controller =
                Robolectric.buildActivity(StartFaceDetectActivity.class, intent).setup();

        FacePresenter presenter = controller.get().getMvpPresenter();
        assertEquals(FacePresenter.class, presenter.getClass());
        assertSame(controller.get(), presenter.getMvpView());

        controller.pause().stop().destroy();
        assertNull(presenter.getMvpView());
    }
}
