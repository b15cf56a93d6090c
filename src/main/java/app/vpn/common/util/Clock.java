package app.vpn.common.util;

/**
 * The system clock, as AppModule provides it.
 */
public class Clock {
}
