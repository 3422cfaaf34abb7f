package app.midavik

import kotlinx.serialization.Serializable

/**
 * Frequency cap settings; every entry is optional.
 *
 * @property allCampaigns Setting for all campaigns.
 *
 * @property sessionStart Setting for session start.
 *
 * @property screenLoad Setting for screen load.
 *
 * @property customEvent Setting for custom events.
 *
 * @property allTags Setting for all tags.
 *
 * @property anyTags Setting for any tags.
 */
@Serializable(with = MidaVikSettingsSerializer::class)
data class MidaVikSettings(
  val allCampaigns: FrequencyCapping? = null,
  val sessionStart: FrequencyCapping? = null,
  val screenLoad: FrequencyCapping? = null,
  val customEvent: FrequencyCapping? = null,
  val allTags: SdkRegistry? = null,
  val anyTags: SdkRegistry? = null,
)
