package batch

import kotlinx.serialization.json.Json

object BatchUtils {
    /** Names the report batch gives integrated modules instead of their own. */
    @JvmField
    val customIntegratedModuleMapper: Map<String, String> = emptyMap()

    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true; explicitNulls = false }

    /** The JSON format report batches are written in. */
    @JvmStatic
    fun json(): Json = json
}
