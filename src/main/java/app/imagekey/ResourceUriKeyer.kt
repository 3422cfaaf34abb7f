package app.imagekey

import android.content.res.Configuration
import android.net.Uri
import coil.request.m

internal class ResourceUriKeyer : KeyResolver<Uri> {

    private companion object {
        const val SCHEME_ANDROID_RESOURCE = "android.resource"
    }

    // Keys of resource URIs also carry the night-mode bits of the current configuration.
    override fun key(data: Uri, options: m): String {
        return if (data.scheme == SCHEME_ANDROID_RESOURCE) {
            // Example: under night mode, UI_MODE_NIGHT_YES (32) gives "-32", so day and night
            // loads of the same resource get distinct keys.
            data.toString() + '-' + (options.a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            // Other schemes are keyed by the URI alone.
            data.toString()
        }
    }
}
