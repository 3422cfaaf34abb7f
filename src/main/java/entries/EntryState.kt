package entries

/** An entry's name, index, value and flags. */
data class EntryState(val name: String, val index: Int, val value: String, val flags: Int)
