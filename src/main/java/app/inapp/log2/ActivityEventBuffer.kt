package app.inapp.log2

import app.activitystate.ActivityStateNotifier
import app.activitystate.ObserverRegistry

/** The process-wide buffer of activity events, kept while the SDK has not started (the in-app side's notifier). */
internal val ActivityStateNotifier.Companion.buffer: ObserverRegistry get() = ObserverRegistry.pendingEvents
