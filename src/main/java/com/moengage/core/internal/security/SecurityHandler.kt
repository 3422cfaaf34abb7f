package com.moengage.core.internal.security

import app.crypto.CryptoPayload
import app.crypto.CryptographyData
import javax.crypto.SecretKey

/**
 * The security module: encrypts and decrypts payloads. Its implementation is optional and found
 * by SecurityModuleManager.
 */
interface SecurityHandler {
    fun cryptoText(cryptographyRequest: CryptoPayload): CryptographyData?

    fun decryptUsingSecretKey(secretKey: SecretKey, encryptedText: String): ByteArray

    fun encryptUsingSecretKey(secretKey: SecretKey, plainTextBytes: ByteArray): String?
}
