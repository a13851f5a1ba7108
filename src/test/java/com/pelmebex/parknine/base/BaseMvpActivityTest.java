package com.pelmebex.parknine.base;

import com.pelmebex.xchat_android_library.base.MvpView;
import com.pelmebex.xchat_android_library.base.factory.BindPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * An MVP screen gets the presenter its @BindPresenter names, attached to it while it lives.
 * (No first-commit MVP screen builds yet, so a minimal screen stands in.)
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    public interface ProbeView extends MvpView {
    }

    public static class ProbePresenter extends BaseMvpPresenter<ProbeView> {
    }

    @BindPresenter(ProbePresenter.class)
    public static class ProbeActivity extends BaseMvpActivity<ProbeView, ProbePresenter> implements ProbeView {
    }

    @Test
    public void presenterFromBindPresenterFollowsTheScreen() {
        ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class).setup();
        ProbePresenter presenter = controller.get().getMvpPresenter();
        assertSame(ProbePresenter.class, presenter.getClass());
        assertSame(controller.get(), presenter.getMvpView());

        controller.pause().stop().destroy();
        assertNull(presenter.getMvpView());
    }
}
