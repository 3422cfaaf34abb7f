/*
 * Holds the alias, algorithm and provider for an RSA key pair. Through the context constructor, it
 * makes sure an AndroidKeyStore pair exists under a package-derived alias. That constructor reads
 * the pair, generates one with createKeyPair when the read fails, and re-reads it; createKeyPair
 * depends on the fields being set first. The plain constructor only stores its three values.
 */
package storage

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.CertificateException
import java.util.Calendar
import javax.security.auth.x500.X500Principal

class KeychainKeyStore {

    /**
     * mode records the constructor used, 0 for the plain one and 1 for the context one; only
     * toString reads it.
     */
    private val provider: String?
    private val algorithm: String?
    private val mode: Int
    private val alias: String?


    constructor(alias: String?, algorithm: String?, provider: String?) {
        this.mode = 0
        this.alias = alias
        this.algorithm = algorithm
        this.provider = provider
    }

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, NoSuchProviderException::class, CertificateException::class
    )
    constructor(context: Context) {
        this.mode = 1
        alias = context.packageName + ".FlutterKeychain"
        algorithm = "RSA"
        provider = "AndroidKeyStore"
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        // The key store must be loaded before any entry is read.
        keyStore.load(null as KeyStore.LoadStoreParameter?)
        var privateKey: PrivateKey? = null
        var publicKey: PublicKey? = null
        var count: Int = 1

        // Up to five attempts to read the existing key pair
        while (count < 6) {
            try {
                // A missing alias makes getKey return null and the non-null cast throw, so an
                // absent pair spends all five attempts just like a read error.
                privateKey = keyStore.getKey(alias, null) as PrivateKey
                publicKey = keyStore.getCertificate(alias).getPublicKey()
                break
            } catch (e: java.lang.Exception) {
                ++count
            }
        }

        // Also true when only the certificate read failed and privateKey is already set.
        if (privateKey == null || publicKey == null) {
            createKeyPair()

            try {
                privateKey = keyStore.getKey(alias, null) as PrivateKey
                publicKey = keyStore.getCertificate(alias).getPublicKey()
            } catch (e: java.lang.Exception) {
                // Drop the entry that could not be read
                keyStore.deleteEntry(alias)
            }

            // The pair made here is not read back.
            if (privateKey == null || publicKey == null) {
                createKeyPair()
            }

        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    fun createKeyPair() {
        val startCal: Calendar = Calendar.getInstance()
        val endCal: Calendar = Calendar.getInstance()
        // Field 1 is Calendar.YEAR, so the certificate runs from now to 25 years later.
        endCal.add(1, 25)
        val keyPairGenerator: KeyPairGenerator =
            KeyPairGenerator.getInstance(algorithm, provider)
        val builder: KeyGenParameterSpec.Builder =
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
        // Encrypt and decrypt use with PKCS#1 padding and SHA-256, no user authentication, serial
        // 1 and subject CN=alias.
        val spec: KeyGenParameterSpec = builder
                .setCertificateSubject(X500Principal("CN=" + alias)).setDigests(KeyProperties.DIGEST_SHA256).setEncryptionPaddings(
                    KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
                ).setUserAuthenticationRequired(false).setCertificateSerialNumber(BigInteger.valueOf(1L)).setCertificateNotBefore(
                    startCal.time
                ).setCertificateNotAfter(endCal.time).build()
        keyPairGenerator.initialize(spec)
        // The returned pair is discarded; the constructor reads it back from the key store by
        // alias.
        keyPairGenerator.generateKeyPair()
    }

    override fun toString(): String {
        return when (this.mode) {
            // E.g. alias a, algorithm RSA and provider p give NotificationText(title='a',
            // message='RSA', summary='p').
            0 -> StringBuilder("NotificationText(").append("title='")
                .append(alias).append("',").append(" message='").append(algorithm).append("',")
                .append(" summary='").append(provider).append("'").append(")").toString()
            else -> super.toString()
        }
    }
}
