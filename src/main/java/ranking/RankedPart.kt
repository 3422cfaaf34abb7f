package ranking

/** A part that sorts by its [rank], lowest first. */
class RankedPart(@JvmField val rank: Int)
