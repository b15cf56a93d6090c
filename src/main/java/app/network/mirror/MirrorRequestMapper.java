package app.network.mirror;

import n.z.c.l_2;
import n.z.d.m_2;

import o.e0;
import o.y;

final class MirrorRequestMapper extends m_2<e0> implements l_2<y, e0> {

    final e0 originalRequest;
    final String path;

    MirrorRequestMapper(e0 originalRequest, String path) {
        super(1);

        this.originalRequest = originalRequest;
        this.path = path;
    }

    @Override
    public final e0 invoke(y it) {
        n.z.d.l_2.f(it, "it");

        // Each copy starts from the original request's h() builder. Only the value passed to i()
        // is changed here.
        e0.a builder = this.originalRequest.h();
        builder.i(it.t() + path);
        e0 newReq = builder.b();
        return newReq;
    }
}
