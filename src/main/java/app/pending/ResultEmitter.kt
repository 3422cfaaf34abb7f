package app.pending

import app.callback.Callback
import moe.welrolor.FailureReason
import moe.welrolor.MoERequestFailure
import inapperror.InAppError

class ResultEmitter {

    private val holder = PendingEventHolder()

    /**
     * Assignment and deliverPending run together under holder.lock.
     */
    fun setSuccessListener(successCallback: Callback) {
        synchronized(holder.lock) {
            holder.primaryCallback = successCallback
            holder.notifyCallbacks()
        }
    }

    fun setErrorListener(errorCallback: Callback) {
        synchronized(holder.lock) {
            holder.secondaryCallback = errorCallback
            holder.notifyCallbacks()
        }
    }

    fun postError(error: MoERequestFailure) {
        holder.submit(Failure(error))
    }

    /** Posts [exception] as a request failure (see [postException]). */
    fun postError(exception: Throwable) = postException(exception)

    /** [postError] under the name the event handler rejects a request by. */
    fun reject(error: MoERequestFailure) = postError(error)

    /**
     * An exception without a message is reported as "Unknown error" with reason UNKNOWN.
     */
    fun postException(exception: Throwable) {
        val error = MoERequestFailure(
            reason = FailureReason.UNKNOWN,
            message = exception.message ?: "Unknown error",
            cause = exception
        )
        holder.submit(Failure(error))
    }

    /** Posts an in-app failure as a request failure with its message and cause. */
    fun postFailure(error: InAppError) {
        postError(MoERequestFailure(reason = FailureReason.OTHER, message = error.message, cause = error.cause))
    }

    fun postSuccess(data: Any?) {
        holder.submit(Success(data))
    }

    /** [postSuccess] under the name the campaign callbacks hand an event on by. */
    fun emit(value: Any?) = postSuccess(value)
}
