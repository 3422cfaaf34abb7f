package com.moengage.core.internal.model.initialisation

/** A reason that stops the SDK from doing its work until it is lifted. */
enum class OperationBlocker {
    ACCOUNT_SUSPENDED,
    SDK_DISABLED,
    USER_STATE_CONTEXT_INVALID
}
