package hostimpl

import hostapi.QueryHostApi

/** Answers [QueryHostApi] calls with what [source] gives at the time of each call. */
class QueryHostApiImpl(private val source: () -> Any?) : QueryHostApi {
    override fun query(): Any? = source()
}
