/*
 * Holds a Lazy over LazyInitializer id 0, so its value is the reflectively built handler or null.
 */
package app.module;

import runtime.Lazy;

/**
 * Holds the [EncryptedStorageHandler] created lazily by {@link LazyInitializer}.
 */
public abstract class EncryptedStorageHolder {

    public static final Lazy encryptedStorageHandler = kotlin.a_2.a(new LazyInitializer(0));
}
