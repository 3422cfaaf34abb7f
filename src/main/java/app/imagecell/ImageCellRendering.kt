package app.imagecell

import android.net.Uri
import app.builders.ConversationsListRenderingBuilder
import app.callback.Callback
import app.types.ImageCellDirection

/**
 * What a media message's image cell shows: the image (remote [uri], or the [localUri] of an
 * upload), its alternative text, whether sending it failed or is still pending, the cell's size
 * and padding, and its direction.
 */
data class ImageCellState(
    val uri: Uri? = null,
    val localUri: Uri? = null,
    val message: String? = null,
    val isFailed: Boolean = false,
    val isPending: Boolean = false,
    val width: Int = 0,
    val height: Int = 0,
    val padding: Int = 0,
    val direction: ImageCellDirection = ImageCellDirection.INBOUND_SINGLE,
)

/** A media message's image cell rendering: its [state], its tap handler and its media box width, as [builder] holds them. */
class ImageCellRendering(builder: ConversationsListRenderingBuilder) {
    val onClick: Callback? = builder.onClick
    val mediaContainerWidth: Int = builder.mediaContainerWidth
    val state: ImageCellState = builder.state
}
