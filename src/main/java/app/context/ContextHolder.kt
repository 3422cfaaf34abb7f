package app.context

import android.content.Context

/** Holds the context a disk cache finds its cache folder through. */
class ContextHolder(val context: Context)
