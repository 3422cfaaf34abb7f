package app.core.user

/** The SDK core's handler of the user's identity; [tag] starts its log lines. */
class UserIdentityHandler {
    val tag: String = "Core_UserIdentityHandler"
}
