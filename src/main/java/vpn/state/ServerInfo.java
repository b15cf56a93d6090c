package vpn.state;

/**
 * The port of the server a connection goes to.
 */
public final class ServerInfo {
    private final int port;

    public ServerInfo(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }
}
