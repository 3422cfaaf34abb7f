package zendesk.conversationkit.android

/**
 * The outcome of a ConversationKit call: the value it produced, or the cause of its failure.
 */
sealed class ConversationKitResult<out T> {

    data class Success<out T>(val value: T) : ConversationKitResult<T>() {
        /** The value under the name other callers use. */
        val a: T get() = value
    }

    data class Failure(val cause: Throwable) : ConversationKitResult<Nothing>() {
        /** The cause under the name other callers use. */
        val a: Throwable get() = cause
    }
}

typealias Success<T> = ConversationKitResult.Success<T>

typealias Failure = ConversationKitResult.Failure

/** The result and its two kinds under the names other callers use. */
typealias E_2<T> = ConversationKitResult<T>

typealias D_2<T> = ConversationKitResult.Success<T>

typealias C_2 = ConversationKitResult.Failure
