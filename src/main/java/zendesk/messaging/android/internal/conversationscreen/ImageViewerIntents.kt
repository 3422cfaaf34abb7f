package zendesk.messaging.android.internal.conversationscreen

import android.content.Intent

// The extras an ImageViewerActivity intent carries.
private const val EXTRA_CREDENTIALS = "ImageViewerActivity.CREDENTIALS"
private const val EXTRA_URI = "ImageViewerActivity.URI"
private const val EXTRA_FULLSCREEN = "ImageViewerActivity.FULLSCREEN"

/** The Authorization header value the image is fetched with; null fetches it without one. */
internal var Intent.credentials: String?
    get() = getStringExtra(EXTRA_CREDENTIALS)
    set(value) {
        putExtra(EXTRA_CREDENTIALS, value)
    }

/** The image to show. */
internal var Intent.uri: String?
    get() = getStringExtra(EXTRA_URI)
    set(value) {
        putExtra(EXTRA_URI, value)
    }

/** Whether the viewer hides the system bars. */
internal var Intent.fullscreen: Boolean
    get() = getBooleanExtra(EXTRA_FULLSCREEN, false)
    set(value) {
        putExtra(EXTRA_FULLSCREEN, value)
    }
