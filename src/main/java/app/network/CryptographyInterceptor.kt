/*
 * Encrypts outgoing request bodies and decrypts incoming response bodies with the key from the
 * StoredAttribute; mode 0 decrypts responses and any other value encrypts requests. Encryption
 * wraps the encrypted text under a data key in the body and adds algorithm and key-version
 * headers. Decryption looks for that same data key in a JSON response body and swaps in the
 * decrypted text. Both paths call the rest of the chain inside their try, so exceptions from the
 * security module, the cryptography or later interceptors all become FailureResponse results with
 * codes -2, -1 or -100.
 */
package app.network

import android.util.Base64
import app.common.Chain
import app.crypto.CryptographyHelper
import app.exchange.ActionHandler
import app.interceptor.Interceptor
import app.network2.ApiResponse
import app.network2.FailureResponse
import app.network2.NetworkRequest
import app.network2.SuccessResponse
import app.result.ConversationResult
import app.sdk.StoredAttribute
import com.moengage.core.internal.exception.CryptographyFailedException
import com.moengage.core.internal.exception.SecurityModuleMissingException
import com.moengage.core.internal.model.cryptography.CryptographyState
import com.moengage.platform.internal.network.exceptions.InvalidRequestException
import com.moengage.platform.internal.network.models.RequestType
import od.z_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Decrypts responses (mode 0) or encrypts request bodies (any other mode).
 */
class CryptographyInterceptor(
    val encryptionConfig: StoredAttribute,
    val mode: Int,
) : Interceptor {

    override fun intercept(chain: Chain): ConversationResult = when (mode) {
        0 -> decryptResponse(chain)
        else -> encryptRequest(chain)
    }

    /**
     * Passes on unchanged any response it cannot or need not decrypt, and replaces only those
     * whose body is a JSON object with a data entry.
     */
    private fun decryptResponse(chain: Chain): ConversationResult {
        val holder = chain.data as ActionHandler
        return try {
            chain.logInfo(TAG_DECRYPTION_INTERCEPTOR, "intercept(): Will try to decrypt request ")
            when (val response = holder.response as ApiResponse?) {
                // A missing response is an error here: the failure with code -99 is returned
                // without calling the rest of the chain.
                null -> ConversationResult(
                    FailureResponse(-99, "Response Can't be null for Decryption Interceptor", emptyMap()),
                    9
                )
                else -> {
                    chain.logInfo(TAG_DECRYPTION_INTERCEPTOR, "intercept(): Response fetched from previous interceptor ")
                    val request = holder.request as NetworkRequest
                    // For failures the error message is treated as the body, so encrypted error
                    // payloads are decrypted the same way.
                    val body = when (response) {
                        is SuccessResponse -> response.responseBody
                        is FailureResponse -> response.errorMessage
                    }
                    // Blank bodies and the literal text null in any letter case, for example NULL,
                    // skip decryption.
                    if (body.isNullOrBlank() || body.equals("null", true)) {
                        chain.logInfo(TAG_DECRYPTION_INTERCEPTOR, "intercept(): Decrypting not required for this Response")
                        chain.proceed(
                            ActionHandler(
                                request = request,
                                response = response
                            )
                        )
                    } else {
                        val responseBody = try {
                            JSONObject(body)
                        } catch (jsonException: JSONException) {
                            // A body that is not a JSON object is passed on unchanged, and this
                            // return leaves decryptResponse directly with the chain's result.
                            return chain.proceed(
                                ActionHandler(
                                    request = request,
                                    response = response
                                )
                            )
                        }
                        // Fetch the data to decrypt
                        val encryptedData = responseBody.optString(RESPONSE_KEY_BODY_DATA, null)
                        // Response not required for decryption
                        if (encryptedData == null) {
                            chain.proceed(
                                ActionHandler(
                                    request = request,
                                    response = response
                                )
                            )
                        } else {
                            // Decryption errors throw and are handled by the catch below, so no
                            // partly decrypted response reaches the chain.
                            val decryptedBody = decrypt(encryptionConfig.key, encryptedData)
                            chain.logInfo(
                                TAG_DECRYPTION_INTERCEPTOR,
                                "decrypted response body : ${decryptedBody}"
                            )
                            // The new response drops the original headers and keeps only the error
                            // code for failures, so later interceptors see empty header maps after
                            // decryption.
                            val newResponse = when (response) {
                                is SuccessResponse -> {
                                    SuccessResponse(
                                        responseBody = decryptedBody,
                                        headers = emptyMap()
                                    )
                                }

                                is FailureResponse -> {
                                    FailureResponse(
                                        errorCode = response.errorCode,
                                        errorMessage = decryptedBody,
                                        responseHeaders = emptyMap()
                                    )
                                }
                            }
                            // Add the decrypted body to previous response
                            val newHandler = ActionHandler(request = request, response = newResponse)
                            chain.proceed(newHandler)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            chain.logError(TAG_DECRYPTION_INTERCEPTOR, "intercept(): ", throwable)
            // Because chain.proceed runs inside the try, exceptions thrown further down the chain
            // are also converted here, and the returned result ends the chain instead of
            // proceeding.
            when (throwable) {
                is SecurityModuleMissingException -> {
                    ConversationResult(
                        FailureResponse(
                            -2, "Encryption failed!", emptyMap()
                        ),
                        9
                    )
                }

                is CryptographyFailedException -> {
                    ConversationResult(
                        FailureResponse(-1, "Encryption failed!", responseHeaders = emptyMap()),
                        9
                    )
                }

                else -> {
                    // Any other throwable maps to -100 with an empty message, for example an
                    // IllegalArgumentException from Base64 decoding of a malformed key.
                    ConversationResult(FailureResponse(-100, "", emptyMap()), 9)
                }
            }
        }
    }

    /**
     * Rebuilds the request with the encrypted body and two encryption headers; a null body stays
     * null, but the headers are still added.
     */
    private fun encryptRequest(chain: Chain): ConversationResult = try {
        chain.logInfo(TAG_ENCRYPTION_INTERCEPTOR, "intercept(): Will try to encrypt request ")
        // Cast this interceptor data class object to intercept over this data.
        val holder = chain.data as ActionHandler
        val request = holder.request as NetworkRequest

        chain.logInfo(TAG_ENCRYPTION_INTERCEPTOR, "intercept() : Request Body: ${request.requestBody}")

        val requestBody = request.requestBody

        val uri = request.uri
        val requestType = request.requestType
        val headers = request.headers.toMutableMap()
        val contentType = request.contentType
        val timeOut = request.timeOut
        val shouldLogRequest = request.shouldLogRequest
        val interceptors = request.interceptors.toMutableList()
        val isShouldCloseConnectionAfterRequest = request.shouldCloseConnectionAfterRequest

        val encryptedJson = encryptRequest(requestBody, encryptionConfig)

        headers[MOENGAGE_ENCRYPTION_ALGORITHM] = MOENGAGE_ENCRYPTION_ALGORITHM_VALUE
        // The key version header carries encryptionConfig.version, taken from the same
        // StoredAttribute whose key encrypts the body.
        headers[MOENGAGE_ENCRYPTION_KEY_VERSION] = encryptionConfig.version

        // The InvalidRequestException thrown here is caught below and becomes the -100 failure
        // rather than propagating.
        if (requestType == RequestType.GET && requestBody != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }

        val newRequest = NetworkRequest(
            requestType = requestType,
            headers = headers,
            requestBody = encryptedJson,
            contentType = contentType,
            uri = uri,
            timeOut = timeOut,
            shouldLogRequest = shouldLogRequest,
            interceptors = interceptors,
            shouldCloseConnectionAfterRequest = isShouldCloseConnectionAfterRequest
        )

        // The response slot is null because this step runs before the request is sent.
        chain.proceed(
            ActionHandler(
                request = newRequest,
                response = null
            )
        )
    } catch (throwable: Throwable) {
        chain.logError(TAG_ENCRYPTION_INTERCEPTOR, "intercept(): ", throwable)
        when (throwable) {
            is SecurityModuleMissingException -> {
                ConversationResult(
                    FailureResponse(
                        -2, "Encryption failed!", emptyMap()
                    ),
                    9
                )
            }

            is CryptographyFailedException -> {
                ConversationResult(
                    FailureResponse(-1, "Encryption failed!", responseHeaders = emptyMap()),
                    9
                )
            }

            else -> {
                ConversationResult(FailureResponse(-100, "", emptyMap()), 9)
            }
        }
    }

    companion object {
        private const val TAG_ENCRYPTION_INTERCEPTOR = "Core_RestClient_EncryptionInterceptor"
        private const val TAG_DECRYPTION_INTERCEPTOR = "Core_RestClient_DecryptionInterceptor"
        private const val RESPONSE_KEY_BODY_DATA = "data"
        private const val MOENGAGE_ENCRYPTION_ALGORITHM = "MOE-PAYLOAD-ENC-ALGO"
        private const val MOENGAGE_ENCRYPTION_ALGORITHM_VALUE = "V2"
        private const val MOENGAGE_ENCRYPTION_KEY_VERSION = "MOE-PAYLOAD-ENC-KEY-VERSION"

        @JvmStatic
        @Throws(CryptographyFailedException::class, SecurityModuleMissingException::class)
        fun decrypt(encryptionKey: String, encryptedBody: String): String {
            // The key is kept as Base64 text and decoded to raw bytes on each call; a malformed
            // key makes Base64.decode throw IllegalArgumentException.
            val result = CryptographyHelper.decrypt(
                encryptedBody,
                Base64.decode(encryptionKey, Base64.DEFAULT)
            )

            // Both a FAILURE state and a missing token count as failure, so callers get either
            // text or a CryptographyFailedException, never null.
            if (result.state == CryptographyState.FAILURE) {
                throw CryptographyFailedException("Cryptography failed")
            }
            return result.token ?: throw CryptographyFailedException("Decryption failed")
        }

        @JvmStatic
        @Throws(CryptographyFailedException::class, SecurityModuleMissingException::class)
        fun encrypt(encryptionKey: String, data: z_2): String {
            // The data is encrypted as its toString() text, with the key decoded the same way as
            // in decrypt.
            val result = CryptographyHelper.encrypt(
                data.toString(),
                Base64.decode(encryptionKey, Base64.DEFAULT)
            )

            if (result.state == CryptographyState.FAILURE) {
                throw CryptographyFailedException("Cryptography failed")
            }
            return result.token ?: throw CryptographyFailedException("Encryption failed")
        }

        /**
         * This is a separate private overload of the instance method's name, taking the body and
         * config; a null body skips encryption and returns null.
         */
        private fun encryptRequest(requestBody: z_2?, encryptionConfig: StoredAttribute): z_2? = requestBody?.let {
            val encryptedBody = encrypt(
                encryptionKey = encryptionConfig.key,
                data = requestBody
            )
            // The encrypted text is placed under RESPONSE_KEY_BODY_DATA, the same key
            // decryptResponse reads from response bodies.
            val encryptedRequest = z_2(mapOf(RESPONSE_KEY_BODY_DATA to od.m.b(encryptedBody)))
            encryptedRequest
        }
    }
}
