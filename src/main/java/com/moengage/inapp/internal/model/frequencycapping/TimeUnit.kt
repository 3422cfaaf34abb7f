package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The window a frequency cap counts over. */
@Serializable
enum class TimeUnit {
    @SerialName("day")
    DAY,

    @SerialName("hour")
    HOUR,

    @SerialName("session")
    SESSION,
}
