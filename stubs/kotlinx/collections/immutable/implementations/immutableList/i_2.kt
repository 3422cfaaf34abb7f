// Stands in for an obfuscated class inside kotlinx.collections.immutable (served library) that the
// callers use as kotlinx.serialization's Json { } builder: hands on to the served Json.
package kotlinx.collections.immutable.implementations.immutableList

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object i_2 {
    /** Json { }: a Json configured by the action, starting from the defaults. */
    @JvmStatic
    fun G(builderAction: Function1<JsonBuilder, Any?>): Json = Json { builderAction(this) }

    /** The instance that a plugin's payload is for: the app id under its "accountMeta". */
    @JvmStatic
    fun X(payload: org.json.JSONObject): push.TokenHandler =
        push.TokenHandler(payload.getJSONObject("accountMeta").getString("appId"))
}
