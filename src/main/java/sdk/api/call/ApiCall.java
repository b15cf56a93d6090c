package sdk.api.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A call of the VPN SDK's API: started once, it reports its values and its failure to the functions
 * subscribed to it until it is unsubscribed.
 */
public interface ApiCall<T> {
    void start();

    void subscribe(Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError);

    void unsubscribe();
}
