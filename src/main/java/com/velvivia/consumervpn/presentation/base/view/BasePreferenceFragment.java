package com.velvivia.consumervpn.presentation.base.view;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import com.velvivia.consumervpn.presentation.ui.Presenter;

/**
 * Carries the same presenter checks and view cache as BaseFragment.
 */
public abstract class BasePreferenceFragment<P extends Presenter<?>> extends androidx.preference.g_2
        implements PresenterView {

    @Inject
    public P presenter;

    @Override
    public void G1() {
        // release only when the host activity is finishing
        if (E0().isFinishing()) {
            getPresenter().release();
        }
        super.G1();
    }

    @Override
    public void I1() {
        super.I1();
        clearViewCache();
    }

    @Override
    public void W1() {
        super.W1();
        // A presenter still null after bindPresenter() throws here, so start() never runs on null.
        bindPresenter();
        if (presenter == null) {
            throw new BasePreferenceFragmentPresenterException();
        }
        getPresenter().start();
    }

    @Override
    public void R1() {
        // onRelease() runs before super.R1(), the same order as BaseFragment.
        getPresenter().onRelease();
        super.R1();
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
     * Emptied in I1() through clearViewCache().
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
