/*
 * Bridges callback-based ApiCall objects into RxJava streams. toObservable and toSingle each wait
 * for a subscription. The create block then starts the call and registers two adapters: one
 * forwards values to the emitter and the other passes errors to tryOnError. A doOnDispose hook
 * unsubscribes the call when the subscriber disposes. Every subscription starts and subscribes the
 * same ApiCall instance again, so all subscribers of one returned stream share that call.
 */
package app.rx.extensions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sdk.api.call.ApiCall;

public final class ApiResponses {
    /**
     * Nothing here calls onComplete, so the returned Observable ends only through an error or
     * disposal.
     */
    public static final <T> Observable<T> toObservable(final ApiCall<T> call) {
        Intrinsics.checkNotNullParameter(call, "<this>");
        Observable<T> doOnDispose = Observable.<T>create(emitter -> subscribeObservable(call, emitter)).doOnDispose(() -> unsubscribeObservable(call));
        Intrinsics.checkNotNullExpressionValue(doOnDispose, "toObservable");
        return doOnDispose;
    }

    /**
     * Runs once per subscriber. It starts the call and then hooks the call's results to this
     * emitter.
     */
    private static final void subscribeObservable(ApiCall call, ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(call, "$this_toObservable");
        Intrinsics.checkNotNullParameter(emitter, "it");
        call.start();
        // Reference to the emitter's onNext
        final class ObservableOnNextAdapter extends FunctionReferenceImpl implements Function1 {
            /**
             * Binds the emitter as the receiver, which invokeOnNext later casts and calls.
             */
            ObservableOnNextAdapter(Object receiver) {
                super(1, receiver, ObservableEmitter.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
            }

            /**
             * Returns Unit to satisfy Function1's return type.
             */
            @Override
            public Object invoke(Object value) {
                invokeOnNext(value);
                return Unit.INSTANCE;
            }

            /**
             * In RxJava 2, passing a null value to onNext turns it into a NullPointerException
             * error on the stream instead of delivering it.
             */
            public final void invokeOnNext(Object value) {
                ((ObservableEmitter) receiver).onNext(value);
            }
        }
        final class ObservableOnErrorAdapter extends Lambda implements Function1 {
            final ObservableEmitter emitter;

            ObservableOnErrorAdapter(ObservableEmitter emitter) {
                super(1);
                this.emitter = emitter;
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                // When the subscriber has already disposed or the stream has ended, tryOnError
                // returns false and drops the error instead of sending it to RxJava's global error
                // handler.
                emitter.tryOnError(throwable);
            }
        }
        call.subscribe(new ObservableOnNextAdapter(emitter), new ObservableOnErrorAdapter(emitter));
    }

    /**
     * Called from doOnDispose, so the call's subscription is released when the downstream
     * disposes.
     */
    private static final void unsubscribeObservable(ApiCall call) {
        Intrinsics.checkNotNullParameter(call, "$this_toObservable");
        call.unsubscribe();
    }

    /**
     * Same flow as toObservable, except that the first value completes the Single.
     */
    public static final <T> Single<T> toSingle(final ApiCall<T> call) {
        Intrinsics.checkNotNullParameter(call, "<this>");
        Single<T> single = Single.<T>create(emitter -> subscribeSingle(call, emitter)).doOnDispose(() -> unsubscribeSingle(call));
        Intrinsics.checkNotNullExpressionValue(single, "create<T> {\n        bloc\u2026Dispose { unsubscribe() }");
        return single;
    }

    private static final void subscribeSingle(ApiCall call, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(call, "$this_toSingle");
        Intrinsics.checkNotNullParameter(emitter, "it");
        call.start();
        // Reference to the emitter's onSuccess
        final class SingleOnSuccessAdapter extends FunctionReferenceImpl implements Function1 {
            SingleOnSuccessAdapter(Object receiver) {
                super(1, receiver, SingleEmitter.class, "onSuccess", "onSuccess(Ljava/lang/Object;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                invokeOnSuccess(value);
                return Unit.INSTANCE;
            }

            /**
             * The first onSuccess terminates the emitter, so any later values from the call are
             * ignored.
             */
            public final void invokeOnSuccess(Object value) {
                ((SingleEmitter) receiver).onSuccess(value);
            }
        }
        final class SingleOnErrorAdapter extends Lambda implements Function1 {
            final SingleEmitter emitter;

            SingleOnErrorAdapter(SingleEmitter emitter) {
                super(1);
                this.emitter = emitter;
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                // As in the Observable path, an error that arrives after success or disposal is
                // dropped rather than reported globally.
                emitter.tryOnError(throwable);
            }
        }
        call.subscribe(new SingleOnSuccessAdapter(emitter), new SingleOnErrorAdapter(emitter));
    }

    private static final void unsubscribeSingle(ApiCall call) {
        Intrinsics.checkNotNullParameter(call, "$this_toSingle");
        call.unsubscribe();
    }
}
