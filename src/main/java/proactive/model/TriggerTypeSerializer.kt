/*
 * Hands all TriggerType serialisation to TriggerType's own serializer.
 */
package proactive.model

import kotlinx.serialization.KSerializer
import zendesk.android.internal.proactivemessaging.model.TriggerType

object TriggerTypeSerializer : KSerializer<TriggerType> by TriggerType.serializer()
