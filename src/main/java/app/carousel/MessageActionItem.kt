package app.carousel

import functions.Callback
import zendesk.core.ui.android.internal.model.MessageActionSize

/** A carousel button that sends payload back, or opens a web view of the given size. */
class MessageActionItem(
    name: String,
    label: String,
    callback: Callback,
    @JvmField val payload: String,
    @JvmField val size: MessageActionSize,
) : BaseRequest(name, label, callback, true)
