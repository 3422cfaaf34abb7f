package flutterpdf

import io.flutter.plugin.common.MethodChannel

/** A pdf view shown by the Flutter side, with the channel its events go back on. */
class PdfViewController(val channel: MethodChannel)
