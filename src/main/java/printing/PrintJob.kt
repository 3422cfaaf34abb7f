package printing

import android.content.Context
import app.dispatch2.AnalyticsService
import io.flutter.plugin.common.MethodChannel

/**
 * A printing plugin's job: the document's pages are sent back on [channel] as they are rasterised;
 * [printJob] is the system's job once the document was handed to the print manager, and [callback]
 * tells the Dart side how it ended.
 */
class PrintJob(@JvmField val context: Context, val channel: MethodChannel, val index: Int) {
    @JvmField
    val callback = AnalyticsService()

    @JvmField
    var printJob: android.print.PrintJob? = null
}
