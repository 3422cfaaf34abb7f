package app.carousel

import functions.Callback

/** A carousel button that opens uri; a tap hands the item to callback. */
class LinkActionItem(
    name: String,
    label: String,
    @JvmField val uri: String,
    callback: Callback,
) : BaseRequest(name, label, callback, true)
