/*
 * Packs many unrelated one-shot actions into one function object: the tag picks a branch in
 * invoke, which casts the payload to the type that branch expects and then builds a log message,
 * calls into another component, or constructs and returns an object. Any tag not matched, negative
 * or above 28, falls to the last branch. A payload of the wrong type for its tag throws
 * ClassCastException at the cast. The secondary constructors only swap the argument order or fix
 * the tag for an Intent.
 */
package app.inapp.view

import account.DeleteUserResponse
import inapp.action.Action2
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.webkit.WebResourceError
import androidx.compose.ui.node.e0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.framework.a_2
import blocks.TaggedBlock
import app.moengage.internal.MoEngageCallbackHandler
import campaign.ClickData
import app.conversation.model.User2
import com.moengage.core.internal.notifier.activitystate.ActivityState
import com.moengage.core.model.SdkState
import app.condition.filter.AttributeFilter
import database.OpenHelperConfig
import dbref.DatabaseReference
import entries.NamedValue
import java.io.File
import platform.MainThreadHandler
import plugin.PluginInAppActionCallback
import pluginbase.PluginConfig
import pluginbase.SelfHandledInAppCampaign
import registry.OwnerObserver
import registry.StateOwner
import app.models.serializers.ReportPayload
import session.UserSessionData
import support.SingletonSerializer
import types.DescriptorBuilders
import types.DescriptorKind
import app.types.TypeDescriptor
import app.events4.LoadMoreViewHolder
import webview.WebViewWarmer
import app.inapp.widget.InAppWidget
import zendesk.conversationkit.android.C_2
import zendesk.conversationkit.android.D_2
import zendesk.conversationkit.android.internal.C0_2
import zendesk.conversationkit.android.internal.G0_2
import zendesk.conversationkit.android.internal.H0
import zendesk.conversationkit.android.internal.b0_2
import zendesk.conversationkit.android.internal.f0_2
import zendesk.conversationkit.android.internal.g0_2
import zendesk.conversationkit.android.internal.y0_2
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

/**
 * Runs one of several small actions, chosen by [tag], on [payload].
 */
class DispatchingThunk(val tag: Int, val payload: Any?) : () -> Any? {
    /** The form its callers use: the payload first, then the tag. */
    constructor(payload: Any?, tag: Int) : this(tag, payload)

    /**
     * Fixes the tag at 7, so invoke formats the ON_NEW_INTENT message that includes this intent.
     */
    constructor(intent: Intent) : this(7, intent) {
        ActivityState.CREATED
    }

    /**
     * The result is typed Any? because branches return a String, Unit, a descriptor, a view, a
     * database helper or the result of a conversation kit call, so a caller must know which tag it
     * built.
     */
    override fun invoke(): Any? {
        when (tag) {
            0 -> return "InApp_11.2.0_ViewEngineUtils onClick() : Will execute actionType: ${payload as Action2}"
            1 -> {
                val serializer = payload as SingletonSerializer
                // Builds an object-kind descriptor named kotlin.Unit with no element descriptors,
                // handing the serializer in through a TaggedBlock.
                return DescriptorBuilders.buildDescriptor(
                    "kotlin.Unit",
                    DescriptorKind.OBJECT,
                    arrayOf<TypeDescriptor>(),
                    TaggedBlock(serializer, 22)
                )
            }
            2 -> return "Core_Notifier onSessionChanged() : Session: ${payload as UserSessionData}"
            3 -> {
                payload as SdkState
                return "Core_Notifier onSdkChange() : $payload"
            }
            4 -> {
                // The adapter's b field must hold an AttributeFilter, and that filter's name is
                // the one reported as having no value.
                val adapter = payload as com.segment.analytics.e_2
                return "ConditionEvaluator_FilterConditionEvaluator evaluate(): no value exist for ${(adapter.b as AttributeFilter).name}"
            }
            5 -> {
                val widget = payload as InAppWidget
                val builder = StringBuilder()
                // The widget's tag and the fixed text go to the helper with a fresh builder, and
                // whatever the helper yields is returned unchanged.
                return e0_2.p(widget.tag, " create(): scaling close button.", builder)
            }
            6 -> {
                val widget = payload as InAppWidget
                val builder = StringBuilder()
                return e0_2.p(widget.tag, " create(): will create video view", builder)
            }
            7 -> {
                val state = ActivityState.ON_NEW_INTENT
                val intent = payload as Intent
                return "Core_GlobalActivityStateNotifier onActivityStateChange() : $state and $intent"
            }
            8 -> {
                payload as MainThreadHandler
                return "PLATFORM_1.1.0_AndroidMainThreadHandler handle() : "
            }
            9 -> {
                // The listener is called only when present; with no listener the branch still
                // returns Unit.
                val listener = (payload as LoadMoreViewHolder).loadMoreListener
                if (listener != null) {
                    listener.invoke()
                }
                return Unit
            }
            10 -> return "Core_MoECoreHelper registerJwtListener() : Setting up listener: ${payload as MoEngageCallbackHandler}"
            11 -> {
                val error = payload as WebResourceError
                val warm = WebViewWarmer.isWarm
                return "InApp_11.2.0_WebViewWarmer warm() : error during warm-up, code=${error.errorCode}"
            }
            12 -> {
                payload as PluginInAppActionCallback
                return "PluginInAppActionCallback onClick() not a valid action override."
            }
            13 -> {
                val owner = payload as StateOwner
                // A new OwnerObserver built from the owner itself is handed to the owner's own
                // lifecycle.
                owner.lifecycle.a(OwnerObserver(owner, 0))
                return Unit
            }
            // Both casts must hold: the click data's action has to be an Action2, and its
            // actionType is the one named as unsupported.
            14 -> return "clickDataToJson() : ${((payload as ClickData).action as Action2).actionType} is not a supported action type"
            15 -> return "MoEPluginBase_7.0.0__PluginHelper initConfig() : ${payload as PluginConfig}"
            16 -> return "MoEPluginBase_7.0.0__PluginHelper selfHandledCallback(): ${payload as SelfHandledInAppCampaign}"
            17 -> return "deleteUser(): Delete User Response : ${payload as DeleteUserResponse}"
            18 -> {
                val s = (payload as ReportPayload).toString()
                // The report is turned into text and wrapped as a NamedValue keyed BatchData
                // before the helper call.
                return com.bumptech.glide.c_2.H(NamedValue("BatchData", s))
            }
            19 -> {
                payload as MessageLogView
                payload.a0 = true
                return Unit
            }
            20 -> {
                payload as xyz.luan.audioplayers.player.h_2
                // The player starts only when the n flag is true and e is non-null; otherwise
                // nothing happens.
                if (payload.n) {
                    val player = payload.e
                    player?.start()
                }
                return Unit
            }
            21 -> {
                payload as ConversationsListView
                val listFlag = ConversationsListView.f
                // Returns the RecyclerView found under a fixed resource id, or null when no view
                // in this hierarchy has that id.
                return payload.findViewById<RecyclerView>(2131362552)
            }
            22 -> {
                val config = payload as OpenHelperConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name is present and the flag is set;
                // otherwise config.name, which may be null, is passed through unchanged.
                if (name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    // For example, a name of app.db with the flag set gives the absolute path of
                    // app.db inside the context's no-backup files directory.
                    val file = File(noBackupFilesDir, name)
                    helper = a_2(
                        config.context,
                        file.absolutePath,
                        DatabaseReference(2),
                        config.callback,
                        config.allowDataLoss
                    )
                } else {
                    helper = a_2(
                        config.context,
                        config.name,
                        DatabaseReference(2),
                        config.callback,
                        config.allowDataLoss
                    )
                }
                // Write-ahead logging is applied after construction in both branches, so the
                // returned helper already carries the configured setting.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            // Tags 23 to 28 each unwrap a field from the payload, with a further cast where shown,
            // and return the result of a conversation kit call made with it.
            23 -> return zendesk.conversationkit.android.c_2(
                (payload as b0_2).a
            )
            24 -> return zendesk.conversationkit.android.d_2(
                (payload as f0_2).a()
            )
            25 -> return zendesk.conversationkit.android.w_2(
                ((payload as H0).a as C_2).a
            )
            26 -> {
                payload as y0_2
                return zendesk.conversationkit.android.o_2(
                    payload.a, payload.b
                )
            }
            27 -> {
                payload as C0_2
                return zendesk.conversationkit.android.v_2(
                    payload.a, payload.b
                )
            }
            28 -> return zendesk.conversationkit.android.e_2(
                ((payload as g0_2).a as C_2).a
            )
            else -> return zendesk.conversationkit.android.y_2(
                (((payload as G0_2).a as D_2)
                    .a as User2)
            )
        }
    }
}
