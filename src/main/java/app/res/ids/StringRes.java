/*
 * Two int constants sharing the high half 0x7F11: 0x7F110000 and 0x7F11000B.
 */
package app.res.ids;

public final class StringRes {

    public static final int clear_crl_cache_msg = 2131820544;
    public static final int retry_in = 2131820555;
}
