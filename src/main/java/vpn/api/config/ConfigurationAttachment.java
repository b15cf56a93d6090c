package vpn.api.config;

/**
 * Lines of a VPN configuration; attach appends another attachment's lines.
 */
public interface ConfigurationAttachment {
    void addLine(String line);

    void attach(ConfigurationAttachment attachment);

    String build();
}
