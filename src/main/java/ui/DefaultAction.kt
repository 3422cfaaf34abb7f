package ui

/** A view's action when the integrator sets none: it does nothing. [kind] tells the views apart. */
class DefaultAction(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
