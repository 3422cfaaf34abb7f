package app.tasks2

/** Log text of the summary notification cleanup about the campaign's group, by [kind]. */
class GroupingLogSupplier(private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        0 -> "PushBase_10.1.0_Utils dismissSummaryNotificationIfRequired(): no group key, nothing to dismiss"
        else -> "PushBase_10.1.0_Utils dismissSummaryNotificationIfRequired(): active notification of the group found"
    }
}
