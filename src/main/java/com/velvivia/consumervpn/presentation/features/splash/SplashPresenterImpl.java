/*
 * Picks the first screen from the server store's availability stream: true calls onSplashFinished,
 * while false or an error shows the login. start subscribes through RxExtensions.applySchedulers
 * and returns early while a subscription is still active, so repeated starts do not add more. Each
 * callback reads the current view and skips the view call when none is attached. onRelease, which
 * release also calls, ends the subscription and detaches the view.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import com.velvivia.consumervpn.presentation.util.ErrorReporter;
import com.velvivia.consumervpn.presentation.util.RxExtensions;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.server.ServerStore;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Sends the user home when an account is kept, otherwise to the login screen.
 */
public final class SplashPresenterImpl implements SplashPresenter {

    private final SchedulerProvider schedulerProvider;
    private final ServerStore serverStore;
    private final ErrorReporter errorReporter;

    private SplashView view;
    private Disposable disposable = Disposables.disposed();

    public SplashPresenterImpl(SchedulerProvider schedulerProvider, ServerStore serverStore,
            ErrorReporter errorReporter) {
        this.schedulerProvider = schedulerProvider;
        this.serverStore = serverStore;
        this.errorReporter = errorReporter;
    }

    @Override
    public void start() {
        // Returning here keeps a single subscription however often start runs.
        if (RxExtensions.isActive(disposable)) {
            return;
        }
        disposable = RxExtensions.applySchedulers(serverStore.observeServerAvailable(), schedulerProvider)
                .subscribe(available -> {
                    SplashView currentView = getView();
                    if (currentView == null) {
                        return;
                    }
                    // Every emission is handled, not only the first, so the view can be told more
                    // than once.
                    if (available) {
                        currentView.onSplashFinished();
                    } else {
                        currentView.showLogin();
                    }
                }, throwable -> {
                    // An unreadable store counts as no account kept.
                    errorReporter.report(throwable);
                    SplashView currentView = getView();
                    if (currentView != null) {
                        currentView.showLogin();
                    }
                });
    }

    @Override
    public void onRelease() {
        // Disposing first stops further emissions before the view is detached.
        disposable.dispose();
        PresenterDefaults.detachView(this);
    }

    @Override
    public void attachView(SplashView view) {
        PresenterDefaults.attachView(this, view);
    }

    @Override
    public SplashView getView() {
        return view;
    }

    @Override
    public void setView(SplashView view) {
        this.view = view;
    }

    @Override
    public void release() {
        // release and onRelease do the same work.
        onRelease();
    }
}
