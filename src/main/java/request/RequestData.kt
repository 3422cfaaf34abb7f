package request

/** A request waiting to be processed. */
class RequestData(val request: Any?)
