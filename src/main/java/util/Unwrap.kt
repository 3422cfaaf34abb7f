package util

/** The value of a successful result, or null for a failure. */
fun <T> Result<T>.unwrap(): T? = getOrNull()
