package app.util2

import android.content.Context
import androidx.compose.ui.node.P_2
import app.sdk.SdkComponents
import com.google.firebase.messaging.FirebaseMessaging
import app.blocker.SdkOperationBlockerManager
import integration.ModuleRegistry
import logger.Logger2
import mellator.BlockerManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Helpers over an SDK instance. */
object SdkUtils {
    /** The executor that Firebase token registration runs on; made on first use, null until then. */
    @JvmStatic
    @Volatile
    var executor: ExecutorService? = null

    /** [attributes] as a JSON object. */
    @JvmStatic
    fun toJson(attributes: Map<String, Any?>): org.json.JSONObject {
        val json = org.json.JSONObject()
        for ((key, value) in attributes) json.put(key, value ?: org.json.JSONObject.NULL)
        return json
    }

    /** The instance's operation blocker manager, made on first use. */
    @JvmStatic
    internal fun getInstanceState(sdkInstance: SdkComponents): BlockerManager =
        SdkOperationBlockerManager.cache.getOrCreate(sdkInstance.instanceConfig.instanceId) {
            BlockerManager(sdkInstance)
        } as BlockerManager

    /** The two float bit patterns [high] and [low] in one long, [high] in the upper half. */
    @JvmStatic
    fun packFloats(high: Int, low: Int): Long =
        (Float.fromBits(high).toRawBits().toLong() shl 32) or (Float.fromBits(low).toRawBits().toLong() and 0xFFFFFFFFL)

    /** Whether the instance's SDK is enabled: by its config, and not turned off by the app (the SDK_DISABLED blocker). */
    @JvmStatic
    fun isSdkEnabled(sdkInstance: SdkComponents): Boolean = app.internal.InternalHelpers.isSdkEnabled(sdkInstance) &&
        getInstanceState(sdkInstance).isNotBlocked(com.moengage.core.internal.model.initialisation.OperationBlocker.SDK_DISABLED)

    /** The key of a campaign of an instance: the tag of its scheduled evaluation work. */
    @JvmStatic
    fun getCampaignKey(sdkInstance: SdkComponents, campaignId: String): String =
        "${sdkInstance.instanceConfig.instanceId}_$campaignId"

    /** Asks Firebase Messaging for the app's push token, off the calling thread. */
    @JvmStatic
    fun registerFirebaseToken(context: Context) {
        val runner = synchronized(this) {
            val current = executor
            if (current == null || current.isShutdown) {
                Executors.newSingleThreadExecutor().also { executor = it }
            } else {
                current
            }
        }
        runner.submit {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Logger2.log { "FCM_SdkUtils registerFirebaseToken() : token received" }
                    } else {
                        Logger2.log(1, task.exception) { "FCM_SdkUtils registerFirebaseToken() : " }
                    }
                }
            } catch (t: Throwable) {
                Logger2.log(1, t) { "FCM_SdkUtils registerFirebaseToken() : " }
            }
        }
    }

    /** The base that the instance's network requests copy: the platform they are sent from. */
    @JvmStatic
    fun createEncryptionStorage(context: Context, sdkInstance: SdkComponents): P_2 =
        P_2(ModuleRegistry.getSecondaryInstance(context))

    /**
     * The gate of the app's SDK state changes (SdkStateTask), under the name its caller gives: true
     * unless the instance's blocker holds its user context invalid (USER_STATE_CONTEXT_INVALID).
     */
    @JvmStatic
    fun isUserStateInvalid(sdkInstance: SdkComponents): Boolean =
        getInstanceState(sdkInstance).isNotBlocked(com.moengage.core.internal.model.initialisation.OperationBlocker.USER_STATE_CONTEXT_INVALID)

    /** The MIME type that [uri]'s file extension stands for, or null when none is known. */
    @JvmStatic
    fun getMimeType(uri: android.net.Uri): String? =
        android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
}
