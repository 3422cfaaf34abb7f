package delegating

import hostapi.DelegatingHostApi

/** Answers [DelegatingHostApi] calls through [delegate] (a core.DelegateTarget). */
class DelegatingHostApiImpl(@JvmField val delegate: Any?) : DelegatingHostApi
