package messages

/**
 * Log text selected by [index]: the class that logs it is [owner], and [value] is what the line
 * names (the activity, the parsed filter nodes).
 */
class IndexedLogMessage(
    val index: Int,
    val owner: Any?,
    val value: Any?,
) : () -> Any {

    constructor(owner: Any, index: Int) : this(index, owner, null)

    override fun invoke(): Any = when (index) {
        8 -> "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : filter nodes: $value"
        17 -> "Core_SdkActivityLifecycleCallbacks notifyActivityState() : "
        18 -> "Core_FallbackActivityLifecycleCallbacks notifyActivityState() : "
        24 -> "InApp_11.2.0_ConfigurationChangeHandler handleActivityChange() : current activity: ${(value as? android.app.Activity)?.javaClass?.name}"
        else -> "${owner?.javaClass?.simpleName} : "
    }
}
