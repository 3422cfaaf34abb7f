package indexing

/** An entry that sorts by its [index] (its place in the list it came from). */
class IndexedEntry(@JvmField val index: Int)
