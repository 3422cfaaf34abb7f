/*
 * Rebuilds a FileRendering for a file or media attachment, with the branch chosen by variant. Both
 * branches seed a builder from the incoming rendering, then replace its state with a FileState
 * built from the attachment's name and size, the given width and height, and an orientation
 * derived from the message's direction and position. Each then installs a new click handler.
 * Variant 0 expects FileContent and a MessageCallback; any other variant expects MediaContent.
 */
package app.events4

import app.callback.Callback
import app.conversation.model.FileContent
import app.conversation.model.MediaContent
import app.conversation.model.MessageContent
import app.filecell.FileRenderingBuilder
import app.filestate.FileRendering
import app.filestate.FileState
import app.handlers.MessageCallback
import app.message.model.ImageMessageContainer
import app.util2.CampaignManager
import app.types.JsonUtils

class FileCellMapper(
    val item: MessageContent,
    val width: Int,
    val height: Int,
    val state: ImageMessageContainer,
    val clickListener: Callback,
    val variant: Int,
) : Callback {
    override fun invoke(arg: Any?): Any {
        return when (variant) {
            0 -> {
                // Throws ClassCastException if variant 0 is paired with content that is not
                // FileContent.
                val state = item as FileContent
                val clickListener = clickListener as MessageCallback
                val rendering = arg as FileRendering
                val builder = FileRenderingBuilder(4)
                builder.onClick = rendering.onClick
                builder.state = rendering.state
                val fileName = state.fileName
                val fileSize = state.fileSize
                val attachmentDownloadViewOrientation = JsonUtils.attachmentDownloadViewOrientation(this.state.direction, this.state.position)
                // width is passed in two argument positions, followed by height.
                builder.state = FileState.create(fileName, fileSize, width, width, height, attachmentDownloadViewOrientation)

                // On click, the callback receives both the file content and its message container.
                builder.onClick = {
                    clickListener.invoke(state, this.state)
                }
                FileRendering(builder)
            }
            else -> {
                // Throws if a non-zero variant is given content that is not MediaContent.
                val state = item as MediaContent
                val rendering = arg as FileRendering
                val builder = FileRenderingBuilder(4)
                builder.onClick = rendering.onClick
                builder.state = rendering.state
                val fileName = state.mediaName
                val fileSize = state.mediaSize
                val attachmentDownloadViewOrientation = JsonUtils.attachmentDownloadViewOrientation(this.state.direction, this.state.position)
                builder.state = FileState.create(fileName, fileSize, width, width, height, attachmentDownloadViewOrientation)
                // The media click handler is a CampaignManager holding the message container and
                // the listener, instead of a lambda.
                builder.onClick = CampaignManager(29, this.state, clickListener)
                FileRendering(builder)
            }
        }
    }
}
