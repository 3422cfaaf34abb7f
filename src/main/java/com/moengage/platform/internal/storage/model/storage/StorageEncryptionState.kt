package com.moengage.platform.internal.storage.model.storage

/** Whether the SDK's storage is encrypted; saved by ordinal (NON_ENCRYPTED, 1, when none is saved). */
enum class StorageEncryptionState {
    ENCRYPTED,
    NON_ENCRYPTED
}
