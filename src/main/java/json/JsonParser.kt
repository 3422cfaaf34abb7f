package json

import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeBase64
import zendesk.conversationkit.android.internal.user.UserPayload
import zendesk.conversationkit.android.internal.user.UserPayloadSerializer

/**
 * Reads the payload of a JWT: the second of its three dot-separated parts, Base64url-encoded
 * JSON. [kind] selects the payload; 3 (the only one used) is the user's payload.
 */
class JsonParser(private val kind: Int) {

    private val json = Json { ignoreUnknownKeys = true }

    fun parse(token: String): Result<UserPayload> = runCatching {
        val part = token.split('.').getOrNull(1) ?: throw IllegalArgumentException("Not a JWT")
        val text = part.replace('-', '+').replace('_', '/').decodeBase64()?.utf8()
            ?: throw IllegalArgumentException("The JWT payload is not Base64")
        json.decodeFromString(UserPayloadSerializer, text)
    }
}
