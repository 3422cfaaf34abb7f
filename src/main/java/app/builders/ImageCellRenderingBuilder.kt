package app.builders

import app.callback.Callback
import app.types.ImageCellState
import zendesk.core.ui.android.internal.model.MessageActionSize

/**
 * Builds an image cell's rendering ([kind] 10): its state and what a tap on the cell, on one of its
 * actions, on a url and on a url with a size (a webview action) runs.
 */
class ImageCellRenderingBuilder(val kind: Int) {
    var onCellClicked: Callback? = null
    var onActionClicked: ((String, String) -> Unit)? = null
    var onUrlClicked: ((String, String) -> Unit)? = null
    var onSizedUrlClicked: ((String, MessageActionSize) -> Unit)? = null
    var state: ImageCellState = ImageCellState()
}
