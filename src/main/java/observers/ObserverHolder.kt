package observers

/** An observer's registration, by [id]. */
open class ObserverHolder(@JvmField val id: Int)
