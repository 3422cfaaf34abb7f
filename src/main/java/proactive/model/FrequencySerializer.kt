/*
 * Hands all Frequency serialisation to Frequency's own serializer.
 */
package proactive.model

import kotlinx.serialization.KSerializer
import zendesk.android.internal.proactivemessaging.model.Frequency

object FrequencySerializer : KSerializer<Frequency> by Frequency.serializer()
