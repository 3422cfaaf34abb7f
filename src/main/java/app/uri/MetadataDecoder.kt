package app.uri

import android.net.Uri
import android.os.Bundle

object MetadataDecoder {
    /** Appends each of [extras]' values, as text, to [builder] as a query parameter named by its key. */
    @JvmStatic
    fun appendQueryParameters(builder: Uri.Builder, extras: Bundle) {
        for (key in extras.keySet()) {
            @Suppress("DEPRECATION")
            val value = extras.get(key) ?: continue
            builder.appendQueryParameter(key, value.toString())
        }
    }
}
