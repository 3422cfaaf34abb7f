/*
 * Computes how a message receipt is shown from its direction, status, error flag, label and avatar
 * setting. Variant 0 accepts a ReceiptViewRendering, takes out its ReceiptState, runs a variant-1
 * copy of this renderer on it and wraps the result in a new ReceiptViewRendering. Any other
 * variant works directly on a ReceiptState: it sets the label text and avatar visibility, then
 * chooses a MessageReceiptPosition and the colors and flag handed to the s_2 builder by direction
 * and status.
 */
package app.events4

import app.callbacks.Callback
import app.common.ComposeHelpers
import app.conversation.model.DownloadFailed
import app.conversation.model.DownloadingStatus
import app.conversation.model.FailedStatus
import app.conversation.model.MessageSource
import app.conversation.model.MessageStatus
import app.conversation.model.SentStatus
import app.message.model.LabelInfo
import app.message.model.MessagingTheme
import app.receiptbuilder.ReceiptRenderingBuilder
import app.ui.receipt.ReceiptState
import app.ui.receipt.ReceiptViewRendering
import com.android.billingclient.api.s_2
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition

internal class MessageReceiptRenderer(
    private val theme: MessagingTheme,
    private val labelInfo: LabelInfo,
    private val showAvatar: Boolean,
    private val direction: MessageDirection,
    private val receiptStatus: MessageStatus,
    private val hasError: Boolean,
    private val variant: Int
) : Callback {
    @Suppress("LongMethod")
    override fun invoke(currentState: Any?): Any? {
        // Only 0 selects the wrapping path. The nested call passes 1 so it reaches the
        // ReceiptState branch; a ReceiptState given with variant 0 would fail the cast.
        return if (variant == 0) {
            currentState as ReceiptViewRendering
            val builder = ReceiptRenderingBuilder(10)
            builder.state = currentState.state
            val state = builder.state as ReceiptState
            builder.state = MessageReceiptRenderer(
                variant = 1,
                theme = theme,
                labelInfo = labelInfo,
                showAvatar = showAvatar,
                direction = direction,
                receiptStatus = receiptStatus,
                hasError = hasError,
            )(state) as ReceiptState
            ReceiptViewRendering(builder)
        } else {
            currentState as ReceiptState

            // A color derived from theme.baseTextColor through applyAlpha at 0.65f. Non-failed
            // receipts use it, while failed ones pass theme.errorColor for both color arguments.
            val textSize = ComposeHelpers.applyAlpha(0.65f, theme.baseTextColor)
            val receiptTextColor = theme.errorColor

            val builder = s_2(8, false)
            builder.b = currentState
            // The copies chain: the label is applied first and the avatar copy builds on it, so
            // both end up in builder.b.
            val labelled = (builder.b as ReceiptState).copy(text = labelInfo.label)
            builder.b = labelled
            val withAvatar = labelled.copy(avatarVisible = showAvatar)
            builder.b = withAvatar

            val inbound = MessageDirection.INBOUND
            // Inbound failure means FailedStatus, DownloadFailed or hasError. For example, an
            // inbound SentStatus with hasError true still takes the INBOUND_FAILED path.
            if ((direction == inbound && receiptStatus is FailedStatus) || (direction == inbound && hasError) ||
                (direction == inbound && receiptStatus is DownloadFailed)
            ) {
                builder.t(MessageReceiptPosition.INBOUND_FAILED)
                builder.A(false)
                builder.s(receiptTextColor)
                builder.p(receiptTextColor)
            } else if (direction == inbound) {
                builder.A(false)
                val inboundColor = theme.inboundColor
                builder.t(MessageReceiptPosition.INBOUND)
                builder.s(textSize)
                builder.p(inboundColor)
            } else {
                val outboundColor = theme.outboundColor

                // Outbound receipts ignore hasError and are chosen by status alone. A status of
                // any type not listed here throws NoWhenBranchMatchedException.
                when (receiptStatus) {
                    is MessageSource -> {
                        builder.t(MessageReceiptPosition.OUTBOUND_SENDING)
                        builder.A(true)
                        builder.s(textSize)
                        builder.p(ComposeHelpers.applyAlpha(0.66f, outboundColor))
                    }

                    is SentStatus -> {
                        builder.t(MessageReceiptPosition.OUTBOUND_SENT)
                        builder.A(false)
                        builder.s(textSize)
                        builder.p(outboundColor)
                    }

                    is FailedStatus, is DownloadFailed -> {
                        builder.t(MessageReceiptPosition.OUTBOUND_FAILED)
                        builder.A(false)
                        builder.s(receiptTextColor)
                        builder.p(receiptTextColor)
                    }

                    is DownloadingStatus -> {
                        // DownloadingStatus forces avatarVisible to true whatever showAvatar is,
                        // keeps the label from withAvatar, and otherwise uses the sent position
                        // and colors.
                        builder.b = withAvatar.copy(avatarVisible = true)
                        builder.t(MessageReceiptPosition.OUTBOUND_SENT)
                        builder.A(false)
                        builder.s(textSize)
                        builder.p(outboundColor)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            builder.b as ReceiptState
        }
    }
}
