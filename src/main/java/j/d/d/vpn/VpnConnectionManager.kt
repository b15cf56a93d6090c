/*
 * Drives a VPN connection through its lifecycle and publishes its progress through RxJava
 * subjects. connect checks the VPN permission and asks ConnectVpn for a ConnectionRequest on a
 * single-thread scheduler. createConnection then builds an OpenVPN, IKEv2 or WireGuard
 * ServerConfig, joins the server to its pop on the io scheduler and hands the config to
 * VpnNotifier. The manager registers itself as the notifier's status listener, and its
 * onVpnStateChanged and onDataTransferred callbacks feed the state, detailed-state and usage
 * subjects. Callers read state either as observables or through blocking getters that take each
 * subject's latest value.
 */
package j.d.d.vpn

import android.content.Context
import android.net.VpnService
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import sdk.core.client.data.server.join.ServerToPopFunction
import sdk.core.client.model.ProtocolInfo
import sdk.core.client.model.Server
import sdk.core.client.model.ServerPop
import sdk.core.client.protocols.api.base.VpnDataTransferred
import sdk.core.client.protocols.api.base.VpnLog
import sdk.core.client.protocols.api.base.VpnNotifier
import sdk.core.client.protocols.api.base.VpnStatusListener
import sdk.core.client.protocols.api.base.config.ConfigOption
import sdk.core.client.protocols.api.base.connection.ServerConfig
import sdk.core.client.protocols.openvpn.impl.auth.credentials.UserCredentials
import sdk.core.client.protocols.openvpn.impl.config.OpenVpnConfig
import sdk.core.client.protocols.openvpn.impl.config.OpenVpnConnectionConfig
import sdk.core.client.protocols.openvpn.impl.config.OpenVpnEncryption
import vpn.factory.StrongSwanConfigurationFactory
import vpn.profile.StrongSwanVpnProfile
import vpn.profile.VpnType
import vpn.openvpn.config.ConfigBuilder
import vpn.api.util.RawStringLoader
import app.tunnel.WireGuardConfiguration
import app.vpn.connect.ConnectVpn
import sdk.core.client.vpn.connect.ConnectionConfiguration
import sdk.core.client.vpn.connect.ConnectionRequest
import sdk.core.client.vpn.connect.ConnectionTracker
import app.vpn.connect.ServerGeoUpdater
import app.vpn.connect.VpnMaintenance
import sdk.core.client.vpn.protocol.VpnProtocol
import sdk.core.client.vpn.stats.NullDataUsageRecord
import app.vpn.stats.TimestampedDataTransfer
import j.d.logging.Logger
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * - Represents a VPN Lifecycle interactor with a third party Vpn Api
 */
@Singleton
class VpnConnectionManager @Inject internal constructor(
    private val context: Context,
    private val vpnStatusManager: ConnectionGateway,
    private val vpnConnectionFactory: ConnectVpn,
    private val serverToPopJoinFunction: ServerToPopFunction,
    private val vpnGeoManager: ServerGeoUpdater
) : VpnStatusListener {

    /**
     * Target of the connect and disconnect commands; in init this manager is registered with it as
     * the status listener.
     */
    private val vpnNotifier = VpnNotifier(context)
    /**
     * Told of each disconnect (state 0 or 3) and each connect (state 2) in onVpnStateChanged.
     */
    private val connectionTracker = ConnectionTracker()

    /**
     * A single thread with an unbounded queue, so the subscription work of the connect and
     * disconnect chains runs one task at a time, in submission order, on the thread named
     * VpnThread.
     */
    private val synchronousScheduler = Schedulers.from(
        ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            ThreadFactory { Thread(it, "VpnThread") }
        )
    )
    // Endpoint
    private val serverSubject = BehaviorSubject.create<Server>()
    // Pop of the endpoint
    private val popSubject = BehaviorSubject.create<ServerPop>()

    /**
     * Receives every maintenance result from updateConnectionForServer and has no value until the
     * first lookup emits.
     */
    private val connectionSubject = BehaviorSubject.create<VpnMaintenance>()
    // VPN State; connected, disconnected, etc. Starts disconnected (0)
    private val vpnStateSubject = BehaviorSubject.create<Int>(0)
    // Usage
    private val dataUsageSubject = BehaviorSubject.create<TimestampedDataTransfer>(
        NullDataUsageRecord()
    )
    // Vpn Detailed State as a string resource id
    private val vpnDetailedStateSubject = BehaviorSubject.create<Int>(R.string.vpn_api_state_disconnected)
    // Listener for VPN state changes
    private var listener: VpnStateListener? = null
    // The maintenance lookup of the latest updateConnectionForServer call
    private var maintenanceSubscription: Subscription? = null

    /**
     * Registration at construction means status callbacks can reach this manager before any
     * connect call.
     */
    init {
        vpnNotifier.register(this)
    }

    /**
     * VpnService.prepare returns null once the user has granted VPN permission; any exception is
     * logged and reported as not prepared.
     */
    fun isVpnPrepared(): Boolean {
        var prepared = false
        try {
            prepared = VpnService.prepare(context) == null
        } catch (e: Exception) {
            Logger.error(e, "Error preparing the VPN")
        }

        return prepared
    }

    /**
     * Emits true for each request ConnectVpn yields, once createConnection has run for it; the
     * tunnel itself is only reported later through onVpnStateChanged. Only WireGuard publishes
     * state 1 and its config label up front, because fetching its config comes first; other
     * protocols wait for the notifier to report connecting.
     */
    fun connect(connectionConfiguration: ConnectionConfiguration): Observable<Boolean> {
        Timber.d("Requesting connection to Router")
        return Observable.just(connectionConfiguration.request().server())
            .map {
                Logger.debug("Starting connection")

                // The check runs inside the chain, so a missing permission reaches subscribers as
                // onError on VpnThread rather than being thrown at call time.
                if (!isVpnPrepared()) {
                    throw Throwable("VPN Service must be prepared before connecting")
                }
            }
            .switchMap {
                when (connectionConfiguration.request().protocol()) {
                    VpnProtocol.WIREGUARD -> {
                        // Connecting (1)
                        vpnStateSubject.onNext(1)
                        vpnDetailedStateSubject.onNext(R.string.vpn_state_label_getting_wireguard_config)
                        listener?.onStateChanged(1)
                    }
                    else -> { /* NO-OP */ }
                }

                // Each ConnectionRequest emitted here is passed to createConnection by the map
                // below.
                vpnConnectionFactory.connect(
                    connectionConfiguration.request(),
                    connectionConfiguration.credentials(),
                    connectionConfiguration.notificationConfig(),
                    connectionConfiguration.revokedNotification()
                )
            }
            .map {
                createConnection(it)
                true
            }
            .subscribeOn(synchronousScheduler)
    }

    /**
     * Reads the latest state once and then tells the notifier to disconnect whatever that state
     * is. Errors are logged and turned into false, so subscribers get a value instead of onError.
     */
    fun disconnect(): Observable<Boolean> {
        return isDisconnectedObservable
            .flatMap {
                vpnNotifier.disconnect()
                Observable.just(true)
            }
            .onErrorReturn(DisconnectErrorHandler)
            .subscribeOn(synchronousScheduler)
    }

    /**
     * Returns at once, because the state subject starts at 0 and so always holds a value.
     */
    val isDisconnected: Boolean
        get() = isDisconnectedObservable.toBlocking().first()

    /**
     * Emits whether the current VPN state is disconnected.
     * @return Returns a Boolean Observable
     */
    val isDisconnectedObservable: Observable<Boolean>
        get() = vpnStateSubject
            .map(DisconnectedStateMapper)
            .first()

    /**
     * The when is an expression, so it must cover every VpnProtocol. A null field asserted by a
     * builder throws here, and that exception surfaces as onError of connect. Returns true whether
     * or not the pop join below succeeds.
     */
    private fun createConnection(connection: ConnectionRequest): Boolean {
        Logger.info("Connection created for protocol ${connection.protocol().type}")
        val serverConfig: ServerConfig = when (connection.protocol()) {
            VpnProtocol.OPENVPN -> buildOpenVpnConfig(connection)
            VpnProtocol.IKEV2 -> buildStrongSwanConfig(connection)
            VpnProtocol.WIREGUARD -> createWireGuardConfig(connection)
        }

        // The config reaches the notifier only after the join emits, so the server and pop
        // subjects already hold the new values. If the join fails, the error is logged and connect
        // is never called on the notifier.
        Observable.just(connection.server())
            .flatMap(serverToPopJoinFunction)
            .subscribeOn(Schedulers.io())
            .subscribe({
                serverSubject.onNext(connection.server())
                popSubject.onNext(it.pop())
                vpnNotifier.connect(serverConfig)
            }, ServerUpdateErrorHandler)

        // Runs at once on the calling thread, before the join finishes, so the lookup may first
        // see the previous server and then switch to the new one when the join publishes it.
        updateConnectionForServer()

        return true
    }

    /**
     * A WireGuard request lacking a built config, a notification config or a revoked notification
     * throws NullPointerException here.
     */
    private fun createWireGuardConfig(connection: ConnectionRequest): ServerConfig {
        Logger.info("WireGuard configuration requested")
        return WireGuardConfiguration(connection.wireGuardConfig()!!.build(), connection.notificationConfig()!!, connection.revokedNotification()!!)
    }

    /**
     * Synchronized so that two callers cannot interleave the unsubscribe and the reassignment of
     * maintenanceSubscription and leave an older lookup running.
     */
    @Synchronized
    private fun updateConnectionForServer() {
        // Each call subscribes afresh; the subject replays the latest server at once and then
        // follows later ones.
        // The previous call's subscription ends first.
        maintenanceSubscription?.unsubscribe()
        // flatMap keeps an earlier maintain stream alive when a newer server arrives, so results
        // for both can reach connectionSubject.
        maintenanceSubscription = serverObservable
            .filter(ServerPresentFilter)
            .flatMap { vpnStatusManager.maintain(it) }
            .subscribe({
                connectionSubject.onNext(it)
            }, MaintenanceErrorHandler)
    }

    /**
     * vpnState reads the state subject blockingly and returns at once.
     */
    override fun onDataTransferred(vpnDataTransferred: VpnDataTransferred) {
        Logger.debug("Transferred %d up, %d down", vpnDataTransferred.uploaded(), vpnDataTransferred.downloaded())
        // Only tracked while connected (2)
        if (vpnState == 2) {
            // Samples that arrive while connecting or disconnected are dropped, so the usage
            // subject keeps its last value, which starts as NullDataUsageRecord.
            dataUsageSubject.onNext(TimestampedDataTransfer(vpnDataTransferred))
        }
    }

    /**
     * Updates the VPN connection State
     * @param state The current VPN Connection state
     * @param detailedState The current VPN Flow state
     */
    override fun onVpnStateChanged(state: Int, detailedState: Int) {
        // A repeated pair does not re-run side effects such as the maintenance restart. For
        // example, (2, X) followed by (2, X) returns here, while (2, Y) goes through.
        if (state == vpnState && detailedState == this.detailedState) {
            return
        }

        when (state) {
            // Disconnected (0); state 3 is handled the same way
            0, 3 -> {
                connectionTracker.onDisconnected()
                vpnStateSubject.onNext(state)
                vpnDetailedStateSubject.onNext(detailedState)
                // Both subjects are updated before the listener is called, so a listener that
                // reads vpnState inside onStateChanged sees the new value.
                listener?.onStateChanged(state)
            }
            // Connected
            2 -> {
                // These are the latest values that the pop join in createConnection published; the
                // geo update is skipped unless both are present.
                val server = currentServer
                val pop = currentPop

                if (server != null && pop != null) {
                    vpnGeoManager.updateLocation(server, pop)
                }

                // The connecting branch also restarts the maintenance lookup, so both states
                // re-subscribe to the current server.
                updateConnectionForServer()
                connectionTracker.onConnected()
                vpnStateSubject.onNext(state)
                vpnDetailedStateSubject.onNext(detailedState)
                listener?.onStateChanged(state)
            }
            // Connecting
            1 -> {
                updateConnectionForServer()
                vpnStateSubject.onNext(state)
                vpnDetailedStateSubject.onNext(detailedState)
                listener?.onStateChanged(state)
            }
            else -> { /* NO-OP */ }
        }
    }

    /**
     * Log lines from the VPN are only forwarded to the debug log.
     */
    override fun onLog(vpnLog: VpnLog) {
        Logger.debug("VPN Log: [%s] %s", vpnLog.level(), vpnLog.message())
    }

    /**
     * Returns the current VPN State
     * @return Returns a vpn status
     */
    val vpnState: Int
        get() = stateObservable.toBlocking().first()

    /**
     * Returns the current Endpoint server
     * @return Returns a Server Object with the current endpoint
     */
    private val currentServer: Server?
        get() = serverObservable.toBlocking().first()

    private val currentPop: ServerPop?
        get() = popObservable.toBlocking().first()

    /**
     * Returns the current vpn flow state
     * @return Returns a vpn flow status
     */
    private val detailedState: Int
        get() = detailedStateObservable.toBlocking().first()

    /**
     * Returns the Pop Observable
     * @return Observable of ServerPop
     */
    val popObservable: Observable<ServerPop>
        get() = popSubject

    /**
     * Returns the Server Observable
     * @return Observable of Server
     */
    val serverObservable: Observable<Server>
        get() = serverSubject

    /**
     * Returns the VPN State Observable;
     * @return The VPN State Observable
     */
    val stateObservable: Observable<Int>
        get() = vpnStateSubject

    /**
     * Returns the detailed state Observable;
     * @return The VPN detailed state Observable
     */
    val detailedStateObservable: Observable<Int>
        get() = vpnDetailedStateSubject

    fun getListener(): VpnStateListener? {
        return listener
    }

    /**
     * Only one listener is held: a new one replaces the old, and null removes it. connect and
     * onVpnStateChanged read the field at the moment they fire.
     */
    fun setListener(listener: VpnStateListener?) {
        this.listener = listener
    }

    private fun buildOpenVpnConfig(
        connectionRequest: ConnectionRequest
    ): OpenVpnConfig {
        val protocolInfo: ProtocolInfo = connectionRequest.protocolInfo()!!
        val credentials = connectionRequest.credentials()!!
        val server = connectionRequest.server()!!

        // endpoint and serverName hold the same host name; only endpoint goes into the config.
        val endpoint = server.hostName()

        val serverName = server.hostName()

        val builder = ConfigBuilder()

        if (connectionRequest.isObfuscated) {
            builder.addOption(ConfigOption("obfuscate", protocolInfo.obfuscationKey()!!))
        }

        if (connectionRequest.shouldRemapSigterm()) {
            builder.addLine("remap-usr1 SIGTERM")
        }

        builder.addLine("verb ${connectionRequest.verbosity()}")

        builder.addLine(RawStringLoader(context, R.raw.openvpn_config_extras).load())

        // Locale.ENGLISH keeps the lowercasing independent of the device locale; TCP, Tcp and tcp
        // all select Tcp, and any other value, such as udp, selects Udp.
        val protocol = if (protocolInfo.transport()!!.lowercase(Locale.ENGLISH) == "tcp") {
            OpenVpnEncryption.Tcp
        } else {
            OpenVpnEncryption.Udp
        }

        Logger.info("OpenVpnEncryption Port: ${protocolInfo.port()}")
        Logger.info("OpenVpnEncryption Protocol: $protocol")
        Logger.info("Server Name: $serverName")
        Logger.info("Server Host: $endpoint")

        // tcpFallbackEnabled is fixed to true; whether fallback is allowed comes from the
        // request's isTcpAllowed.
        return OpenVpnConfig(
            connection = OpenVpnConnectionConfig(
                host = endpoint,
                protocol = protocol,
                cipher = protocolInfo.cipher()!!,
                port = protocolInfo.port(),
                allowTcpFallback = connectionRequest.isTcpAllowed,
                tcpFallbackEnabled = true,
                allowIpv6 = connectionRequest.isIpv6Enabled,
                reconnectOnDifferentNetwork = connectionRequest.reconnectOnDifferentNetwork,
                splitRoutes = connectionRequest.splitTunnelRoutes()
            ),
            credentials = UserCredentials(
                username = credentials.username(),
                password = credentials.password()
            ),
            notificationConfig = connectionRequest.notificationConfig()!!,
            revokedNotification = connectionRequest.revokedNotification()!!,
            customConfigArguments = builder
        )
    }

    /**
     * A missing protocol info, server or credentials object is tolerated here: a null or blank
     * host name falls back to fallbackHostName, and the username and password may be null. Only
     * the notification fields are asserted. The split routes become a sorted set, so duplicates
     * collapse.
     */
    private fun buildStrongSwanConfig(
        connectionRequest: ConnectionRequest
    ): StrongSwanConfigurationFactory {
        val protocolInfo = connectionRequest.protocolInfo()
        var endpoint = protocolInfo?.hostName() ?: ""
        if (endpoint.isBlank()) {
            endpoint = connectionRequest.fallbackHostName()
        }
        val server = connectionRequest.server()
        var serverName: String? = null
        if (server != null) {
            serverName = server.hostName()
        }
        val credentials = connectionRequest.credentials()

        val username = credentials?.username()
        val password = credentials?.password()

        val profile = StrongSwanVpnProfile(
            endpoint, username, password, null, null, null, null,
            connectionRequest.mtu(), null,
            connectionRequest.splitTunnelRoutes().toSortedSet(),
            VpnType.IKEV2_EAP
        )

        Logger.debug("StrongSwan Configuration: $profile")

        return StrongSwanConfigurationFactory(
            profile,
            connectionRequest.notificationConfig()!!,
            connectionRequest.revokedNotification()!!
        )
    }

    /**
     * Only 0 counts as disconnected; state 3, though handled like 0 in onVpnStateChanged, maps to
     * false.
     */
    private object DisconnectedStateMapper : Func1<Int?, Boolean> {
        override fun call(integer: Int?): Boolean {
            return integer != null && integer == 0
        }
    }

    /**
     * Drops null servers before maintain is called.
     */
    private object ServerPresentFilter : Func1<Server?, Boolean> {
        override fun call(server: Server?): Boolean {
            return server != null
        }
    }

    private object ServerUpdateErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            Logger.error(throwable, "Failed to update server")
        }
    }

    private object MaintenanceErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            Logger.error(throwable, "Failed to retrieve and update maintenance state")
        }
    }

    /**
     * Turning every failure into false lets disconnect complete with a value.
     */
    private object DisconnectErrorHandler : Func1<Throwable, Boolean> {
        override fun call(throwable: Throwable): Boolean {
            Logger.error(throwable, "Failed to disconnect")
            return false
        }
    }
}
