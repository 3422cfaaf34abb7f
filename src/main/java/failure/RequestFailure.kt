package failure

/** A failed request, as an event sync's failure payload (analytics.sync.EventSyncFailure) carries it: the SDK's request failure. */
typealias RequestFailure = moe.welrolor.MoERequestFailure
