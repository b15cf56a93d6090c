package vpn.state;

/**
 * A VPN server as the connection state reports it: its name (empty when it has none), host and port.
 */
public final class ServerDto {
    private final String name;
    private final String host;
    private final int port;

    public ServerDto(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
