package app.inapp.log

import kotlinx.serialization.json.JsonObject

/**
 * The test in-app session's batching and sync, as its log messages name it: the campaign path
 * last synced.
 */
class NortaVanHelper {
    @JvmField
    var lastSyncedCampaignPath: JsonObject? = null
}
