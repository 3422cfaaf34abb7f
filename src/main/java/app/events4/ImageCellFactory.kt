/*
 * Builds an image cell rendering from an existing one. It starts a builder from the given
 * rendering and replaces its state with one derived from the image message by
 * ImageCellStateMapper. It then installs new click callbacks wired to the url handler, log
 * supplier, view holder and action submitter. Most constructor values are passed straight through
 * to the mapper or to the callbacks.
 */
package app.events4

import app.actions.UrlActionAdapter
import app.builders.ImageCellRenderingBuilder
import app.callbacks.LogMessageSupplier
import app.conversation.model.ImageContent
import app.message.model.ImageMessageContainer
import app.types.ImageCellRendering
import app.types.ImageCellStateHolder
import android.widget.LinearLayout
import zendesk.messaging.android.internal.m

internal class ImageCellFactory(
    private val message: ImageContent,
    private val container: LinearLayout,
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
    private val handler5: String,
    private val urlHandler: m,
    private val lMessageSupplier: LogMessageSupplier,
    private val viewHolder: AgentMessageViewHolder,
    private val listener: UrlActionHandler,
    private val jobSubmitter: (String, String) -> Unit,
) : (ImageCellRendering) -> ImageCellRendering {

    override operator fun invoke(rendering: ImageCellRendering): ImageCellRendering {

        val builder = ImageCellRenderingBuilder(10)
        builder.onCellClicked = rendering.onCellClicked
        builder.onActionClicked = rendering.onActionClicked
        // The incoming state is the base that the mapper copies, so any field the mapper does not
        // set keeps its value from the original rendering.
        val state = rendering.state
        builder.state = state
        builder.state = ImageCellStateMapper(
            message,
            container,
            messagingState,
            hostView,
            paddingStart,
            paddingEnd,
            widthPx,
            heightPx,
            handler,
            handler2,
            handler3,
            handler4,
            handler5

        ).invoke(state)
        // These assignments replace the cell and action callbacks copied from the incoming
        // rendering above, so the returned rendering never keeps the original handlers for them.
        builder.onCellClicked = ActionHandler(
            messagingState,
            urlHandler,
            message,
            lMessageSupplier
        )
        builder.onUrlClicked = UrlClickListener(viewHolder, urlHandler, 0)
        builder.onSizedUrlClicked = UrlActionAdapter(listener, 3)
        builder.onActionClicked = ActionTextHandler(
            jobSubmitter,
            0
        )
        return ImageCellRendering(builder)
    }
}
