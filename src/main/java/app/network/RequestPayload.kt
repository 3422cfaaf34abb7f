package app.network

/** The body of a batched events request: its entries and the query parameters sent with them. */
class RequestPayload(val entries: List<Any>, val queryParams: Any?)
