package core.http;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sends a request with the app's HTTP client when the returned Observable is subscribed.
 */
public class RequestExecutorFunction implements Func1<Request, Observable<Response>> {
    private final OkHttpClient client;

    @Inject
    public RequestExecutorFunction(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Observable<Response> call(Request request) {
        return Observable.fromCallable(() -> client.newCall(request).execute());
    }
}
