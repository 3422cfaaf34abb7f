package app.sdk

import com.moengage.core.model.SdkState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Writes an [SdkState] under its name. */
object SdkStateSerializer : KSerializer<SdkState> by serializer()
