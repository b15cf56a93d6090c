package vpn.api;

import vpn.api.log.LogEntry;

/**
 * Receives what a connection reports: its state with a string resource describing it, byte
 * counts and log lines.
 */
public interface VpnStateManager {
    void updateState(int state, int detailedState);

    void onByteCount(ByteCount byteCount);

    void onLogEntry(LogEntry logEntry);
}
