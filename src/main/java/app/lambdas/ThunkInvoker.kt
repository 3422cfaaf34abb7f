package app.lambdas

import functions.LogMessageSupplier
import messaging.MessageHolder
import share.ConversationsListRenderingBuilder
import app.authdata.AuthData
import app.init.SdkBootstrap
import app.sdk.IntegrationMeta
import app.sdk2.InstanceRegistry
import app.sdkinit.SdkLogSupplier
import app.carousel.BaseRequest
import app.nortavan.model.NortaVanEventTrackingData
import holders.ValueHolder
import notification.ImageNotificationData
import entries.NamedValue
import kotlinx.serialization.json.Json
import logging.Logger
import tags.LogTags
import com.moengage.core.internal.model.logging.RemoteLogSource
import com.moengage.inapp.internal.model.enums.SessionTerminationType
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.ViewParent
import android.webkit.URLUtil
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.snapshots.r_2
import androidx.compose.runtime.snapshots.s_2
import androidx.lifecycle.M_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.w_2
import java.security.KeyStore
import javax.crypto.KeyGenerator
import kotlinx.coroutines.A_2
import kotlinx.coroutines.j_2
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.common.retryerror.RetryErrorView
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.ArticleLoadingStatus
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView

/**
 * Holds one target and a kind code; invoke() picks its behaviour by kind, and each branch casts
 * target to the type it needs, so a mismatched pair fails with ClassCastException.
 */
public class ThunkInvoker(
    @JvmField public val target: Any?,
    @JvmField public val kind: Int,
) : LogMessageSupplier {

    /**
     * The middle argument is dropped and the order differs from the primary constructor: kind
     * comes first here.
     */
    public constructor(kind: Int, ignored: Any?, target: Any?) : this(target, kind)

    override fun invoke(): Any? = when (kind) {
        0 -> "Core_ConfigurationLocalRepositoryImpl storeNetworkDataEncryptionKey(): "
        1 -> "Core_AuthenticationHandler onAuthenticationFailure() : data: ${(target as AuthData)}"
        2 -> "Core_ResponseParser parseConfigApiResponse() : "
        3 -> "buildImageNotification(): Applied Big Picture with Image : ${(target as ImageNotificationData).image}"
        4 -> "PushBase_10.1.0_ImageHelper getBitmapFromUrl(): Image Url is Blank"
        5 -> {
            val stateOwner = target as ValueHolder
            val sync = stateOwner.handler
            // Throws IllegalArgumentException when the value is still null.
            val awaiter = requireNotNull(stateOwner.value) { "Value should be initialized" }
            sync.handle(stateOwner, awaiter)
        }
        6 -> "InApp_11.2.0_InAppCache updateCache(): "
        7 -> {
            (target as ButtonView).m0.a.invoke(); Unit
        }
        8 -> {
            (target as ConnectionBannerView).a.a.invoke(); Unit
        }
        9 -> {
            (target as RetryErrorView).a.a.invoke(); Unit
        }
        10 -> {
            val alias = (target as adid.TaggedHolder<*>).primary as String
            // AndroidKeyStore has to be loaded, with null parameters, before entries can be read.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            // A missing alias, or an entry that is not a secret key, gives null and a new key is
            // generated.
            val entry = keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry
            entry?.secretKey ?: run {
                val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
                generator.init(
                    KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(false)
                        .build()
                )
                // Both paths return the SecretKey stored under alias.
                generator.generateKey()
            }
        }
        11 -> "InApp_11.2.0_NortaVanEventHelper trackNortaVanEvent(): ${target as NortaVanEventTrackingData}"
        12 -> "InApp_11.2.0_NortaVanEventHelper trackSessionTerminationEvent(): Session Termination Reason ${(target as SessionTerminationType)}"
        13 -> {
            val builder = target as ConversationsListRenderingBuilder
            // Prefers the activity's package; e.g. "com.example.app" gives
            // "com.example.app.flutter.share_provider".
            StringBuilder()
                .append((builder.activity ?: builder.context).packageName)
                .append(".flutter.share_provider")
                .toString()
        }
        // The cast is nullable, so a null target returns null.
        14 -> target as ViewParent?
        15 -> {
            val holder = target as MessageHolder
            val data = holder.rendering.payload
            val actionUrl = data.actionUrl
            val deepLink = data.deepLink
            val action = data.action
            // Order decides which callback fires: an action URL with a non-webview action comes
            // first, then a webview action with a valid URL, then the deep link; if none match,
            // nothing is called.
            if (!actionUrl.isNullOrEmpty() && action != null && action != "WEBVIEW_MESSAGE_ACTION") {
                holder.rendering.onActionClicked.invoke(actionUrl, action)
            } else if (!actionUrl.isNullOrEmpty() &&
                action == "WEBVIEW_MESSAGE_ACTION" &&
                URLUtil.isValidUrl(actionUrl)
            ) {
                holder.rendering.onWebViewActionClicked.invoke(actionUrl, data.webViewOption, action)
            } else if (!deepLink.isNullOrEmpty()) {
                holder.rendering.onDeepLinkClicked.invoke(deepLink, data.deepLinkExtra)
            }
            Unit
        }
        16 -> {
            val meta = target as IntegrationMeta
            com.bumptech.glide.c_2.H(
                NamedValue(
                    "IntegrationMeta",
                    Json.encodeToString(IntegrationMeta.serializer(), meta),
                )
            )
        }
        17 -> "Core_ActivityLifeCycleObserver notifyActivityStateChange() : "
        18 -> "Core_GlobalActivityLifecycleObserver notifyActivityStateChange() : "
        19 -> {
            val context = target as android.app.Application
            val listeners = SdkBootstrap.listeners
            val appContext = context.applicationContext

            try {
                Logger.log(null, 0, null, null, SdkLogSupplier(24), 7)

                synchronized(SdkBootstrap.lock) {
                    // The observer is detached only while at most one instance is registered.
                    if (InstanceRegistry.getInstances().size > 1) {
                        Logger.log(
                            null,
                            0,
                            null,
                            null,
                            SdkLogSupplier(25),
                            7
                        )
                    } else {
                        SdkBootstrap.processObserver?.let { observer ->
                            Logger.log(
                                null,
                                0,
                                null,
                                null,
                                SdkLogSupplier(26),
                                7
                            )
                            M_2.G.f.c(observer)
                            // Cleared so later calls skip the detach.
                            SdkBootstrap.processObserver = null
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Failures are logged, not rethrown.
                Logger.log(null, 1, throwable, null, SdkLogSupplier(24), 4)
            }
            Unit
        }
        20 -> MoECustomRatingBar.a(target as MoECustomRatingBar)
        21 -> "Core__RemoteLogManager setupLogger() : ${(target as RemoteLogSource)}"
        22 -> {
            val view = target as ArticleContentView
            // A non-null S takes the success path; otherwise the view reports FAILED.
            if (view.S != null) {
                view.P.c.invoke()
                view.h()
            } else {
                LogTags.value
                view.g()
                view.P.b.invoke(ArticleLoadingStatus.FAILED)
            }
            Unit
        }
        23 -> {
            val request = target as BaseRequest
            // The callback receives the request itself.
            request.callback.invoke(request)
            Unit
        }
        24 -> "TriggerEvaluator_3.0.0_CampaignPathManager getLastNodesForPath() : last size = ${(target as LinkedHashSet<*>).size}"
        25 -> "TriggerEvaluator_3.0.0_ModuleCacheManager getPendingEvents() :"
        26 -> "TriggerEvaluator_3.0.0_ModuleCacheManager updateEvaluationPathAvailableStatus() : module = ${(target as CampaignModule)}, isPathAvailable = true"
        27 -> {
            val clock = target as j0_2
            val awaitedFrame: j_2<Unit>?
            synchronized(clock.b) {
                // The awaiter is taken under the lock before the shutdown check, so on shutdown it
                // is dropped without being resumed.
                awaitedFrame = clock.e()
                if (clock.t.value as Recomposer.State <= Recomposer.State.ShuttingDown) {
                    throw A_2.a(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        clock.d,
                    )
                }
            }
            // Resumed outside the lock, so the continuation never runs while holding clock.b.
            awaitedFrame?.resumeWith(Result.success(Unit))
            Unit
        }
        28 -> {
            val manager = target as s_2
            // Repeats the whole pass while manager.a() returns true.
            do {
                synchronized(manager.g) {
                    // The flag stops a nested call on the same thread, which the reentrant lock
                    // would let in, from re-delivering the same observations; finally always
                    // clears it, even if a callback throws.
                    if (!manager.c) {
                        manager.c = true
                        try {
                            val observations = manager.f
                            val content = observations.a
                            val size = observations.c
                            for (index in 0 until size) {
                                val observed = content[index] as r_2
                                val invalidated = observed.g
                                val onChanged = observed.a
                                val elements = invalidated.b
                                val metadata = invalidated.a
                                val lastIndex = metadata.size - 2
                                // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // Worked number: for any group before lastIndex the
                                            // shift yields 0 and count is 8; on the last group it
                                            // yields 1, so count is 7.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (slot in 0 until count) {
                                                if ((word and 0xffL) < 128L) {
                                                    // Slot index is group * 8 + slot, e.g. group 2, slot
                                                    // 3 reads elements[19].
                                                    onChanged.invoke(elements[(group shl 3) + slot])
                                                }
                                                word = word shr 8
                                            }
                                            // Only the last group has fewer than 8 slots, so this
                                            // ends the scan after it.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Called once per observation after its elements are delivered,
                                // including when metadata is empty.
                                invalidated.e()
                            }
                        } finally {
                            manager.c = false
                        }
                    }
                }
            } while (manager.a())
            Unit
        }
        else -> w_2.g(target as i0_2)
    }
}
