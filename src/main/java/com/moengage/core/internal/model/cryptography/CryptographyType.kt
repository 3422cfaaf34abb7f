package com.moengage.core.internal.model.cryptography

/** What a cryptography request asks for. */
enum class CryptographyType {
    ENCRYPT,
    DECRYPT
}
