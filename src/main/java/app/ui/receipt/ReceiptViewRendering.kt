package app.ui.receipt

import app.receiptbuilder.ReceiptRenderingBuilder

/**
 * The rendering of a message receipt: the state its builder holds.
 */
class ReceiptViewRendering(builder: ReceiptRenderingBuilder) {
    val state: ReceiptState = builder.state as ReceiptState
}
