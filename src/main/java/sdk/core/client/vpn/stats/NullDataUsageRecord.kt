package sdk.core.client.vpn.stats

import app.vpn.stats.TimestampedDataTransfer
import sdk.core.client.protocols.api.base.VpnDataTransferred

/**
 * The data usage before anything was transferred.
 */
class NullDataUsageRecord : TimestampedDataTransfer(VpnDataTransferred(0, 0))
