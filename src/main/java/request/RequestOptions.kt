package request

/** How a request is to be processed: the id its callback is known by. */
class RequestOptions(val callbackId: Int)
