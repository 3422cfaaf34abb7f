package com.mixpanel.android.sessionreplay

import com.mixpanel.android.norlavo.MPNorlaVoInstance

/** The app's handle on the recorder: [b] is the instance c_2.a set up, null before that. */
class k_2 internal constructor(internal val instance: MPNorlaVoInstance) {
    /** Starts recording in [samplingPercent] percent of the calls. */
    fun e(samplingPercent: Double) = instance.startRecording(samplingPercent)

    /** Stops recording and uploads what was recorded. */
    fun f() = instance.stopRecording()

    companion object {
        @JvmField
        var b: k_2? = null
    }
}
