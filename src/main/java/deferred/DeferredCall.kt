package deferred

import adid.TaggedHolder
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * A deferred value or log text, chosen by kind. Kind 10 is the secret key that a holder of an
 * encrypted preferences alias (tag 2) encrypts with: the AES key kept in the Android key store
 * under the alias, made there on first use. Kind 24 is a log text of the campaign path manager.
 */
class DeferredCall(private val kind: Int, private val holder: TaggedHolder, private val argument: Any?) : () -> Any? {

    constructor(holder: TaggedHolder, kind: Int) : this(kind, holder, null)

    override fun invoke(): Any? = when (kind) {
        10 -> secretKey(holder.primary as String)
        24 -> "TriggerEvaluator_3.0.0_CampaignPathManager mergeNodes() : leaf nodes: $argument"
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }

    private fun secretKey(alias: String): SecretKey {
        val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
        (keyStore.getKey(alias, null) as SecretKey?)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        return generator.generateKey()
    }

    private companion object {
        const val KEY_STORE = "AndroidKeyStore"
    }
}
