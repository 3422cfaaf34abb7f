package app

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object AppState2 {
    /** Whether the app's process is in the foreground ([state.AppState2.isForeground]). */
    @JvmStatic
    val isInForeground: Boolean get() = state.AppState2.isForeground

    /**
     * Decrypts AES-GCM [encryptedText]: Base64 of an IV of [ivLength] bytes followed by the cipher
     * text and its 128-bit tag.
     */
    @JvmStatic
    fun decrypt(secretKey: SecretKey, encryptedText: String, ivLength: Int): ByteArray {
        val bytes = Base64.decode(encryptedText, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, bytes, 0, ivLength))
        return cipher.doFinal(bytes, ivLength, bytes.size - ivLength)
    }
}
