package app.receiptbuilder

import app.ui.receipt.ReceiptState

/**
 * Builds a receipt rendering; kind names the cell it is made for.
 */
class ReceiptRenderingBuilder(val kind: Int) {
    var state: Any? = ReceiptState()

    /** [state] under the name a form field's receipt mapper (MessageReceiptMapper) gives it. */
    var messageEnvelope: Any?
        get() = state
        set(value) { state = value }
}
