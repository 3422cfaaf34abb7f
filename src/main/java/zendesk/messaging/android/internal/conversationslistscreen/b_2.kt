package zendesk.messaging.android.internal.conversationslistscreen

/** A conversations list handler of a value: hands its [index] and the value to [dispatcher]. */
class b_2(@JvmField val dispatcher: d_2, @JvmField val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = dispatcher.a(index, value)
}
