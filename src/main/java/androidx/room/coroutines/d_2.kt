/*
 * Implements a zero-argument function whose body is picked by enumIndex, so one class can serve as
 * many small callbacks. Each branch casts payload to the type that branch expects. It then either
 * performs a side effect and returns Unit, or builds and returns a value such as a message string
 * or a descriptor. The caller must pair each index with the matching payload type: a mismatch
 * throws when invoke runs, not at construction. Any index other than 0 through 28, negative ones
 * included, falls to the final else branch.
 */
package androidx.room.coroutines

import adid.TaggedHolder
import android.app.job.JobScheduler
import android.os.Build
import androidx.compose.ui.node.e0_2
import androidx.lifecycle.b0_2
import androidx.work.impl.a
import androidx.work.impl.b
import androidx.work.impl.c
import androidx.work.impl.e
import app.conversation.dispatch.DispatchingCallback
import app.data.SyncScheduler
import app.filestate.FileItemView
import app.midavik.FrequencyData
import app.imageviewer.ImageViewerView
import app.imageviewer.IndexedRenderingUpdate
import app.style.NextFocusNavigation
import app.textfield.DocumentHolder
import app.textfield.FormCallback
import com.google.firebase.firestore.pipeline.DocumentsSource
import push.plugin.PluginPushCallback
import com.moengage.inapp.internal.activity.MoEInAppActivity
import com.moengage.inapp.internal.model.enums.TemplateAlignment
import com.moengage.inapp.internal.model.enums.UserFrequencyCappingActivitySyncType
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.DescriptorFactory
import descriptors.DescriptorImpl
import descriptors.SerialKinds
import descriptorsupport.DescriptorSupport
import format.parse.FieldSchema
import format.parse.remainingInput
import format.parse.StringInput
import inapp.model.Border
import jd.PolymorphicSerializerHolder
import inapp.model.DisplayTiming
import inapp.model.SelfHandledCampaignPayload
import inapp.model.Spacing
import inapp.state.InAppViews
import inapp.view.ViewEngine
import inappcore.ConfigChangeHandler
import inappcore.ResultHolder
import jobscheduling.NamespacedScheduler
import jobscheduling.SystemJobs
import selectable.SelectableItemView
import textutil.StringBuilders
import timeutil.DateUtils
import workstatements.StatementLambda
import zendesk.ui.android.conversation.textcell.TextCellView
import java.util.Date

/** Runs one of several small actions on [payload], chosen by [enumIndex]. */
internal class d_2(
    val payload: Any?,
    val enumIndex: Int,
) : Function0<Any?> {

    /**
     * Ignores error and stores holder under index 21, so invoke later completes the holder's
     * listener.
     */
    constructor(holder: ResultHolder, error: Throwable) : this(holder, 21)

    /**
     * Keeps only spacing under index 27; engine is dropped, and invoke turns the spacing into
     * message text.
     */
    constructor(engine: ViewEngine, spacing: Spacing) : this(spacing, 27)

    /**
     * Evaluates the chosen branch anew on every call with nothing cached, so side-effecting
     * branches repeat their effects each time.
     */
    override fun invoke(): Any? {
        return when (enumIndex) {
            14 -> {
                val payload1 = payload as SelectableItemView
                val rendering = payload1.rendering
                val onItemSelected = rendering.onItemSelected
                // Selection, the isSelected flag and the re-render happen only when a listener is
                // set; with none the view is left as it was.
                if (onItemSelected != null) {
                    val state = rendering.state
                    onItemSelected.invoke(state.itemId, state.itemText)
                    payload1.isSelected = true
                    payload1.render(IndexedRenderingUpdate(8))
                }
                Unit
            }

            13 -> {
                val payload1 = payload as PolymorphicSerializerHolder
                // Builds a polymorphic descriptor with no element descriptors and a
                // DispatchingCallback (index 15) over the same holder, then wraps it with the
                // holder's base class.
                val descriptor = DescriptorFactory.build(
                    "kotlinx.serialization.Polymorphic",
                    SerialKinds.polymorphic,
                    arrayOf<Descriptor>(),
                    DispatchingCallback(payload1, 15),
                )
                val baseClass = payload1.baseClass
                ContextualDescriptor(descriptor, baseClass)
            }

            12 -> {
                // The payload is only type-checked here; the returned value is the constant string
                // that follows.
                payload as SyncScheduler
                "{CAMPAIGNS_CORE_2.2.0_}RemoteRepositoryImpl syncBrileBexClick(): "
            }

            11 -> {
                val payload1 = payload as StringInput
                // Appends the source and a closing quote after the opening text, so the unparsed
                // input appears quoted in the message.
                StringBuilders.appendAndBuild(
                    StringBuilder("Unexpected end of input: yet to parse '"),
                    payload1.source,
                    '\'',
                )
            }

            10 -> {
                val payload1 = payload as FieldSchema
                "Unexpected end of input: yet to parse ${payload1.remainingInput()}"
            }

            9 -> {
                val payload1 = payload as ImageViewerView
                // The event listener receives null rather than an event object.
                payload1.rendering.onEvent.invoke(null)
                Unit
            }

            8 -> {
                val payload1 = payload as b0_2
                // d is cast to a nullable String, so a null d reaches e0_2.p without a cast
                // failure.
                e0_2.p(payload1.d as String?, " execute(): ", StringBuilder())
            }

            7 -> {
                val payload1 = payload as FormCallback
                payload1.invoke()
                Unit
            }

            6 -> {
                val payload1 = payload as DocumentHolder
                val fields = payload1.fields
                // Each field is checked against its current input value with false as the second
                // argument; validFields keeps only those that pass.
                val validFields = fields.filter { it.validate(it.inputState.currentValue(), false) }
                // validFields is drawn from fields itself, so containsAll holds only when every
                // field passed: for example, 3 fields with 2 valid gives false.
                if (validFields.containsAll(fields)) {
                    // On success, responses pass through o_2.d1 before reaching onFormCompleted,
                    // and only then does every field clear its focus.
                    payload1.rendering.onFormCompleted.invoke(kotlin.collections.o_2.d1(payload1.responses))
                    for (field in fields) {
                        field.clearFocus()
                    }
                } else if (!payload1.rendering.state.suppressFocus) {
                    val firstInvalid = fields.first { !it.validate(it.inputState.currentValue(), false) }
                    DocumentHolder.focusField(firstInvalid)
                }
                Unit
            }

            5 -> {
                val payload1 = payload as PluginPushCallback
                e0_2.p(payload1.tag, " onNotificationClick() : jordan4821 ", StringBuilder())
            }

            4 -> {
                val payload1 = payload as DocumentsSource
                DocumentsSource.a(payload1)
            }

            3 -> {
                val payload1 = payload as FileItemView
                // Forwards the click to the state's onClick with no arguments.
                payload1.state.onClick.invoke()
                Unit
            }

            2 -> {
                val payload1 = payload as androidx.work.impl.s_2
                val database = payload1.c
                val context = payload1.a
                val tag = SystemJobs.TAG
                // Namespaced cancellation runs only on API level 34 and above, while the
                // pending-job loop below runs at every level.
                if (Build.VERSION.SDK_INT >= 34) {
                    NamespacedScheduler.of(context).cancelAll()
                }
                // The lookup result is nullable and is passed as is to both getPendingJobs and
                // cancelJob.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = SystemJobs.getPendingJobs(context, jobScheduler)
                // A null or empty list skips cancellation entirely.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        SystemJobs.cancelJob(jobScheduler, info.id)
                    }
                }
                (androidx.room.util.a_2.i(database.x().a, false, true, StatementLambda(5)) as Number).toInt()
                // Runs last, after pending jobs are cancelled and the database statement has
                // executed.
                androidx.work.impl.h_2.b(payload1.b, database, payload1.e)
                Unit
            }

            1 -> {
                val payload1 = payload as androidx.work.impl.l_2
                val tag = androidx.work.impl.utils.b_2.a
                val workManager = payload1.a
                val ids = HashSet<String>()
                ids.addAll(payload1.e)
                val prerequisiteIds = androidx.work.impl.l_2.y0(payload1)
                // A cycle is any id from the continuation's own list e that also appears among the
                // ids y0 returns.
                val hasCycles = ids.any { prerequisiteIds.contains(it) }
                if (!hasCycles) {
                    ids.removeAll(payload1.e)
                }
                if (hasCycles) {
                    // Throws before any database call, so a continuation with a cycle leaves the
                    // database untouched.
                    throw IllegalStateException("WorkContinuation has cycles ($payload1)")
                }
                val database = workManager.c
                val configuration = workManager.b
                // b() opens a bracket that m() closes in finally, even when a call inside throws;
                // q() is reached only if both inner calls succeed.
                database.b()
                val needsScheduling = try {
                    androidx.work.impl.utils.h_2.b(database, configuration, payload1)
                    val result = androidx.work.impl.utils.b_2.a(payload1)
                    database.q()
                    result
                } finally {
                    database.m()
                }
                // Scheduling happens only after m() and only when the result is true; an exception
                // inside the try skips it.
                if (needsScheduling) {
                    androidx.work.impl.h_2.b(configuration, workManager.c, workManager.e)
                }
                Unit
            }

            0 -> {
                val payload1 = payload as TaggedHolder
                // Returns whatever open yields for the fixed ":memory:" name.
                payload1.open(":memory:")
            }

            15 -> {
                // The campaign is read from InAppViews when invoke runs, not when this object is
                // built.
                payload as ConfigChangeHandler
                "InApp_11.2.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : Will try to show in-app, " +
                    InAppViews.currentCampaign
            }

            16 -> {
                "InApp_11.2.0_FrequencyCappingDataUtils syncDeviceLevelFrequencyData() : syncType: " +
                    (payload as UserFrequencyCappingActivitySyncType?)
            }

            17 -> {
                "InApp_11.2.0_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): " +
                    (payload as FrequencyData?)
            }

            18 -> {
                "InApp_11.2.0_InAppModuleManager isNudgePositionProcessing(): visible nudges: " +
                    (payload as Set<*>).size
            }

            19 -> {
                "InApp_11.2.0_Utils onSelfHandledAvailable() : Payload: " + (payload as SelfHandledCampaignPayload?)
            }

            20 -> {
                "InApp_11.2.0_Utils loadImage () : will load bitmap. borderRadius: " + (payload as Border?)
            }

            21 -> {
                val payload1 = payload as ResultHolder
                // The listener is completed with a null argument.
                payload1.listener.onComplete(null)
                Unit
            }

            22 -> {
                val stats = payload as DisplayTiming

                val globalDelay = stats.globalDelay
                // Both times are multiplied by 1000 before building a Date, which takes
                // milliseconds, so they are treated as seconds: 60 becomes Date(60000).
                val timeStamp = DateUtils.format(Date(stats.lastShownTime * 1000))

                val currentTime = stats.currentTime

                "InApp_11.2.0_Utils logCurrentInAppState() : \n Global Delay: $globalDelay" +
                    "\n Last campaign show at: $timeStamp" +
                    "\n Current Time: ${DateUtils.format(Date(currentTime * 1000))}"
            }

            23 -> {
                // A null array passes the nullable cast and is handed to k_2.f.
                val payload1 = payload as Array<Any?>?
                kotlin.jvm.internal.k_2.f(payload1)
            }

            24 -> {
                val payload1 = payload as MoEInAppActivity
                val activityCount = MoEInAppActivity.b
                e0_2.p(payload1.a, " onDestroy() : Destroying activity.", StringBuilder())
            }

            25 -> {
                val payload1 = payload as DescriptorImpl

                // The descriptor is passed together with its own parts.
                DescriptorSupport.computeFor(payload1, payload1.parts)
            }

            26 -> {
                val payload1 = payload as TextCellView
                val textView = payload1.b
                // TextView reports -1 for both ends when there is no selection, so the title
                // callback fires only then and clicks during a text selection are ignored.
                if (textView.selectionStart == -1 && textView.selectionEnd == -1) {
                    payload1.a.title.invoke(textView.text.toString())
                }
                Unit
            }

            27 -> {
                "InApp_11.2.0_BaseViewEngine setContainerMargin(): Updated InApp Container Margin dimensions : " +
                    (payload as Spacing?)
            }

            28 -> {
                "InApp_11.2.0_ViewEngineUtils addNextFocusToTheView() : " + (payload as NextFocusNavigation?)
            }

            else -> {
                "InApp_11.2.0_ViewEngineUtils alignContainer() : alignment: " + (payload as TemplateAlignment?)
            }
        }
    }
}
