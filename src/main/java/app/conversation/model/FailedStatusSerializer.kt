/*
 * Turns a FailedStatus into a two-element structure and back. deserialize reads elements in
 * whatever order the decoder reports them and records each one as a bit in flags. It then hands
 * the flags and values to FailedStatus's decoding constructor, which rejects input missing either
 * element. serialize leaves the inherited status part to MessageStatus.writeSelf and then writes
 * the failure. Element serializers come from FailedStatus.serializers, indexed by the descriptor's
 * element positions.
 */
package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import zendesk.conversationkit.android.model.MessageStatus.Failure
import zendesk.conversationkit.android.model.MessageStatus.StatusType

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object FailedStatusSerializer : GeneratedSerializer<FailedStatus> {
    /**
     * Both elements are marked non-optional, so each one must appear in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("failed", this, 2).apply {
        addElement("statusType", false)
        addElement("failure", false)
    }

    /**
     * Copies the serializers into a new array, so writes to the result leave
     * FailedStatus.serializers untouched.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val (statusSerializer, failureSerializer) = FailedStatus.serializers
        return arrayOf(statusSerializer, failureSerializer)
    }

    override fun deserialize(decoder: Decoder): FailedStatus {
        val composite = decoder.beginStructure(descriptor)
        var status: StatusType? = null
        val (statusSerializer, failureSerializer) = FailedStatus.serializers
        var flags = 0
        var failure: Failure? = null
        loop@ while (true) {
            // An index of -1 means no elements remain. A repeated element is decoded again with
            // the earlier value passed in, and its bit stays set.
            when (val indexElement = composite.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    status = composite.decodeSerializableElement(
                        descriptor, FailedStatus.STATUS_FIELD_INDEX,
                        statusSerializer as KSerializer<StatusType>, status
                    )
                    flags = flags or 1
                }
                1 -> {
                    failure = composite.decodeSerializableElement(
                        descriptor, FailedStatus.FAILURE_FIELD_INDEX,
                        failureSerializer as KSerializer<Failure>, failure
                    )
                    flags = flags or 2
                }
                else -> throw UnknownFieldException(indexElement)
            }
        }

        // endStructure runs only after the loop ends. It closes the structure opened above before
        // the object is built.
        composite.endStructure(descriptor)

        return FailedStatus(
            seen = flags,
            statusType = status,
            failure = failure
        )
    }

    override fun serialize(encoder: Encoder, value: FailedStatus) {
        val composite = encoder.beginStructure(descriptor)
        MessageStatus.writeSelf(value, composite, descriptor)
        composite.encodeSerializableElement(
            descriptor, FailedStatus.FAILURE_FIELD_INDEX,
            FailedStatus.serializers[FailedStatus.FAILURE_FIELD_INDEX] as KSerializer<Failure>, value.failure
        )
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

}
