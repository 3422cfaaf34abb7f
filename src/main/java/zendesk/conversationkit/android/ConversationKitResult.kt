package zendesk.conversationkit.android

/**
 * The outcome of a ConversationKit call: the value it produced, or the cause of its failure.
 */
sealed class ConversationKitResult<out T> {

    data class Success<out T>(val value: T) : ConversationKitResult<T>()

    data class Failure(val cause: Throwable) : ConversationKitResult<Nothing>()
}

typealias Success<T> = ConversationKitResult.Success<T>

typealias Failure = ConversationKitResult.Failure
