package metadata

import app.sdk.SdkComponents
import storage.CampaignData

/** Reads flags out of a decoded push campaign. */
object MetadataDecoder {
    /**
     * Whether [payload] is a persistent notification, one that stays after it is clicked. The
     * instance is the one the campaign came in on; the flag is the campaign's own.
     */
    @JvmStatic
    fun isPersistentNotification(payload: CampaignData, @Suppress("UNUSED_PARAMETER") sdkInstance: SdkComponents): Boolean =
        payload.meta.isPersistent
}
