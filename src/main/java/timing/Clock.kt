package timing

import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import inject.Provider

/** Gives the clock that events are stamped with (wall time); [kind] names the graph. */
class Clock(val kind: Int) : Provider<com.google.android.datatransport.runtime.time.Clock> {
    override fun get(): com.google.android.datatransport.runtime.time.Clock = TimeModule_EventClockFactory.eventClock()
}
