package transport

/** A response frame of a transport's stream (type only). */
class ResponseFrame
