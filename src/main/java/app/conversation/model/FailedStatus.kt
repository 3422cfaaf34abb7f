/*
 * Models a failed message status that carries a Failure. It is built either directly or from
 * fields decoded by FailedStatusSerializer. The public constructor fixes the type to FAILED, while
 * the decoding constructor keeps whatever statusType was read. Equality and hashing look only at
 * the failure.
 */
package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.conversationkit.android.model.MessageStatus.Failure
import zendesk.conversationkit.android.model.MessageStatus.StatusType

/**
 * A failed [MessageStatus], with its [Failure].
 */
@Serializable(with = FailedStatusSerializer::class)
@SerialName("failed")
class FailedStatus private constructor(
    type: StatusType,
    val failure: Failure
) : MessageStatus(type) {

    constructor(failure: Failure) : this(StatusType.FAILED, failure)

    /**
     * Used by [FailedStatusSerializer]; [seen] holds one bit for each decoded element.
     */
    @OptIn(InternalSerializationApi::class)
    internal constructor(
        seen: Int,
        statusType: StatusType?,
        failure: Failure?
    ) : this(
        kotlin.run {
            // Bits 1 (statusType) and 2 (failure) must both be set. For example, seen = 1 gives 1
            // and 3 = 1, so the decode fails with a missing-field error.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, FailedStatusSerializer.descriptor)
            }
            statusType as StatusType
        },
        failure as Failure
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedStatus) return false
        return failure == other.failure
    }

    override fun hashCode(): Int = failure.hashCode()

    override fun toString(): String = "Failed(failure=$failure)"

    companion object {

        /**
         * These indexes match the descriptor's element order and the positions in the serializers
         * array.
         */
        internal const val STATUS_FIELD_INDEX = 0

        internal const val FAILURE_FIELD_INDEX = 1

        internal val serializers: Array<KSerializer<*>> = arrayOf(
            StatusType.serializer(),
            Failure.serializer()
        )
    }
}
