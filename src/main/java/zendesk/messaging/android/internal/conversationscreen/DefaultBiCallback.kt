package zendesk.messaging.android.internal.conversationscreen

import functions.JobSubmitter

/**
 * The conversation screen's default two-argument handler (kind 1, input changes): it ignores what
 * it receives.
 */
class DefaultBiCallback(val kind: Int) : JobSubmitter {
    override fun invoke(first: Any?, second: Any?): Any? = Unit
}
