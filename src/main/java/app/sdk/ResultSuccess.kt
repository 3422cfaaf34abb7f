package app.sdk

/** A request's successful outcome: what it produced. */
class ResultSuccess(@JvmField val data: Any?)
