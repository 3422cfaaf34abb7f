/*
 * Adapts a two-string callback: invoking it with an action id and text passes both, unchanged, to
 * the wrapped handler for every value of type.
 */
package app.events4

/**
 * Handle action text
 */
internal class ActionTextHandler(
    private val handler: (String, String) -> Unit,
    private val type: Int
) : (String, String) -> Unit, app.functions.JobSubmitter {

    override operator fun invoke(actionId: String, text: String) {
        when (type) {
            0 -> handler(actionId, text)
            else -> handler(actionId, text)
        }
    }
}
