/*
 * Attaches the stored auth key to outgoing requests and reacts to authorization failures in
 * responses, with mode 0 selecting the response side and any other mode the request side. Both
 * sides share the session's stored key and retry counter. The request side refuses to send when
 * the key is missing or inactive or the counter has reached its limit. The response side resets
 * the counter on success; on a 401 or 403 carrying the auth error code header, it marks the
 * matching stored key inactive and counts the retry. Refusals come back as AuthFailure results
 * without calling the rest of the chain, and everything else proceeds through chain.proceed.
 */
package app.network

import app.auth.JwtTokenData
import app.auth.SessionController
import app.authdata.AuthCredentials
import app.authdata.AuthFailure
import app.common.Chain
import app.exchange.ActionHandler
import app.interceptor.Interceptor
import app.network2.ApiResponse
import app.network2.FailureResponse
import app.network2.NetworkRequest
import app.network2.SuccessResponse
import app.result.ConversationResult
import com.moengage.platform.internal.network.exceptions.InvalidRequestException
import com.moengage.platform.internal.network.models.RequestType
import java.net.HttpURLConnection

/**
 * Interceptor that adds authorization to the network request (any mode but 0) or, in mode 0,
 * handles authorization failures reported by the response.
 *
 * @param session holds the stored auth key and the authorization retry counter
 * @param mode selects the interceptor behaviour
 */
internal class AuthorizationInterceptor(
    val session: SessionController,
    val mode: Int,
) : Interceptor {

    override fun intercept(chain: Chain): ConversationResult = when (mode) {
        0 -> interceptFailure(chain)
        else -> interceptRequest(chain)
    }

    private fun interceptRequest(chain: Chain): ConversationResult {
        chain.logInfo(
            TAG_AUTHORIZATION_INTERCEPTOR,
            "intercept(): Will try to authorize request "
        )

        // The stored key is read once, so the activity check, the headers and the failure
        // credentials all come from the same snapshot even if the stored key is replaced
        // meanwhile; a null key falls through to the failure at the end.
        val sharedKey = session.pendingToken.get()
        if (sharedKey != null) {
            val sharedUserIdentifier = sharedKey.userIdentifier
            val sharedToken = sharedKey.token

            // Activity is checked on the same read of the stored key whose token and identifier
            // the headers below use.
            val sharedSessionToken = sharedKey
            // An inactive key stops the request here with error code 1001 and the key's own
            // credentials. interceptFailure marks a key inactive after a 401 or 403.
            if (sharedSessionToken == null || !sharedSessionToken.isActive) {
                chain.logError(
                    TAG_AUTHORIZATION_INTERCEPTOR,
                    "intercept(): Inactive/Expired token, can't authorize request",
                    null
                )
                return ConversationResult(
                    AuthFailure(
                        errorCode = INTERNAL_ERROR_CODE_NO_TOKEN.toInt(),
                        errorMessage = "Token empty or inactive, can't authorize request",
                        errorHeaders = mapOf(
                            HEADER_MOENGAGE_AUTH_ERROR_CODE to listOf(INTERNAL_ERROR_CODE_NO_TOKEN),
                            HEADER_MOENGAGE_AUTH_ERROR_MESSAGE to listOf("Token empty or inactive, can't authorize request")
                        ),
                        credentials = AuthCredentials(
                            sharedKey.token,
                            sharedUserIdentifier
                        )
                    ),
                    9
                )
            }

            val sharedCounter = session.retryCount

            // interceptFailure raises this counter and resets it on any successful response; with
            // the limit of 10, a count of 9 still lets the request through while 10 or more fails
            // it with 1002.
            if (sharedCounter.get() >= MAX_AUTHORIZATION_RETRIES) {
                chain.logError(
                    TAG_AUTHORIZATION_INTERCEPTOR,
                    "intercept(): Max authorization retries exceeded in session",
                    null
                )
                val code = INTERNAL_ERROR_CODE_MAX_RETRIES_EXCEEDED
                return ConversationResult(
                    AuthFailure(
                        errorCode = code.toInt(),
                        errorMessage = "Max authorization retries exceeded in session",
                        errorHeaders = mapOf(
                            HEADER_MOENGAGE_AUTH_ERROR_CODE to listOf(code),
                            HEADER_MOENGAGE_AUTH_ERROR_MESSAGE to listOf("Max authorization retries exceeded in session")
                        ),
                        credentials = AuthCredentials(
                            sharedToken, sharedUserIdentifier
                        )
                    ),
                    9
                )
            }

            // Cast this interceptor data class object to intercept over this data.
            val holder = chain.data as ActionHandler
            // The chain data must be an ActionHandler holding a NetworkRequest; any other type
            // throws ClassCastException out of intercept.
            val request = holder.request as NetworkRequest

            val uri = request.uri
            val requestType = request.requestType
            // Headers and interceptors are copied into new mutable collections, so the incoming
            // request object is left unchanged.
            val headers = request.headers.toMutableMap()
            val requestBody = request.requestBody
            val contentType = request.contentType
            val timeOut = request.timeOut
            val shouldLogRequest = request.shouldLogRequest
            val interceptors = request.interceptors.toMutableList()
            val isShouldCloseConnectionAfterRequest = request.shouldCloseConnectionAfterRequest

            // Setting by key replaces any auth headers the request already carried, so a retried
            // request goes out with the current stored token and identifier.
            headers[MOENGAGE_AUTH_VERSION_HEADER] = MOENGAGE_AUTH_VERSION_VALUE
            headers[MOENGAGE_AUTH_TOKEN_HEADER] = sharedToken
            headers[MOENGAGE_USER_IDENTIFIER_HEADER] = sharedUserIdentifier

            // This exception is not caught here and propagates out of intercept before anything
            // proceeds.
            if (requestType == RequestType.GET && requestBody != null) {
                throw InvalidRequestException("GET request cannot have a body.")
            }

            val newRequest = NetworkRequest(
                requestType = requestType,
                headers = headers,
                requestBody = requestBody,
                contentType = contentType,
                uri = uri,
                timeOut = timeOut,
                shouldLogRequest = shouldLogRequest,
                interceptors = interceptors,
                shouldCloseConnectionAfterRequest = isShouldCloseConnectionAfterRequest
            )

            // The response slot is null because this step runs before the request is sent.
            return chain.proceed(
                ActionHandler(
                    request = newRequest,
                    response = null
                )
            )
        }
        // Reached only when no key is stored, since every path through the block above returns.
        chain.logError(
            TAG_AUTHORIZATION_INTERCEPTOR,
            "intercept(): Inactive/Expired token, can't authorize request",
            null
        )
        return ConversationResult(
            AuthFailure(
                errorCode = INTERNAL_ERROR_CODE_NO_TOKEN.toInt(),
                errorMessage = "Token empty or inactive, can't authorize request",
                errorHeaders = mapOf(
                    HEADER_MOENGAGE_AUTH_ERROR_CODE to listOf(INTERNAL_ERROR_CODE_NO_TOKEN),
                    HEADER_MOENGAGE_AUTH_ERROR_MESSAGE to listOf("Token empty or inactive, can't authorize request")
                ),
                credentials = if (sharedKey != null) {
                    AuthCredentials(
                        sharedKey.token,
                        sharedKey.userIdentifier
                    )
                } else {
                    AuthCredentials("", "")
                }
            ),
            9
        )
    }

    /**
     * Runs once a response is in the handler: a success resets the counter, and an authorization
     * failure may mark the stored key inactive. Every path ends by proceeding down the chain
     * rather than returning a result of its own.
     */
    private fun interceptFailure(chain: Chain): ConversationResult {
        chain.logInfo(
            TAG_AUTHORIZATION_FAILURE_INTERCEPTOR,
            "intercept(): Will Retry to authorize request if required "
        )

        val counter = session.retryCount
        val handler = chain.data as ActionHandler
        val request = handler.request as NetworkRequest
        // A null response, or any type other than the two matched below, is passed on unchanged
        // with only a log entry.
        val response = handler.response as ApiResponse?

        when (response) {
            is SuccessResponse -> {
                // A successful response resets the retry counter
                counter.set(0)
            }

            is FailureResponse -> {
                // The failure counts as an authorization error only when headers (the error code)
                // is 401 or 403 and statusCode (the response header map) has the auth error code
                // header; other failures pass through unchanged.
                val unauthorizedErrorCodes = arrayOf(HttpURLConnection.HTTP_UNAUTHORIZED, 403)
                val statusCode = response.responseHeaders
                val headers = response.errorCode
                if (headers in unauthorizedErrorCodes &&
                    statusCode.containsKey(HEADER_MOENGAGE_AUTH_ERROR_CODE)
                ) {
                    chain.logInfo(
                        TAG_AUTHORIZATION_FAILURE_INTERCEPTOR,
                        "intercept(): API Unauthorised response, try to authorize device"
                    )
                    // Credentials the failed request was sent with

                    val token = request.headers[MOENGAGE_AUTH_TOKEN_HEADER]
                    val userIdentifier = request.headers[MOENGAGE_USER_IDENTIFIER_HEADER]
                    // Credentials come from the headers the failed request was sent with, not from
                    // the stored key, so they identify exactly which key was rejected; if either
                    // is missing or blank, the failure passes through unchanged.
                    val credentials = if (!token.isNullOrBlank() && !userIdentifier.isNullOrBlank()) {
                        AuthCredentials(
                            token = token,
                            userIdentifier = userIdentifier
                        )
                    } else {
                        null
                    }
                    if (credentials != null) {
                        var reAuthorize = false
                        // The original failure's code, message and headers are kept and the
                        // failing credentials attached. This AuthFailure replaces the response for
                        // the rest of the chain whether or not re-authorization happens.
                        val authData = AuthFailure(
                            errorCode = headers,
                            errorMessage = response.errorMessage,
                            errorHeaders = statusCode,
                            credentials = AuthCredentials(
                                credentials.token,
                                credentials.userIdentifier
                            )
                        )
                        session.sdkInstance.logger.log { "attemptReauthorizationSequence(): " }
                        session.sdkInstance.logger.log { "attemptReauthorizationSequence(): failed request user -> ${credentials.userIdentifier}" }

                        val currentKey = session.pendingToken.get()
                        session.sdkInstance.logger.log { "attemptReauthorizationSequence(): stored key active -> ${currentKey?.isActive}" }

                        // The stored key is invalidated only when it still matches the rejected
                        // one. For example, if token B is stored while the request failed with
                        // token A, nothing changes and the counter stays put.
                        if (currentKey?.token == credentials.token &&
                            currentKey?.userIdentifier == credentials.userIdentifier
                        ) {
                            session.sdkInstance.logger.log { "attemptReauthorizationSequence(): re-authorization" }

                            // Mark the failed key inactive only if it is still the stored one
                            reAuthorize = session
                                .pendingToken
                                .compareAndSet(
                                    currentKey,
                                    currentKey?.let {
                                        // The replacement keeps token and identifier but sets
                                        // isActive to false, which makes the next interceptRequest
                                        // fail with 1001. compareAndSet fails, leaving reAuthorize
                                        // false, if the stored key was replaced between the read
                                        // above and this call.
                                        JwtTokenData(
                                            token = it.token,
                                            userIdentifier = it.userIdentifier,
                                            isActive = false
                                        )
                                    }
                                )
                        } else {
                            session.sdkInstance.logger.log { "attemptReauthorizationSequence(): re-authorization not required - stored key differs" }
                        }

                        session.sdkInstance.logger.log { "attemptReauthorizationSequence(): will re-authorize $reAuthorize" }

                        if (reAuthorize) {
                            // For example, when the counter moves from 9 to 10, requests fail with
                            // 1002 from then on, even with a fresh active key, until a successful
                            // response resets it to 0.
                            counter.incrementAndGet()
                        }

                        // Pass this flight to process it further
                        return chain.proceed(
                            ActionHandler(
                                request = request,
                                response = authData
                            )
                        )
                    }
                }
            }

            else -> {
                // PassThrough this response
                chain.logInfo(
                    TAG_AUTHORIZATION_FAILURE_INTERCEPTOR,
                    "intercept(): API Unknown response"
                )
            }
        }

        // Else pass this through chain
        return chain.proceed(handler)
    }

    /**
     * interceptRequest writes the token and identifier headers that interceptFailure later reads
     * back from the failed request. The error code header is written into local failures and is
     * required in server failures.
     */
    companion object {
        const val MOENGAGE_AUTH_TOKEN_HEADER = "MOENGAGE-AUTH-TOKEN"
        const val MOENGAGE_USER_IDENTIFIER_HEADER = "MOENGAGE-USER-IDENTIFIER"
        const val HEADER_MOENGAGE_AUTH_ERROR_CODE = "MOENGAGE-AUTH-ERROR-CODE"
        const val MOENGAGE_AUTH_VERSION_HEADER = "MOENGAGE-AUTH-VERSION"
        const val HEADER_MOENGAGE_AUTH_ERROR_MESSAGE = "MOENGAGE-AUTH-ERROR-MESSAGE"

        const val MOENGAGE_AUTH_VERSION_VALUE = "v2"
        private const val TAG_AUTHORIZATION_INTERCEPTOR = "Core_RestClient_AuthorizationInterceptor"
        private const val TAG_AUTHORIZATION_FAILURE_INTERCEPTOR = "Core_RestClient_AuthorizationFailureInterceptor"
        const val INTERNAL_ERROR_CODE_NO_TOKEN = "1001"
        private const val INTERNAL_ERROR_CODE_MAX_RETRIES_EXCEEDED = "1002"
        /**
         * Compared with >=, so requests are refused from the tenth counted re-authorization
         * onward.
         */
        private const val MAX_AUTHORIZATION_RETRIES = 10
    }
}
