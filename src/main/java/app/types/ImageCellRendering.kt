package app.types

import app.builders.ImageCellRenderingBuilder

/** An image cell's rendering: its [state] and the handlers of its taps, as [builder] holds them. */
class ImageCellRendering(builder: ImageCellRenderingBuilder) {
    val onCellClicked = builder.onCellClicked
    val onActionClicked = builder.onActionClicked
    val onUrlClicked = builder.onUrlClicked
    val onSizedUrlClicked = builder.onSizedUrlClicked
    val state = builder.state
}
