package app.data

/** A named long value as [IdDao] stores it. */
data class StoredEntry(val key: String, val value: Long?)
