/*
 * Groups the user's settings as two nested types. GeneralConnection is a mutable holder of the
 * connection options, with a second constructor that swaps chosen arguments for defaults by bit
 * mask. VpnConnection is an immutable holder of the last chosen location.
 */
package com.velvivia.consumervpn.domain.model;

import java.util.Arrays;
import java.util.List;

/**
 * The user's settings: the general connection options and the VPN connection's target.
 */
public final class Settings {

  /**
   * Private, so Settings is only a namespace for the nested types and is never created.
   */
  private Settings() {
  }

  /**
   * The connection options of the settings screen. Setters change the object in place.
   */
  public static final class GeneralConnection {

    /**
     * Every option field is non-final, so a GeneralConnection is changed in place through its
     * setters, and every holder of the reference sees the change.
     */
    private boolean autoReconnect;
    private boolean scramble;
    private VpnProtocol vpnProtocol;
    private Protocol protocol;
    private StartupConnectOption startupConnectOption;
    private Port port;
    /**
     * The ports offered for selection, alongside the one selected in port; no setter replaces this
     * list.
     */
    private List<Port> ports;
    private boolean launchOnStartup;

    public GeneralConnection(boolean autoReconnect, boolean scramble, VpnProtocol vpnProtocol,
        Protocol protocol, StartupConnectOption startupConnectOption, Port port, List<Port> ports,
        boolean launchOnStartup) {
      this.autoReconnect = autoReconnect;
      this.scramble = scramble;
      this.vpnProtocol = vpnProtocol;
      this.protocol = protocol;
      this.startupConnectOption = startupConnectOption;
      this.port = port;
      this.ports = ports;
      this.launchOnStartup = launchOnStartup;
    }

    /**
     * Kotlin's default-arguments constructor: each bit of mask set takes that argument's default.
     */
    public GeneralConnection(boolean autoReconnect, boolean scramble, VpnProtocol vpnProtocol,
        Protocol protocol, StartupConnectOption startupConnectOption, Port port, List<Port> ports,
        Boolean launchOnStartup, int mask, Object marker) {
      // Each bit picks one argument in order, from 1 for autoReconnect up to 128 for
      // launchOnStartup, and a set bit discards the passed value. For example, mask 96 (32 + 64)
      // keeps the passed flags, protocols and startup option but sets port 1194 and ports [1194,
      // 443], while mask 0 keeps every argument. launchOnStartup is unboxed only when bit 128 is
      // clear, so a null there is accepted only with that bit set.
      this((mask & 1) != 0 ? false : autoReconnect,
          (mask & 2) != 0 ? false : scramble,
          (mask & 4) != 0 ? VpnProtocol.OPENVPN : vpnProtocol,
          (mask & 8) != 0 ? Protocol.UDP : protocol,
          (mask & 16) != 0 ? StartupConnectOption.NONE : startupConnectOption,
          (mask & 32) != 0 ? new Port(1194) : port,
          (mask & 64) != 0 ? Arrays.asList(new Port(1194), new Port(443)) : ports,
          (mask & 128) != 0 ? false : launchOnStartup);
    }

    public boolean getAutoReconnect() {
      return autoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
      this.autoReconnect = autoReconnect;
    }

    public boolean getScramble() {
      return scramble;
    }

    public void setScramble(boolean scramble) {
      this.scramble = scramble;
    }

    public VpnProtocol getVpnProtocol() {
      return vpnProtocol;
    }

    public void setVpnProtocol(VpnProtocol vpnProtocol) {
      this.vpnProtocol = vpnProtocol;
    }

    public Protocol getProtocol() {
      return protocol;
    }

    public void setProtocol(Protocol protocol) {
      this.protocol = protocol;
    }

    public StartupConnectOption getStartupConnectOption() {
      return startupConnectOption;
    }

    /**
     * Sets the startupConnectOption field that getStartupConnectOption returns.
     */
    public void setStartupOption(StartupConnectOption startupConnectOption) {
      this.startupConnectOption = startupConnectOption;
    }

    public Port getPort() {
      return port;
    }

    public void setPort(Port port) {
      this.port = port;
    }

    public List<Port> getPorts() {
      return ports;
    }

    public void setLaunchOnStartup(boolean launchOnStartup) {
      this.launchOnStartup = launchOnStartup;
    }

    /**
     * What the app does when it starts.
     */
    public enum StartupConnectOption {
      NONE,
      LAST_SERVER,
      FASTEST_SERVER
    }
  }

  /**
   * The target of the VPN connection: the location last chosen.
   */
  public static final class VpnConnection {

    /**
     * Final with no setter, so a new target means a new VpnConnection.
     */
    private final Location location;

    public VpnConnection(Location location) {
      this.location = location;
    }

    public Location getLocation() {
      return location;
    }
  }
}
