package app.midavik

import kotlinx.serialization.Serializable

/** How many times in-app campaigns were shown, counted per trigger kind; every count starts at 0. */
@Serializable(with = FrequencyDataSerializer::class)
internal data class FrequencyStats(
    val allCampaigns: Int = 0,
    val sessionStart: Int = 0,
    val screenLoad: Int = 0,
    val customEvent: Int = 0,
    val allTags: Int = 0,
    val anyTags: Int = 0,
) {
    /** The counts in order; bit i of [defaults] set leaves count i at 0. */
    constructor(
        allCampaigns: Int, sessionStart: Int, screenLoad: Int, customEvent: Int, allTags: Int, anyTags: Int,
        defaults: Int,
    ) : this(
        if (defaults and 1 != 0) 0 else allCampaigns,
        if (defaults and 2 != 0) 0 else sessionStart,
        if (defaults and 4 != 0) 0 else screenLoad,
        if (defaults and 8 != 0) 0 else customEvent,
        if (defaults and 16 != 0) 0 else allTags,
        if (defaults and 32 != 0) 0 else anyTags,
    )

    /** The counts of both, added. */
    fun merge(other: FrequencyStats): FrequencyStats = FrequencyStats(
        allCampaigns + other.allCampaigns,
        sessionStart + other.sessionStart,
        screenLoad + other.screenLoad,
        customEvent + other.customEvent,
        allTags + other.allTags,
        anyTags + other.anyTags,
    )
}
