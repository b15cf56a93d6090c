/*
 * Checks how BaseFragment drives its presenter across the host activity's lifecycle. Adding the
 * fragment to a resumed activity must start the presenter once and attach the fragment as its
 * view, and pausing the host must clear that view. The counting presenter keeps its view in a
 * plain field and forwards its other calls to Presenter.DefaultImpls, so they run the interface's
 * shared behaviour.
 */
package com.velvivia.consumervpn.presentation.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.velvivia.consumervpn.presentation.ui.Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void presenterStartsOnResumeAndLetsGoOfTheViewOnPause() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ScreenFragment fragment = new ScreenFragment();
        // The presenter is assigned before the fragment is added, so it is already in place when
        // the fragment's lifecycle callbacks run.
        fragment.presenter = new CountingPresenter();
        // commitNow runs the transaction synchronously, and because the host is already resumed,
        // the fragment reaches resumed before the assertions below.
        host.get().getSupportFragmentManager().beginTransaction().add(fragment, "screen").commitNow();
        assertEquals(1, fragment.presenter.starts);
        assertEquals(fragment, fragment.presenter.getView());

        host.pause();
        assertNull(fragment.presenter.getView());
    }

    /**
     * Public and static so the fragment manager can recreate it through the no-argument
     * constructor.
     */
    public static final class ScreenFragment extends BaseFragment<CountingPresenter> {
        @Override
        public void bindPresenter() {
            // getView can only return the fragment if attachView ends up storing it through
            // setView.
            getPresenter().attachView(this);
        }
    }

    static final class CountingPresenter implements Presenter<ScreenFragment> {
        /**
         * Counts start calls; the test expects exactly one after the fragment resumes.
         */
        int starts;
        private ScreenFragment view;

        @Override
        public void start() {
            starts++;
        }

        @Override
        public void onRelease() {
            DefaultImpls.onRelease(this);
        }

        @Override
        public void attachView(ScreenFragment view) {
            DefaultImpls.attachView(this, view);
        }

        @Override
        public ScreenFragment getView() {
            return view;
        }

        @Override
        public void setView(ScreenFragment view) {
            this.view = view;
        }

        @Override
        public void release() {
            DefaultImpls.release(this);
        }
    }
}
