package runtime

/** Section labels for android.os.Trace, which takes at most 127 characters. */
object TraceLabels {
    @JvmStatic
    fun truncate(label: String): String = if (label.length <= 127) label else label.substring(0, 127)
}
