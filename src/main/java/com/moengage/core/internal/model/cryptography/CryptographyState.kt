package com.moengage.core.internal.model.cryptography

/** Outcome of encrypting or decrypting a payload. */
enum class CryptographyState {
    SUCCESS,
    FAILURE
}
