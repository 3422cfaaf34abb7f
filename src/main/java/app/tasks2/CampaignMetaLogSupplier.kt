package app.tasks2

import storage.CampaignData

/** Log text of the summary notification cleanup about the campaign's meta, by [kind]. */
class CampaignMetaLogSupplier(private val meta: CampaignData.Meta, private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        0 -> "PushBase_10.1.0_Utils dismissSummaryNotificationIfRequired(): group key: ${meta.groupKey}"
        else -> "PushBase_10.1.0_Utils dismissSummaryNotificationIfRequired(): looking for the summary notification of group ${meta.groupKey}"
    }
}
