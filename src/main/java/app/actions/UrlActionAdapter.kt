package app.actions

import zendesk.core.ui.android.internal.model.MessageActionSize

/**
 * Hands a url tapped with its size (a webview action of a cell; [kind] 3) on to [listener], which
 * also takes where it was tapped: here no source is known.
 */
class UrlActionAdapter(
    private val listener: (String, MessageActionSize, String) -> Unit,
    val kind: Int,
) : (String, MessageActionSize) -> Unit {
    override fun invoke(uri: String, size: MessageActionSize) = listener(uri, size, "")
}
