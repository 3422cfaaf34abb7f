package app.midavik

import com.moengage.inapp.internal.model.frequencycapping.TimeUnit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A frequency cap: at most [count] in-apps of its kind in each [timeUnit]. */
@Serializable
open class FrequencyCapping(
    val count: Int = 0,
    @SerialName("unit")
    val timeUnit: TimeUnit = TimeUnit.DAY,
) {
    override fun toString(): String = "FrequencyCapping(count=$count, timeUnit=$timeUnit)"
}
