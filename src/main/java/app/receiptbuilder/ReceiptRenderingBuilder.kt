package app.receiptbuilder

import app.ui.receipt.ReceiptState

/**
 * Builds a receipt rendering; kind names the cell it is made for.
 */
class ReceiptRenderingBuilder(val kind: Int) {
    var state: Any? = ReceiptState()
}
