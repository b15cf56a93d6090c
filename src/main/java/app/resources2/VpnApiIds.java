package app.resources2;

/**
 * The type Vpn api ids.
 */
public final class VpnApiIds {
    /**
     * A blank final: readers load 2131886087 at run time instead of inlining it.
     */
    public static final int vpn_api_ca_app;
    public static final int vpn_api_default_config_ovpn = 2131886088;

    // Assigned here rather than inline, so this is not a compile-time constant.
    static {
        vpn_api_ca_app = 2131886087;
    }
}
