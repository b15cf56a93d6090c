package app.callback;

import j.d.d.f.a.a.r.ResultCallback;

/**
 * Declares no members of its own; adds nothing beyond implementing ResultCallback<Object>.
 */
public final class ObjectResultAdapter implements ResultCallback<Object> {
}
