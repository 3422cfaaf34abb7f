package app.crypto

import com.moengage.core.internal.model.cryptography.CryptographyType

/** A text to encrypt or decrypt with [key]. */
class CryptoPayload(val cryptographyType: CryptographyType, val key: ByteArray, val text: String)
