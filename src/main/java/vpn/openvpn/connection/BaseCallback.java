/*
 * Adapts OpenVPN status callbacks into calls on a VpnStateManager. Traffic counters are packed
 * into a ByteCount, and each state string is mapped through StateMapper into a VPN state and a
 * detailed state before being forwarded. The class is package-private and is reached through its
 * subclass StateCallback.
 */
package vpn.openvpn.connection;

import com.cyvano.vpn.module.openvpn.api.service.OpenVpnStateInfo;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import j.d.logging.Logger;
import vpn.api.ByteCount;
import vpn.api.VpnStateManager;
import app.vpn.state.StateMapper;

class BaseCallback implements VpnStatus.StateListener, VpnStatus.ByteCountListener {
    /**
     * Receives every byte count and mapped state update; it is set once in the constructor and
     * never replaced.
     */
    private final VpnStateManager eventSink;

    BaseCallback(VpnStateManager stateManager) {
        this.eventSink = stateManager;
    }

    /**
     * Intentionally empty: the connected profile UUID is not forwarded anywhere.
     */
    @Override
    public void setConnectedVPN(String uuid) {
    }

    @Override
    public void updateByteCount(long bytesIn, long bytesOut, long diffIn, long diffOut) {
        // Running totals and the change since the last report travel together in one ByteCount
        // built per callback.
        ByteCount.Builder builder = ByteCount.builder();
        builder.bytesIn(bytesIn);
        builder.bytesOut(bytesOut);
        builder.diffIn(diffIn);
        builder.diffOut(diffOut);
        ByteCount byteCount = builder.build();
        this.eventSink.onByteCount(byteCount);
    }

    @Override
    public void updateState(String state, String logMessage, int localizedResId, ConnectionStatus level) {
        // Parse or update failures are logged and swallowed, so a state string the mapper rejects
        // never propagates back into VpnStatus.
        try {
            OpenVpnStateInfo stateInfo = StateMapper.parseState(state);
            this.eventSink.updateState(stateInfo.getVpnState(), stateInfo.getDetailedState());
        } catch (Exception e) {
            Logger.INSTANCE.error(e, "No Process");
        }
    }
}
