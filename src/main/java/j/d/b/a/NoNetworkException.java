package j.d.b.a;

/**
 * The VPN SDK's "no network" exception.
 */
public class NoNetworkException extends Exception {
}
