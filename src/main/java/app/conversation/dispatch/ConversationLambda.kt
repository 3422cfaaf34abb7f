/*
 * Implements a single callback whose behaviour is picked by caseIndex, with its three captured
 * values and the invoke argument cast to the types that case expects. The cases cover: configuring
 * a recorder and answering a Flutter method call, marking stored push messages as clicked, reading
 * work rows from a SQL connection, emitting a campaign-shown event, and rebuilding several UI
 * renderings. Side-effect cases return Unit.INSTANCE, while row-reading and rendering cases return
 * the value they build. Callers must pair each caseIndex with captures of the matching types and
 * order, because every case casts without checking.
 */
package app.conversation.dispatch

import actions.ActionHandler
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.work.Constraints
import androidx.work.Data
import app.tasks2.InstanceCaches
import callbacks.Action
import callbacks.BiCallback
import callbacks.Callback
import com.moengage.inapp.model.enums.SelfHandledCampaignTrackingType
import converters.AppState2
import app.ui.util.DatabaseAction
import app.ui.util.DatabaseHelper
import app.pending.ResultEmitter
import encoder.EncoderInput
import app.campaign2.Event
import extensionrendering.ConversationExtensionRendering
import extensionrendering.ConversationExtensionRenderingBuilder
import extensionrendering.ConversationExtensionState
import app.media.SdkFacade
import io.flutter.plugin.common.MethodChannel
import logger.Logger2
import pushbase.logging.LocalRepositoryLogMessage
import app.message.model.MessageItem
import app.message.model.QuickReply
import app.conversation.model.FailedStatus
import app.conversation.model.Reply
import app.conversation.model.SentStatus
import preferences.PreferenceStore
import quickreply.QuickReplyOption
import quickreply.QuickReplyOptionRendering
import quickreply.QuickReplyOptionState
import quickreply.QuickReplyRendering
import quickreply.QuickReplyState
import app.events4.ActionDispatcher
import app.events4.QuickReplyViewHolder
import app.events4.RenderingMapper
import runtime.Unit
import app.sdk.SdkComponents
import sqldriver.SqlConnection
import tracking.CampaignTrackingEvent
import app.firestore.proto.SdkUtils
import viewactions.ViewAction
import workspec.WorkInfoRow
import workspec.WorkSpecDao
import zendesk.messaging.android.internal.conversationscreen.D_2
import zendesk.messaging.android.internal.conversationscreen.F_2
import zendesk.messaging.android.internal.conversationscreen.J_2
import zendesk.messaging.android.internal.conversationscreen.P_2
import zendesk.messaging.android.internal.conversationscreen.Q_2
import zendesk.messaging.android.internal.conversationscreen.V_2
import zendesk.messaging.android.internal.conversationscreen.conversationextension.j_2
import zendesk.messaging.android.internal.conversationscreen.conversationextension.p_2
import zendesk.messaging.android.internal.conversationscreen.f0_2
import zendesk.messaging.android.internal.conversationscreen.m0_2
import zendesk.messaging.android.internal.conversationscreen.u_2
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState
import zendesk.ui.android.conversation.quickreply.QuickReplyView

// One callback class shared by several call sites; caseIndex selects which body runs.
class ConversationLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val caseIndex: Int,
) : Callback {
    /**
     * Each branch casts captured1..captured3 (and p1 where used) to fixed types, so a capture of
     * the wrong type throws ClassCastException when the callback runs, not when it is built.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Case 0 applies the encoder config to the plugin's recorder and then answers the method
        // call with a null success; recorder must already be set, since !! throws on null before
        // result is answered.
        0 -> {
            val plugin = captured1 as RecorderPlugin
            val config = captured2 as EncoderInput
            val result = captured3 as MethodChannel.Result
            plugin.recorder!!.setConfig(config)
            result.success(null)
            Unit.INSTANCE
        }
        // Case 1 marks stored push messages as clicked, locating them by campaign id when the
        // campaign is known and by received time otherwise.
        1 -> {
            val bundle = captured1 as Bundle
            val context = captured2 as Context
            val sdkInstance = captured3 as SdkComponents
            // The manager supplies both the SDK used for logging and the preference store whose
            // database is written.
            val manager = InstanceCaches.forInstance(context, sdkInstance).manager
            val managerSdk = manager.sdk as SdkComponents
            val store = manager.store as PreferenceStore
            // The outer try logs any failure in the lookup or logging paths, so an exception here
            // never leaves the callback.
            try {
                val campaignId = bundle.getString("gcm_campaign_id")
                // A bundle without a campaign id is ignored: no row is touched and nothing is
                // logged.
                if (campaignId != null) {
                    val values = ContentValues()
                    values.put("msgclicked", true)
                    // Both update paths write the same ContentValues, so only the WHERE clause
                    // differs between them.
                    if (manager.containsCampaign(campaignId)) {
                        val adapter = store.database.adapter
                        try {
                            (adapter.b as DatabaseHelper).writableDatabase
                                .update("MESSAGES", values, "campaign_id = ? ", arrayOf(campaignId))
                        } catch (e: Throwable) {
                            // A failed update is logged through the adapter and swallowed; the
                            // callback still returns Unit.
                            SdkFacade.log(1, e, null, DatabaseAction(adapter, 5), 4)
                        }
                    } else {
                        // Without a stored campaign, the message is matched by its received time.
                        val receivedTime = bundle.getLong("MOE_MSG_RECEIVED_TIME", -1L)
                        // -1 is the default passed to getLong, so a missing received-time key
                        // lands here and only a log entry is made.
                        if (receivedTime == -1L) {
                            Logger2.log(managerSdk.logger(), 0, null, null, LocalRepositoryLogMessage(manager, 7), 7)
                        } else {
                            // The received time is bound as its decimal string, e.g. 1700 becomes
                            // "1700", matched against the gtime column.
                            val adapter = store.database.adapter
                            try {
                                (adapter.b as DatabaseHelper).writableDatabase
                                    .update("MESSAGES", values, "gtime = ? ", arrayOf(receivedTime.toString()))
                            } catch (e: Throwable) {
                                SdkFacade.log(1, e, null, DatabaseAction(adapter, 5), 4)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Reaching here means an error outside the inner database try blocks, such as
                // reading the bundle.
                Logger2.log(managerSdk.logger(), 1, e, null, LocalRepositoryLogMessage(manager, 8), 4)
            }
            Unit.INSTANCE
        }
        // Case 2 runs sql with the given ids and turns each result row into a WorkInfoRow, loading
        // tags and progress for all rows first.
        2 -> {
            val sql = captured1 as String
            val ids = captured2 as List<*>
            val dao = captured3 as WorkSpecDao
            // The SqlConnection arrives as the invoke argument, not as a capture.
            val connection = p1 as SqlConnection
            val statement = connection.prepare(sql)
            try {
                // SQL parameters are 1-based, so the first id binds at index 1; ids must all be
                // strings or the cast throws. An empty list binds nothing.
                var index = 1
                for (id in ids) {
                    statement.bindText(index, id as String)
                    index++
                }
                // Both maps are keyed by column 0, the work id, and start with an empty list per
                // id so the DAO can fill them.
                val tagsById = ArrayMap<String, ArrayList<String>>(0)
                val progressById = ArrayMap<String, ArrayList<Data>>(0)
                // First pass only collects ids; a repeated id keeps the list already created.
                while (statement.step()) {
                    val tagsKey = statement.getText(0)
                    if (!tagsById.containsKey(tagsKey)) {
                        tagsById[tagsKey] = ArrayList()
                    }
                    val progressKey = statement.getText(0)
                    if (!progressById.containsKey(progressKey)) {
                        progressById[progressKey] = ArrayList()
                    }
                }
                // reset rewinds the statement so the second pass reads the same rows again with
                // their bindings kept.
                statement.reset()
                // The DAO fills the pre-created lists in place, so the maps must hold every id
                // before this call.
                dao.fetchTags(connection, tagsById)
                dao.fetchProgress(connection, progressById)
                val rows = ArrayList<WorkInfoRow>()
                // Second pass builds one WorkInfoRow per result row, in query order.
                while (statement.step()) {
                    val id = statement.getText(0)
                    // Columns are read out of index order; column 5 onward feeds the constraints
                    // and 14 onward the scheduling fields.
                    val state = SdkUtils.intToState(statement.getLong(1).toInt())
                    val outputBytes = statement.getBlob(2)
                    val output = AppState2.dataFromBytes(outputBytes)
                    val runAttemptCount = statement.getLong(3).toInt()
                    val generation = statement.getLong(4).toInt()
                    val initialDelay = statement.getLong(14)
                    val intervalDuration = statement.getLong(15)
                    val flexDuration = statement.getLong(16)
                    val backoffPolicy = SdkUtils.intToBackoffPolicy(statement.getLong(17).toInt())
                    val backoffDelay = statement.getLong(18)
                    val lastEnqueueTime = statement.getLong(19)
                    val periodCount = statement.getLong(20).toInt()
                    val nextScheduleTimeOverride = statement.getLong(21)
                    val stopReason = statement.getLong(22).toInt()
                    val networkType = SdkUtils.intToNetworkType(statement.getLong(5).toInt())
                    val networkRequest = SdkUtils.bytesToNetworkRequest(statement.getBlob(6))
                    // Boolean flags are stored as integers, with any nonzero value read as true.
                    val requiresCharging = statement.getLong(7).toInt() != 0
                    val requiresDeviceIdle = statement.getLong(8).toInt() != 0
                    val requiresBatteryNotLow = statement.getLong(9).toInt() != 0
                    val requiresStorageNotLow = statement.getLong(10).toInt() != 0
                    val triggerUpdateDelay = statement.getLong(11)
                    val triggerMaxDelay = statement.getLong(12)
                    val triggers = SdkUtils.byteArrayToSetOfTriggers(statement.getBlob(13))
                    val constraints = Constraints(
                        networkRequest, networkType, requiresCharging, requiresDeviceIdle,
                        requiresBatteryNotLow, requiresStorageNotLow, triggerUpdateDelay, triggerMaxDelay, triggers
                    )
                    // getValue cannot miss here because the first pass created an entry for every
                    // id the statement returns.
                    val tags: List<String> = tagsById.getValue(statement.getText(0))
                    val progress: List<Data> = progressById.getValue(statement.getText(0))
                    rows.add(
                        WorkInfoRow(
                            id, state, output, initialDelay, intervalDuration, flexDuration, constraints,
                            runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, periodCount, generation,
                            nextScheduleTimeOverride, stopReason, tags, progress
                        )
                    )
                }
                // With no matching rows the result is an empty list.
                rows
            } finally {
                // The statement is closed on both normal return and exception.
                statement.close()
            }
        }
        // Case 3 passes the campaign id to i0 and then emits a SHOWN tracking event carrying the
        // campaign name and id.
        3 -> {
            val sdkInstance = captured1 as SdkComponents
            val event = captured2 as Event
            val emitter = captured3 as ResultEmitter
            val campaign = event.campaign
            // campaignId and campaignName are cast to String, so a null value in either throws
            // before the event is emitted.
            com.bumptech.glide.c_2.i0(sdkInstance, campaign.campaignId as String)
            emitter.emit(
                CampaignTrackingEvent(
                    campaign.campaignName as String,
                    campaign.campaignId as String,
                    SelfHandledCampaignTrackingType.SHOWN
                )
            )
            Unit.INSTANCE
        }
        // Case 4 rebuilds a quick-reply option rendering with new id and text and the colors the
        // view currently holds.
        4 -> {
            val id = captured1 as String
            val text = captured2 as String
            val view = captured3 as QuickReplyView
            val quickReplyOptionRendering = p1 as QuickReplyOptionRendering
            // The builder first takes onClick and state from the current rendering; both are then
            // replaced below, so neither copy survives into the result.
            val builder = ActionHandler(5)
            builder.onClick = quickReplyOptionRendering.onClick
            builder.state = quickReplyOptionRendering.state
            // Colors are read from the view's live state, so each rebuild follows the view's
            // current colors.
            val quickReplyState: QuickReplyState = view.c.state
            val color = quickReplyState.color
            val textColor = quickReplyState.textColor
            builder.state = QuickReplyOptionState(id, text, color, textColor)
            builder.onClick = ViewAction(view, 5)
            QuickReplyOptionRendering(builder)
        }
        // Case 5 rebuilds a quick-reply rendering from the QuickReply's replies and the view
        // holder's colors.
        5 -> {
            val quickReply = captured1 as QuickReply
            val viewHolder = captured2 as QuickReplyViewHolder
            val onReplySelected = captured3 as Callback
            val quickReplyRendering = p1 as QuickReplyRendering
            val builder = ActionHandler(6)
            builder.onClick = quickReplyRendering.onClick
            builder.state = quickReplyRendering.state
            // Each Reply becomes one option with the same id and text, in list order; an empty
            // replies list yields no options.
            val options = (quickReply.replies as Iterable<*>).map {
                val reply = it as Reply
                QuickReplyOption(reply.id, reply.text)
            }
            val color = viewHolder.quickReplyColor
            val textColor = viewHolder.quickReplyTextColor
            builder.state = QuickReplyState(options, color, textColor)
            // The click handler is bound to both the selection callback and this QuickReply.
            builder.onClick = ActionDispatcher(0, onReplySelected, quickReply)
            QuickReplyRendering(builder)
        }
        // Case 6 routes a message by status: failed messages go to onFailedMessage and sent ones
        // to onSentMessage, and any other status does nothing.
        6 -> {
            val item = captured1 as MessageItem
            val onFailedMessage = captured2 as Callback
            val onSentMessage = captured3 as ActionDispatcher
            val status = item.status
            val message = item.message
            if (status is FailedStatus) {
                onFailedMessage.invoke(message)
            } else if (status is SentStatus) {
                onSentMessage.invoke(message)
            }
            Unit.INSTANCE
        }
        // Case 7 passes the given text to the mapper unless the item failed, in which case the
        // text is ignored and the failed message is passed on instead.
        7 -> {
            val item = captured1 as MessageItem
            val mapper = captured2 as RenderingMapper
            val onFailedMessage = captured3 as Callback
            val text = p1 as String
            if (item.status !is FailedStatus) {
                mapper.invoke(text)
            } else {
                onFailedMessage.invoke(item.message)
            }
            Unit.INSTANCE
        }
        // Case 8 sends a text message for a known conversation; with a null conversationId nothing
        // happens.
        8 -> {
            val conversationId = captured1 as String?
            val screen = captured2 as J_2
            val viewModel = captured3 as f0_2
            val textMessage = p1 as String
            if (conversationId != null) {
                val typingIndicator = screen.i.j
                // b is called with the conversation id only when a returns true on the typing
                // indicator.
                if (typingIndicator.a()) {
                    typingIndicator.b(m0_2(conversationId))
                }
                // The message has no second argument and an empty map as its last argument.
                viewModel.i(u_2(textMessage, null, conversationId, emptyMap()))
            }
            Unit.INSTANCE
        }
        // Case 9 rebuilds the screen rendering: it copies every field from the current one, then
        // replaces callbacks and state with ones bound to this view model and conversation.
        9 -> {
            val state = captured1 as V_2
            val screen = captured2 as J_2
            val viewModel = captured3 as f0_2
            val currentRendering = p1 as Q_2
            // conversationId is null when state.f is null, and that null is passed on to every
            // factory below.
            val conversationId: String? = state.f?.id
            // Start from the current rendering, then replace its callbacks and state.
            val builder = P_2()
            // Builder and rendering fields are not paired by name; for example builder.d takes
            // currentRendering.c, so this mapping must be changed on both sides together.
            builder.b = currentRendering.b
            builder.d = currentRendering.c
            builder.c = currentRendering.d
            builder.h = currentRendering.e
            builder.i = currentRendering.f
            builder.j = currentRendering.g
            builder.e = currentRendering.h
            builder.f = currentRendering.i
            builder.g = currentRendering.j
            builder.k = currentRendering.l
            builder.a = currentRendering.a
            builder.q = currentRendering.q
            builder.l = currentRendering.m
            builder.m = currentRendering.n
            builder.n = currentRendering.o
            builder.o = currentRendering.p
            builder.r = currentRendering.r
            builder.s = currentRendering.s
            builder.u = currentRendering.u
            builder.w = currentRendering.v
            builder.x = currentRendering.w
            builder.y = currentRendering.x
            builder.p = currentRendering.y
            val messagingFeatures = screen.g
            val contextFunctions = screen.x
            // Factories on the screen take the view model and conversation id, some take only one
            // of them, and each result is cast to the callback type its builder field needs.
            builder.d = screen.n.invoke(viewModel, conversationId) as Callback
            builder.c = screen.d
            builder.b = D_2(screen, conversationId)
            builder.i = screen.p.invoke(viewModel, conversationId) as Callback
            builder.j = screen.q.invoke(viewModel) as Action
            builder.h = screen.o.invoke(viewModel, conversationId) as Callback
            builder.e = screen.e
            builder.f = screen.f
            builder.g = screen.z
            builder.k = screen.r.invoke(viewModel, conversationId) as BiCallback
            builder.a = screen.s.invoke(viewModel) as Callback
            builder.q = screen.u.invoke(conversationId) as BiCallback
            builder.l = screen.v.invoke(conversationId) as Action
            builder.n = screen.c
            builder.o = screen.w
            builder.m = screen.t.invoke(viewModel, conversationId) as Callback
            // r and s come from the same factory with the same arguments, as two separate calls.
            builder.r = contextFunctions.invoke(viewModel, conversationId) as Callback
            builder.s = contextFunctions.invoke(viewModel, conversationId) as Callback
            // t and v were not copied from the current rendering and are set only here from the
            // screen.
            builder.t = screen.B
            builder.u = screen.y
            builder.v = screen.A
            builder.x = screen.k
            builder.w = F_2(viewModel, 1)
            builder.y = screen.C
            val features = messagingFeatures as zendesk.messaging.android.internal.d_2
            // The camera check accepts any camera through the camera.any feature, so a device with
            // only a front camera still counts.
            val hasCamera = features.a.packageManager.hasSystemFeature("android.hardware.camera.any")
            // V_2.a derives a new state from the current one using the messaging features, camera
            // availability and screen.j.k; the final integer argument is passed through unchanged.
            builder.p = V_2.a(
                state, null, null, null, null, null, false, null, features.a(), hasCamera, null,
                null, null, false, null, false, false, screen.j.k, null, false, null, false, null, null,
                null, null, false, null, 268303615
            )
            Q_2(builder)
        }
        else -> {
            val screen = captured1 as j_2
            val extension = captured2 as p_2
            val loadingState = captured3 as ConversationExtensionLoadingState
            val conversationExtensionRendering = p1 as ConversationExtensionRendering
            val builder = ConversationExtensionRenderingBuilder(0)
            val current = conversationExtensionRendering.state
            builder.state = current
            // featureFlagManager is set late; reading it before initialization fails.
            if (screen.e == null) {
                throw UninitializedPropertyAccessException(
                    "lateinit property featureFlagManager has not been initialized"
                )
            }
            // The new state keeps the current one as its base and takes the loading state and
            // values from the extension; some values, such as b().j and b().i, are passed into two
            // positions.
            builder.state = ConversationExtensionState.copy(
                current, loadingState, extension.b().j, extension.b().k, extension.b().i, extension.b().j,
                extension.b().m, extension.b().a, extension.b().i, extension.d(), extension.e(), false, 256
            )
            builder.onWebSdkUpdateTitle = screen.I
            builder.onWebViewError = screen.H
            val onWebSdkClose = screen.J
            // Closing the web SDK and pressing the close button share the same handler.
            builder.onWebSdkClose = onWebSdkClose
            builder.onCloseButtonClicked = onWebSdkClose
            builder.onRetryButtonClicked = screen.G
            builder.onUrlUpdated = screen.L
            builder.onPageLoadingComplete = screen.M
            builder.onBackButtonClicked = screen.K
            // The result is a new rendering; the passed-in rendering is read but not modified.
            ConversationExtensionRendering(builder)
        }
    }
}
