/*
 * Wraps Completable, Observable and Single streams so that any error they emit is replaced by one
 * built by a caller-supplied mapper. Values and completion pass through untouched. Each public
 * method attaches onErrorResumeNext with a private helper, which calls the mapper and returns a
 * source that fails with the mapper's result.
 */
package app.rx.extensions;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMappingUtils {
    /**
     * Example: if the mapper turns an IOException into a domain error, a failing Completable emits
     * that domain error instead.
     */
    public static final Completable mapCompletableErrors(Completable completable, final Function1<? super Throwable, ? extends Throwable> mapper) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // If the mapper itself throws, RxJava emits a CompositeException that holds both the
        // original error and the mapper's error.
        Completable resumed = completable.onErrorResumeNext(throwable -> toMappedCompletableError(mapper, throwable));
        Intrinsics.checkNotNullExpressionValue(resumed, "onErrorResumeNext { thro…rror(mapper(throwable)) }");
        return resumed;
    }

    /**
     * Every error reaching this point is mapped, including errors raised by earlier operators, and
     * the mapper runs once per failure.
     */
    public static final <T> Observable<T> mapObservableErrors(Observable<T> observable, final Function1<? super Throwable, ? extends Throwable> mapper) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // Explicit parameter type picks the Function overload over the ObservableSource one
        Observable<T> onErrorResumeNext = observable.onErrorResumeNext((Throwable throwable) -> toMappedObservableError(mapper, throwable));
        Intrinsics.checkNotNullExpressionValue(onErrorResumeNext, "onErrorResumeNext { thro…rror(mapper(throwable)) }");
        return onErrorResumeNext;
    }

    public static final <T> Single<T> mapSingleErrors(Single<T> single, final Function1<? super Throwable, ? extends Throwable> mapper) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Single<T> resumed = single.onErrorResumeNext(throwable -> toMappedSingleError(mapper, throwable));
        Intrinsics.checkNotNullExpressionValue(resumed, "onErrorResumeNext { thro…rror(mapper(throwable)) }");
        return resumed;
    }

    /**
     * The mapper's result is cast to Throwable without a check. Single.error rejects a null result
     * with a NullPointerException, which then surfaces the same way a mapper failure does.
     */
    private static final SingleSource toMappedSingleError(Function1 mapper, Throwable throwable) {
        Intrinsics.checkNotNullParameter(mapper, "$mapper");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return Single.error((Throwable) mapper.invoke(throwable));
    }

    private static final CompletableSource toMappedCompletableError(Function1 mapper, Throwable throwable) {
        Intrinsics.checkNotNullParameter(mapper, "$mapper");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return Completable.error((Throwable) mapper.invoke(throwable));
    }

    /**
     * The returned source is subscribed in place of the failed upstream, so the stream ends with
     * the mapped error.
     */
    private static final ObservableSource toMappedObservableError(Function1 mapper, Throwable throwable) {
        Intrinsics.checkNotNullParameter(mapper, "$mapper");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return Observable.error((Throwable) mapper.invoke(throwable));
    }
}
