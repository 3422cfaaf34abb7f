package com.moengage.core.internal.model.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The type of a device attribute that a report carries. */
@Serializable
enum class DeviceAttributeType {
    @SerialName("datetime")
    DATETIME;

    companion object {
        /** The serializer, made on first use. */
        @JvmField
        val a: Lazy<KSerializer<DeviceAttributeType>> = lazy { serializer() }
    }
}
