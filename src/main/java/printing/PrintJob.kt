package printing

import android.content.Context
import io.flutter.plugin.common.MethodChannel

/** A printing plugin's job: the document's pages are sent back on [channel] as they are rasterised. */
class PrintJob(@JvmField val context: Context, val channel: MethodChannel, val index: Int)
