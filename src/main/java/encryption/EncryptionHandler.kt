package encryption

/** The SDK's storage encryption set-up, as its log messages name it (type only). */
class EncryptionHandler
