package zendesk.android

/**
 * Failure callback of the messaging entry calls (initialise, log in): receives the error that
 * ended the call.
 */
fun interface a_2 {
    fun a(error: Throwable)
}
