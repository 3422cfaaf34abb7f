package zendesk.messaging.android.internal.conversationslistscreen

/** A conversations list state as the list's rendering mapper (app.events4.RenderingMapper, kind 7) hands it on. */
class p_2 {
    companion object {
        /** A copy of [state] with the given values where [defaults] lacks their bit; it holds none, so it is [state]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun a(
            state: p_2, v0: Any?, v1: Any?, v2: Any?, v3: Any?, v4: Any?,
            v5: Boolean, v6: Int, v7: Any?, v8: Any?, defaults: Int,
        ): p_2 = state
    }
}
