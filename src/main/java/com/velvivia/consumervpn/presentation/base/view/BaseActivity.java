/*
 * Ties an activity's lifecycle to an injected presenter. Each resume binds and starts it, and each
 * pause calls onRelease() on it. Destruction releases it for good, but only once the activity is
 * finishing. BaseActivityMembersInjector fills the presenter field, and subclasses supply
 * bindPresenter() from PresenterView.
 */
package com.velvivia.consumervpn.presentation.base.view;

import javax.inject.Inject;

import com.velvivia.consumervpn.presentation.ui.Presenter;

public abstract class BaseActivity<P extends Presenter<?>> extends androidx.appcompat.app.AppCompatActivity
        implements PresenterView {

    @Inject
    public P presenter;

    @Override
    protected void onDestroy() {
        // A configuration change also destroys the activity without finishing it, so release() is
        // skipped in that case.
        if (isFinishing()) {
            getPresenter().release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindPresenter();
        // The check runs after bindPresenter(), so a missing presenter fails here with a message
        // naming that method rather than as a NullPointerException from start().
        if (presenter == null) {
            throw new BaseActivityPresenterException();
        }
        getPresenter().start();
    }

    @Override
    protected void onPause() {
        getPresenter().onRelease();
        super.onPause();
    }

    public P getPresenter() {
        return presenter;
    }

    public static final class BaseActivityPresenterException extends RuntimeException {
        public BaseActivityPresenterException() {
            this("Presenter needs to be initialized with bindPresenter()");
        }

        public BaseActivityPresenterException(String message) {
            super(message);
        }
    }

}
