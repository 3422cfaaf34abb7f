package zendesk.messaging.android.internal.conversationslistscreen

/**
 * What the conversations list's handlers (a_2, b_2) hand their taps to: the handler's index and
 * the tapped value, if any.
 */
fun interface d_2 {
    fun a(index: Int, value: Any?)
}
