package app.util2

import app.message.model.ImageMessageContainer

/**
 * What a tap on a message cell runs, picked by [kind]: 29 hands the message of [container] (an
 * [ImageMessageContainer] whose media a file cell shows) to the cell's click [listener].
 */
class CampaignManager(
    private val kind: Int,
    private val container: Any?,
    private val listener: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            29 -> {
                val item = container as ImageMessageContainer
                (listener as (Any?) -> Any?).invoke(item.message)
            }
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
