/*
 * Implements one callback object that plays many roles: each constructor fixes a kind number and a
 * target, and each interface method casts the target to the type its role needs. Calling a method
 * meant for a different kind therefore fails with a ClassCastException. The roles cover Retrofit
 * call completion into a future or coroutine, model loader and fetcher factories, ExoPlayer RTSP
 * and DASH loader callbacks, SQLite writes, attribute filter matching, a one-event cue timeline,
 * inset dispatch for a coordinator layout and print job messages. Only onFailure, onResponse, get
 * and build branch on kind; the other methods assume a single target type.
 */
package com.segment.analytics

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspUdpUnsupportedTransportException
import audio.AudioCodecRenderer
import audio.AudioEventRunnable
import caching.LruModelCache
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.a_2
import com.bumptech.glide.load.data.j_2
import com.bumptech.glide.load.engine.b_2
import com.google.common.collect.ImmutableList
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import common.SharedHandler
import coordinator.ChildLayoutParams
import dash.DashSource
import dashsource.TimeInitCallback
import analytics.bridge.MessagesDividerState
import engine.EngineParts
import app.moengage.internal.MoEngageCallbackHandler
import app.parser.PayloadParser
import condition.evaluation.AttributeEvaluator
import eventstore.SchemaStore
import executors.TaskExecutor
import app.condition.filter.AttributeFilter
import flags.FlagsBuilder
import app.textfield.FormResponseState
import handlers.SwitchHandler
import inject.ValueFactory
import inject.Provider
import jobs.LoadJob
import json.JsonElement
import json.JsonObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import legacyloading.LegacyDataLoader
import legacyloading.LegacyLoadCallback
import legacyloading.LegacyLoadableTask
import loading.DataLoader
import loading.ErrorThrower
import loading.LoadCallback
import loading.LoadableTask
import loading.RetryAction
import condition.evaluator.ConditionLogger
import logger.Logger2
import matchers.ValueMatcher
import mediautil.MediaUtil
import messages.FilterLogMessage
import messages.LogMessageSupplier
import modelloading.AssetFetcherFactory
import modelloading.AssetModelLoader
import modelloading.HttpUrlModelLoader
import modelloading.LoaderFactory
import modelloading.ModelSourceLoader
import modelloading.MultiLoaderFactory
import modelloading.UriFetcherFactory
import modelloading.UriModelLoader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payloads.AnalyticsPayload
import poolutil.ObjectPool
import pools.PoolFactory
import printing.HtmlRenderer
import app.dispatch2.PrintPageClient
import loadingindicator.LoadingState
import providers.InstanceProvider
import app.exchange.ActionHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import retrofit2.h_2
import rtsp.LoadInfo
import rtsp.LoaderWrapper
import rtsp.PeriodRunnable
import rtsp.RtpLoadable
import rtsp.RtspPeriod
import rtsp.RtspSource
import rtsp.TrackTiming
import samples.FormatChangeListener
import selectors.SelectorHandler
import app.ui.util.DatabaseAction
import app.ui.util.DatabaseHelper
import subtitles.CueTimeline
import app.tasks.TaskRunnable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.BindException
import java.util.ArrayDeque
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Objects

/**
 * Serves many small callback roles; [kind] selects the role and [target] holds the object it works on.
 */
@Suppress("UNCHECKED_CAST")
class e_2 : v_2, OnApplyWindowInsetsListener, LoadCallback, CueTimeline, ValueFactory, Callback<Any?>,
    LegacyLoadCallback, PoolFactory, ErrorThrower, FormatChangeListener, LoaderFactory, AssetFetcherFactory,
    UriFetcherFactory, InstanceProvider {

    /**
     * Fixed by the constructor. onFailure, onResponse, get and build branch on it: 18 means future
     * and any other kind means continuation; 13 means schema store and any other kind means
     * 24-hour flag; 25 means asset loader, 26 means URI loader and any other kind means HTTP
     * loader. Every other method ignores it and relies on the runtime type of target.
     */
    @JvmField
    val kind: Int

    /**
     * Shared state for every role. Each method casts it with as, so a target of the wrong type
     * throws ClassCastException. takeStream sets it to null after handing it out.
     */
    @JvmField
    var target: Any? = null

    /** [target] under the name a rendering mapper reads and sets it by: the state a rendering is built from (kind 14); made with a view (kind 16), the text view it found there, a conversation cell's participants. */
    var b: Any?
        get() = target
        set(value) {
            // Setting b replaces target for every role at once, because both names share the one
            // field.
            target = value
        }

    /**
     * Leaves target null, and the flag argument is not read, so a role that needs a target must
     * get it through b or target afterwards.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General form, where the caller pairs a kind with a matching target: for example, kind 18
     * with the future that onResponse and onFailure complete.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Throws if the view has no child with that id or the child is not a TextView, because the
     * result is cast to a non-null TextView.
     */
    constructor(view: View) {
        kind = 16
        val textView = view.findViewById<View>(2131362652)
        target = textView as TextView
    }

    /**
     * Kind 15: the filter becomes the target that matches reads.
     */
    constructor(campaignAttributeFilter: AttributeFilter) {
        kind = 15
        target = campaignAttributeFilter
    }

    /**
     * Kind 11: wraps the list in an unmodifiable view, so cuesAt hands out a list that callers
     * cannot change. Later changes to the passed list still show through it.
     */
    constructor(list: ArrayList<*>) {
        kind = 11
        target = Collections.unmodifiableList(list)
    }

    /**
     * Kind 29: only the provider is kept. get() resolves a Context from it on every call and
     * returns whether that context uses the 24-hour clock.
     */
    constructor(handler: SharedHandler, provider: Provider<*>) {
        kind = 29
        target = provider
    }

    /**
     * The messaging component's binding of whether the context's clock uses the 24-hour format
     * (get(), same role as kind 29 above); the module is not kept.
     */
    constructor(module: app.media.SdkFacade, provider: Provider<*>) {
        kind = 29
        target = provider
    }

    /**
     * Chooses a default target for kinds that need one. For example, kind 27 starts an
     * LruModelCache of size 2, which the default branch of build hands to the HTTP loader. Any
     * kind not listed here, including the role read by setActive, gets FlagsBuilder(0).
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            2 -> FormResponseState(0, 0, 0, emptyList())
            3 -> MessagesDividerState("", null, null, null)
            14 -> LoadingState(false, 0)
            24 -> ArrayDeque<Any?>()
            27 -> LruModelCache(2)
            else -> FlagsBuilder(0)
        }
    }

    /**
     * Stores the error on the RTSP period. The cause is attached only when one is given, so a null
     * cause yields an IOException that holds just the message.
     */
    fun setLoadError(message: String, cause: IOException?) {
        (target as RtspPeriod).preparationError = if (cause == null) IOException(message) else IOException(message, cause)
    }

    /** [setLoadError] under the name the RTSP client's reply handler (Task2 kind 13) calls. */
    fun A(message: String, cause: IOException?) = setLoadError(message, cause)

    /**
     * Kind 18 fails the h_2 target with the throwable. Every other kind treats target as a
     * suspended coroutine and resumes it with the failure, so the awaiting caller sees t thrown.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            18 -> {
                (target as h_2).completeExceptionally(t)
                return
            }
            else -> {
                (target as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
                return
            }
        }
    }

    /**
     * Routes a finished call the same two ways as onFailure. A non-2xx response becomes an
     * HttpException in either branch.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            18 -> {
                val future = target as h_2
                if (response.isSuccessful) {
                    future.complete(response.body())
                } else {
                    future.completeExceptionally(HttpException(response))
                }
                return
            }
            else -> {
                // In the coroutine branch, a successful response with no body, such as a 204
                // reply, is turned into an error, because the awaiting code expects a non-null
                // value.
                val continuation = target as CancellableContinuation<Any?>
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        val request = call.request()
                        // Retrofit tags each request with an Invocation, and the message takes the
                        // service interface and method names from it.
                        val invocation = request.tag(Invocation::class.java)!!
                        val service = invocation.service()
                        val method = invocation.method()
                        continuation.resumeWith(
                            Result.failure(
                                KotlinNullPointerException(
                                    "Response from " + service.name + "." + method.name +
                                        " was null but response body type was declared as non-null"
                                )
                            )
                        )
                    } else {
                        continuation.resumeWith(Result.success(body))
                    }
                } else {
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
                return
            }
        }
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): DataFetcher<*> {
        return j_2(manager, path, 0)
    }

    /**
     * Rethrows the manifest loader's pending error first, and only then a fatal manifest error
     * kept on the source. When both exist, the loader error is the one thrown.
     */
    override fun maybeThrowError() {
        val source = target as DashSource
        source.loader.maybeThrowError()
        val error = source.manifestFatalError
        if (error != null) {
            throw error
        }
    }

    /**
     * Does not dispatch on the caller's stack. It builds a t_2 from the e field and the payload,
     * then posts it as TaskRunnable(21) to g_2.y, so the work runs on that handler after this
     * method returns.
     */
    override fun b(payload: AnalyticsPayload) {
        val analytics = target as g_2
        analytics.i.E("Running payload %s.", payload)
        val integrations = analytics.e
        val operation = t_2(integrations, payload)
        g_2.y.post(TaskRunnable(21, analytics, operation, false))
    }

    /**
     * Adds the channel only when active is true; a call with false leaves the builder unchanged.
     */
    fun setActive(channel: Int, active: Boolean) {
        val flags = target as FlagsBuilder
        if (active) {
            flags.add(channel)
        }
    }

    /**
     * Each call builds a new LoadJob. The arguments follow the order of LoadJob's constructor:
     * disk cache, source, unlimited source and animation executors, then the two listeners, then
     * the pool.
     */
    override fun create(): Any {
        val parts = target as EngineParts
        return LoadJob(
            parts.diskCacheExecutor as TaskExecutor,
            parts.sourceExecutor as TaskExecutor,
            parts.sourceUnlimitedExecutor as TaskExecutor,
            parts.animationExecutor as TaskExecutor,
            parts.jobListener as b_2,
            parts.resourceListener as b_2,
            parts.pool as ObjectPool
        )
    }

    /**
     * With eventCount 1 and eventTime(0) = 0, this timeline has a single event at time 0. A
     * negative time such as -5 gives index 0, because the event is still ahead. A time of 0 or
     * later gives -1, meaning no event follows.
     */
    override fun nextEventIndex(timeUs: Long): Int {
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    /**
     * A null where deletes every row, as SQLite does for a null where clause. On any exception it
     * logs through DatabaseAction(this, 4) and returns -1 instead of the count of deleted rows.
     */
    fun delete(table: String, where: ActionHandler?): Int {
        return try {
            (target as DatabaseHelper).writableDatabase
                .delete(table, if (where != null) where.whereClause else null,
                    if (where != null) where.whereArgs else null)
        } catch (e: Throwable) {
            Logger2.log(1, e, null, DatabaseAction(this, 4), 4)
            -1
        }
    }

    /**
     * Worked cases for a present attribute: with negate false, it returns the evaluator's result;
     * with negate true, it returns the opposite. A null data type leaves the result false, so a
     * non-negated filter then fails and a negated one passes.
     */
    fun matches(attributes: JsonObject): Boolean {
        val filter = target as AttributeFilter
        ConditionLogger.logVerbose(LogMessageSupplier(12, this, attributes))
        val attributeName = filter.name
        val negate = filter.negate
        val value = attributes.get(attributeName) as JsonElement?
        if (value == null) {
            ConditionLogger.logVerbose(FilterLogMessage(this, 4))
            // A missing attribute only satisfies a negated EXISTS check.
            if (filter.operator != SupportedOperator.EXISTS || !negate) {
                return false
            }
        } else {
            val result = Ref.BooleanRef()
            val dataType = filter.dataType
            if (dataType != null) {
                // Picks one of six evaluators by the ordinal of the data type. Any ordinal above 5
                // throws NoWhenBranchMatchedException at match time.
                val evaluator: AttributeEvaluator = when (dataType.ordinal) {
                    0 -> ValueMatcher()
                    1 -> PayloadParser(0)
                    2 -> SelectorHandler(18)
                    3 -> SwitchHandler(18)
                    4 -> MoEngageCallbackHandler()
                    5 -> SharedHandler(18)
                    else -> throw NoWhenBranchMatchedException()
                }
                result.element = evaluator.evaluate(filter, value)
            }
            ConditionLogger.logVerbose(LogMessageSupplier(13, this, result))
            if (!negate) {
                return result.element
            }
            if (result.element) {
                return false
            }
        }
        return true
    }

    /**
     * Kind 13 builds a new SchemaStore on each call, from the provider's Context, the store's
     * current schema version and a fixed database name. Every other kind returns the context's
     * 24-hour-clock setting as a Boolean.
     */
    override fun get(): Any {
        when (kind) {
            13 -> {
                val context = (target as Provider<*>).get() as Context
                val schemaVersion = SchemaStore.SCHEMA_VERSION
                return SchemaStore(context, schemaVersion, "com.google.android.datatransport.events")
            }
            else -> {
                val context = (target as Provider<*>).get() as Context
                return DateFormat.is24HourFormat(context)
            }
        }
    }

    /**
     * Returns the new row id. If the insert throws, it logs through DatabaseAction(this, 1) and
     * returns -1.
     */
    fun insert(table: String, contentValue: ContentValues): Long {
        return try {
            (target as DatabaseHelper).writableDatabase.insert(table, null, contentValue)
        } catch (e: Throwable) {
            Logger2.log(1, e, null, DatabaseAction(this, 1), 4)
            -1L
        }
    }

    /**
     * Works with nextEventIndex: from time 0 onward the whole held list is active, and before time
     * 0 none of it is.
     */
    override fun cuesAt(timeUs: Long): List<*> {
        if (timeUs >= 0L) {
            return target as List<*>
        }
        return Collections.EMPTY_LIST
    }

    /**
     * Posts the work to the period's handler instead of doing it here, so it runs later on that
     * handler's thread.
     */
    override fun onFormatChanged() {
        val period = target as RtspPeriod
        period.handler.post(PeriodRunnable(period, 1))
    }

    /** Hands out the held stream once and forgets it. */
    fun takeStream(): InputStream? {
        val stream = target as InputStream?
        target = null
        return stream
    }

    /**
     * The error is always logged. It reaches listeners only when the dispatcher has a handler, as
     * a posted AudioEventRunnable.
     */
    fun onAudioSinkError(error: Exception) {
        MediaUtil.logError("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as AudioCodecRenderer).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(AudioEventRunnable(dispatcher, error, 7))
        }
    }

    /**
     * Kind 17 (target is a print job's page client): the page it loaded was written as the PDF
     * [pdf]; its bytes go back to the Dart side on the job's channel and the file is removed.
     */
    fun onHtmlRendered(pdf: File) {
        val job = (target as PrintPageClient).controller
        val arguments = HashMap<String, Any?>()
        arguments["doc"] = pdf.readBytes()
        arguments["job"] = job.index
        // The file is deleted after its bytes have been copied into the map and before the channel
        // call, so only the byte array reaches the channel.
        pdf.delete()
        job.channel.invokeMethod("onHtmlRendered", arguments)
    }

    /** Kind 17: writing the page client's page as a PDF failed with [error]. */
    fun onHtmlRenderFailed(error: String) {
        val job = (target as PrintPageClient).controller
        val arguments = HashMap<String, Any?>()
        arguments["error"] = error
        arguments["job"] = job.index
        job.channel.invokeMethod("onHtmlError", arguments)
    }

    /**
     * Sends the same message name and arguments as onHtmlRenderFailed, but reaches the job through
     * an HtmlRenderer target instead of a page client.
     */
    fun onHtmlError(error: String) {
        val job = (target as HtmlRenderer).job
        val plugin = job
        val arguments = HashMap<String, Any?>()
        arguments["error"] = error
        arguments["job"] = job.index
        plugin.channel.invokeMethod("onHtmlError", arguments)
    }

    /**
     * A failed time-offset load is logged, the manifest is still processed with true, and the load
     * is not retried.
     */
    override fun onTaskError(loadable: LegacyLoadableTask, error: IOException, errorCount: Int): RetryAction {
        val source = (target as TimeInitCallback).source
        MediaUtil.logError("DashMediaSource", "Failed to resolve time offset.", error)
        source.processManifest(true)
        return LegacyDataLoader.NO_RETRY
    }

    /**
     * Expects an RtspPeriod target. If nothing has been buffered, it switches to TCP unless the
     * period already uses TCP, and stops there. Otherwise it cancels the first wrapper that owns
     * this loadable and sets the client's state to 1.
     */
    override fun onLoadCompleted(loadable: LoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val rtpLoadable = loadable as RtpLoadable
        val period = target as RtspPeriod
        val bufferedPosition = period.bufferedPositionUs()
        val wrappers = period.loaderWrappers
        if (bufferedPosition == 0L) {
            if (!period.usingTcp) {
                RtspPeriod.retryWithTcp(period)
            }
            return
        }
        for (i in 0 until wrappers.size) {
            val wrapper = wrappers[i] as LoaderWrapper
            if (wrapper.loadInfo.loadable === rtpLoadable) {
                wrapper.cancelLoad()
                break
            }
        }
        period.client.state = 1
    }

    /**
     * Only index 0 is accepted; any other index fails checkArgument.
     */
    override fun eventTime(index: Int): Long {
        MediaUtil.checkArgument(index == 0)
        return 0L
    }

    override fun onTaskCanceled(loadable: LegacyLoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

    /**
     * Kind 25 needs an AssetManager target, and kind 26 does not read target. Both pass this
     * object as the factory argument. The default branch needs the LruModelCache that the kind 27
     * constructor creates.
     */
    override fun build(factory: MultiLoaderFactory): ModelSourceLoader {
        return when (kind) {
            25 -> AssetModelLoader(0, target as AssetManager, this)
            26 -> UriModelLoader(this)
            else -> HttpUrlModelLoader(target as LruModelCache)
        }
    }

    override fun eventCount(): Int {
        return 1
    }

    /**
     * Does nothing except return when the insets equal those already stored in M. The original
     * insets are always returned unchanged, whatever the children consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CoordinatorLayout
        if (!Objects.equals(layout.M, insets)) {
            layout.M = insets
            // Worked case: a top inset of 63 sets N to true and keeps drawing enabled. A top inset
            // of 0 with no background turns drawing off.
            val top = insets.systemWindowInsetTop
            val drawStatusBar = top > 0
            layout.N = drawStatusBar
            layout.setWillNotDraw(!drawStatusBar && layout.background == null)
            if (!insets.isConsumed) {
                val childCount = layout.childCount
                var dispatched = insets
                // Children receive insets in index order, each getting what the previous behavior
                // returned. Children that do not fit system windows or have no behavior are
                // skipped. The loop stops once the insets are consumed.
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    val behavior = (child.layoutParams as ChildLayoutParams).behavior
                    if (child.fitsSystemWindows && behavior != null) {
                        dispatched = behavior.onApplyWindowInsets(layout, child, dispatched)
                        if (dispatched.isConsumed) break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun onLoadCanceled(loadable: LoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        loadable as RtpLoadable
    }

    /**
     * The NTP flag is read under MediaUtil.ntpLock. If it is still not initialized, the outcome
     * matches onTaskError: a wrapped ConcurrentModificationException is logged and the manifest is
     * processed with true. Only an initialized state reaches onInitialized.
     */
    override fun onTaskCompleted(loadable: LegacyLoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val callback = target as TimeInitCallback
        val initialized = synchronized(MediaUtil.ntpLock) {
            MediaUtil.ntpInitialized
        }
        if (!initialized) {
            val error = IOException(ConcurrentModificationException())
            val source = callback.source
            MediaUtil.logError("DashMediaSource", "Failed to resolve time offset.", error)
            source.processManifest(true)
            return
        }
        callback.onInitialized()
    }

    override fun buildUriFetcher(uri: Uri): DataFetcher<*> {
        return a_2(target as ContentResolver, uri, 1)
    }

    /**
     * If UDP transport is refused while the period is still on UDP, it retries with TCP instead of
     * failing. Any other error, or the same error once on TCP, is stored as the period's playback
     * exception.
     */
    fun onPlaybackError(error: RtspPlaybackException) {
        val period = target as RtspPeriod
        if (error is RtspUdpUnsupportedTransportException && !period.usingTcp) {
            RtspPeriod.retryWithTcp(period)
            return
        }
        period.playbackException = error
    }

    /**
     * Runs in three passes. First it marks the source unseekable if a selected track got no
     * timing. Then it seeds each matching loadable's extractor with the first RTP timestamp, the
     * sequence number and any seek target. Finally it settles the pending seek.
     */
    fun onPlaybackStarted(startTimeMs: Long, trackTimings: ImmutableList<*>) {
        val period = target as RtspPeriod
        val trackPaths = ArrayList<String>(trackTimings.size)
        for (i in 0 until trackTimings.size) {
            val path = (trackTimings[i] as TrackTiming).uri.path
            trackPaths.add(path!!)
        }
        // A selected track without timing information makes the stream unseekable.
        for (i in 0 until period.selectedLoadInfos.size) {
            if (!trackPaths.contains((period.selectedLoadInfos[i] as LoadInfo).loadable.track.uri.path)) {
                // These steps repeat for each selected track that lacks timing. A pending seek is
                // then dropped and a discontinuity flagged.
                val source = period.listener.source as RtspSource
                source.seekable = false
                source.notifySourceInfoRefreshed()
                if (period.isSeekPending()) {
                    period.notifyDiscontinuity = true
                    period.pendingSeekPositionUs = TIME_UNSET
                    period.requestedSeekPositionUs = TIME_UNSET
                    period.pendingSeekPositionUsForTcpRetry = TIME_UNSET
                }
            }
        }
        for (i in 0 until trackTimings.size) {
            val timing = trackTimings[i] as TrackTiming
            val uri = timing.uri
            val wrappers = period.loaderWrappers
            var rtpLoadable: RtpLoadable? = null
            // Takes the first non-canceled wrapper whose track URI equals the timing's URI.
            // Canceled wrappers are skipped, and a timing with no match changes nothing.
            for (j in 0 until wrappers.size) {
                val wrapper = wrappers[j] as LoaderWrapper
                if (!wrapper.canceled) {
                    val info = wrapper.loadInfo
                    if (info.loadable.track.uri.equals(uri)) {
                        rtpLoadable = info.loadable
                        break
                    }
                }
            }
            if (rtpLoadable != null) {
                val rtpTimestamp = timing.rtpTimestamp
                if (rtpTimestamp != TIME_UNSET) {
                    val extractor = rtpLoadable.extractor!!
                    // Seeds are applied only before the first packet has been read, so a later
                    // playback start cannot move the extractor's starting point. An unknown RTP
                    // timestamp leaves the earlier value in place.
                    if (!extractor.firstPacketRead) {
                        extractor.firstTimestamp = rtpTimestamp
                    }
                }
                val sequenceNumber = timing.sequenceNumber
                val extractor = rtpLoadable.extractor!!
                if (!extractor.firstPacketRead) {
                    extractor.firstSequenceNumber = sequenceNumber
                }
                // The loadable gets the seek position and RTP timestamp only when the pending seek
                // is the same as the requested one.
                if (period.isSeekPending()) {
                    if (period.pendingSeekPositionUs == period.requestedSeekPositionUs) {
                        val nextRtpTimestamp = timing.rtpTimestamp
                        rtpLoadable.pendingSeekPosition = startTimeMs
                        rtpLoadable.nextRtpTimestamp = nextRtpTimestamp
                    }
                }
            }
        }
        // If the pending seek matches the requested one, the seek is complete and both fields are
        // cleared. If they differ, for example pending 5 s but requested 8 s, a new seek to 8 s
        // starts.
        if (period.isSeekPending()) {
            val pendingPosition = period.pendingSeekPositionUs
            val requestedPosition = period.requestedSeekPositionUs
            if (pendingPosition == requestedPosition) {
                period.pendingSeekPositionUs = TIME_UNSET
                period.requestedSeekPositionUs = TIME_UNSET
                return
            }
            period.pendingSeekPositionUs = TIME_UNSET
            period.seekToUs(requestedPosition)
            return
        }
        // With no pending seek, a position saved for the TCP retry is sought once the transport is
        // TCP, and then cleared.
        val retryPosition = period.pendingSeekPositionUsForTcpRetry
        if (retryPosition != TIME_UNSET && period.usingTcp) {
            period.seekToUs(retryPosition)
            period.pendingSeekPositionUsForTcpRetry = TIME_UNSET
        }
    }

    /**
     * Before preparation, any load error is kept as the preparation error and is not retried.
     */
    override fun onLoadError(
        loadable: LoadableTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): RetryAction {
        val rtpLoadable = loadable as RtpLoadable
        val period = target as RtspPeriod
        if (!period.prepared) {
            period.preparationError = error
        } else if (error.cause is BindException) {
            // Retries a few times when the local port could not be bound.
            if (period.portBindingRetryCount++ < 3) {
                // The count is incremented on every bind error, including the one that stops
                // retrying. Starting from 0, the first three errors see 0, 1 and 2 and retry; the
                // fourth sees 3, stops, and leaves the count at 4.
                return DataLoader.RETRY
            }
        } else {
            // An error after preparation that is not a port-binding failure becomes an
            // RtspPlaybackException naming the track URI, and is not retried.
            period.playbackException = RtspPlaybackException(rtpLoadable.track.uri.toString(), error)
        }
        return DataLoader.DONT_RETRY
    }

    companion object {
        /**
         * Marker for "no time" in the seek position fields.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /** Converts JSON objects to maps and JSON arrays to sets, recursively. */
        @JvmStatic
        @Throws(JSONException::class)
        fun convertJson(value: Any?): Any? {
            // Array elements go into a HashSet, so duplicates merge and order is lost: [1, 1, [2]]
            // becomes a set holding 1 and a set holding 2. Object keys keep their names. Any other
            // value, including numbers and the JSON null marker, is returned as it is.
            if (value is JSONObject) {
                val keys = value.keys()
                val map = HashMap<String, Any?>()
                while (keys.hasNext()) {
                    val key = keys.next()
                    map[key] = convertJson(value.get(key))
                }
                return map
            }
            if (value is JSONArray) {
                val set = HashSet<Any?>()
                for (i in 0 until value.length()) {
                    set.add(convertJson(value.get(i)))
                }
                return set
            }
            return value
        }
    }
}
