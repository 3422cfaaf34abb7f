package app.midavik

import kotlinx.serialization.Serializable

/**
 * A campaign's own frequency capping: whether the global delay between in-apps applies to it, how
 * many times it may show (0 is no limit), the least delay in seconds between two of its showings,
 * and whether it is kept out of the frequency caps (or only out of their counts).
 */
@Serializable(with = FrequencyCappingSerializer::class)
internal data class FrequencyCapping2(
    val ignoreGlobalDelay: Boolean,
    val count: Long,
    val delay: Long,
    val ignoreFc: Boolean = false,
    val ignoreFcCount: Boolean = false,
)
