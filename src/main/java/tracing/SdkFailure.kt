package tracing

/** Why a data write failed: its kind (UserStateError, StorageError), a message and the cause. */
data class SdkFailure(val type: Any, val message: String, val cause: Throwable?)

/** The user's state forbids the write. */
object UserStateError

/** The storage refused the write. */
object StorageError
