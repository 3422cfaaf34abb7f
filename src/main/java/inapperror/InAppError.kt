package inapperror

/** Why an in-app call failed: a reason object, a message and what caused it. */
class InAppError(val reason: Any, val message: String, val cause: Throwable?) {
    override fun toString(): String = "InAppError(reason=$reason, message=$message)"
}
