package utils

import kotlinx.serialization.json.Json

/** What the campaign storage encodes its stored JSON with. */
object InAppUtils {
    /** The SDK's stored-data JSON settings ([coreutils.JsonConfig]). */
    val json: Json get() = coreutils.JsonConfig.json
}
