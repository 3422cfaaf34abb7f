package push

/** The SDK instance, by its app id, that a plugin's push token or payload is for. */
class TokenHandler(@JvmField val appId: String)
