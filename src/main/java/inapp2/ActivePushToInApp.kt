/*
 * Records an in-app shown from a push and decides, by template type and position, whether a new
 * in-app matches it.
 */
package inapp2

import com.moengage.inapp.model.enums.InAppPosition

/**
 * Represents a linked active InApp shown from push
 */
data class ActivePushToInApp(
    val campaignId: String,
    val templateType: String,
    val position: InAppPosition?,
    val sourcePushCampaignId: String?,
) {
    fun matchesPosition(position: InAppPosition?, newType: String): Boolean {
        // Full-screen and pop-up types match only each other; any other type matches another such
        // type only when the stored position is non-null and equal to the given one.
        return when (this.templateType) {
            "FULL_SCREEN",
            "POP_UP",
            -> {
                when (newType) {
                    "FULL_SCREEN",
                    "POP_UP",
                    -> true
                    else -> false
                }
            }

            else -> {
                when (newType) {
                    "FULL_SCREEN",
                    "POP_UP",
                    -> false
                    else -> {
                        return this.position?.let { it == position } ?: false
                    }
                }
            }
        }
    }
}
