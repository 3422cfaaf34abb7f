package app.links

import android.net.Uri

/** A link that was clicked: its [uri], and the [alternativeUri] that stands in when it has none. */
class LinkData(val uri: Uri?, val alternativeUri: Uri?)
