package zendesk.analyticskit.android.internal.data

import kotlin.coroutines.cancellation.CancellationException

/** Runs an API call and gives its outcome as a Result: what it returns, or the exception it threw (a cancellation goes on). */
internal object SafeApiCall {
    suspend fun <T> execute(call: suspend () -> T): Result<T> = try {
        Result.success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
