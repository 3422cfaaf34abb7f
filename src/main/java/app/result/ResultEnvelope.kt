package app.result

/** A pair of values handed, with an error, to a [ResultReceiver]. */
class ResultEnvelope(@JvmField val first: Any?, @JvmField val second: Any?)
