package moe.welrolor

/** A request refused because the SDK is disabled or the user is not registered. */
@JvmField
val SdkDisabledFailure: FailureReason = FailureReason.SDK_DISABLED

/** A push token's registration that the application does itself. */
@JvmField
val HandledByApplicationFailure: FailureReason = FailureReason.HANDLED_BY_APPLICATION
