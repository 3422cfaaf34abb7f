/*
 * Holds many small lambda bodies in one class and picks one by opcode each time it is invoked,
 * using the receiver and argument fixed at construction. Most opcodes only build a log message
 * string from a tag and the argument. Others act: they post results, disable an instance, detach a
 * lifecycle observer, scroll a message list, create a camera photo file or remove a listener.
 * Because run() calls invoke(), the same object works both as a message supplier and as a
 * Runnable. Any opcode without its own branch falls to the final Callback branch.
 */
package app.dispatch3

import app.analytics.SessionManager2
import app.analytics.SessionManagerLogMessage
import app.campaign2.Event
import app.conversation.model.Message
import app.conversation.model.WebViewRequest
import app.sdk.IntegrationMeta
import app.sdk.StoredAttribute
import app.sdk2.CoreController
import app.sdk2.CoreControllerLogMessage
import app.tasks2.ClickHandler
import app.userstate.UserStateNotifier
import app.util2.SdkUtils
import app.media.SdkFacade
import app.pending.ResultEmitter
import app.results.MapResult
import conversation.LoadMoreViewHolder
import conversation.items.ConversationItem
import conversation.items.LoadMoreItem
import core.sync.CrashReporter
import logger.Logger2
import player.AttributeManager
import plugin.base.CallbackHandler
import state.AppState2
import callbacks.Callback
import callbacks.LogMessageSupplier
import session.UserSessionData
import zendesk.conversationkit.android.ConversationListener
import cache.InstanceCache
import input.KeyEventHandler
import provider.CacheFileProvider
import scroll.ListScroller
import app.storage.StorageDao
import zendesk.conversationkit.android.internal.s0
import zendesk.conversationkit.android.internal.w0_2
import zendesk.messaging.android.internal.conversationscreen.G_2
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.c_2
import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.node.e0_2
import androidx.lifecycle.M_2
import androidx.recyclerview.widget.A0
import androidx.recyclerview.widget.K_2
import androidx.recyclerview.widget.a
import androidx.recyclerview.widget.p0
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.N_2
import com.android.billingclient.api.s_2
import com.moengage.core.internal.model.initialisation.OperationBlocker
import com.moengage.core.model.SdkState
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

// The opcode selects which of the bundled lambda bodies runs on the captured receiver and argument.
class DispatchingLambda(val opcode: Int, val receiver: Any, val argument: Any?) : LogMessageSupplier, Runnable {

    /** Opcode 26 runs as a job on the task handler. */
    override fun run() {
        // The value invoke() returns is dropped here, so a message-building opcode has no effect
        // when it is run as a Runnable.
        invoke()
    }


    /**
     * Each branch casts the receiver and argument to the types it expects, and a mismatch throws
     * ClassCastException. Message opcodes return a String, action opcodes return Unit, and opcodes
     * 20 and 21 return the object they build.
     */
    override fun invoke(): Any? = when (opcode) {
        // The receiver is cast only as a type check and is not used in the message.
        0 -> {
            (receiver as N_2).let { self ->
                "Core_Properties " + ("processObjectAttribute() : Passed datatype for " + (argument as String) + " isn't supported.")
            }
        }
        // Opcodes 1 to 3 start the message with the notifier's key, which is its logging tag, and
        // then append the session, the unique id or the identity map.
        1 -> {
            (receiver as UserStateNotifier).let { self ->
                self.key + " onSessionChanged() : session - " + (argument as UserSessionData)
            }
        }
        2 -> {
            (receiver as UserStateNotifier).let { self ->
                val capturedKey = (receiver as UserStateNotifier).key
                e0_2.s(StringBuilder(), capturedKey, " onUserUniqueIdSet() : ", (argument as String))
            }
        }
        3 -> {
            (receiver as UserStateNotifier).let { self ->
                self.key + " onUserIdentitySet() : " + (argument as LinkedHashMap<*, *>)
            }
        }
        4 -> {
            (receiver as KeyEventHandler).let { self ->
                self.tag + " dispatchKeyEvent() : Event: " + (argument as KeyEvent)
            }
        }
        // The map is wrapped in a MapResult and posted as a success, so the caller gets Unit
        // rather than a message.
        5 -> {
            (receiver as ResultEmitter).let { self ->
                self.postSuccess(MapResult(argument as LinkedHashMap<*, *>))
            }
            Unit
        }
        6 -> {
            (receiver as s_2).let { self ->
                "MoEPluginBase_7.0.0_PluginSelfHandledInAppListener " + ("onSelfHandledAvailable(): " + (argument as Event))
            }
        }
        7 -> {
            (receiver as SdkFacade).let { self ->
                "Core_RemoteConfigHandler " + ("loadConfig() : Stored Config: " + (argument as String))
            }
        }
        8 -> {
            (receiver as CallbackHandler).let { self ->
                "CallbackHandler " + ("onFrameworkDetached() : " + (argument as String))
            }
        }
        9 -> {
            (receiver as IntegrationMeta).let { self ->
                "MoEPluginBase_7.0.0__PluginHelper " + ("addIntegrationMeta() : integrationMeta: " + self + ", appId: " + (argument as String))
            }
        }
        10 -> {
            (receiver as ClickHandler).let { self ->
                "Core_ComplianceHelper " + ("updateSdkState(): " + (argument as SdkState))
            }
        }
        // The SDK_DISABLED blocker is set first, and a session is created afterwards. The new
        // session uses the manager's app context, not the passed context, and it is only created
        // while AppState2 reports the app in the foreground.
        11 -> {
            (receiver as ClickHandler).let { self ->
                val context = argument as Context
                val instance = receiver.sdkInstance
                SdkUtils.getInstanceState(instance).updateBlocker(context, OperationBlocker.SDK_DISABLED)
                val sessionHolder: InstanceCache = SessionManager2.sessionHolder
                val sessionManager: SessionManager2 = SessionManager2.getInstance(context, receiver.sdkInstance)
                Logger2.log(sessionManager.sdkInstance.dataController, 0, null, null, SessionManagerLogMessage(sessionManager, 16), 7)
                if (AppState2.isForeground) {
                    sessionManager.createSession(sessionManager.appContext, null)
                }
            }
            Unit
        }
        // The lock stops two callers from both seeing a non-null observer. After one detach the
        // field is null, so a later call only logs message 18. Any Throwable is logged at level 1
        // and not rethrown.
        12 -> {
            (receiver as CoreController).let { self ->
                val application = argument as Application
                val context = application.applicationContext
                try {
                    synchronized(self.lock) {
                        val streamer = self.lifecycleObserver
                        if (streamer == null) {
                            Logger2.log(self.sdkInstance.dataController, 0, null, null, CoreControllerLogMessage(self, 18), 7)
                        } else {
                            Logger2.log(self.sdkInstance.dataController, 0, null, null, CoreControllerLogMessage(self, 19), 7)
                            M_2.G.f.c(streamer)
                            self.lifecycleObserver = null
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.log(self.sdkInstance.dataController, 1, e, null, CoreControllerLogMessage(self, 21), 4)
                }
            }
            Unit
        }
        13 -> {
            (receiver as CoreController).register(argument as Context)
            Unit
        }
        14 -> {
            (receiver as CrashReporter).let { self ->
                "Core_CoreRepository " + ("syncReports() : Syncing reports: requestId: " + (argument as String))
            }
        }
        // The scroller's target is the last index of the argument list. For example, a list of 5
        // items gives 4, and an empty list gives -1. If the layout manager is null, no scroll is
        // started, but the final callback still runs.
        15 -> {
            (receiver as MessageLogView).let { self ->
                val element: List<*> = argument as List<*>
                val manager = self.U
                val scroller = ListScroller(self.P.context, 3).apply { a = element.size - 1 }
                manager?.A0(scroller)
                self.T.k.invoke()
            }
            Unit
        }
        16 -> {
            (receiver as RecyclerView).let { self ->
                val view: View = argument as MessageLogView
                val constant: Int = MessageLogView.c0
                val adapter: K_2? = self.adapter
                adapter?.let {
                    // n is one below the adapter's count. For example, 10 gives 9. Nothing happens
                    // if there is no adapter or if the layout manager is not a
                    // LinearLayoutManager.
                    val n = it.a() - 1
                    val lm = self.layoutManager
                    val linearManager = lm as? LinearLayoutManager
                    linearManager?.let { lm2 ->
                        lm2.p0(n)
                        // The scroll to n runs at once, and a follow-up is posted to the view's
                        // queue so it runs after the current layout pass.
                        view.post(androidx.activity.k_2(lm2, n, view, 9))
                    }
                }
            }
            Unit
        }
        17 -> {
            (receiver as StorageDao).let { self ->
                "Core_AnalyticsLocalRepositoryImpl " + ("getDeviceAttributeByName() : Attribute Name: " + (argument as String))
            }
        }
        18 -> {
            (receiver as StorageDao).let { self ->
                "Core_AnalyticsLocalRepositoryImpl " + ("addOrUpdateDeviceAttribute() : " + (argument as StoredAttribute))
            }
        }
        // The holder's callback is nullable, so with no callback set the item is dropped.
        19 -> {
            (receiver as LoadMoreViewHolder).let { self ->
                self.callback?.invoke(argument as LoadMoreItem)
            }
            Unit
        }
        // The list is cast unchecked, so a list holding non-Message items only fails later, when
        // an element is read.
        20 -> {
            (receiver as List<*>).let { self ->
                zendesk.conversationkit.android.LoadMoreMessages(self as List<Message>, (argument as s0).a)
            }
        }
        21 -> {
            (receiver as WebViewRequest).let { self ->
                val w0 = argument as w0_2
                zendesk.conversationkit.android.OpenWebViewMessageReceived(self.url, self.size, w0.b)
            }
        }
        22 -> {
            (receiver as zendesk.conversationkit.android.b_2).removeListener(argument as ConversationListener)
            Unit
        }
        // A timestamped JPEG is made in the app cache directory, and a content URI for it comes
        // from the file provider. The authority is the package name plus a fixed suffix. If the
        // URI is null, nothing else happens.
        23 -> {
            (receiver as c_2).let { self ->
                val screenEvent = argument as G_2
                val outDir = self.b
                val context = self.e
                val fmt: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val path: File = File.createTempFile("JPEG_" + fmt + "_", ".jpg", context.cacheDir).apply {
                    // createTempFile already creates the empty file, so this call finds it
                    // present. deleteOnExit removes the file when the VM exits.
                    createNewFile()
                    deleteOnExit()
                }
                val authority: String = context.packageName + ".zendesk.messaging.provider"
                val uri: Uri? = CacheFileProvider.getUriForFile(context.applicationContext, authority, path)
                uri?.let {
                    self.G = it
                    self.c.invoke(com.bumptech.glide.c_2.H(it))
                    // The launcher field must be set before this opcode runs, or this throws. The
                    // screen event is stored only after the launch call returns.
                    val launcher = self.f ?: throw UninitializedPropertyAccessException("lateinit property cameraLauncher has not been initialized")
                    launcher.a(it)
                    self.F = screenEvent
                }
            }
            Unit
        }
        // The start-up runner's: 26 registers the process-wide lifecycle observers for the
        // application (argument) once; 27 and 28 log the environment check of an instance and the
        // environment saved before (null when none was).
        26 -> {
            app.init.SdkBootstrap.initialize(argument as android.app.Application)
            Unit
        }
        // The argument must be an SdkComponents, and only its instance id goes into the message.
        27 -> "Core_EnvironmentSwitchHandler checkEnvironment() : instance ${(argument as app.sdk.SdkComponents).instanceConfig.instanceId}"
        28 -> "Core_EnvironmentSwitchHandler checkEnvironment() : saved environment: $argument"
        else -> {
            (receiver as Callback).invoke(argument as ConversationItem)
            Unit
        }
    }
}
