package app.types

import android.net.Uri

/** Where an image cell sits: its side, and its place in a group of messages from one author. */
enum class ImageCellDirection {
    INBOUND_SINGLE, INBOUND_TOP, INBOUND_MIDDLE, INBOUND_BOTTOM,
    OUTBOUND_SINGLE, OUTBOUND_TOP, OUTBOUND_MIDDLE, OUTBOUND_BOTTOM,
}

/**
 * What an image cell shows: the image (remote url, or the local file of an upload), its caption and
 * caption colour, the cell's padding and size, the media box size, the image's content
 * description, its direction and the author's avatar url.
 */
data class ImageCellState(
    val mediaUrl: Uri? = null,
    val localUri: Uri? = null,
    val mediaType: String? = null,
    val text: String? = null,
    val textMarkup: String? = null,
    val textColor: Int? = null,
    val paddingStart: Int = 0,
    val paddingEnd: Int = 0,
    val widthPx: Int = 0,
    val heightPx: Int = 0,
    val handler5: Int = 0,
    val handler6: Int = 0,
    val mediaBoxHeight: Int = 0,
    val mediaBoxWidth: Int = 0,
    val heroMediaContentDescription: String? = null,
    val imageCellDirection: ImageCellDirection = ImageCellDirection.INBOUND_SINGLE,
    val avatarUrl: String? = null,
)
