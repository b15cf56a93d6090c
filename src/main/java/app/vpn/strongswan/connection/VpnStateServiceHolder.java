package app.vpn.strongswan.connection;

/**
 * Implementations must handle null, which is passed once the service disconnects.
 */
public interface VpnStateServiceHolder {
    /**
     * Update the service being held (called from VpnStateServiceConnection)
     *
     * @param service service to be held, or null once disconnected
     */
    void updateService(org.strongswan.android.logic.VpnStateService service);
}
