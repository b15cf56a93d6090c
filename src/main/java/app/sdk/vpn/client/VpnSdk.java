/*
 * Wraps the tunnel library and the server lists behind Rx calls. connect resolves a location to a
 * server and a protocol entry through the database lists, builds the connection request, and then
 * blocks until the tunnel manager answers. It also remembers the location, settings, credentials
 * and notifications, so that reconnect can repeat the call with new credentials. The bundled
 * ServerListSource supplies port and city lists without the database. observeState turns the
 * tunnel's integer states into ConnectionState.
 */
package app.sdk.vpn.client;

import android.content.Context;
import android.database.Cursor;

import app.servers.serialization.NamedServerEntry;
import app.servers.serialization.ServerEntry;
import app.vpn.serverlist.ServerListSource;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.model.Location;
import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.Settings;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import app.vpn.storage.database.DatabaseHelper;
import j.d.d.vpn.VpnConnectionManager;
import java.util.List;
import java.util.Locale;
import sdk.core.client.model.ProtocolInfo;
import sdk.core.client.model.Server;
import sdk.core.client.protocols.openvpn.impl.auth.credentials.UserCredentials;
import sdk.core.client.vpn.connect.ConnectionConfiguration;
import sdk.core.client.vpn.connect.ConnectionRequest;
import sdk.core.client.vpn.protocol.VpnProtocol;
import vpn.api.service.notification.VpnNotification;

/**
 * The VPN SDK's facade: finds the chosen location in the lists the Updater keeps in the database,
 * connects it over VpnConnectionManager's tunnels and reports the connection state.
 */
public final class VpnSdk {
    private final Context context;
    private final DatabaseHelper databaseHelper;
    private final VpnConnectionManager connectionManager;
    /**
     * Reads the bundled protocol and server lists. It is used by listPorts and loadLocations, and
     * not by connect.
     */
    private final ServerListSource serverListSource = new ServerListSource();
    /**
     * These five fields hold the parameters of the last connect. connect writes them together, and
     * only after the lookups succeed, so a failed lookup keeps the previous ones for reconnect.
     * credentials is also written by setCredentials.
     */
    private volatile Location location;
    private volatile Settings.GeneralConnection settings;
    private volatile GDataCredentials credentials;
    private volatile VpnNotification notification;
    private volatile VpnNotification revokedNotification;

    public VpnSdk(Context context, DatabaseHelper databaseHelper, VpnConnectionManager connectionManager) {
        this.context = context;
        this.databaseHelper = databaseHelper;
        this.connectionManager = connectionManager;
    }

    public Completable connect(Location location, Settings.GeneralConnection settings,
                               GDataCredentials credentials, VpnNotification notification,
                               VpnNotification revokedNotification) {
        return Completable.fromAction(() -> {
            // IKEv2 ignores the chosen transport: its protocol rows are queried as "ikev2".
            boolean ikev2 = settings.getVpnProtocol() == com.velvivia.consumervpn.domain.model.VpnProtocol.IKEV2;
            String transport = ikev2 ? "ikev2" : settings.getProtocol().getProtocolName();
            // The request is built inside the try because it reads the cursors, and both cursors
            // close when the block ends. The protocol cursor opens first, and its moveToFirst
            // inside the second resource's arguments leaves it on its first row for the reads
            // below. A city passes its city name and an empty country, a ServerEntry passes its
            // country and an empty city, and any other Location passes both empty. With no
            // protocol row, the id 0 is passed.
            ConnectionRequest request;
            // The transport's entry on the chosen port, else its first one; then the location's server
            // with the most capacity on that entry, where no location is the fastest server.
            try (Cursor protocol = databaseHelper.queryProtocols(transport.toLowerCase(Locale.ROOT), settings.getPort().getValue());
                 Cursor server = databaseHelper.queryServers("",
                         location instanceof NamedServerEntry ? ((NamedServerEntry) location).getCityName() : "",
                         location instanceof ServerEntry ? ((ServerEntry) location).getCountryName() : "",
                         protocol.moveToFirst() ? protocol.getInt(protocol.getColumnIndexOrThrow("protocol_table_id")) : 0)) {
                // This throws inside fromAction, so the Completable ends with this error and no
                // stored field changes.
                if (protocol.getCount() == 0 || !server.moveToFirst()) {
                    throw new IllegalStateException("No server of " + location + " in the lists over " + transport);
                }
                // The first column of the first server row is taken as the server's name.
                String serverName = server.getString(0);
                int port = protocol.getInt(protocol.getColumnIndexOrThrow("protocol_table_port"));
                String cipher = protocol.getString(protocol.getColumnIndexOrThrow("protocol_table_cipher"));
                // For IKEv2, the transport is "UDP", the server name fills the fourth argument and
                // there is no scramble word. For OpenVPN, the row's scramble word is used and no
                // server name is given there.
                ProtocolInfo protocolInfo = ikev2 ? new ProtocolInfo("UDP", port, cipher, serverName, null)
                        : new ProtocolInfo(transport, port, cipher, null,
                        protocol.getString(protocol.getColumnIndexOrThrow("protocol_table_scramble_word")));
                request = new ConnectionRequest(new Server(serverName),
                        ikev2 ? VpnProtocol.IKEV2 : VpnProtocol.OPENVPN, protocolInfo, null, settings.getScramble(),
                        false, 3, true, false, java.util.Collections.emptyList(), notification, revokedNotification,
                        "", null, null, settings.getAutoReconnect());
            }
            // Credentials must not be null. A null value makes this line throw before any state is
            // stored.
            UserCredentials userCredentials = new UserCredentials(credentials.getUsername(), credentials.getPassword());
            this.location = location;
            this.settings = settings;
            this.credentials = credentials;
            this.notification = notification;
            this.revokedNotification = revokedNotification;
            // Blocks the subscribing thread until the tunnel manager emits its first item. An
            // error from it fails this Completable.
            connectionManager.connect(new ConnectionConfiguration(request, userCredentials, notification,
                    revokedNotification)).toBlocking().first();
        });
    }

    /**
     * Connects the last location again, with the given credentials.
     */
    public Completable reconnect(GDataCredentials credentials) {
        // Deferred, so the stored fields are read at subscription time rather than when reconnect
        // is called. The stored settings and notifications are always present alongside a stored
        // location, because connect writes them together.
        return Completable.defer(() -> location == null
                ? Completable.error(new IllegalStateException("No location was connected yet"))
                : connect(location, settings, credentials, notification, revokedNotification));
    }

    /**
     * The ports the bundled protocol list offers over a transport (UDP, TCP).
     */
    public Maybe<List<Port>> listPorts(Protocol protocol) {
        // Matching is case-insensitive on the protocol name, so "udp" in the list matches a UDP
        // Protocol. When nothing matches, the Maybe succeeds with an empty list rather than
        // completing empty.
        return Maybe.fromCallable(() -> serverListSource.loadProtocols(context)
                .filter(json -> json.getProtocol().equalsIgnoreCase(protocol.getProtocolName()))
                .map(json -> new Port(json.getPort())).toList().toBlocking().first());
    }

    /**
     * The cities of the bundled server list.
     */
    public Maybe<List<Location>> loadLocations() {
        // No flag address is set, and the list order and duplicates follow the bundled file.
        return Maybe.fromCallable(() -> serverListSource.loadServers(context)
                .map(json -> (Location) new NamedServerEntry(json.getCity(), json.getCountry(), null))
                .toList().toBlocking().first());
    }

    public void setCredentials(GDataCredentials credentials) {
        // Only stores the value: the current tunnel keeps running with whatever credentials it was
        // started with.
        this.credentials = credentials;
    }

    /**
     * The credentials of the last sign-in or connection, or null when signed out.
     */
    public GDataCredentials getCredentials() {
        return credentials;
    }

    public Completable disconnect() {
        // Blocks until the tunnel manager's disconnect emits its first item.
        return Completable.fromAction(() -> connectionManager.disconnect().toBlocking().first());
    }

    /**
     * The tunnel's states 0 and 3 are disconnected, 1 connecting and 2 connected.
     */
    public Observable<ConnectionState> observeState() {
        // Bridges the tunnel's rx1 state stream into RxJava 2, and disposing the result
        // unsubscribes from the rx1 stream. Any value other than 1 or 2 maps to DISCONNECTED; for
        // example, 3 or 7 both do.
        return Observable.<Integer>create(emitter -> {
            rx.Subscription subscription = connectionManager.getStateObservable()
                    .subscribe(emitter::onNext, emitter::onError);
            emitter.setCancellable(subscription::unsubscribe);
        }).map(state -> state == 2 ? ConnectionState.CONNECTED
                : state == 1 ? ConnectionState.CONNECTING : ConnectionState.DISCONNECTED);
    }

    /**
     * The location of the last connection request, or null before the first.
     */
    public Location getLocation() {
        return location;
    }
}
