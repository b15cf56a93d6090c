package j.d.logging;

import java.util.regex.Pattern;

/**
 * What Logger builds its tags from: a shared prefix set by Logger.pushTag, and the pattern of the
 * "$1"-style suffixes of anonymous class names, which are cut from the caller's class name.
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
