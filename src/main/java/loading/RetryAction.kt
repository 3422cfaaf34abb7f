package loading

/** What a loader does after a failed load: [retry] it, or give it up. */
class RetryAction(@JvmField val retry: Boolean)
