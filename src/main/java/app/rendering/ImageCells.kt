package app.rendering

import android.content.Context
import android.graphics.Color
import app.conversation.model.ImageContent
import app.conversation.model.MessageContent
import app.types.ImageCellDirection
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessageShape

/** The image cell's direction for a message's side and its shape within its group. */
fun imageCellDirectionOf(direction: MessageDirection, shape: MessageShape): ImageCellDirection {
    val inbound = direction == MessageDirection.INBOUND
    return when (shape) {
        MessageShape.STANDALONE -> if (inbound) ImageCellDirection.INBOUND_SINGLE else ImageCellDirection.OUTBOUND_SINGLE
        MessageShape.GROUP_TOP -> if (inbound) ImageCellDirection.INBOUND_TOP else ImageCellDirection.OUTBOUND_TOP
        MessageShape.GROUP_MIDDLE -> if (inbound) ImageCellDirection.INBOUND_MIDDLE else ImageCellDirection.OUTBOUND_MIDDLE
        MessageShape.GROUP_BOTTOM -> if (inbound) ImageCellDirection.INBOUND_BOTTOM else ImageCellDirection.OUTBOUND_BOTTOM
    }
}

/**
 * The caption colour of an image cell: the base text colour when the image has a caption, and
 * transparent when it has none.
 */
@Suppress("UNUSED_PARAMETER")
fun textColorFor(content: MessageContent, context: Context): Int =
    if (content is ImageContent && content.text.isNotBlank()) Color.parseColor("#FF2F3941") else Color.TRANSPARENT
