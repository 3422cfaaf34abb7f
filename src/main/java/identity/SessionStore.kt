package identity

import app.security2.SecurePreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** The user's current session as the instance keeps it (under "user_session"). */
class SessionStore(private val preferences: SecurePreferences) {
    /** The stored session as JSON, or null when none is stored. */
    fun readValue(): JsonObject? =
        preferences.getString("user_session", null)?.let { Json.parseToJsonElement(it).jsonObject }
}
