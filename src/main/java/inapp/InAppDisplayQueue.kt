package inapp

import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.inapp2.HtmlInAppConfigMeta
import app.inapp2.InAppConfigMeta
import app.sdk2.InstanceRegistry

/**
 * The in-apps waiting to be shown, per activity, one at a time: a campaign that could not go on
 * its activity now waits there, and the next one is shown once the slot is free.
 */
class InAppDisplayQueue(val kind: Int) {
    val tag = "InApp_InAppDisplayQueue"
    private val pending = LinkedHashMap<String, ArrayDeque<InAppConfigMeta>>()

    /** Whether an in-app is being shown now. */
    @Volatile
    var showInProgress = false

    fun addPending(meta: InAppConfigMeta, activityName: String) {
        synchronized(pending) { pending.getOrPut(activityName) { ArrayDeque() }.addLast(meta) }
    }

    /** Shows the first campaign waiting on the activity in front, when there is one. */
    fun showNext() {
        val activity = InAppStateManager.currentActivityOrNull() ?: return
        val meta = synchronized(pending) { pending[activity.javaClass.name]?.removeFirstOrNull() } ?: return
        val sdkInstance = InstanceRegistry.getInstance(meta.instanceId) ?: return
        // Any other campaign is shown from the instance's synced campaigns.
        val payload = (meta as? HtmlInAppConfigMeta)?.campaignPayload
            ?: InAppInstanceRegistry.getCampaignState(sdkInstance).generalCampaigns.firstOrNull { it.campaignId == meta.campaignId }
            ?: return
        showInProgress = true
        InAppInstanceRegistry.getController(sdkInstance).show(activity.applicationContext, payload, null)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: InAppDisplayQueue? = null
    }
}

/** Marks whether an in-app is being shown now, on the shared display queue. */
fun InAppStateManager.setShowInProgress(value: Boolean) {
    InAppDisplayQueue.instance?.showInProgress = value
}

/** Blocks or unblocks the display of the instance's in-apps; the displayer shows none while they are blocked. */
internal fun app.inapp.log2.InAppController.updateInAppBlockedState(blocked: Boolean) {
    InAppInstanceRegistry.getCampaignState(sdkInstance).isDisplayBlocked = blocked
}
