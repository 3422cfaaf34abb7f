package app.cache

/**
 * Marks a lazy holder whose initializer has not run yet, so a null result can still be cached.
 */
internal object UninitializedValue
