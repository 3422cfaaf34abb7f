package app.builders

import app.callback.Callback
import app.imagecell.ImageCellState

/**
 * Builds a media message's image cell rendering ([kind] 10): its state, what a tap on the cell
 * runs, and the width of its media box.
 */
class ConversationsListRenderingBuilder(val kind: Int) {
    var onClick: Callback? = null
    var mediaContainerWidth: Int = 0
    var state: ImageCellState = ImageCellState()
}
