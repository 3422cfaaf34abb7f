package com.moengage.core.internal.exception

/** Thrown when encrypting or decrypting a payload fails. */
class CryptographyFailedException(message: String) : Exception(message)
