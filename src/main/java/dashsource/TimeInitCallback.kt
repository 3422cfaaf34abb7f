package dashsource

import dash.DashSource

/** Hears that the network time offset of a DASH [source] is known ([onInitialized]): its manifest is then processed. */
class TimeInitCallback(@JvmField val source: DashSource) {
    fun onInitialized() = source.processManifest(true)
}
