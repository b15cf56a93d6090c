/*
 * Gives a preference screen the same presenter lifecycle as BaseFragment: bind and start on
 * resume, onRelease() on pause, and an emptied view cache when the view is destroyed. It differs
 * on destruction. If the host activity keeps running or is being recreated, the fragment is
 * destroyed without releasing the presenter.
 */
package com.velvivia.consumervpn.presentation.base.view;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import com.velvivia.consumervpn.presentation.ui.Presenter;

public abstract class BasePreferenceFragment<P extends Presenter<?>> extends androidx.preference.PreferenceFragmentCompat
        implements PresenterView {

    @Inject
    public P presenter;

    @Override
    public void onDestroy() {
        // release only when the host activity is finishing
        if (getActivity().isFinishing()) {
            // When the activity is not finishing, the presenter keeps whatever it holds after this
            // fragment is gone.
            getPresenter().release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just once, so an implementation must tolerate repeated
        // binding of the same presenter.
        bindPresenter();
        if (presenter == null) {
            // The check sits after bindPresenter(), so a null field points at the binding step
            // instead of surfacing inside start().
            throw new BasePreferenceFragmentPresenterException();
        }
        // Each start() is matched by the onRelease() in onPause(), so the presenter is started and
        // released once per visible period.
        getPresenter().start();
    }

    @Override
    public void onPause() {
        // onRelease() runs before super.onPause(), the same order as BaseFragment.
        getPresenter().onRelease();
        super.onPause();
    }

    public P getPresenter() {
        return presenter;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public static final class BasePreferenceFragmentPresenterException extends RuntimeException {
        public BasePreferenceFragmentPresenterException() {
            this("Presenter needs to be initialized with bindPresenter()");
        }

        public BasePreferenceFragmentPresenterException(String message) {
            super(message);
        }
    }

    /**
     * Emptied in onDestroyView() through clearViewCache().
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
