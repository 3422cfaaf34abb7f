/*
 * Maps a message for display by kind. Kind 0 returns a MessageRendering built around a kind-1
 * mapper result, while other kinds return MessageData for a failed inbound receipt.
 */
package app.textfield

import app.callback.Callback
import app.common.ConversionListener
import app.message.MessageData
import app.message.MessageRendering
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition

class MessageReceiptMapper(
    private val direction: String?,
    private val binding: DocumentHolder,
    private val kind: Int,
) : Callback {
    override fun invoke(message: Any?): Any? {
        return when (kind) {
            0 -> {
                // Builds the rendering whose state is produced by the kind-1 mapper.
                val builder = ConversionListener(10)
                // The incoming message argument is ignored; the builder's existing envelope is
                // passed in and replaced by the new state.
                builder.messageEnvelope = MessageReceiptMapper(direction, binding, 1).invoke(builder.messageEnvelope)
                MessageRendering(builder)
            }

            else -> {
                val state = MessageData().copy(messageText = direction)
                // Text and icon share onDangerColor from the current text field state.
                state.copy(textColor = binding.textFieldSource.current().onDangerColor)
                    .copy(iconColor = binding.textFieldSource.current().onDangerColor)
                    .copy(receiptPosition = MessageReceiptPosition.INBOUND_FAILED)
            }
        }
    }
}
