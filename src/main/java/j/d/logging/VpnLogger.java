package j.d.logging;

import java.util.regex.Pattern;

/**
 * Shared state of {@link Logger}: the tag prefix it pushes and the pattern that strips the
 * anonymous-class suffix ($1, $2$1, ...) from a caller's class name.
 */
public final class VpnLogger {
    private static final StringBuilder TAG_BUILDER = new StringBuilder();
    private static final Pattern ANONYMOUS_PATTERN = Pattern.compile("(\\$\\d+)+$");

    private VpnLogger() {
    }

    public static StringBuilder tagBuilder() {
        return TAG_BUILDER;
    }

    public static Pattern anonymousPattern() {
        return ANONYMOUS_PATTERN;
    }
}
