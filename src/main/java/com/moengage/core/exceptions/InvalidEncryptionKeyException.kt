package com.moengage.core.exceptions

/** Thrown when the key configured for payload encryption is not valid. */
class InvalidEncryptionKeyException(message: String) : Exception(message)
