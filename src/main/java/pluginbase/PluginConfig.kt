package pluginbase

/**
 * The configuration that the plugin's framework side passes to the plugin helper's initConfig()
 * before the SDK starts; the helper only logs it.
 */
class PluginConfig {
    override fun toString(): String = "PluginConfig()"
}
