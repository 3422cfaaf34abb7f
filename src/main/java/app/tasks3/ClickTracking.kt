package app.tasks3

import android.content.Context
import app.activitystate.ActivityEvent
import app.campaigns.BrileBexClickTracker
import app.media.SdkFacade
import brilebex.BrileBexClickMeta
import brilebex.BrileBexClickMetaData
import campaign.intent.IntentMetaData
import config.ConfigMap
import mapper.toEntity
import java.util.UUID

/** The trackers by instance id, under the name the state observer clears them by. */
internal val BrileBexClickTracker.Companion.instances get() = syncLock

/** The activity event's flag and extras under the names the state observer reads. */
internal val ActivityEvent.isAsync: Boolean get() = deferred
internal val ActivityEvent.payload: ConfigMap get() = extras
internal val ConfigMap.attributes: Map<String, Any> get() = values

/**
 * A click that opened an activity: when its intent carries a campaign's "moeq" value (in its uri,
 * else in its extras), the click is stored for the click sync, which is then scheduled.
 */
internal fun BrileBexClickTracker.syncAndCacheCampaignStateAtClick(context: Context, intentMetaData: IntentMetaData) {
    val campaignInfo = extractMoeqParam(intentMetaData.intentUri)
        ?: intentMetaData.intentExtras?.getString("moeq")?.takeUnless { it.isBlank() }
        ?: return
    val clickMeta = BrileBexClickMeta(
        -1,
        campaignInfo,
        System.currentTimeMillis(),
        null,
        BrileBexClickMetaData(UUID.randomUUID().toString()),
    )
    SdkFacade.getStorage(context, sdkInstance).insertClickMeta(toEntity(clickMeta))
    scheduleSync(context)
}
