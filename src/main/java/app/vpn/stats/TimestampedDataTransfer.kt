package app.vpn.stats

import sdk.core.client.protocols.api.base.VpnDataTransferred

/**
 * A data transfer report with the time it was received.
 */
open class TimestampedDataTransfer(
    val dataTransferred: VpnDataTransferred,
    val timestamp: Long = System.currentTimeMillis()
)
