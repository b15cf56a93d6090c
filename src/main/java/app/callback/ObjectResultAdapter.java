package app.callback;

import j.d.d.f.a.a.r.a;

/**
 * Declares no members of its own; adds nothing beyond implementing a<Object>.
 */
public final class ObjectResultAdapter implements a<Object> {
}
