/*
 * Both public calls go through crypt, which packs the type, key and text into one CryptoPayload
 * for the security module's handler. A missing module throws an exception, while a handler that
 * answers with null comes back as a FAILURE result.
 */
package app.crypto

import com.moengage.core.internal.exception.SecurityModuleMissingException
import com.moengage.core.internal.model.cryptography.CryptographyState
import com.moengage.core.internal.model.cryptography.CryptographyType
import security.SecurityModuleManager

/** Encrypts and decrypts payload text with a key through the security module. */
object CryptographyHelper {
    @JvmStatic
    fun encrypt(text: String, key: ByteArray): CryptographyData = crypt(CryptographyType.ENCRYPT, text, key)

    @JvmStatic
    fun decrypt(text: String, key: ByteArray): CryptographyData = crypt(CryptographyType.DECRYPT, text, key)

    private fun crypt(type: CryptographyType, text: String, key: ByteArray): CryptographyData {
        // With no security handler this throws SecurityModuleMissingException, so callers must
        // catch it; they do not get a FAILURE result here.
        val handler = SecurityModuleManager.getSecurityHandler()
            ?: throw SecurityModuleMissingException("Security module not found")
        // Note the argument order: crypt takes text then key, but CryptoPayload takes key then
        // text. A null answer from the handler becomes a FAILURE state with null as its second
        // value.
        return handler.cryptoText(CryptoPayload(type, key, text)) ?: CryptographyData(CryptographyState.FAILURE, null)
    }
}
