/*
 * Immutable snapshot of the VPN connection: an integer state code, a description and a timestamped
 * data-transfer record, all set once in the constructor. Equality and hashing use all three
 * fields, so two snapshots holding the same values compare equal and hash alike.
 */
package vpn.state;

import app.vpn.stats.TimestampedDataTransfer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data class, represents vpn current state.
 *
 * @property connectionState current vpn state.
 * @property connectionDescription current vpn connection description.
 * @property dataUsageRecord data usage record.
 */
public final class VpnState {
    private final int connectionState;
    private final String connectionDescription;
    private final TimestampedDataTransfer dataUsageRecord;

    public VpnState(int connectionState, String connectionDescription, TimestampedDataTransfer dataUsageRecord) {
        // Description and record must be non-null, and the check throws on null; connectionState
        // gets no range check.
        Intrinsics.checkParameterIsNotNull(connectionDescription, "connectionDescription");
        Intrinsics.checkParameterIsNotNull(dataUsageRecord, "dataUsageRecord");
        this.connectionState = connectionState;
        this.connectionDescription = connectionDescription;
        this.dataUsageRecord = dataUsageRecord;
    }

    /**
     * Only the state code has an accessor here; description and record are used only by equals,
     * hashCode and toString.
     */
    public final int getConnectionState() {
        return this.connectionState;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VpnState) {
                VpnState other = (VpnState) o;
                if ((this.connectionState == other.connectionState) && Intrinsics.areEqual(this.connectionDescription, other.connectionDescription) && Intrinsics.areEqual(this.dataUsageRecord, other.dataUsageRecord))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based fold over the three fields; for example, state 2 with description hash d and
        // record hash r gives (2 * 31 + d) * 31 + r.
        return (((Integer.valueOf(this.connectionState).hashCode()) * 31 + ((this.connectionDescription) != null ? (this.connectionDescription).hashCode() : 0)) * 31 + ((this.dataUsageRecord) != null ? (this.dataUsageRecord).hashCode() : 0));
    }

    @Override
    public String toString() {
        return new StringBuilder().append("VpnState(connectionState=").append(this.connectionState).append(", connectionDescription=").append(this.connectionDescription).append(", dataUsageRecord=").append(this.dataUsageRecord).append(")").toString();
    }
}
