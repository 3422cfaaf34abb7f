package com.moengage.platform.internal.storage.model.storage

/** The shared-preference value types that encrypted storage can hold. */
enum class SupportedEncryptionDataType {
    STRING,
    INT,
    LONG,
    FLOAT,
    BOOLEAN,
    STRING_SET
}
