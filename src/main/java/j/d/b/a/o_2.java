package j.d.b.a;

/**
 * The VPN SDK's "no network" exception, under the name the tree gives it.
 */
public class o_2 extends Exception {
}
