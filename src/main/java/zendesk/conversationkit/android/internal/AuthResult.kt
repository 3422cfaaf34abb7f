package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

/**
 * The outcome of a call run under AuthenticationErrorHandler.
 */
sealed class AuthResult

/** The call went through. */
object AuthSuccess : AuthResult()

/** The user was authenticated again with this JWT; the call may be made again. */
data class AuthToken(val jwt: String) : AuthResult()

/** The user's access was revoked: [result] holds the cause. */
data class AuthFailure(val result: ConversationKitResult<*>) : AuthResult()
