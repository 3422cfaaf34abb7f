package com.moengage.core.model

/** Why a network request failed. */
enum class RequestFailureReasonCode {
    NETWORK,
    SERVER,
    TIMEOUT,
    UNKNOWN_HOST,
    SSL,
    OTHER
}
