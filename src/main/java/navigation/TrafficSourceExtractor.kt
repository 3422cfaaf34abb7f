package navigation

import analytics.TrafficSource
import android.net.Uri
import android.os.Bundle
import app.sdk.SdkComponents

/**
 * Reads where a user came from out of a link's UTM parameters or a push's extras. [kind] tells
 * the extractors of its callers apart.
 */
class TrafficSourceExtractor(private val sdkInstance: SdkComponents, private val kind: Int) {
    /** The source that [uri]'s query names; extra query parameters go to its extras. */
    fun fromUri(uri: Uri): TrafficSource? {
        if (uri.isOpaque) {
            return null
        }
        val values = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
        return build(values, uri.toString())
    }

    /** The source that [bundle]'s string extras name. */
    fun fromBundle(bundle: Bundle): TrafficSource? {
        val values = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
        return build(values, values["moe_webUrl"] ?: values["gcm_webUrl"])
    }

    private fun build(values: Map<String, String>, url: String?): TrafficSource {
        val extras = values.filterKeys { it !in UTM_KEYS }
        return TrafficSource(
            values["utm_source"], values["utm_medium"], values["utm_campaign"], values["utm_id"],
            values["utm_content"], values["utm_term"], url, extras,
        )
    }

    private companion object {
        val UTM_KEYS = setOf("utm_source", "utm_medium", "utm_campaign", "utm_id", "utm_content", "utm_term")
    }
}
