package pushtoken

/** A push token and the service it came from, by kind (0 for Firebase). */
data class PushToken(val token: String, val kind: Int)
