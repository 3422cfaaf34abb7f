package encryptionlog

/** Log text of storing the network data encryption key. */
class EncryptionKeyLogMessage(private val storage: Any?, private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = "Core_LocalStorage storeNetworkDataEncryptionKey() : "
}
