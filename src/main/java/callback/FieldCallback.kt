package callback

/** The default check of a form field's answer (kind 24): it finds nothing wrong, so it reports nothing. */
class FieldCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
