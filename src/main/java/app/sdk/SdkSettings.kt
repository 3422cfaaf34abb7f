package app.sdk

/**
 * An SDK instance's settings as its Java callers read them: [current] gives the init config's
 * switches at the time of the call (auth.enabled: whether JWT authorization is on).
 */
class SdkSettings(private val components: SdkComponents) {
    fun current(): Snapshot =
        Snapshot(Auth(components.initConfig.networkRequestConfig.networkAuthorizationConfig.isJwtEnabled))

    class Snapshot(@JvmField val auth: Auth)

    class Auth(@JvmField val enabled: Boolean)
}
