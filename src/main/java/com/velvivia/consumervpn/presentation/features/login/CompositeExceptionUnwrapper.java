/*
 * Maps a throwable to the one the login flow should inspect. A CompositeException is replaced by
 * the first exception it holds, and any other throwable is returned unchanged. A single shared
 * instance serves as a one-argument function.
 */
package com.velvivia.consumervpn.presentation.features.login;

import io.reactivex.exceptions.CompositeException;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CompositeExceptionUnwrapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {

    public static final CompositeExceptionUnwrapper INSTANCE = new CompositeExceptionUnwrapper();

    CompositeExceptionUnwrapper() {
        // The arity passed to the Kotlin Lambda base is one, matching the single Throwable
        // parameter of invoke.
        super(1);
    }

    @Override
    public final Throwable invoke(Throwable it) {
        // Extract the first exception of the composite one so that we have
        // access to the error.
        if (it instanceof CompositeException) {
            CompositeException composite = (CompositeException) it;
            List<Throwable> exceptions = composite.getExceptions();
            // Kotlin's first() throws NoSuchElementException when the list is empty.
            Throwable first = CollectionsKt.first(exceptions);
            it = first;
        }
        return it;
    }

}
