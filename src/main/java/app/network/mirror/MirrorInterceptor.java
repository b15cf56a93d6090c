package app.network.mirror;

import java.util.List;

import n.n_2;
import n.u.j_2;
import n.z.c.p_2;
import n.z.d.l_2;

import o.e0;
import o.g0;
import o.y;
import o.z;

/**
 * Tries the original request first, then the same path on each mirror in list order, and returns
 * the first result that ends the search.
 */
public final class MirrorInterceptor implements z {

    private final List<y> mirrors;
    private final List<Integer> breakingHttpCodes;

    public MirrorInterceptor(List<y> mirrors, List<Integer> breakingHttpCodes) {
        l_2.f(mirrors, "mirrors");
        l_2.f(breakingHttpCodes, "breakingHttpCodes");

        this.mirrors = mirrors;
        this.breakingHttpCodes = breakingHttpCodes;
    }

    @Override
    public g0 a(z.a chain) {

        l_2.f(chain, "chain");

        e0 request = chain.request();
        // The mapper appends this path to each mirror's t(), so every attempt targets the same
        // path.
        String path = n.f0.l_2.c0(chain.request().j().d(), "/");

        Object response = ((n.m_2) n.e0.l_2.m(
                n.e0.l_2.l(
                        n.e0.l_2.q(
                                n.e0.l_2.r(
                                        n.e0.l_2.i(new e0[]{request}), // First, send request with original url
                                        n.e0.l_2.q(j_2.v(mirrors),
                                                new MirrorRequestMapper(request, path))), // Then send request to all other possible urls
                                (n.z.c.l_2) attemptRequest -> {
                                    Object attemptResult;
                                    // Catching Throwable turns a failed call into a failure
                                    // result, so the next mirror is tried instead of the exception
                                    // escaping.
                                    try {
                                        attemptResult = n.m_2.constructor_impl(chain.b((e0) attemptRequest));
                                    } catch (Throwable e) {
                                        attemptResult = n.m_2.constructor_impl(n_2.a(e));
                                    }
                                    return n.m_2.box_impl(attemptResult);
                                }),
                        (p_2) (indexObj, boxedResult) -> {
                            int index = ((Number) indexObj).intValue();

                            Object resultObj = ((n.m_2) boxedResult).unbox_impl();
                            // This variable determines if this is the last possible call attempt
                            boolean lastAttempt = index == MirrorInterceptor.getMirrors(this).size();

                            // The attempts are the original plus one per mirror. For example, two
                            // mirrors give three attempts, so index 2 is the last.
                            boolean completionCondition = lastAttempt;
                            if (n.m_2.isSuccess_impl(resultObj)) {

                                g0 result = (g0) (n.m_2.isFailure_impl(resultObj) ? null : resultObj);
                                if (result == null) {
                                    l_2.n();
                                    throw null;
                                }

                                // Stop on J(), on a code listed in breakingHttpCodes, or on the
                                // last attempt, which is returned whatever it holds.
                                completionCondition = result.J() || MirrorInterceptor.getBreakingHttpCodes(this).contains(result.o()) || lastAttempt;

                                if (!completionCondition) {
                                    // Results that do not end the search are closed, so only the
                                    // returned one stays open.
                                    result.close();
                                }
                            } else {

                                g0 result = (g0) (n.m_2.isFailure_impl(resultObj) ? null : resultObj);
                                if (result != null) {
                                    result.close();
                                }
                            }

                            return completionCondition;
                        }))).unbox_impl();
        n_2.b(response);
        return (g0) response;
    }

    // Getter
    public static final List getBreakingHttpCodes(MirrorInterceptor mirrorInterceptor) {
        return mirrorInterceptor.breakingHttpCodes;
    }
    // Getter
    public static final List getMirrors(MirrorInterceptor mirrorInterceptor) {
        return mirrorInterceptor.mirrors;
    }

}
