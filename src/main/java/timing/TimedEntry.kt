package timing

/** An entry that sorts by its [time] (milliseconds), earliest first. */
class TimedEntry(@JvmField val time: Long)
