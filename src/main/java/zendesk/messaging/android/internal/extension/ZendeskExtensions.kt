package zendesk.messaging.android.internal.extension

import zendesk.android.Zendesk
import zendesk.messaging.android.internal.proactivemessaging.ProactiveMessagingTracker

private val tracker = ProactiveMessagingTracker()

/** The tracker of proactive messages, once messaging is initialised; null before. */
fun Zendesk.proactiveMessagingTracker(): ProactiveMessagingTracker? = tracker.takeIf { runCatching { a() }.isSuccess }
