package app.sdk

/**
 * A named string value: a user attribute as stored (name and value), or the payload encryption
 * key with its version, read as [key] and [version].
 */
data class StoredAttribute(val name: String, val value: String) {
    val key: String get() = name
    val version: String get() = value
}
