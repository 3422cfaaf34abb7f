package app.sdk

import com.moengage.core.internal.model.AttributeType
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.model.data.UserAttributeLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A user attribute to track: its name, value, the value's data type and its level. */
data class UserAttribute(
    @JvmField val name: String,
    val value: Any,
    val dataType: DataTypes,
    val attributeLevel: UserAttributeLevel? = null,
    val type: AttributeType = AttributeType.GENERAL,
) {
    /** The level the attribute is stored at; project when none was given. */
    val level: UserAttributeLevel get() = attributeLevel ?: UserAttributeLevel.PROJECT

    companion object {
        /** Writes an attribute as its name, its value as text, its data type and its level. */
        fun serializer(): KSerializer<UserAttribute> = AttributeSerializer
    }

    @Serializable
    private class Written(val name: String, val value: String, val dataType: DataTypes, val attributeLevel: UserAttributeLevel? = null)

    private object AttributeSerializer : KSerializer<UserAttribute> {
        override val descriptor: SerialDescriptor = Written.serializer().descriptor

        override fun serialize(encoder: Encoder, value: UserAttribute) = encoder.encodeSerializableValue(
            Written.serializer(), Written(value.name, value.value.toString(), value.dataType, value.attributeLevel),
        )

        override fun deserialize(decoder: Decoder): UserAttribute =
            decoder.decodeSerializableValue(Written.serializer()).let { UserAttribute(it.name, it.value, it.dataType, it.attributeLevel) }
    }
}
