package app.vpn.model;

/** A connection protocol of the protocol list. */
public interface ProtocolInfo {
    int getId();
    String getName();
    String getCipher();
    int getPort();
    String getProtocol();
    String getHostname();
    /** The word that scrambles (obfuscates) the traffic, or null where the entry has none. */
    String getScrambleWord();
}
