package app.observer

/** The two values an observer is told about together with a click's result. */
class ObserverHolder(@JvmField val first: Any?, @JvmField val second: Any?)
