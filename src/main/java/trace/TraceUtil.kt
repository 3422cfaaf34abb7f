package trace

/** Sections of the system trace around codec work: media3's TraceUtil. */
object TraceUtil {
    @JvmStatic
    fun beginSection(sectionName: String) = androidx.media3.common.util.TraceUtil.beginSection(sectionName)

    @JvmStatic
    fun endSection() = androidx.media3.common.util.TraceUtil.endSection()
}
