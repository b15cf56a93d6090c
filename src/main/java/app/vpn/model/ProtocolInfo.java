package app.vpn.model;

/** A connection protocol of the protocol list. */
public interface ProtocolInfo {
    int getId();
    String getName();
    String getCipher();
    int getPort();
    String getProtocol();
    String getHostname();
}
