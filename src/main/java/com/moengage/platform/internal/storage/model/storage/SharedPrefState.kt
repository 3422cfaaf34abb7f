package com.moengage.platform.internal.storage.model.storage

/** How the SDK's shared preferences are stored; saved by name and read back with valueOf. */
enum class SharedPrefState {
    NON_ENCRYPTED,
    ENCRYPTED_V1,
    ENCRYPTED_V2
}
