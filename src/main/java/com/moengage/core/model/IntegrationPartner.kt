package com.moengage.core.model

import kotlinx.serialization.Serializable

/** A third-party analytics platform that the SDK is integrated through. */
@Serializable
enum class IntegrationPartner {
    SEGMENT,
    M_PARTICLE
}
