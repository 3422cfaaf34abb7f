package extractor

/** How a sample is encrypted: the mode, the encrypted and clear block pattern, and the key id. */
class CryptoInfo(
    val cryptoMode: Int,
    val encryptedBlocks: Int,
    val clearBlocks: Int,
    val encryptionKey: ByteArray,
)
