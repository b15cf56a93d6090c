package com.velvivia.consumervpn.presentation.event;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * An [EventSubject] exposes an [Observable] with items of type [T] that are the result of calling
 * [post] from any thread. The items can be observed from any thread via the Observable returned
 * by calling [observe].
 */
public class EventSubject<T extends Event>  {

    private PublishSubject<Notification<T>> subject;

    private Object lock = new Object();

    public EventSubject() {
        subject = PublishSubject.create();
    }


    /**
     * Holding lock keeps onNext calls from different threads from overlapping on the subject.
     */
    public final void post(T event) {
        synchronized(lock) {
            subject.onNext(Notification.createOnNext(event));
        }
    }

    /**
     * Each call builds a fresh chain over the same subject.
     */
    public final Observable<T> observe() {
        return subject
                .onErrorReturn(it -> Notification.createOnError(it))
                .filter(it -> !it.isOnError())
                .map(it -> it.getValue());
    }

}
