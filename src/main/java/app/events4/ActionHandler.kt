/*
 * Dispatches a single click callback on variant, casting its four untyped fields to different
 * types in each branch. Variants 0 and 1 both act on an image message's status: a failed message
 * is passed back to a callback, and a sent one is passed to api.a with UrlSource.IMAGE. Any other
 * variant wraps two strings and a UserAttributeLevel into an IsoDateAttribute and posts it to a
 * ResultEmitter. Field order differs per variant, so callers must place each value where the
 * matching branch casts it.
 */
package app.events4

import app.callback.Callback
import app.conversation.model.FailedStatus
import app.conversation.model.ImageContent
import app.conversation.model.MediaContent
import app.conversation.model.SentStatus
import app.handlers.MessageCallback
import app.message.model.ImageMessageContainer
import app.results.IsoDateAttribute
import app.pending.ResultEmitter
import com.bumptech.glide.b_2
import com.moengage.core.model.data.UserAttributeLevel
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.internal.m

class ActionHandler(
    val handler: Any,
    val clickListener: Any,
    val api: Any,
    val target: Any,
    val variant: Int,
) : Callback {

    /**
     * Builds variant 1 by reordering: the content goes into clickListener and the callback into
     * target, matching the casts in that branch.
     */
    internal constructor(
        container: ImageMessageContainer,
        api: m,
        content: ImageContent,
        callback: MessageCallback,
    ) : this(container, content, api, callback, 1)

    override operator fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                val state = handler as ImageMessageContainer
                val clickListener = clickListener as Callback
                val api = api as m
                val target = target as MediaContent
                // Any status other than failed or sent, such as pending, makes the click do
                // nothing.
                when (state.status) {
                    is FailedStatus -> clickListener.invoke(state.message)
                    is SentStatus -> api.a(target.mediaUrl, UrlSource.IMAGE, false)
                    else -> return
                }
            }
            1 -> {
                val state = handler as ImageMessageContainer
                val api = api as m
                val content = clickListener as ImageContent
                val callback = target as MessageCallback
                // The click argument must be a String URL; null or any other type throws here
                // before the status is checked.
                val arg = arg as String
                when (state.status) {
                    is SentStatus -> api.a(arg, UrlSource.IMAGE, b_2.S(content))
                    is FailedStatus -> callback.invoke(state.message)
                    else -> return
                }
            }
            else -> {
                // Any variant other than 0 or 1 lands here, so the fields must hold an emitter,
                // two strings and an attribute level.
                val state = handler as ResultEmitter
                val clickListener = clickListener as String
                val api = api as String
                val target = target as UserAttributeLevel
                state.postSuccess(IsoDateAttribute(clickListener, api, target))
            }
        }
    }
}
