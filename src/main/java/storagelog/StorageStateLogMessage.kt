package storagelog

/** Log text of the stored and configured storage encryption state. */
class StorageStateLogMessage(
    private val kind: Int,
    private val migrator: Any?,
    private val encryptionState: Any?,
    private val prefState: Any?,
    private val isEncryptionEnabled: Boolean,
) : functions.LogMessageSupplier {
    override fun invoke(): Any =
        "Core_StorageEncryptionMigrator migrate() : saved state: $encryptionState, preferences: $prefState, encryption enabled: $isEncryptionEnabled"
}
