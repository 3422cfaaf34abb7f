package tracking

/** A constraint tracker's latest state, handed to its controllers. */
class TrackerState(@JvmField val state: Any?)
