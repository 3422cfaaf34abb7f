package counters

/** A count that starts at [value]. */
class Counter(var value: Int)
