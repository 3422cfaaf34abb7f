/*
 * Provides AES-GCM encryption and decryption for the SDK's security interface. cryptoText routes a
 * CryptoPayload through cryptoAESGCM and wraps the text in a CryptographyData that is marked
 * SUCCESS or FAILURE. encryptUsingSecretKey and decryptUsingSecretKey work with a caller-supplied
 * SecretKey. Both encrypt paths emit Base64 of the IV followed by the ciphertext, and decryption
 * is delegated to AppState2.decrypt. Failures are logged through SdkFacade.print and turned into
 * FAILURE, an empty array or null instead of being thrown.
 */
package com.moengage.core.security.internal

import android.content.Context
import android.util.Base64
import app.AppState2
import com.bumptech.glide.c_2
import com.moengage.core.internal.model.cryptography.CryptographyState
import com.moengage.core.internal.model.cryptography.CryptographyType
import com.moengage.core.internal.security.SecurityHandler
import app.crypto.CryptoPayload
import app.crypto.CryptographyData
import app.media.SdkFacade
import app.sdk.ModuleInfo
import app.sdk2.ModuleInitializer
import app.sdk.SdkComponents as SdkInstance
import text.TextCharsets
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

internal class SecurityHandlerImpl : SecurityHandler, ModuleInitializer {
    public override fun getModuleInfo(): List<ModuleInfo> {
        return c_2.H(
            ModuleInfo(
                "security",
                "5.0.0",
                false
            )
        )
    }

    public override fun setup(context: Context, sdkInstance: SdkInstance) {
        // No implementation required
    }

    /**
     * Every throwable, including the checked crypto exceptions declared on cryptoAESGCM, becomes
     * FAILURE with a null payload, so callers must check the state.
     */
    public override fun cryptoText(cryptographyRequest: CryptoPayload): CryptographyData? {
        try {
            val cryptographyResponse: String = this.cryptoAESGCM(cryptographyRequest)
            return CryptographyData(
                CryptographyState.SUCCESS,
                cryptographyResponse
            )
        } catch (e: Throwable) {
            SdkFacade.print(1, e) {
                "$tag cryptoText() : "
            }
            return CryptographyData(CryptographyState.FAILURE, null)
        }
    }

    public override fun decryptUsingSecretKey(
        secretKey: SecretKey,
        encryptedText: String
    ): ByteArray {
        // Any failure yields a zero-length array rather than an exception.
        try {
            return AppState2.decrypt(
                secretKey,
                encryptedText,
                12
            )
        } catch (e: Throwable) {
            SdkFacade.print(1, e) {
                "$tag decryptUsingSecretKey() : "
            }
            return ByteArray(0)
        }
    }

    public override fun encryptUsingSecretKey(
        secretKey: SecretKey,
        plainTextBytes: ByteArray,
    ): String? {
        try {
            // Mode 1 is Cipher.ENCRYPT_MODE. The cipher is initialised without parameters, so the
            // provider picks the IV, which is read back from cipher.iv after doFinal. For example,
            // with a 12-byte IV, 20 plaintext bytes and the 16-byte GCM tag, the buffer holds 12 +
            // 36 = 48 bytes.
            val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(1, secretKey)
            val encryptedText: ByteArray = cipher.doFinal(plainTextBytes)
            val buffer = ByteBuffer.allocate(cipher.iv.size + encryptedText.size)
            buffer.put(cipher.iv)
            buffer.put(encryptedText)
            return Base64.encodeToString(buffer.array(), 0)
        } catch (e: Throwable) {
            SdkFacade.print(1, e) {
                "$tag encryptUsingSecretKey() : "
            }
        }

        // Reached only when the try block threw.
        return null
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    private fun cryptoAESGCM(cryptographyRequest: CryptoPayload): String {
        val cryptographyType: CryptographyType = cryptographyRequest.cryptographyType
        val stringToEncryptOrDecrypt: String = cryptographyRequest.text
        val key: ByteArray = cryptographyRequest.key
        return when (cryptographyType) {
            CryptographyType.ENCRYPT -> {
                // Encrypt uses 32 fresh random bytes as the IV with a 128-bit tag. A 5-byte
                // plaintext gives 5 + 16 tag bytes, so 32 + 21 = 53 bytes go to Base64. The key
                // must be a valid AES length, or Cipher.init throws.
                val ivBytes = ByteArray(32)
                val random = SecureRandom()
                random.nextBytes(ivBytes)
                val secretKeySpec = SecretKeySpec(key, "AES")
                val spec = GCMParameterSpec(128, ivBytes)
                val plainTextEncodedBytes = stringToEncryptOrDecrypt.toByteArray(TextCharsets.UTF_8)
                val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(1, secretKeySpec, spec)
                val enc = cipher.doFinal(plainTextEncodedBytes)
                val byteBuffer = ByteBuffer.allocate(cipher.iv.size + enc.size)
                byteBuffer.put(cipher.iv)
                byteBuffer.put(enc)
                return Base64.encodeToString(byteBuffer.array(), 0)
            }

            CryptographyType.DECRYPT -> {
                // The bytes returned by AppState2.decrypt for the raw key are decoded as UTF-8
                // into the result text.
                val encryptedByteArray: ByteArray =
                    AppState2.decrypt(SecretKeySpec(key, "AES"), stringToEncryptOrDecrypt, 32)
                return String(encryptedByteArray, StandardCharsets.UTF_8)
            }
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    private fun cryptoRSA(cryptographyRequest: CryptoPayload): String? {
        return when (cryptographyRequest.cryptographyType) {
            CryptographyType.ENCRYPT -> {
                val key: ByteArray = cryptographyRequest.key
                val stringToEncryptOrDecrypt: String = cryptographyRequest.text
                val cipher: Cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
                val spec = OAEPParameterSpec(
                    "SHA-512",
                    "MGF1",
                    MGF1ParameterSpec.SHA512,
                    PSource.PSpecified.DEFAULT
                )
                val keySpec: X509EncodedKeySpec = X509EncodedKeySpec(key)
                val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
                val myKey: PublicKey = keyFactory.generatePublic(keySpec)
                cipher.init(1, myKey, spec)
                val byteArray: ByteArray =
                    stringToEncryptOrDecrypt.toByteArray(TextCharsets.UTF_8)
                return Base64.encodeToString(cipher.doFinal(byteArray), 0)
            }

            CryptographyType.DECRYPT -> {
                null
            }
        }
    }

    /**
     * Read by the log messages and by the companion functions below, so changing it changes both.
     */
    private val tag = "Security_5.0.0_SecurityHandlerImpl"

    /** The failure log lines of [cryptoText], [encryptUsingSecretKey] and [decryptUsingSecretKey], for the Java log suppliers. */
    companion object {
        @JvmStatic
        fun a(handler: SecurityHandlerImpl): String = "${handler.tag} cryptoText() : "

        @JvmStatic
        fun b(handler: SecurityHandlerImpl): String = "${handler.tag} decryptUsingSecretKey() : "

        @JvmStatic
        fun c(handler: SecurityHandlerImpl): String = "${handler.tag} encryptUsingSecretKey() : "
    }
}
