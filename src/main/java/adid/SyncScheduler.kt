package adid

import android.content.Context

/** Picks and sets up the media codecs that the renderers decode with, for a context and a kind. */
class SyncScheduler(val context: Context, val kind: Int)
