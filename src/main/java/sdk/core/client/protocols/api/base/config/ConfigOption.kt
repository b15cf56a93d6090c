package sdk.core.client.protocols.api.base.config

/**
 * One configuration option: its name and value.
 */
data class ConfigOption(val name: String, val value: String)
