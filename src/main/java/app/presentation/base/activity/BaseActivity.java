/*
 * Activity base that drives an injected presenter through the activity lifecycle: onResume binds
 * then starts it, onPause pauses it, and onDestroy destroys it only when the activity is
 * finishing. The field is filled by BaseActivity_MembersInjector, and getPresenter throws if that
 * has not happened.
 */
package app.presentation.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import app.presentation.base.Presenter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Common base class for activities driven by a presenter
 *
 * @param <P> the type of the associated presenter
 */
public abstract class BaseActivity<P extends Presenter<?>> extends AppCompatActivity implements BaseView {

    @Inject
    public P presenter;

    @Override
    protected void onDestroy() {
        // Only a finishing activity destroys its presenter; a teardown where isFinishing() is
        // false, such as a configuration change, leaves it undestroyed.
        if (isFinishing()) {
            getPresenter().destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses without checking for a view, and throws through getPresenter if no presenter was
        // injected.
        getPresenter().pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // bindPresenter runs before the null check, giving a subclass the chance to inject the
        // presenter first.
        bindPresenter();

        if (presenter == null) {
            throw new PresenterNotInitializedException();
        }
        getPresenter().start();
    }

    public P getPresenter() {
        P presenter = this.presenter;
        // Fails when the presenter has not been injected yet
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    public static final class PresenterNotInitializedException extends RuntimeException {

        public PresenterNotInitializedException() {
            this("Presenter needs to be initialized with bindPresenter()");
        }

        public PresenterNotInitializedException(String message) {
            super(message);
        }
    }
}
