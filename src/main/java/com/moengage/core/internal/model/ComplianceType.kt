package com.moengage.core.internal.model

/** The data protection rule a compliance request is for. */
enum class ComplianceType {
    GDPR,
    CCPA
}
