package requests

import moe.welrolor.FailureReason

/** Why the event handler refused an event: the SDK is disabled. */
val SdkDisabledReason: FailureReason get() = FailureReason.SDK_DISABLED

/** Why the event handler refused an event: it is blocked or too large. */
val ConversationScreen: FailureReason get() = FailureReason.OTHER
