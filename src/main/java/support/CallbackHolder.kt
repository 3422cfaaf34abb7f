package support

/** A pending bitmap request: the target that shows the bitmap ([owner]) and the request's [id]. */
class CallbackHolder(val owner: Any?, val id: Int)
