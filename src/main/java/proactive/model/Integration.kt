package proactive.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import zendesk.android.internal.proactivemessaging.model.IntegrationType

/**
 * The relevant Integrations
 * @property id  Contains the id of the Integration
 * @property type The IntegrationType of the Integration.
 */
@Serializable(with = IntegrationSerializer::class)
data class Integration(
    val id: String,
    val type: IntegrationType
) {
    companion object {
        /**
         * Indexed like the descriptor elements. Slot 0 (id) is null because strings use
         * String.serializer(), and slot 1 is read with !!, so it must stay non-null.
         */
        val typeSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            IntegrationType.serializer(),
        )
    }
}
