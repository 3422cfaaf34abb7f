package callbacks

import functions.Callback

/**
 * The conversation screen's default one-argument handlers (kinds 24 to 28: message click, send and
 * attach, retry, clear, empty state): they ignore what they receive, so a screen that sets none of
 * its own reacts to nothing.
 */
class DefaultCallback(val kind: Int) : Callback {
    override fun invoke(value: Any?): Any? = Unit
}
