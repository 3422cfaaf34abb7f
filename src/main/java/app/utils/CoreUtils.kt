package app.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.cache.AppMeta
import app.network.AuthorizationInterceptor
import app.network.CryptographyInterceptor
import app.network2.RequestBuilder
import app.sdk.RequestAuth
import app.sdk.SdkComponents
import app.sdk.StoredAttribute
import app.support.SupportUtils
import moe.welrolor.AccountMeta
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** What the SDK's network calls are built from. */
object CoreUtils {
    /** Whether the app was built debuggable. */
    fun isDebugBuild(context: Context): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The app's version, as the package manager knows it. */
    fun getAppMeta(context: Context): AppMeta {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return AppMeta(info.versionName, info.longVersionCode)
    }

    /** Whether the device shows the system navigation bar (the framework's config_showNavigationBar). */
    fun hasNavigationBar(context: Context): Boolean {
        val id = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && context.resources.getBoolean(id)
    }

    /** Runs [block] on the main thread: at once when called there, else posted to its looper. */
    fun runOnMainThread(block: () -> Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post { block() }
    }

    /** The system property that points the SDK's base URL elsewhere (a replacement server). */
    const val BASE_URL_PROPERTY = "sdk.base_url"

    /** The SDK backend's base URL: the system property, else the custom domain of the config. */
    @JvmStatic
    fun getBaseUriBuilder(sdkInstance: SdkComponents): Uri.Builder {
        val base = System.getProperty(BASE_URL_PROPERTY)
            ?: sdkInstance.initConfig.networkRequestConfig.domainConfig.customBaseDomain
                .takeIf { it.isNotBlank() }?.let { "https://$it/" }
            ?: throw IllegalStateException("No base URL for the SDK's backend")
        return Uri.parse(base).buildUpon()
    }

    /**
     * A request to [uri] for the instance: authorised by [requestAuth]'s token, and with its payload
     * encrypted and its answer decrypted when the config enables payload encryption.
     */
    @JvmStatic
    fun createRequestBuilder(
        uri: Uri,
        sdkInstance: SdkComponents,
        requestAuth: RequestAuth,
        authorizationHandler: Any?,
        isAuthorizationRequired: Boolean,
    ): RequestBuilder {
        val builder = RequestBuilder(uri)
        requestAuth.authorizationToken?.let { builder.addHeader("Authorization", "Bearer $it") }
        // With JWT authorization on, the user's token goes with the request and a refused token is
        // marked inactive (AuthorizationInterceptor, over the instance's SessionController).
        if (sdkInstance.initConfig.networkRequestConfig.networkAuthorizationConfig.isJwtEnabled) {
            val session = SupportUtils.getSdkController(sdkInstance)
            builder.interceptors.add(AuthorizationInterceptor(session, 1))
            builder.responseInterceptors.add(AuthorizationInterceptor(session, 0))
        }
        val security = sdkInstance.initConfig.networkRequestConfig.networkDataSecurityConfig
        if (security.isEncryptionEnabled) {
            val key = if (sdkInstance.instanceConfig.isDebug) security.encryptionEncodedDebugKey else security.encryptionEncodedReleaseKey
            val config = StoredAttribute(key, ENCRYPTION_KEY_VERSION)
            builder.interceptors.add(CryptographyInterceptor(config, 1))
            builder.responseInterceptors.add(CryptographyInterceptor(config, 0))
        }
        return builder
    }

    @JvmStatic
    fun currentTimeString(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    /** The SHA-256 of [text], in hex. */
    @JvmStatic
    fun hash(text: String): String = S8.ExceptionMapper.mapTrace(text)

    @JvmStatic
    fun getAccountMeta(sdkInstance: SdkComponents) = AccountMeta(sdkInstance.instanceConfig.instanceId)

    private const val ENCRYPTION_KEY_VERSION = "1"
}
