package remoteconfig

import org.json.JSONObject

/** Logs the stored remote config once it parsed as JSON. */
class RemoteConfigParsedLog(val owner: Any, val config: JSONObject) : () -> Any {
    override fun invoke(): Any = "Core_RemoteConfigHandler loadConfig() : Stored config parsed: $config"
}
