package imageviewer

import app.imageviewer.ImageViewerState
import support.RenderingBuilder

/** The image viewer's state and what its events run. */
class ImageViewerRendering(builder: RenderingBuilder = RenderingBuilder(18)) {
    @Suppress("UNCHECKED_CAST")
    val onEvent: (Any?) -> Unit = builder.onEvent as? (Any?) -> Unit ?: {}

    val state: ImageViewerState = builder.state as? ImageViewerState ?: ImageViewerState()
}
