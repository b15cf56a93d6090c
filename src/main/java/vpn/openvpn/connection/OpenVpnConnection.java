/*
 * Runs one OpenVPN connection on Android. connect builds a configuration from the connection
 * settings and the chosen authentication and writes it to disk. It then binds to
 * VPNModuleOpenVPNService, and onServiceConnected registers the profile, takes the internal
 * service interface and starts the service with a launch intent. disconnect stops the service,
 * releases the binding and the revoke receiver, and reports state 0. The volatile int state is
 * written by connect, disconnect and onServiceConnected, and also by StateCallback from VpnStatus
 * updates; connectRequested gates whether a finished binding may start the service at all.
 */
package vpn.openvpn.connection;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvano.vpn.module.openvpn.api.service.VPNModuleOpenVPNService;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.IOpenVPNModuleService;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;

import j.d.logging.Logger;
import vpn.api.VpnConnection;
import vpn.api.VpnStateManager;
import vpn.api.config.ConfigurationAttachment;
import vpn.api.log.LogEntry;
import vpn.api.network.NetworkStateProvider;
import vpn.api.service.notification.VpnNotification;
import vpn.api.util.RawStringLoader;
import vpn.openvpn.auth.OpenVpnAuth;
import vpn.openvpn.config.ConfigBuilder;
import vpn.openvpn.config.ConnectionConfig;
import app.vpn.error.OpenVpnProfile;
import app.vpn.util.FileWriter;
import app.vpn.util.ProfileReplacer;
import app.vpn.util.TagConfigs;
import vpn.resources.R;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class OpenVpnConnection implements VpnConnection, ServiceConnection {
    /**
     * Kotlin property metadata for the delegated isListening property; element 0 is what
     * setListening hands to the delegate.
     */
    static final KProperty<?>[] listeningProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenVpnConnection.class), "isListening", "isListening()Z"))};
    /**
     * Set true in connect only after the network check, and false in disconnect.
     * onServiceConnected does nothing while it is false, so a binding that completes after
     * disconnect does not start the service.
     */
    private volatile boolean connectRequested;
    /**
     * True from bindService until the binding is released, so it is released only once.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);
    private final Context context;
    private final ConnectionConfig connectionConfig;
    private final VpnNotification foregroundNotification;
    private final ReadWriteProperty<Object, Boolean> listeningDelegate;
    private final NetworkStateProvider networkStateProvider;
    private final OpenVpnAuth openVpnAuth;
    private final String passwordFilePath;
    private final OpenVpnProfile profile;
    private final VpnNotification revokedNotification;
    private final BroadcastReceiver revokedReceiver;
    private final String managementSocketPath;
    /**
     * Obtained in onServiceConnected and cleared in disconnect after stopVPN; while it is null,
     * disconnect has no service to stop.
     */
    private IOpenVPNServiceInternal serviceInternal;
    private final StateCallback stateCallback;
    private final VpnStatus.LogListener logListener;
    /**
     * The value reported by getConnectionState. Here 0 is paired with the disconnected message, 1
     * with the certificate, config and connecting steps, and 3 with no network; StateCallback may
     * store other values mapped from VpnStatus.
     */
    private volatile int state;
    private final VpnStateManager vpnStateManager;
    private final ConfigurationAttachment additionalConfig;

    public OpenVpnConnection(final Context context, ConnectionConfig connectionConfiguration, OpenVpnAuth openVpnAuth, VpnStateManager vpnStateManager, NetworkStateProvider networkStateProvider, VpnNotification foregroundNotification, VpnNotification revokedNotification, ConfigurationAttachment additionalConfigurationAttachment) {
        this.context = context;
        this.connectionConfig = connectionConfiguration;
        this.openVpnAuth = openVpnAuth;
        this.vpnStateManager = vpnStateManager;
        this.networkStateProvider = networkStateProvider;
        this.foregroundNotification = foregroundNotification;
        this.revokedNotification = revokedNotification;
        this.additionalConfig = additionalConfigurationAttachment;
        // Created once, so the instance added to VpnStatus is the same one later removed.
        this.stateCallback = new StateCallback(this, vpnStateManager);
        // Both paths sit directly in the cache directory, e.g. "<cache>/password.conf" and
        // "<cache>/mgmtsocket"; the first is referenced by auth-user-pass and the second by the
        // management line.
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getCacheDir());
        sb.append("/password.conf");
        this.passwordFilePath = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.context.getCacheDir());
        sb2.append("/mgmtsocket");
        this.managementSocketPath = sb2.toString();
        // Turns each OpenVPN log item into text using this context and forwards it as a LogEntry.
        this.logListener = new VpnStatus.LogListener() {
            @Override
            public final void newLog(LogItem logItem) {
                VpnStateManager stateManager = OpenVpnConnection.this.vpnStateManager;
                String message = logItem.getString(OpenVpnConnection.this.context);
                // the first constructor parameter keeps its default value
                stateManager.onLogEntry(new LogEntry(message));
            }
        };
        // Listening starts false; nothing is registered with VpnStatus until connect sets it true.
        Boolean initialValue = Boolean.valueOf(false);
        this.listeningDelegate = new ListeningProperty(initialValue, initialValue, this);
        // Registered in connect and unregistered in disconnect. It acts only when the broadcast
        // carries the revoked extra and state is 1 or 2; in that case it posts the revoked
        // notification and disconnects, so a revoke while disconnected or without network is
        // ignored.
        this.revokedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("de.blinkt.openvpn.core.VPN_REVOKED") && (OpenVpnConnection.this.state == 1 || OpenVpnConnection.this.state == 2)) {
                    Logger.INSTANCE.warn("VPN permission revoked");
                    NotificationManagerCompat.from(context).notify(OpenVpnConnection.this.revokedNotification.getNotificationId(), OpenVpnConnection.this.revokedNotification.getNotification());
                    OpenVpnConnection.this.disconnect();
                }
            }
        };
        // The profile is built once per connection object from the configuration. A non-empty
        // split-tunnel list is added to mAllowedAppsVpn with mAllowedAppsVpnAreDisallowed set to
        // true; an empty list leaves both untouched.
        String packageName = this.context.getPackageName();
        OpenVpnProfile openVpnProfile = new OpenVpnProfile(packageName);
        openVpnProfile.setShouldOverrideMobileMtu(connectionConfiguration.getOverrideMobileMtu());
        openVpnProfile.setShouldReconnectOnDifferentNetwork(connectionConfiguration.getReconnectOnDifferentNetwork());
        openVpnProfile.mAllowLocalLAN = connectionConfiguration.getAllowLocalLan();
        if (!connectionConfiguration.getSplitTunnelApps().isEmpty()) {
            openVpnProfile.mAllowedAppsVpnAreDisallowed = true;
            openVpnProfile.mAllowedAppsVpn.addAll(connectionConfiguration.getSplitTunnelApps());
        }
        this.profile = openVpnProfile;
    }

    /**
     * Static accessors that ListeningProperty and StateCallback in this package use to reach
     * private fields.
     */
    public static final StateCallback getStateCallback(OpenVpnConnection connection) {
        return connection.stateCallback;
    }

    public static final VpnStatus.LogListener getLogListener(OpenVpnConnection connection) {
        return connection.logListener;
    }

    public static final void setState(OpenVpnConnection connection, int state) {
        connection.state = state;
    }

    /**
     * Builds the authentication-specific part of the config. Credentials add the bundled CA, the
     * password-file reference and password querying over management; failing to load the CA
     * returns null, which connect treats as failure. Certificates inline ca, cert and key, then
     * add crl-verify and a default route through the VPN gateway. Any other OpenVpnAuth subtype
     * throws NoWhenBranchMatchedException.
     */
    private final ConfigBuilder createVpnConfig() {
        ConfigBuilder configBuilder;
        OpenVpnAuth auth = this.openVpnAuth;
        if (auth instanceof OpenVpnAuth.Credentials) {
            try {
                configBuilder = new ConfigBuilder();
                // The only checked failure in the credentials branch; the CA text comes from a raw
                // resource.
                String caCertificate = new RawStringLoader(this.context, R.raw.vpn_api_ca_app).load();
                TagConfigs.addTagConfiguration(configBuilder, "ca", caCertificate);
                StringBuilder sb = new StringBuilder();
                sb.append("auth-user-pass ");
                sb.append(this.passwordFilePath);
                configBuilder.addLine(sb.toString());
                configBuilder.addLine("management-query-passwords");
                configBuilder.addLine("tls-cipher TLS-DHE-RSA-WITH-AES-256-CBC-SHA:DHC-DSS-AES256-SHA:TLS-RSA-WITH-AES-256-CBC-SHA");
            } catch (IOException e) {
                Logger.INSTANCE.error("Failed to load certificate from disk.");
                return null;
            }
        } else if (auth instanceof OpenVpnAuth.Certificates) {
            configBuilder = new ConfigBuilder();
            TagConfigs.addTagConfiguration(configBuilder, "ca", ((OpenVpnAuth.Certificates) this.openVpnAuth).getCa());
            TagConfigs.addTagConfiguration(configBuilder, "cert", ((OpenVpnAuth.Certificates) this.openVpnAuth).getCert());
            TagConfigs.addTagConfiguration(configBuilder, "key", ((OpenVpnAuth.Certificates) this.openVpnAuth).getKey());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("crl-verify  ");
            sb2.append(((OpenVpnAuth.Certificates) this.openVpnAuth).getCrl());
            configBuilder.addLine(sb2.toString());
            configBuilder.addLine("route 0.0.0.0 0.0.0.0 vpn_gateway");
            // Each extra certificate gets its own block, so two certificates produce two separate
            // extra-certs sections.
            for (String extraCert : ((OpenVpnAuth.Certificates) this.openVpnAuth).getExtraCerts()) {
                configBuilder.addLine("<extra-certs>\n" + extraCert + "\n</extra-certs>\n");
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return configBuilder;
    }

    /**
     * Common client section: protocol, host, port and cipher come from connectionConfig, e.g. host
     * h and port 1194 give "remote h 1194". The management lines make OpenVPN use the unix socket
     * at managementSocketPath and wait on hold for a management client. The additional attachment
     * is appended after these lines.
     */
    private final ConfigurationAttachment createClientConfig() {
        ConfigurationAttachment config = new ConfigBuilder();
        config.addLine("client");
        config.addLine("dev tun");
        config.addLine("proto " + this.connectionConfig.getProtocol().getValue());
        config.addLine("remote " + this.connectionConfig.getHost() + " " + this.connectionConfig.getPort());
        config.addLine("resolv-retry infinite");
        config.addLine("nobind");
        config.addLine("persist-key");
        config.addLine("persist-tun");
        config.addLine("persist-remote-ip");
        config.addLine("remote-cert-tls server");
        config.addLine("comp-lzo");
        config.addLine("verb 3");
        config.addLine("auth SHA256");
        config.addLine("cipher " + this.connectionConfig.getCipher());
        config.addLine("management " + this.managementSocketPath + " unix");
        config.addLine("management-client");
        config.addLine("management-hold");
        config.addLine("management-query-proxy");
        config.attach(this.additionalConfig);
        return config;
    }

    /**
     * Launch intent for the service, used only from onServiceConnected. Extra keys are prefixed
     * with the package name, so package p yields "p.profileUUID"; the intent carries the profile
     * UUID, version, OpenVPN argv, native library directory and the profile itself.
     */
    private final Intent createServiceIntent() {
        String packageName = this.context.getPackageName();
        Intent intent = new Intent(this.context, VPNModuleOpenVPNService.class);
        intent.putExtra(packageName + ".profileUUID", this.profile.getUUID().toString());
        intent.putExtra(packageName + ".profileVersion", this.profile.mVersion);
        intent.putExtra(packageName + ".ARGV", VPNLaunchHelper.buildOpenvpnArgv(this.context));
        intent.putExtra(packageName + ".nativelib", this.context.getApplicationInfo().nativeLibraryDir);
        intent.putExtra(packageName + ".profile", this.profile);
        return intent;
    }

    /**
     * Goes through the delegate so afterChange runs: true adds the listeners and false removes
     * them.
     */
    private final void setListening(boolean listening) {
        this.listeningDelegate.setValue(this, listeningProperties[0], Boolean.valueOf(listening));
    }

    @Override
    public void disconnect() {
        // Listeners are removed first, so status updates raised while the service stops cannot
        // reach StateCallback and overwrite the final state 0.
        Logger.INSTANCE.debug("Disconnected is called");
        setListening(false);
        this.connectRequested = false;
        IOpenVPNServiceInternal service = this.serviceInternal;
        if (service != null) {
            try {
                service.stopVPN(false);
            } catch (RemoteException e) {
                // A remote failure is only logged; the profile is still marked disconnected and
                // the reference cleared.
                VpnStatus.logException(e);
            }
            ProfileManager.setConntectedVpnProfileDisconnected(this.context);
            this.serviceInternal = null;
        }
        // getAndSet releases the binding at most once, even when onServiceDisconnected has already
        // cleared the flag and unbound.
        if (this.bound.getAndSet(false)) {
            this.context.unbindService(this);
        }
        // LocalBroadcastManager ignores a receiver that is not registered, so this also works when
        // connect returned early.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.revokedReceiver);
        this.vpnStateManager.updateState(0, R.string.vpn_api_state_disconnected);
        this.state = 0;
    }

    @Override
    public void connect() {
        // Listening starts before the network check, so even the no-network outcome leaves the
        // listeners registered until disconnect.
        setListening(true);
        Logger.INSTANCE.debug("THREAD_NAME connect thread " + Thread.currentThread().getName());
        // Network state 2 is treated as no network: it reports state 3 and returns before
        // connectRequested is set or anything is written.
        if (this.networkStateProvider.getNetworkState() == 2) {
            this.vpnStateManager.updateState(3, R.string.vpn_api_state_no_network);
            this.state = 3;
            return;
        }
        this.connectRequested = true;
        this.vpnStateManager.updateState(1, R.string.vpn_api_state_get_cert);
        this.state = 1;
        // A null result (CA load failure) skips the try and falls through to the disconnected
        // report at the end.
        ConfigBuilder vpnConfig = createVpnConfig();
        if (vpnConfig != null) {
            this.state = 1;
            try {
                if (this.openVpnAuth instanceof OpenVpnAuth.Credentials) {
                    // The password file holds the username, a newline and the password, e.g.
                    // "u\np"; the Certificates path writes no such file.
                    FileWriter.writeToFile(((OpenVpnAuth.Credentials) this.openVpnAuth).getUsername() + "\n" + ((OpenVpnAuth.Credentials) this.openVpnAuth).getPassword(), this.passwordFilePath);
                }
                this.vpnStateManager.updateState(1, R.string.vpn_api_state_get_config);
                this.state = 1;
                // The written config is the client section followed by the auth section, but only
                // the client section is logged.
                String clientConfig = createClientConfig().build();
                StringBuilder sb = new StringBuilder();
                sb.append(clientConfig);
                sb.append(vpnConfig.build());
                String config = sb.toString();
                Logger.INSTANCE.debug("Configuration: " + clientConfig);
                String configFilePath = VPNLaunchHelper.getConfigFilePath(this.context);
                // Written to the path VPNLaunchHelper reports, which is where the launched service
                // reads its config.
                FileWriter.writeToFile(config, configFilePath);
                this.vpnStateManager.updateState(1, R.string.vpn_api_state_connecting);
                Intent intent = new Intent(this.context, VPNModuleOpenVPNService.class);
                // Binding only creates the service; it is started with the launch intent once the
                // binder arrives in onServiceConnected.
                intent.setAction("de.blinkt.openvpn.START_SERVICE");
                // Binding also creates the service.
                this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                // Set after bindService so that disconnect knows there is a binding to release.
                this.bound.set(true);
                LocalBroadcastManager.getInstance(this.context).registerReceiver(this.revokedReceiver, new IntentFilter("de.blinkt.openvpn.core.BROADCAST_VPN_WRAPPER"));
                return;
            } catch (IOException e) {
                // A failure in either file write ends in state 0 below, without a binding or a
                // receiver registration.
                Logger.INSTANCE.error(e, "Failed to write config file.");
            }
        }
        this.vpnStateManager.updateState(0, R.string.vpn_api_state_disconnected);
        this.state = 0;
    }

    @Override
    public int getConnectionState() {
        return this.state;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Skipped unless connect is still in progress. Otherwise the profile replaces its stored
        // copy and becomes the connected profile, and the internal interface and foreground
        // notification are taken from the binder before the service is started.
        if (this.connectRequested) {
            ProfileManager profileManager = ProfileManager.getInstance(this.context);
            ProfileReplacer.replaceProfile(profileManager, this.context, this.profile, this.profile);
            ProfileManager.setConnectedVpnProfile(this.context, this.profile);
            IOpenVPNModuleService serviceBinder = IOpenVPNModuleService.Stub.asInterface(iBinder);
            try {
                IOpenVPNServiceInternal service = serviceBinder.getServiceInternal();
                this.serviceInternal = service;
                serviceBinder.setForegroundNotification(this.foregroundNotification.getNotificationId(), this.foregroundNotification.getNotification());
            } catch (RemoteException e) {
                Logger.INSTANCE.error(e);
                // A remote failure reports state 0 and leaves serviceInternal as it was before the
                // call.
                this.vpnStateManager.updateState(0, R.string.vpn_api_state_disconnected);
                this.state = 0;
            }
            // From API 26 (O), starting a service from the background requires
            // startForegroundService; the notification for it was handed over through the binder
            // just above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.context.startForegroundService(createServiceIntent());
            } else {
                this.context.startService(createServiceIntent());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Logger.INSTANCE.info("IOpenVPNServiceInternal binding disconnected");
        // Clears the flag before unbinding, so a later disconnect does not unbind a second time.
        this.bound.set(false);
        this.context.unbindService(this);
    }
}
