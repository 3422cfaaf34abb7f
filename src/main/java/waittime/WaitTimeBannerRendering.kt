package waittime

import com.android.billingclient.api.s_2

/** The wait-time banner's rendering: its state. */
class WaitTimeBannerRendering(val state: WaitTimeBannerState = WaitTimeBannerState()) {
    /** The rendering of the state that [builder] holds in b (an s_2 of kind 16). */
    constructor(builder: s_2) : this(builder.b as WaitTimeBannerState)
}
