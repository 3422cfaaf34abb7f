package zendesk.android

/**
 * Success callback of the messaging entry calls: receives the value the call produced.
 */
fun interface b_2<T> {
    fun onSuccess(value: T)
}
