package tracing

import android.os.Build
import android.os.Trace

/** Whether system tracing is on, so trace sections are worth opening. */
object TraceSupport {
    @JvmStatic
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= 29 && Trace.isEnabled()
}
