package app.core;

import rx.Observable;

/**
 * A source of one value, produced when the returned Observable is subscribed.
 */
public interface UseCase<T> {

    Observable<T> execute();
}
