package app.request

/** A request's authorisation, body and id, as a call is built from them. */
class RequestData(val auth: Any?, val body: Any?, val requestId: Any?)
