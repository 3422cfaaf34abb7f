/*
 * Runs an authenticated suspend call and handles authentication failures around it.
 * executeWithAuthErrorHandling first checks whether the stored user's JWT is expired, then runs
 * the block. An expired token or an HTTP 401 goes to retryInvalidAuthentication, a 403 goes to
 * reAuthenticateUser, and any other HTTP error is rethrown. Revoking disconnects the Faye
 * connection, clears the repository cache and returns an AuthFailure. retrieveJWT uses a Mutex so
 * only one coroutine refreshes the token at a time.
 */
package zendesk.conversationkit.android.internal.user

import app.conversation.model.RestRetryPolicy
import java.util.concurrent.CancellationException
import json.JsonParser
import kotlinx.coroutines.A_2
import kotlinx.coroutines.sync.Mutex
import logging.LogTags
import retrofit2.HttpException
import util.unwrap
import zendesk.conversationkit.android.Failure
import zendesk.conversationkit.android.Success
import zendesk.conversationkit.android.internal.AuthFailure
import zendesk.conversationkit.android.internal.AuthResult
import zendesk.conversationkit.android.internal.AuthToken
import zendesk.conversationkit.android.internal.exception.JwtIsExpiredException
import zendesk.conversationkit.android.internal.extension.isExpired
import zendesk.conversationkit.android.internal.faye.FayeConnection
import zendesk.conversationkit.android.internal.user.data.UserRepository

internal class AuthenticationErrorHandler(
    private val userRepository: UserRepository,
    private val fayeConnection: FayeConnection,
    private val retryConfig: RestRetryPolicy,
) {
    /**
     * Counts successful JWT refreshes in retrieveJWT and is checked against
     * retryConfig.maxRetries; it belongs to the instance, so every call shares it.
     */
    private var retryCount = 0
    private var hasRetried = false
    private val jsonParser = JsonParser(3)
    /**
     * Held only while retrieveJWT requests a new token; waiting callers lock and unlock it just to
     * block until that request ends.
     */
    private val mutex = Mutex()

    suspend fun executeWithAuthErrorHandling(block: suspend () -> AuthResult): AuthResult {
        // Both counters are reset on each entry, so the retry cap applies per call rather than
        // across calls.
        retryCount = 0
        hasRetried = false
        return try {
            val user = userRepository.dataSource.fetchUser()
            val jwtUserPayload =
                user.jwt?.let { jsonParser.parse(it).unwrap() }
            // A user with no JWT gets a null payload, which counts as not expired.
            val isJwtExpired = jwtUserPayload?.isExpired() ?: false
            // retryCount was just reset to 0, so this only checks that maxRetries is above zero;
            // with maxRetries 0 the block runs even with an expired token.
            if (isJwtExpired && retryCount < retryConfig.maxRetries) {
                retryInvalidAuthentication(JwtIsExpiredException(), block)
            } else {
                block()
            }
        } catch (exception: HttpException) {
            // Only HttpException is caught here; exceptions thrown by the handlers called from
            // this branch propagate to the caller.
            when (exception.code()) {
                401 -> retryInvalidAuthentication(exception, block)
                403 -> reAuthenticateUser(exception)
                else -> throw exception
            }
        }
    }

    private suspend fun reAuthenticateUser(exception: HttpException): AuthResult {
        return if (userRepository.dataSource.shouldRevoke()) {
            revokeUser(exception)
        }
        else {
            // Order matters: refresh the session, drop the realtime connection and cache, then
            // fetch the user again to read the new JWT.
            userRepository.dataSource.refreshSession(true)
            fayeConnection.disconnect()
            userRepository.cache.clear()
            val user = userRepository.dataSource.fetchUser()
            // If the refreshed user still has no JWT, the session is revoked instead.
            user.jwt?.let { jwt ->
                AuthToken(jwt)
            } ?: revokeUser(exception)
        }
    }

    private suspend fun retrieveJWT(exception: Exception) {
        while (true) {
            val user = userRepository.dataSource.fetchUser()
            val jwtUserPayload = user.jwt?.let { jsonParser.parse(it).unwrap() }
            // Stops once the token is missing, unparsable or still valid, or once the refresh cap
            // is reached.
            if (jwtUserPayload?.isExpired() != true || retryCount >= retryConfig.maxRetries) {
                break
            }
            if (mutex.isLocked) {
                // Another caller is refreshing the JWT: wait for it, then check again
                mutex.lock()
                mutex.unlock()
                continue
            }
            mutex.lock()
            try {
                // The limit is converted to milliseconds; with timeUnit SECONDS and regular 5 it
                // passes 5000.
                val jwt = A_2.K(retryConfig.timeUnit.toMillis(retryConfig.regular.toLong())) {
                    newJwtRequest(exception)
                }
                userRepository.updateJwt(jwt)
                LogTags.tag
                // Only a successful refresh increments the count; a failed request leaves it
                // unchanged.
                retryCount++
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops instead of looping again.
                if (e is CancellationException) {
                    throw e
                } else {
                    LogTags.tag
                }
            } finally {
                // Unlocking in finally releases the waiting callers even when the request fails.
                mutex.unlock()
            }
        }
    }

    private suspend fun retryInvalidAuthentication(
        exception: Exception,
        block: suspend () -> AuthResult
    ): AuthResult {
        return revokeUser(exception)
        // The retry loop below is never reached; the user is always revoked
        var result: AuthResult? = null
        while (retryCount < retryConfig.maxRetries && !hasRetried) {
            retrieveJWT(exception)
            try {
                result = block()
                hasRetried = true
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                if (retryCount >= retryConfig.maxRetries) {
                    LogTags.tag
                    throw e
                }
            }
        }
        return if (hasRetried) result!! else revokeUser(exception)
    }

    private suspend fun revokeUser(exception: Exception?): AuthResult {
        // Disconnect and clear all cached data
        fayeConnection.disconnect()
        userRepository.cache.clear()
        // A null exception still yields an AuthFailure, wrapping Success(Unit).
        return AuthFailure(if (exception != null) Failure(exception) else Success(Unit))
    }
}
