package app.vpn.util;

import vpn.openvpn.config.ConfigBuilder;

public final class TagConfigs {

    // Appends the content wrapped in an opening <key> line and a closing </key> line.
    public static final void addTagConfiguration(ConfigBuilder configBuilder, String key, String content) {
        // Content goes in verbatim and is always followed by a newline, so empty content leaves
        // one blank line between the tags.
        configBuilder.addLine("<" + key + ">\n" + content + "\n</" + key + ">\n");
    }
}
