package zendesk.messaging.android.internal.conversationslistscreen

/** A conversations list handler without a value: hands its [index] to [dispatcher]. */
class a_2(@JvmField val dispatcher: d_2, @JvmField val index: Int) : () -> Unit {
    override fun invoke() = dispatcher.a(index, null)
}
