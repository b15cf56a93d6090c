/*
 * Ties the connection's listeners to a boolean property. Setting it to true adds the state,
 * byte-count and log listeners to VpnStatus, and setting it to false removes the same instances.
 * OpenVpnConnection drives it through setListening.
 */
package vpn.openvpn.connection;

import de.blinkt.openvpn.core.VpnStatus;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Registers the connection's status listeners with {@link VpnStatus} while listening
 * and removes them again when listening stops.
 */
public final class ListeningProperty extends ObservableProperty<Boolean> {
    /**
     * Stored but never read by afterChange.
     */
    final Object initialValue;
    final OpenVpnConnection connection;

    public ListeningProperty(Object initialValue, Object value, OpenVpnConnection openVpnConnection) {
        // The value argument becomes the property's starting value; OpenVpnConnection passes
        // false, so nothing is registered before the first set.
        super((Boolean) value);
        this.initialValue = initialValue;
        this.connection = openVpnConnection;
    }

    @Override
    protected void afterChange(KProperty<?> property, Boolean oldValue, Boolean newValue) {
        if (newValue) {
            // The one StateCallback instance is registered both as state listener and as
            // byte-count listener, because BaseCallback implements both interfaces.
            VpnStatus.addStateListener(OpenVpnConnection.getStateCallback(this.connection));
            VpnStatus.addByteCountListener(OpenVpnConnection.getStateCallback(this.connection));
            VpnStatus.addLogListener(OpenVpnConnection.getLogListener(this.connection));
            return;
        }
        // Removal uses the same instances the connection stores, so each removal matches the
        // earlier addition.
        VpnStatus.removeStateListener(OpenVpnConnection.getStateCallback(this.connection));
        VpnStatus.removeByteCountListener(OpenVpnConnection.getStateCallback(this.connection));
        VpnStatus.removeLogListener(OpenVpnConnection.getLogListener(this.connection));
    }
}
