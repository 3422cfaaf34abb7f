package zendesk.conversationkit.android.internal.user.data

import android.content.SharedPreferences
import app.conversation.model.User

/**
 * The user of this device: [cache] holds it in memory, [dataSource] reads it (from the cache, or
 * from the backend with the credentials kept in [preferences]) and renews its session.
 */
internal class UserRepository(
    private val preferences: SharedPreferences,
    private val remote: Remote,
) {

    /** The backend calls that the repository needs; the kit supplies them. */
    interface Remote {
        /** The user as the backend has it now, read with [credentials]. */
        suspend fun fetchUser(credentials: Credentials): User

        /** Logs in again with the user's JWT and returns the user with its new state. */
        suspend fun login(credentials: Credentials): User
    }

    /** What the backend knows the user by: its id and its session token or JWT. */
    data class Credentials(val appUserId: String, val sessionToken: String?, val jwt: String?)

    val cache = Cache()
    val dataSource = DataSource()

    /** The stored credentials, or null when no user is kept on this device. */
    val credentials: Credentials?
        get() {
            val appUserId = preferences.getString(KEY_APP_USER_ID, null) ?: return null
            return Credentials(
                appUserId,
                preferences.getString(KEY_SESSION_TOKEN, null),
                preferences.getString(KEY_JWT, null)
            )
        }

    /** Keeps [user] in memory and its credentials on the device. */
    fun save(user: User) {
        cache.user = user
        preferences.edit()
            .putString(KEY_APP_USER_ID, user.id)
            .putString(KEY_SESSION_TOKEN, user.sessionToken)
            .putString(KEY_JWT, user.jwt)
            .apply()
    }

    /** Forgets the user, in memory and on the device. */
    fun clear() {
        cache.clear()
        preferences.edit().remove(KEY_APP_USER_ID).remove(KEY_SESSION_TOKEN).remove(KEY_JWT).apply()
    }

    /** Replaces the user's JWT with a renewed one. */
    fun updateJwt(jwt: String) {
        preferences.edit().putString(KEY_JWT, jwt).apply()
        cache.user = cache.user?.copy(jwt = jwt)
    }

    inner class Cache {
        @Volatile
        var user: User? = null

        fun clear() {
            user = null
        }
    }

    inner class DataSource {

        /** The user: the cached one, else the one the stored credentials name, read from the backend. */
        suspend fun fetchUser(): User {
            cache.user?.let { return it }
            val credentials = credentials ?: throw IllegalStateException("No user on this device")
            val user = remote.fetchUser(credentials)
                .copy(sessionToken = credentials.sessionToken, jwt = credentials.jwt)
            cache.user = user
            return user
        }

        /** An anonymous user (no JWT) can't be authenticated again, so its access is revoked. */
        fun shouldRevoke(): Boolean = credentials?.jwt == null

        /** Logs the user in again with its JWT, if [force] or nothing is cached. */
        suspend fun refreshSession(force: Boolean) {
            if (!force && cache.user != null) return
            val credentials = credentials ?: return
            if (credentials.jwt == null) return
            save(remote.login(credentials))
        }
    }

    private companion object {
        const val KEY_APP_USER_ID = "appUserId"
        const val KEY_SESSION_TOKEN = "sessionToken"
        const val KEY_JWT = "jwt"
    }
}
