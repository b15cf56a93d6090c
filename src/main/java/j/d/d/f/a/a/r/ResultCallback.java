package j.d.d.f.a.a.r;

/**
 * A result callback of the VPN SDK; its one user, app.callback.ObjectResultAdapter, calls no
 * member of it.
 */
public interface ResultCallback<T> {
}
