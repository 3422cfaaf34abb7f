package com.moengage.core.internal.model.initialisation

import kotlinx.serialization.Serializable

/** Where the SDK's init config came from. */
@Serializable
enum class InitialisationConfigSource {
    SOURCE_CODE
}
