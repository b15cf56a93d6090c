package core.http;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the body of a failed response into the error delivered to the caller.
 */
public abstract class ErrorConverter<T> {

    public abstract Func1<InputStream, Observable<T>> getParser();

    public abstract Throwable createError(T error);
}
