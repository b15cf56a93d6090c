/*
 * Accumulates OpenVPN configuration text in one StringBuilder. addOption writes a name and value
 * as one line, attach appends another attachment's built text, and build returns everything so far
 * without clearing it.
 */
package vpn.openvpn.config;

import sdk.core.client.protocols.api.base.config.ConfigOption;
import vpn.api.config.ConfigurationAttachment;

/**
 * OpenVPN configuration text, one option a line.
 */
public class ConfigBuilder implements ConfigurationAttachment {
    private final StringBuilder text = new StringBuilder();

    @Override
    public void addLine(String line) {
        // Every line ends in a newline, so attached text begins on a line of its own.
        text.append(line).append('\n');
    }

    public void addOption(ConfigOption option) {
        // For example, ConfigOption("verb", "3") adds the line "verb 3".
        addLine(option.getName() + " " + option.getValue());
    }

    @Override
    public void attach(ConfigurationAttachment attachment) {
        // A null attachment is ignored rather than failing.
        if (attachment != null) {
            // The attachment's text is appended as is, with no newline added after it.
            text.append(attachment.build());
        }
    }

    @Override
    public String build() {
        return text.toString();
    }
}
