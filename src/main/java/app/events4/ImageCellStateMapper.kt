/*
 * Maps an image message and layout measurements onto an image cell state. It copies the given
 * state and overwrites its media, text, colour, size, description, direction and avatar fields.
 */
package app.events4

import app.conversation.model.ImageContent
import app.message.model.ImageMessageContainer
import app.rendering.imageCellDirectionOf
import app.rendering.textColorFor
import android.net.Uri
import android.view.ViewGroup
import app.types.ImageCellState
import app.types.ImageCellStateHolder

internal class ImageCellStateMapper(
    private val message: ImageContent,
    private val container: ViewGroup,
    private val messagingState: ImageMessageContainer,
    private val hostView: ImageCellStateHolder,
    private val paddingStart: Int,
    private val paddingEnd: Int,
    private val widthPx: Int,
    private val heightPx: Int,
    private val handler: Int,
    private val handler2: Int,
    private val handler3: Int,
    private val handler4: Int,
    private val handler5: String
) : (ImageCellState) -> ImageCellState {

    override operator fun invoke(v: ImageCellState): ImageCellState {

        // Values are assigned by position, not by name: handler and handler2 fill handler5 and
        // handler6, handler3 fills mediaBoxHeight, handler4 fills mediaBoxWidth, and handler5
        // fills avatarUrl. mediaUrl is always parsed, while a null localUri stays null. The
        // content description comes from a string resource through the container's context, and
        // the text colour comes from the message content and the host view's context.
        return v.copy(
            mediaUrl = Uri.parse(message.mediaUrl),
            localUri = message.localUri?.let { Uri.parse(it) },
            mediaType = message.mediaType,
            text = message.text,
            textMarkup = message.htmlText,
            textColor = textColorFor(
                messagingState.message.content,
                hostView.context
            ),
            paddingStart = paddingStart,
            paddingEnd = paddingEnd,
            widthPx = widthPx,
            heightPx = heightPx,
            handler5= handler,
            handler6 = handler2,
            mediaBoxHeight = handler3,
            mediaBoxWidth = handler4,
            heroMediaContentDescription = container.getContext().getString(R.string.zma_image),
            imageCellDirection = imageCellDirectionOf(messagingState.direction, messagingState.shape),
            avatarUrl = handler5
        )
    }
}
