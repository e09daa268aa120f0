/*
 * Runs a small fragment and presenter pair through a real activity's lifecycle. It checks that the
 * presenter is attached to its view when the fragment is added, that page start and end are
 * logged, that toasts and the load status view reflect calls made through the fragment or
 * presenter, and that the presenter drops its view on destroy. Later calls then do nothing until
 * attachView or reattachView connects it again.
 */
package com.meta.android.mpg.foundation.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.foundation.view.LoadStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpFragmentTest {

    public static class PagePresenter extends BasePresenter<MvpView> {
        PagePresenter(MvpView view) {
            super(view);
        }
    }

    /**
     * Only the presenter factory, the message hook and the page name are supplied; attaching,
     * feedback and tracking come from BaseMvpFragment.
     */
    public static class PageFragment extends BaseMvpFragment<PagePresenter> {
        @Override
        protected PagePresenter createPresenter() {
            return new PagePresenter(this);
        }

        @Override
        public void showMessage(String message) {
            showHint(message);
        }

        @Override
        public String getPageName() {
            return "PageFragment";
        }
    }

    @Test
    public void fragmentShowsFeedbackTracksItselfAndDetachesOnDestroy() throws Exception {
        MetaApi.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        PageFragment fragment = new PageFragment();
        // Added by tag with no container and committed now, so the fragment's lifecycle has run
        // before the next line.
        controller.get().getFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        assertSame(fragment, fragment.presenter.view);
        assertTrue(TestSupport.logged("PageTracker, onPageStart, PageFragment"));

        fragment.showError("出错了");
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());
        fragment.showHint("提示");
        assertEquals("提示", ShadowToast.getTextOfLatestToast());

        LoadStatusView statusView = new LoadStatusView(controller.get());
        statusView.setVisibility(View.GONE);
        // A one-element array lets the retry lambda change a counter from inside.
        int[] retries = {0};
        fragment.showStatus(statusView, () -> retries[0]++);
        assertEquals(View.VISIBLE, statusView.getVisibility());
        // The status view's first child is taken to be its loading indicator.
        View loading = ((ViewGroup) statusView).getChildAt(0);
        fragment.presenter.startLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        fragment.presenter.stopLoading();
        assertEquals(View.GONE, loading.getVisibility());
        // Clicking the status view runs the retry action that was given to showStatus, exactly
        // once.
        statusView.performClick();
        assertEquals(1, retries[0]);

        controller.pause().stop().destroy();
        assertTrue(TestSupport.logged("PageTracker, onPageEnd, PageFragment"));
        assertNull(fragment.presenter.view);
        fragment.presenter.startLoading();
        // With the view detached on destroy, startLoading leaves the loading indicator hidden.
        assertEquals(View.GONE, loading.getVisibility());
        fragment.attachView();
        assertNotNull(fragment.presenter.view);
        fragment.presenter.detachView();
        // reattachView must restore the link that detachView cleared.
        fragment.reattachView();
        assertNotNull(fragment.presenter.view);
    }
}
