package app.inapp.log2

/**
 * Shows the in-app campaign that a push notification's event triggers; PushToInAppTriggerLogMessage
 * logs for it. It keeps the in-app campaigns of its SDK instance ([instance]) that wait to be shown
 * (CampaignManager.kt reads and drops them).
 */
class PushToInAppEventTriggerHandler @JvmOverloads constructor(@JvmField val instance: Any? = null) {
    companion object
}
