package com.moengage.core.internal.storage.encrypted;

/**
 * The encrypted storage module's handler, which LazyInitializer loads by its implementation's
 * class name when that module is present.
 */
public interface EncryptedStorageHandler {
}
