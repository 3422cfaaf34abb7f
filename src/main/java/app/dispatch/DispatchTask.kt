/*
 * Packs one deferred action into a Runnable: a kind number chosen at construction selects the
 * action, and four untyped slots carry its arguments, which run() casts back to the expected
 * types. All three public constructors route into the private one. Two of them fix the kind and
 * reorder their arguments, so what each slot means depends on the kind. Each case either forwards
 * to a static helper, relays an error to a sink, or runs a longer inline job such as lifecycle
 * tracking, in-app session control, event scheduling, PDF rasterizing or attribute tracking. A
 * slot holding the wrong type for its kind fails with ClassCastException only when run.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.b0_2
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import app.data.DataHolder
import app.dispatch3.DispatchingLambda
import app.inapp2.InAppConfigMeta
import app.init.InitLogSupplier
import app.install.AttributeHandlerLog
import app.pending.ResultEmitter
import app.sdk.ActivityData2
import app.sdk.SdkComponents
import app.sdk.UserAttribute
import app.sdk2.CoreControllerLogMessage
import app.sdk2.CrashReporterFactory
import app.sdkinit.AttributeHandler
import app.startup.SyncHandler
import app.nortavan.model.NortaVanCampaignData
import app.nortavan.model.NortaVanMeta
import kotlinx.serialization.json.JsonObject
import app.util2.SdkUtils
import app.view.ViewUtils
import inapp.state.InAppViews
import applog.StatusLogMessage
import player.AttributeManager
import app.bundle.ExceptionMapper
import callback.ScheduleCallback
import cct.CctBackend
import com.cloudwebrtc.webrtc.utils.AnyThreadResult
import com.cloudwebrtc.webrtc.utils.AnyThreadSink
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.AggregateQuery
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Query
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.model.AppStatus
import com.moengage.inapp.internal.model.enums.LifecycleType
import com.moengage.inapp.internal.model.enums.SessionTerminationType
import com.moengage.inapp.model.enums.InAppPosition
import com.razorpay.`RazorpayInitializer$O$$$__o0Oo`
import eventsink.ErrorSink
import eventsink.EventSinkWrapper
import inapp.ActivityLifecycleHandler
import inapp.GuardedBlock
import inapp.InAppManager
import app.inapp.log2.CampaignUtils
import app.inapp.log2.ComponentHolder
import app.inapp.log2.InAppController
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import inapp.state.InAppUtils
import app.inapp.log2.SelfHandledLog
import app.inapp.log2.TestSessionStartLog
import integration.ModuleRegistry
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.crashlytics.generated.RecordErrorRequest
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import livekit.AudioPlugin
import logger.Logger2
import moe.welrolor.FailureCode
import moe.welrolor.MoERequestFailure
import moe.welrolor.UnexpectedFailureCode
import org.webrtc.audio.AudioProcessingOptions
import org.webrtc.audio.JavaAudioDeviceModule
import persistence.EventStore
import printing.PrintJob
import printing.RasterEndSender
import printing.RasterPageSender
import request.RequestCallback
import request.RequestData
import request.RequestOptions
import request.RequestProcessor
import scheduling.EventScheduler
import sessiondata.SessionTerminationData
import storage.DataAccessor
import tracker.ActivityTrackerFactory
import transport.TransportContext
import transport.TransportEvent

/** Runnable that performs one of several captured tasks, selected by [kind]. */
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class DispatchTask : Runnable {
    /**
     * Selects the branch in run(): 0 to 28 have their own cases, and every other value, including
     * negatives, falls through to the default event-tracking branch.
     */
    val kind: Int
    /**
     * The slots are stored untyped, and each branch of run() casts them itself, so a slot's type
     * is fixed only by the kind it is paired with.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(handler: ActivityLifecycleHandler, bundle: Bundle?, context: Context?, activityData: ActivityData2?) :
        this(2, handler, context, bundle, activityData)

    /**
     * Fixes kind 13 and stores application in the first slot and context in the second, which is
     * the order case 13 reads them back in.
     */
    constructor(
        context: Context?,
        application: Application?,
        initializer: `RazorpayInitializer$O$$$__o0Oo`?,
        handler: Handler?
    ) :
        this(13, application, context, initializer, handler)

    /**
     * General constructor that takes kind last and passes it first to the private one. The caller
     * must place values in the slot order the chosen branch casts; kind 3, for example, expects
     * RequestData, RequestProcessor, RequestOptions, RequestCallback. The lifecycle-handler
     * constructor above fixes kind 2 and puts context second and the bundle third.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * The only place the fields are assigned; being vals, the slots never point elsewhere after
     * construction.
     */
    private constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Runs synchronously on whatever thread executes this task. Kinds 26 and 27 hand their
     * outcomes to Handlers instead of returning them.
     */
    @Suppress("CYCLOMATIC_COMPLEXITY")
    override fun run() {
        when (kind) {
            0 -> {
                // attributeManager is read as a Lazy, so its first access here creates the
                // AttributeManager before the attribute is tracked.
                val it = first as InAppManager
                val context = second as Context
                val attribute = third as UserAttribute
                val callback = fourth as ResultEmitter
                ((it.attributeManager as Lazy<*>).value as AttributeManager)
                    .track(context, attribute, callback)
            }
            1 -> {
                // Unlike kinds 4 and 5, an exception thrown by this sink is not caught and
                // propagates out of run().
                val it = first as speech.EventDispatcher
                val errorCode = second as String?
                val message = third as String?
                val details = fourth
                it.sink.error(errorCode, message, details)
            }
            2 -> {
                val it = first as ActivityLifecycleHandler
                val kotlinContext = third as Bundle?
                val context = second as Context
                val activityData = fourth as ActivityData2

                // The bundle is logged outside the try, so a failure here, or in the casts above,
                // escapes run() instead of reaching the catch below.
                ExceptionMapper.logBundle(
                    (it.components as SdkComponents).getDataController(),
                    "Core_ActivityLifecycleHandler",
                    kotlinContext
                )

                val frameworkContext = it.components as SdkComponents
                try {
                    // The last argument of Logger2.log is the default-argument mask.
                    Logger2.log(
                        frameworkContext.getDataController(),
                        0,
                        null,
                        null,
                        InitLogSupplier(it, 1),
                        7
                    )
                    // The cache flag limits app-open tracking to once. It is set only after
                    // tracking and sync complete, so if either throws, the flag stays false and a
                    // later run tries again.
                    val alreadyTracked =
                        CrashReporterFactory.getCache(frameworkContext).appClosedStatusTracked
                    if (!alreadyTracked) {
                        Logger2.log(
                            frameworkContext.getDataController(),
                            0,
                            null,
                            null,
                            InitLogSupplier(it, 2),
                            7
                        )
                        ActivityTrackerFactory.getTracker(context, frameworkContext).trackActivity(activityData)
                        val reportSyncTriggerPoint = ReportSyncTriggerPoint.APP_OPEN
                        // Sync is triggered with APP_OPEN as the trigger point and true as the
                        // final flag.
                        SyncHandler.triggerSync(context, frameworkContext, reportSyncTriggerPoint, true)
                        CrashReporterFactory.getCache(frameworkContext).appClosedStatusTracked = true
                    }
                } catch (throwable: Throwable) {
                    // Any Throwable, including Errors, is logged at level 1 with the throwable
                    // attached rather than rethrown.
                    Logger2.log(
                        frameworkContext.getDataController(),
                        1,
                        throwable,
                        null,
                        InitLogSupplier(it, 3),
                        4
                    )
                }
            }
            3 -> {
                // Only the request inside RequestData is passed on, together with the options and
                // callback.
                val items = first as RequestData
                val callbackId = third as RequestOptions
                val callback = fourth as RequestCallback
                val manager = second as RequestProcessor
                manager.process(items.request, callbackId, callback)
            }
            4 -> {
                val it = first as EventSinkWrapper
                val errorCode = second as String?
                val message = third as String?
                val details = fourth
                try {
                    // When the sink is null the call is skipped. Exceptions from it are caught so
                    // they do not escape run().
                    it.sink?.error(errorCode, message, details)
                } catch (ex: Exception) {
                    ex.localizedMessage
                }
            }
            5 -> {
                val it = first as ErrorSink
                val errorCode = second as String?
                val message = third as String?
                val details = fourth
                try {
                    // Same as kind 4, but the sink is not nullable. Exceptions are still caught
                    // inside run().
                    it.sink.error(errorCode, message, details)
                } catch (ex: Exception) {
                    ex.localizedMessage
                }
            }
            6 -> {
                val list = first as List<Scheduler>
                val startTime = second as DataHolder
                val configuration = third as Configuration
                val workDatabase = fourth as WorkDatabase
                // Every scheduler first cancels the work identified by the DataHolder value. Then
                // the same list is handed to Schedulers.schedule with the configuration and
                // database.
                for (scheduler in list) {
                    scheduler.cancel(startTime.value)
                }
                Schedulers.schedule(configuration, workDatabase, list)
            }
            // Kinds 7 to 21 cast the four slots to a static method's parameter types and forward
            // them. Argument order follows each method's signature, not a shared convention.
            7 -> FlutterFirebaseCrashlyticsPlugin.h(
                first as String?, second as String?,
                third as Function1<*, *>, fourth as FlutterFirebaseCrashlyticsPlugin
            )
            8 -> FlutterFirebaseCrashlyticsPlugin.l(
                first as RecordErrorRequest,
                second as FlutterFirebaseCrashlyticsPlugin,
                third as Function1<*, *>,
                fourth as Handler
            )
            9 -> AnyThreadResult.a(
                first as AnyThreadResult,
                second as String?,
                third as String?,
                fourth
            )
            10 -> AnyThreadSink.b(
                first as AnyThreadSink,
                second as String?,
                third as String?,
                fourth
            )
            11 -> UserMetadata.c(
                first as UserMetadata,
                second as String?,
                third as Map<*, *>,
                fourth as List<*>
            )
            12 -> FirestoreClient.i(
                first as FirestoreClient,
                second as Query,
                third as List<*>,
                fourth as TaskCompletionSource<*>
            )
            // Context is read from the second slot and application from the first, matching the
            // fixed-kind constructor that stores them that way.
            13 -> `RazorpayInitializer$O$$$__o0Oo`.a(
                second as Context,
                first as Application,
                third as `RazorpayInitializer$O$$$__o0Oo`,
                fourth as Handler
            )
            14 -> FlutterFirebaseAnalyticsPlugin.p(
                first as FlutterFirebaseAnalyticsPlugin,
                second as String?,
                third as String?,
                fourth as TaskCompletionSource<*>
            )
            15 -> FlutterFirebaseFirestorePlugin.y(
                first as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                second as List<*>,
                third as Map<*, *>,
                fourth as GeneratedAndroidFirebaseFirestore.Result<*>
            )
            16 -> FlutterFirebaseFirestorePlugin.O(
                first as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                second as String?,
                third as GeneratedAndroidFirebaseFirestore.Result<*>,
                fourth as GeneratedAndroidFirebaseFirestore.InternalGetOptions
            )
            17 -> FlutterFirebaseFirestorePlugin.K(
                first as AggregateQuery,
                second as GeneratedAndroidFirebaseFirestore.AggregateSource,
                third as List<*>,
                fourth as GeneratedAndroidFirebaseFirestore.Result<*>
            )
            // Kinds 18 to 21 each pass the client implementation and the WebView first, followed
            // by the two callback-specific arguments.
            18 -> WebViewClientProxyApi.WebViewClientImpl.j(
                first as WebViewClientProxyApi.WebViewClientImpl, second as WebView,
                third as Message, fourth as Message
            )
            19 -> WebViewClientProxyApi.WebViewClientImpl.e(
                first as WebViewClientProxyApi.WebViewClientImpl, second as WebView,
                third as SslErrorHandler, fourth as SslError
            )
            20 -> WebViewClientProxyApi.WebViewClientImpl.m(
                first as WebViewClientProxyApi.WebViewClientImpl, second as WebView,
                third as WebResourceRequest, fourth as WebResourceError
            )
            21 -> WebViewClientProxyApi.WebViewClientImpl.h(
                first as WebViewClientProxyApi.WebViewClientImpl, second as WebView,
                third as WebResourceRequest, fourth as WebResourceResponse
            )
            22 -> {
                val frameworkContext = first as SdkComponents
                val context = second as Context
                val campaignData = third as NortaVanCampaignData
                val campaignContext = fourth as JsonObject

                // The view handler supplies both the SDK instance used for logging and the call
                // that starts a test session.
                val viewHandler = InAppInstanceRegistry.getViewHandler(frameworkContext)

                // The session start time is taken now, in epoch milliseconds, and the campaign
                // context JSON is kept as the session's attributes.
                val meta = NortaVanMeta(
                    sessionStartTime = System.currentTimeMillis(),
                    campaignId = campaignData.campaignId,
                    nortaVanVersion = campaignData.nortaVanVersion,
                    campaignAttributes = campaignContext
                )
                val instance = viewHandler.sdkInstance
                Logger2.logMessage(
                    instance.getDataController(),
                    0,
                    null,
                    TestSessionStartLog(viewHandler, meta, 0),
                    7
                )

                // The display manager's active test session decides the path: start directly, or
                // queue meta and terminate the current session.
                val instanceLifeCycleManager = InAppInstanceRegistry.getDisplayManager(
                    context,
                    instance
                )
                val currentInAppIfShowing =
                    instanceLifeCycleManager.getActiveTestSession()
                // No session is active, so the new one starts right away on this thread.
                if (currentInAppIfShowing == null) {
                    Logger2.logMessage(
                        instance.getDataController(),
                        0,
                        null,
                        SelfHandledLog(viewHandler, 10),
                        7
                    )
                    viewHandler.startTestSession(context, meta)
                } else {
                    // A session is already active, so meta is parked as pendingSession before the
                    // termination job is submitted. It is therefore in place by the time
                    // termination runs on the task handler.
                    viewHandler.pendingSession = meta
                    Logger2.logMessage(
                        instance.getDataController(),
                        0,
                        null,
                        SelfHandledLog(viewHandler, 11),
                        7
                    )
                    // Termination is submitted to the instance's task handler rather than run
                    // inline, tagged NEW_SESSION_STARTED with the session being replaced.
                    instance.taskHandler.submit(
                        InAppUtils.createTerminationJob(
                            context,
                            instance,
                            SessionTerminationData(
                                SessionTerminationType.NEW_SESSION_STARTED,
                                currentInAppIfShowing
                            )
                        )
                    )
                }
            }
            // Hands the nudge position and emitter to the controller. This branch does no checks
            // of its own.
            23 -> (first as InAppController).showNudge(
                second as Context,
                third as InAppPosition, fourth as ResultEmitter
            )
            24 -> {
                val it = first as b0_2
                val context = second as Context
                val meta = third as InAppConfigMeta
                val campaignId = fourth as String
                // Every dismissal first goes through ViewUtils.onDismiss, whatever the template
                // type.
                ViewUtils.onDismiss(context, it.b as SdkComponents)
                // Only the exact string NON_INTRUSIVE takes this path. Any other templateType,
                // including differently cased text, is handled as the single current campaign
                // below.
                if (meta.templateType == "NON_INTRUSIVE") {
                    CampaignUtils.handleDismiss(it.b as SdkComponents, meta, campaignId)
                    // Lazily creates the shared holder.
                    var holder = ComponentHolder.instance
                    // Double-checked lazy creation: the unlocked read skips locking once a holder
                    // exists, and the second read inside the lock stops two threads from each
                    // creating one.
                    if (holder == null) {
                        synchronized(ComponentHolder::class.java) {
                            holder = ComponentHolder.instance
                            if (holder == null) {
                                holder = ComponentHolder(0)
                            }
                            ComponentHolder.instance = holder
                        }
                    }
                    // Removes only this meta and campaignId pairing from the holder; other
                    // campaigns it tracks are left in place.
                    holder!!.removeCampaign(meta, campaignId)
                } else {
                    // Other templates mark in-app as not visible and clear the holder's current
                    // campaign as a whole.
                    InAppStateManager.setInAppVisible(false)
                    var holder = ComponentHolder.instance
                    if (holder == null) {
                        synchronized(ComponentHolder::class.java) {
                            holder = ComponentHolder.instance
                            if (holder == null) {
                                holder = ComponentHolder(0)
                            }
                            ComponentHolder.instance = holder
                        }
                    }
                    holder!!.clearCurrentCampaign()
                }
                // Both paths drop the campaign from visibleCampaigns, keyed by meta.campaignId
                // rather than the campaignId slot, and then report DISMISS to the view handler.
                InAppStateManager.visibleCampaigns.remove(meta.campaignId)

                InAppInstanceRegistry.getViewHandler(it.b as SdkComponents)
                    .handleLifecycle(meta, LifecycleType.DISMISS, null)
            }
            25 -> {
                val scheduler = first as EventScheduler
                val transportContext = second as TransportContext
                val backendName = transportContext.backendName
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent
                val logger = EventScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    // An unknown backend does not throw. It logs a warning and gives the callback
                    // an IllegalArgumentException naming the backend.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event first. The GuardedBlock built from the
                        // scheduler, context and decorated event then runs inside the store's
                        // critical section, and only after that does the callback receive null for
                        // success.
                        val decoratedEvent = (backend as CctBackend).decorate(event)
                        val guard = scheduler.guard
                        val block = GuardedBlock(scheduler, transportContext, decoratedEvent, 4)
                        (guard as EventStore).runCriticalSection(block)
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any exception from lookup, decoration or the critical section is logged and
                    // passed to the callback instead of being thrown.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            26 -> {
                val it = first as PrintJob
                val byteArray = second as ByteArray
                // A null pages list means render every page. Otherwise it lists zero-based page
                // indexes in the order they are output.
                @Suppress("UNCHECKED_CAST") val pages = third as ArrayList<Int>?
                val scale = fourth as Double

                var errorMessage: String? = null
                try {
                    // The PDF bytes go through a temp file in the app cache because PdfRenderer
                    // needs a seekable file descriptor.
                    val temporaryFile = File.createTempFile(
                        "printing", null,
                        it.context.cacheDir
                    )
                    val outputStream = java.io.FileOutputStream(temporaryFile)
                    outputStream.write(byteArray)
                    outputStream.close()

                    val inputStream = java.io.FileInputStream(temporaryFile)
                    // dup gives the renderer its own descriptor, separate from the one the input
                    // stream holds.
                    val fileDescriptor = ParcelFileDescriptor.dup(inputStream.fd)
                    // If the bytes cannot be opened as a PDF, the descriptor, stream and file are
                    // released, and the IOException is rethrown to the outer catch.
                    val renderer = try {
                        PdfRenderer(fileDescriptor)
                    } catch (e: IOException) {
                        fileDescriptor.close()
                        inputStream.close()
                        temporaryFile.delete()
                        throw e
                    }
                    // The file is deleted as soon as the renderer is open, and the renderer keeps
                    // reading through its open descriptor. A failed delete is only logged.
                    if (!temporaryFile.delete()) Log.e("PDF", "Unable to delete temporary file")
                    // Pages [2, 5] render two bitmaps, for page indexes 2 and 5. With null,
                    // renderer.pageCount is used and indexes run from 0.
                    val pageCount = pages?.size ?: renderer.pageCount
                    for (i in 0 until pageCount) {
                        val page = renderer.openPage(pages?.get(i) ?: i)
                        // Size is page points times scale, truncated: a 612 by 792 page at scale
                        // 2.0 gives 1224 by 1584 pixels.
                        val width = (page.width * scale).toInt()
                        val height = (page.height * scale).toInt()

                        val matrix = Matrix()
                        // The same scale goes into the matrix so the page content fills the
                        // enlarged bitmap rather than only its top-left corner.
                        matrix.setScale(scale.toFloat(), scale.toFloat())
                        val bitmap = Bitmap.createBitmap(
                            width,
                            height,
                            Bitmap.Config.ARGB_8888
                        )
                        page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        page.close()

                        // ARGB_8888 uses 4 bytes per pixel, so a 1224 by 1584 bitmap needs a
                        // buffer of 7,755,264 bytes.
                        val buffer = ByteBuffer.allocate(width * 4 * height)
                        bitmap.copyPixelsToBuffer(buffer)
                        // The bitmap is recycled once its pixels are copied, so only the buffer is
                        // handed on.
                        bitmap.recycle()
                        // Each page is posted to the main looper on its own, in page order.
                        Handler(Looper.getMainLooper()).post(RasterPageSender(it, buffer, width, height))
                    }
                    renderer.close()
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Any IOException stops the loop, and its message becomes the error reported
                    // at the end. Pages already posted stay posted.
                    errorMessage = e.message
                }

                // The end marker is always posted after every page post, carrying a null message
                // on success.
                Handler(Looper.getMainLooper()).post(RasterEndSender(it, errorMessage, 0))
            }
            27 -> {
                val it = first as JavaAudioDeviceModule
                val prewarmOptions = second as AudioProcessingOptions
                val plugin = third as AudioPlugin
                val handler = plugin.mainHandler
                val result = fourth as MethodChannel.Result
                try {
                    // On success the plugin's main handler gets the first result action. Any
                    // Throwable from prewarming is logged as a warning and answered with the
                    // second action, so the caller always gets a reply.
                    it.prewarmRecording(prewarmOptions)
                    handler.post(com.cloudwebrtc.webrtc.utils.a_2(5, result))
                } catch (e: Throwable) {
                    Log.w("LiveKitPlugin", "Failed to prewarm local recording, continuing without it", e)
                    handler.post(com.cloudwebrtc.webrtc.utils.a_2(6, result))
                }
            }
            28 -> {
                val frameworkContext = first as SdkComponents
                val context = second as Context
                val status = third as AppStatus
                val callback = fourth as ResultEmitter

                // A new AttributeHandler is created on each run, with both flags false.
                val attributeHandler = AttributeHandler(frameworkContext, false, false)
                try {
                    Logger2.log(
                        frameworkContext.getDataController(),
                        0,
                        null,
                        null,
                        StatusLogMessage(15, attributeHandler, status),
                        7
                    )

                    // When the SDK is disabled, nothing is tracked and the emitter receives a
                    // failure with FailureCode.
                    if (!SdkUtils.isSdkEnabled(frameworkContext)) {
                        Logger2.log(
                            frameworkContext.getDataController(),
                            0,
                            null,
                            null,
                            AttributeHandlerLog(attributeHandler, 0),
                            7
                        )
                        callback.postError(
                            MoERequestFailure(
                                FailureCode,
                                "SDK disabled or user not registered",
                                null
                            )
                        )
                    } else {
                        val userAttribute = CrashReporterFactory.getRepository(context, frameworkContext)

                        // The current version code comes from the core instance registered for
                        // this context.
                        val currentVersionCode =
                            ModuleRegistry.getCoreInstance(context).versionCode
                        // Only INSTALL and UPDATE are tracked; any other status skips tracking.
                        // appVersion is stored afterwards in every non-throwing case, so a throw
                        // from tracking leaves the previously stored version.
                        when (status) {
                            AppStatus.INSTALL -> attributeHandler.trackInstall(
                                context,
                                userAttribute,
                                currentVersionCode,
                                AppStatus.INSTALL,
                                callback
                            )
                            AppStatus.UPDATE -> attributeHandler.trackUpdate(
                                context,
                                userAttribute,
                                currentVersionCode,
                                AppStatus.UPDATE,
                                callback
                            )
                        }
                        (userAttribute.repository.localRepository.dataAccessor as DataAccessor).preference
                            .putInt("appVersion", currentVersionCode)
                    }
                } catch (throwable: Throwable) {
                    Logger2.log(
                        frameworkContext.getDataController(),
                        1,
                        throwable,
                        null,
                        AttributeHandlerLog(attributeHandler, 1),
                        4
                    )
                    // After logging, the throwable is forwarded to the emitter, so the caller
                    // hears of every failure in this branch.
                    callback.postException(throwable)
                }
            }
            else -> {
                // Reached for every kind not listed above. The slots hold components, context, an
                // attribute map and the emitter.
                val frameworkContext = this.first as SdkComponents
                val context = this.second as Context
                val attributes = this.third as LinkedHashMap<*, *>
                val callback = this.fourth as ResultEmitter
                val coreController =
                    CrashReporterFactory.getController(frameworkContext)

                // The failure handler is ResultCallback kind 9, which force-unwraps the emitter
                // and posts the failure it is given.
                val onSuccess = DispatchingLambda(5, callback, attributes)
                val onFailure = ResultCallback(callback, 9)
                try {
                    coreController.eventHandler.trackEvent(context, attributes, onSuccess, onFailure)
                } catch (throwable: Throwable) {
                    Logger2.log(
                        coreController.components.getDataController(),
                        1,
                        throwable,
                        null,
                        CoreControllerLogMessage(coreController, 24),
                        4
                    )
                    // A throw from trackEvent goes down the same failure path, using
                    // UnexpectedFailureCode with the throwable's message, or "Unknown error" when
                    // it has none.
                    onFailure(
                        MoERequestFailure(
                            UnexpectedFailureCode,
                            throwable.message ?: "Unknown error",
                            throwable
                        )
                    )
                }
            }
        }
    }
}
