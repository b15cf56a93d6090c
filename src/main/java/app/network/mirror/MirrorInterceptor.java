package app.network.mirror;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tries the original request first, then the same path on each mirror in list order, and returns
 * the first result that ends the search.
 */
public final class MirrorInterceptor implements Interceptor {

    private final List<HttpUrl> mirrors;
    private final List<Integer> breakingHttpCodes;

    public MirrorInterceptor(List<HttpUrl> mirrors, List<Integer> breakingHttpCodes) {
        Intrinsics.checkNotNullParameter(mirrors, "mirrors");
        Intrinsics.checkNotNullParameter(breakingHttpCodes, "breakingHttpCodes");

        this.mirrors = mirrors;
        this.breakingHttpCodes = breakingHttpCodes;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Intrinsics.checkNotNullParameter(chain, "chain");

        Request request = chain.request();
        // The mapper appends this path to each mirror's URL, so every attempt targets the same
        // path.
        String path = StringsKt.removePrefix(chain.request().url().encodedPath(), "/");

        Object response = (
                SequencesKt.first(SequencesKt.filterIndexed(
                        SequencesKt.map(
                                SequencesKt.plus(
                                        SequencesKt.sequenceOf(new Request[]{request}), // First, send request with original url
                                        SequencesKt.map(CollectionsKt.asSequence(mirrors),
                                                new MirrorRequestMapper(request, path))), // Then send request to all other possible urls
                                (Function1<Request, Object>) attemptRequest -> {
                                    Object attemptResult;
                                    // Catching Throwable turns a failed call into a failure
                                    // result (the Throwable itself), so the next mirror is tried
                                    // instead of the exception escaping.
                                    try {
                                        attemptResult = chain.proceed(attemptRequest);
                                    } catch (Throwable e) {
                                        attemptResult = e;
                                    }
                                    return attemptResult;
                                }),
                        (Function2<Integer, Object, Boolean>) (indexObj, boxedResult) -> {
                            int index = ((Number) indexObj).intValue();

                            Object resultObj = boxedResult;
                            // This variable determines if this is the last possible call attempt
                            boolean lastAttempt = index == MirrorInterceptor.getMirrors(this).size();

                            // The attempts are the original plus one per mirror. For example, two
                            // mirrors give three attempts, so index 2 is the last.
                            boolean completionCondition = lastAttempt;
                            if (resultObj instanceof Response) {

                                Response result = (Response) resultObj;

                                // Stop on success, on a code listed in breakingHttpCodes, or on the
                                // last attempt, which is returned whatever it holds.
                                completionCondition = result.isSuccessful() || MirrorInterceptor.getBreakingHttpCodes(this).contains(result.code()) || lastAttempt;

                                if (!completionCondition) {
                                    // Results that do not end the search are closed, so only the
                                    // returned one stays open.
                                    result.close();
                                }
                            }

                            return completionCondition;
                        })));
        if (response instanceof IOException) {
            throw (IOException) response;
        } else if (response instanceof RuntimeException) {
            throw (RuntimeException) response;
        } else if (response instanceof Throwable) {
            throw new IOException((Throwable) response);
        }
        return (Response) response;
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
