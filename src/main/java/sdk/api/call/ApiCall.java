package sdk.api.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback-style API call: subscribe registers the callbacks, start sends the call, unsubscribe
 * drops the callbacks.
 */
public interface ApiCall<T> {

    void start();

    void subscribe(Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError);

    void unsubscribe();
}
