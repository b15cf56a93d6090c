package j.d.d.f.a.a.r;

/**
 * A result callback of the VPN SDK, known only by this name; its one user,
 * app.callback.ObjectResultAdapter, calls no member of it.
 */
public interface a<T> {
}
