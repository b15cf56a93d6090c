package app.core;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Func1;

/**
 * Parses a stream with the LoganSquare mapper of the given class and closes the stream.
 */
public class JsonParseFunction<T> implements Func1<InputStream, Observable<T>> {
    private final Class<T> type;

    public JsonParseFunction(Class<T> type) {
        this.type = type;
    }

    @Override
    public Observable<T> call(InputStream inputStream) {
        return Observable.fromCallable(() -> {
            try (InputStream stream = inputStream) {
                return LoganSquare.parse(stream, type);
            }
        });
    }
}
