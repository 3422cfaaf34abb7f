package zendesk.android.internal.proactivemessaging.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What starts a proactive campaign: a page load, or a time spent on a page (the trigger's duration).
 */
@Serializable
enum class TriggerType {
    @SerialName("page_load") PAGE_LOAD,
    @SerialName("time_on_page") TIME_ON_PAGE
}
