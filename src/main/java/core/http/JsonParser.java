package core.http;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads one JSON object of the given class from a stream and closes the stream.
 */
public class JsonParser<T> implements Func1<InputStream, Observable<T>> {
    private final Class<T> type;

    public JsonParser(Class<T> type) {
        this.type = type;
    }

    @Override
    public Observable<T> call(InputStream inputStream) {
        return Observable.fromCallable(() -> {
            try (Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        });
    }
}
