package model

/** A row of an SDK instance's key-value store: its row [id] (-1 before it is stored), time, key and value. */
class KeyValueEntity(@JvmField val id: Long, @JvmField val timestamp: Long, @JvmField val key: String, @JvmField val value: String)
