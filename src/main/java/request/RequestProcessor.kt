package request

/** Processes requests: each goes to [handler], and its result to the request's callback. */
class RequestProcessor(val handler: (Any?, RequestOptions) -> Any?) {
    fun process(request: Any?, options: RequestOptions, callback: RequestCallback) {
        callback.onResult(handler(request, options))
    }
}
