package app.sdk

/** A request's failed outcome: what tells why. */
class ResultFailure(@JvmField val data: Any?)
