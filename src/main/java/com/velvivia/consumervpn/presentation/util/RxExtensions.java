package com.velvivia.consumervpn.presentation.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * Rx helpers the presenters share.
 */
public final class RxExtensions {

    private RxExtensions() {
    }

    /**
     * True while the subscription runs; a null one counts as finished.
     */
    public static boolean isActive(Disposable disposable) {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * Works on the io scheduler and delivers on the main thread.
     */
    public static Completable applySchedulers(Completable completable, SchedulerProvider schedulerProvider) {
        return completable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread());
    }

    public static <T> Single<T> applySchedulers(Single<T> single, SchedulerProvider schedulerProvider) {
        return single.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread());
    }

    /**
     * Resubscribes up to retries times after an error, waiting delay between tries (delay times the
     * try's number when growing is set); the error after the last try is passed on.
     */
    public static <T> Observable<T> retryWithDelay(Observable<T> source, int retries, long delay, TimeUnit unit,
            SchedulerProvider schedulerProvider, boolean growing) {
        return source.retryWhen(errors -> errors
                .zipWith(Observable.range(1, retries + 1), (error, attempt) -> {
                    if (attempt > retries) {
                        throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
                    }
                    return attempt;
                })
                .flatMap(attempt -> Observable.timer(growing ? delay * attempt : delay, unit,
                        schedulerProvider.computation())));
    }
}
