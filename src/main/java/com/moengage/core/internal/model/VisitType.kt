package com.moengage.core.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether an app open is the first one on the device. */
@Serializable
enum class VisitType {
    @SerialName("New")
    NEW,

    @SerialName("Returning")
    RETURNING
}
