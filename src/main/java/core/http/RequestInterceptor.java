package core.http;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * An executor that changes each request before handing it to the executor it wraps.
 */
public abstract class RequestInterceptor implements Func1<Request, Observable<Response>> {
    private final RequestExecutorFunction requestExecutorFunction;

    public RequestInterceptor(RequestExecutorFunction requestExecutorFunction) {
        this.requestExecutorFunction = requestExecutorFunction;
    }

    public abstract Request intercept(Request request);

    @Override
    public Observable<Response> call(Request request) {
        return requestExecutorFunction.call(intercept(request));
    }
}
