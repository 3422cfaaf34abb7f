package com.mixpanel.android.norlavo.services

/**
 * The default one-argument handlers of a form's fields (kinds 1 to 4: a text field's and a select
 * field's focus change and typed text): they ignore what they receive.
 */
class d_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
