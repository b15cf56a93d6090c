package com.velvivia.consumervpn.presentation.features.login;

import io.reactivex.exceptions.CompositeException;

import java.util.List;

import n.u.j_2;
import n.z.c.l_2;
import n.z.d.m_2;

/**
 * Passed to ErrorMappingUtils in login(). Non-composite throwables are returned as they came; for
 * a composite, only the first inner exception is kept.
 */
final class CompositeExceptionUnwrapper extends m_2<Throwable> implements l_2<Throwable, Throwable> {

    public static final CompositeExceptionUnwrapper INSTANCE = new CompositeExceptionUnwrapper();

    CompositeExceptionUnwrapper() {
        super(1);
    }

    @Override
    public final Throwable invoke(Throwable it) {
        // Extract the first exception of the composite one so that we have
        // access to the error.
        if (it instanceof CompositeException) {
            CompositeException composite = (CompositeException) it;
            List<Throwable> exceptions = composite.getExceptions();
            Throwable first = j_2.w(exceptions);
            it = first;
        }
        return it;
    }

}
