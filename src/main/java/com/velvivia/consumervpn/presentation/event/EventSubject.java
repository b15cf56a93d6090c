package com.velvivia.consumervpn.presentation.event;

import l.a.o_2;
import l.a.p_2;

/**
 * An [EventSubject] exposes an [Observable] with items of type [T] that are the result of calling
 * [post] from any thread. The items can be observed from any thread via the Observable returned
 * by calling [observe].
 */
public class EventSubject<T extends Event>  {

    private l.a.n0.e_2<o_2<T>> subject;

    private Object lock = new Object();

    public EventSubject() {
        subject = l.a.n0.e_2.f();
    }


    /**
     * Holding lock keeps onNext calls from different threads from overlapping on the subject.
     */
    public final void post(T event) {
        synchronized(lock) {
            subject.onNext(o_2.c(event));
        }
    }

    /**
     * Each call builds a fresh chain over the same subject.
     */
    public final p_2<T> observe() {
        return subject
                .onErrorReturn(it -> o_2.b(it))
                .filter(it -> !it.g())
                .map(it -> (T) it.e());
    }

}
