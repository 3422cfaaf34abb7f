package zendesk.android.internal.frontendevents.analyticsevents.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** What a user did with a proactive campaign's message, as the front-end events report it. */
@Serializable
enum class ProactiveCampaignAnalyticsAction {
    /** The user answered in the conversation that the proactive message opened. */
    REPLIED_TO;

    companion object {
        /** This enum's serializer. */
        @JvmStatic
        fun a(): KSerializer<ProactiveCampaignAnalyticsAction> = serializer()
    }
}
