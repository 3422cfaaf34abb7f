/*
 * Keeps two untyped slots, primary and secondary, plus an integer tag set by the constructor. Each
 * method casts the slots to the types it expects, so an instance supports only the methods that
 * match how it was built. Tag 13 instances turn campaign trigger JSON into trees of EventNode
 * objects and back: parseFilterNodes and parseFilterTree build the trees, mergeNodes chains one
 * node set beneath the leaves of another, and toJson, toFilterJson and nodeToJson serialise them
 * again. Other layouts post media source events to a SourceList's handler after remapping the
 * period, open Room connections under locks, wrap playlist parsers so each manifest is filtered by
 * a list, build the player renderers, and guard lookups and layer calls with the monitor of
 * secondary.
 */
package adid

import actions.ActionHandler
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.l_2
import androidx.appcompat.app.r_2
import androidx.collection.A_2
import androidx.collection.G_2
import androidx.compose.runtime.U_2
import androidx.compose.runtime.collection.e_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.m
import androidx.lifecycle.b0_2
import androidx.media3.exoplayer.S
import androidx.media3.exoplayer.V_2
import androidx.room.RoomDatabase.JournalMode
import androidx.room.s_2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.i_2
import androidx.work.impl.j_2
import audio.AudioCapabilities
import audio.AudioRenderer
import audio.AudioSink
import audio.AudioTrackProvider
import campaign.CampaignCallbackHolder
import com.moengage.trigger.evaluator.internal.models.EventType
import com.moengage.trigger.evaluator.internal.models.NodeType
import counters.Counter
import deferred.DeferredCall
import diagnostics.MediaLog
import dispatch.DispatchedAction
import entries.EntryState
import events.LoadErrorEvent
import executor.TaskExecutor
import extractor.DummyTrackOutput
import extractor.TrackOutput
import filters.PathFilterNodesLog
import geometry.Insets
import app.firestore.proto.SdkUtils
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.PlaylistParserFactory
import image.ImageDecoderFactory
import image.ImageRenderer
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Stack
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref.ObjectRef
import locks.DatabaseLock
import logging.Logger2
import manifest.FilterableManifest
import media.LoadData
import media.ResultCallback
import messages.PathArrayLog
import app.trigger.evaluator.PathExistenceLog
import app.trigger.evaluator.PathFilterLog
import app.trigger.evaluator.PathManagerStateLog
import app.trigger.evaluator.PathNodesLog
import metadata.MetadataRenderer
import motion.MotionRenderer
import offload.OffloadSupport
import org.json.JSONArray
import org.json.JSONObject
import parsing.ParseState
import playback.RendererProvider
import playlist.SourceList
import processing.AudioProcessor
import ranges.RangeState
import records.RecordState
import renderer.AudioSinkBuilder
import renderer.VideoRenderer
import app.sdk.SdkComponents
import source.ActivityHandler
import source.LoadInfo
import source.PeriodId
import spans.SpanState
import sqlite.Connection
import sqlite.ConnectionFactory
import sqlutil.SqlExecutor
import stream.SourceInputStream
import app.startup.SyncTask
import tasks.WorkId
import text.TextRenderer
import trigger.EventNode
import trigger.CampaignPathInfo
import upstream.Parser
import util.Assertions
import util.HandlerWrapper
import workrunner.StopWorkTask

/**
 * Implements several unrelated interfaces at once. Each override reads the slots in the layout a
 * particular constructor sets up, so calling an override on an instance built for another purpose
 * fails with a cast error.
 */
open class TaggedHolder(i: Int, primary: Any?, secondary: Any?) :
    Parser, androidx.appcompat.view.a_2, x_2, ActivityHandler, RendererProvider, ConnectionFactory,
    PlaylistParserFactory {
    /**
     * Main payload, whose runtime type depends on the layout: an SdkComponents for tag 13, a
     * Context for tag 21, a wrapped Parser or PlaylistParserFactory for tag 5, and the wrapped
     * ConnectionFactory for tag 24.
     */
    @JvmField var primary: Any? = primary
    /**
     * Several methods synchronize on this value, so it must be non-null for them; tags 16 and 26
     * store a fresh Any() here only to serve as that monitor.
     */
    @JvmField var secondary: Any? = secondary

    /**
     * Set once in init; in the code shown it is read only by toString, where tags 3 and 20 get
     * custom text.
     */
    val tag: Int

    /**
     * The arguments are stored in swapped order: the second parameter goes to secondary and the
     * third to primary. z only separates this overload's signature from the primary constructor.
     */
    constructor(i: Int, primary: Any?, secondary: Any?, z: Boolean) :
            this(i, secondary, primary)

    /**
     * Both slots start null. z only separates this overload from the single-Int constructor, which
     * fills the slots with per-tag defaults instead.
     */
    constructor(i: Int, z: Boolean) : this(i, null, null)

    /**
     * Tag 3 holds an action type and a JSON payload, which toString prints in the
     * Action(actionType=..., payload=...) form.
     */
    constructor(actionType: String, payload: JSONObject) : this(3, actionType, payload)

    /**
     * Tag 25 pairs the database with an empty set backed by IdentityHashMap, so membership is by
     * reference and two equal but distinct objects are both kept.
     */
    constructor(db: WorkDatabase_Impl) :
            this(25, db, Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()))

    /**
     * Tag 2 keeps the key in primary. The constructor body then replaces the null secondary with a
     * Kotlin lazy value, so the DeferredCall initializer runs on the first access rather than at
     * construction, and at most once.
     */
    constructor(encryptedSharedPrefAliasKey: String) : this(2, encryptedSharedPrefAliasKey, null) {
        secondary = lazy(DeferredCall(this, 10))
    }

    /**
     * Both slots come from the companion's per-tag tables. For example, tag 9 gets SyncTask(13)
     * and SpanState(0, 0, 0), and a tag not listed there falls to the Counter and EntryState
     * branches.
     */
    constructor(i: Int) : this(i, defaultPrimary(i), defaultSecondary(i))

    /**
     * Tag 16: the layer methods e and n lock on the fresh Any() placed in secondary.
     */
    constructor(ownerView: m) : this(16, ownerView, Any())

    /**
     * Tag 27: stopWorkSpec builds a StopWorkTask from this processor and hands it to this
     * executor.
     */
    constructor(processor: androidx.work.impl.d_2, workTaskExecutor: TaskExecutor) :
            this(27, processor, workTaskExecutor)

    /**
     * Tag 24 stores the wrapped factory first and the delegate second, and open reads them in that
     * order, not in the parameter order.
     */
    constructor(delegate: s_2, actual: ConnectionFactory) : this(24, actual, delegate)

    /**
     * The handler is built from the same SDK instance, so both slots share one set of components.
     */
    constructor(sdkInstance: SdkComponents) : this(13, sdkInstance, ActionHandler(sdkInstance, 3))

    /**
     * Tag 26: getWorkSpec, findWorkSpec and hasWorkSpec all synchronize on this fresh Any() before
     * touching tokens.
     */
    constructor(tokens: j_2) : this(26, tokens, Any())

    /**
     * Tag 21: createRenderers reads the Context and the SyncScheduler built from it, and passes
     * both to the video and audio renderers.
     */
    constructor(context: Context) : this(21, context, SyncScheduler(context, 1))

    /**
     * Tag 0 pairs the callback holder with a Handler bound to the main looper, so anything posted
     * through that handler runs on the main thread.
     */
    constructor(callback: CampaignCallbackHolder) :
            this(0, callback, Handler(Looper.getMainLooper()))

    init {
        // Every secondary constructor delegates to the primary one, so this runs for each instance
        // and tag is always set before any method can read it.
        tag = i
    }

    /** Tag 13: the SDK instance and the condition evaluator of the campaign path manager's helper. */
    val sdkInstance: SdkComponents get() = primary as SdkComponents
    /**
     * Throws a cast error for any layout other than tag 13, because secondary then holds something
     * other than an ActionHandler.
     */
    val actionHandler: ActionHandler get() = secondary as ActionHandler

    /**
     * Serialises a node and everything below it by first recursing into each child. A leaf becomes
     * its plain nodeToJson object. With one child, the node either joins the child's existing
     * group or is and-ed with it. With several children, they are or-ed and then and-ed with the
     * node. Example: A→{B} gives {and,[A,B]}, and A→{B,C} gives {and,[A,{or,[B,C]}]}.
     */
    fun toFilterJson(eventNode: EventNode): JSONObject {
        val sdkInstance: SdkComponents = primary as SdkComponents
        Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 21), 7)
        return if (eventNode.nextNodes.isEmpty()) {
            Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 22), 7)
            nodeToJson(eventNode)
        } else {
            // A LinkedHashSet keeps the children's JSON in the iteration order of nextNodes, so
            // the filters array lists them in that order.
            val children = LinkedHashSet<JSONObject>()
            for (child in eventNode.nextNodes) {
                Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 23), 7)
                children.add(toFilterJson(child))
            }
            val json = nodeToJson(eventNode)
            if (children.size == 1) {
                Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 24), 7)
                val childRelation = children.first()
                // A child that is already a group absorbs this node at the end of its own filters
                // array, whatever that group's operator is. This saves one level of nesting
                // compared with the and-wrapper in the else branch.
                if (childRelation.has("filter_operator")) {
                    Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 25), 7)
                    val filtersArray = childRelation.getJSONArray("filters")
                    filtersArray.put(json)
                    childRelation
                } else {
                    Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 26), 7)
                    // Leaf child: the parent and the child are wrapped in an and-group, with the
                    // parent first.
                    JSONObject().put("filter_operator", "and").put("filter_type", "nested_filters")
                        .put("filters",
                            JSONArray(listOf(json, childRelation)))
                }
            } else {
                Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 27), 7)

                // The children become an or-group, and that group is and-ed with this node, giving
                // {and,[node,{or,[children...]}]}.
                val relation = JSONObject()
                    .put("filter_operator", "or")
                    .put("filter_type", "nested_filters")
                    .put("filters", JSONArray(children))

                JSONObject().put("filter_operator", "and").put("filter_type", "nested_filters")
                    .put("filters", JSONArray(listOf(json, relation)))
            }
        }
    }

    /**
     * The lookup runs while holding the monitor of secondary, the same monitor taken by
     * findWorkSpec and hasWorkSpec, so these three never overlap on one instance. Whatever a(id)
     * returns is passed back, null included.
     */
    fun getWorkSpec(id: WorkId): i_2? {
        var workSpec: i_2?
        synchronized(secondary!!) { workSpec = (primary as j_2).a(id) }
        return workSpec
    }

    /**
     * Clears hasNodeMatched on every node reachable from set. An explicit stack is used instead of
     * recursion, so deep paths do not grow the call stack. A node shared by several parents, as
     * mergeNodes produces, is popped once per route, which only repeats the same reset.
     */
    fun clearVisited(set: Set<EventNode>) {
        val sdkInstance: SdkComponents = primary as SdkComponents
        Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 0), 7)
        val list = Stack<EventNode>()
        list.addAll(set)
        while (!list.isEmpty()) {
            val eventNode = list.pop() as EventNode
            eventNode.hasNodeMatched = false
            list.addAll(eventNode.nextNodes)
        }
    }

    /**
     * Nothing is stopped on the calling thread. The task, carrying the processor, the spec id,
     * false and i, runs wherever the executor runs its work.
     */
    fun stopWorkSpec(workSpecId: i_2, i: Int) {
        (secondary as TaskExecutor).execute(
            StopWorkTask(
                primary as androidx.work.impl.d_2,
                workSpecId,
                false,
                i
            )
        )
    }

    fun findWorkSpec(id: WorkId): i_2? {
        var workSpec: i_2?
        synchronized(secondary!!) { workSpec = (primary as j_2).c(id) }
        return workSpec
    }

    /**
     * Scans the type array in primary for the first entry equal to i and returns the element at
     * the same index of secondary, so the two arrays must be parallel. Example: types [1, 2] with
     * i = 2 returns secondary[1]. An unmatched i = 3 logs a warning and returns a new
     * DummyTrackOutput instead of null.
     */
    fun getTrackOutput(i: Int): TrackOutput? {
        var i2 = 0
        while (true) {
            val trackTypes = primary as IntArray
            if (i2 >= trackTypes.size) {
                MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: $i")
                return DummyTrackOutput()
            } else if (i == trackTypes[i2]) {
                return (secondary as Array<ResultCallback?>)[i2]
            } else {
                i2++
            }
        }
    }

    /**
     * Looks up key through e on the collection in secondary and checks the value it yields. A
     * non-A_2 value throws ClassCastException. A G_2 with b above zero throws NullPointerException
     * if its first item is null and ClassCastException otherwise. The method returns normally only
     * when e yields null, or a G_2 whose b is zero or less.
     */
    fun validateMultiValue(key: U_2) {
        val removed = (secondary as androidx.collection.B_2).e(key)
        if (removed != null) {
            if (removed !is A_2) {
                throw ClassCastException()
            }
            val values = removed as G_2
            val items = values.a
            if (values.b > 0) {
                if (items[0] == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                    )
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * The event is dropped silently when the period does not resolve. Otherwise it is posted to
     * the SourceList's event handler, so listeners run on that handler's thread rather than the
     * caller's; S gets a trailing 1 here, where onUpstreamDiscarded passes 0.
     */
    override fun onDownstreamFormatChanged(i: Int, periodId: PeriodId?, loadData: LoadData) {
        val resolveMediaPeriod = resolveMediaPeriod(i, periodId)
        if (resolveMediaPeriod != null) {
            val handlerWrapper =
                (secondary as SourceList).eventHandler as HandlerWrapper
            val obj = resolveMediaPeriod
            handlerWrapper.post(S(this, obj, loadData, 1))
        }
    }

    /**
     * Uses the same resolve-then-post pattern as the other events. error and wasCanceled are
     * carried unchanged inside a LoadErrorEvent.
     */
    override fun onLoadError(
        i: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo?,
        loadData: LoadData,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        val resolveMediaPeriod = resolveMediaPeriod(i, periodId)
        if (resolveMediaPeriod != null) {
            (((secondary as SourceList).eventHandler) as HandlerWrapper).post(
                LoadErrorEvent(this, resolveMediaPeriod, loadInfo, loadData, error, wasCanceled, 2)
            )
        }
    }

    /**
     * Calls primary's c first, then updates the delegate in a fixed order. It removes W from the
     * decor view when V is non-null. When U is non-null, it calls b() on any existing X and
     * replaces X with the object U_2.a returns for U, after calling a(0.0f) and d(r_2(this, 2)) on
     * it. It then reports T to M, clears T, requests insets on Z and calls J.
     */
    override fun c(mode: androidx.appcompat.view.b_2) {
        (primary as androidx.appcompat.view.a_2).c(mode)
        val delegate = secondary as androidx.appcompat.app.B_2
        if (delegate.V != null) {
            delegate.K.getDecorView().removeCallbacks(delegate.W)
        }
        if (delegate.U != null) {
            val animator = delegate.X
            animator?.b()
            val fadeOut = androidx.core.view.U_2.a(delegate.U)
            fadeOut.a(0.0f)
            delegate.X = fadeOut
            fadeOut.d(r_2(this, 2))
        }
        (delegate.M as l_2).onSupportActionModeFinished(delegate.T)
        // T is cleared only after onSupportActionModeFinished has received it; swapping these two
        // lines would pass null to M.
        delegate.T = null
        val view = delegate.Z
        val field = androidx.core.view.U_2.a
        view.requestApplyInsets()
        delegate.J()
    }

    /**
     * A pure pass-through to primary, with no change to the delegate.
     */
    override fun d(mode: androidx.appcompat.view.b_2, menu: Menu): Boolean {
        return (primary as androidx.appcompat.view.a_2).d(mode, menu)
    }

    /**
     * The layer is created while holding the monitor of secondary, the same monitor n takes, so e
     * and n never run at the same time on one instance. d_2.a(primary) is called inside the lock
     * before the layer is built.
     */
    override fun e(): androidx.compose.ui.graphics.layer.a_2 {
        var layer: androidx.compose.ui.graphics.layer.a_2
        synchronized(secondary!!) {
            androidx.compose.ui.graphics.d_2.a(primary as m)
            val layerImpl = androidx.compose.ui.graphics.layer.b_2()
            layer = androidx.compose.ui.graphics.layer.a_2(layerImpl)
        }
        return layer
    }

    /**
     * Works like onDownstreamFormatChanged, but S gets 0 instead of 1.
     */
    override fun onUpstreamDiscarded(i: Int, periodId: PeriodId?, loadData: LoadData) {
        val resolveMediaPeriod = resolveMediaPeriod(i, periodId)
        if (resolveMediaPeriod != null) {
            val handlerWrapper =
                (secondary as SourceList).eventHandler as HandlerWrapper
            val obj = resolveMediaPeriod
            handlerWrapper.post(S(this, obj, loadData, 0))
        }
    }

    /**
     * Wraps the factory's new parser in a tag 5 holder that carries the same list, so parse on the
     * result applies the list to every manifest it produces.
     */
    override fun createParser(): Parser {
        return TaggedHolder(5, (primary as PlaylistParserFactory).createParser(), secondary as List<*>?)
    }

    /**
     * T_2 gets 2 here, while onLoadStarted and onLoadCompleted pass 0 and 1 to the same class.
     */
    override fun onLoadCanceled(i: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData) {
        val resolveMediaPeriod = resolveMediaPeriod(i, periodId)
        if (resolveMediaPeriod != null) {
            (((secondary as SourceList).eventHandler) as HandlerWrapper).post(
                androidx.media3.exoplayer.T_2(this, resolveMediaPeriod, loadInfo, loadData, 2)
            )
        }
    }

    /**
     * A pure pass-through to primary's i.
     */
    override fun i(mode: androidx.appcompat.view.b_2, item: MenuItem): Boolean {
        return (primary as androidx.appcompat.view.a_2).i(mode, item)
    }

    /**
     * Opens a connection through the wrapped factory while holding an in-process ReentrantLock
     * and, when requested, a file lock. The name ":memory:" skips path resolution and file
     * locking; any other name is resolved to an absolute path through delegate.c.a. The file lock
     * is held only while the connection is opened and set up.
     */
    override fun open(fileName: String): Connection {
        val delegate = secondary as s_2
        var path = fileName
        if (path != ":memory:") {
            path = delegate.c.a.getDatabasePath(path).absolutePath
        }
        // The second argument is true only for a file database when both a and b are false.
        // fileLock?. then treats a null lock as nothing to acquire.
        val databaseLock = DatabaseLock(path, !delegate.a && !delegate.b && path != ":memory:")
        val lock: ReentrantLock = databaseLock.lock
        // The ReentrantLock is taken before the file lock and released last, in the outer finally,
        // so threads in this process wait here before reaching the file lock.
        lock.lock()
        try {
            val fileLock = databaseLock.fileLock
            try {
                fileLock?.acquire()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path +
                            "'. Was a proper path / name used in Room's database builder?", e
                )
            }
            try {
                // b is raised only around the s_2.a call below, so finding it set means open was
                // entered again while that call was still running.
                if (delegate.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (primary as ConnectionFactory).open(path)
                // While a is false, each new connection goes through s_2.a with b raised. Once a
                // is set, a connection instead gets synchronous = NORMAL under write-ahead logging
                // or FULL otherwise, then s_2.b and d.s.
                if (!delegate.a) {
                    try {
                        delegate.b = true
                        s_2.a(delegate, connection)
                    } finally {
                        delegate.b = false
                    }
                } else {
                    if (delegate.c.g == JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlExecutor.execSql(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlExecutor.execSql(connection, "PRAGMA synchronous = FULL")
                    }
                    s_2.b(connection)
                    delegate.d.s(connection)
                }
                // The connection is returned only after the finally below has closed the lock's
                // channel. Closing a FileChannel releases its locks, so the file lock does not
                // last for the connection's lifetime.
                return connection
            } finally {
                // Release the cross-process file lock by closing its channel.
                if (fileLock != null) {
                    val channel = fileLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Passes 1 to T_2, between onLoadStarted's 0 and onLoadCanceled's 2.
     */
    override fun onLoadCompleted(i: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData) {
        val resolveMediaPeriod = resolveMediaPeriod(i, periodId)
        if (resolveMediaPeriod != null) {
            (((secondary as SourceList).eventHandler) as HandlerWrapper).post(
                androidx.media3.exoplayer.T_2(this, resolveMediaPeriod, loadInfo, loadData, 1)
            )
        }
    }

    /**
     * Wraps the parser exactly as the no-argument overload does. The same list reference is handed
     * on, not a copy.
     */
    override fun createParser(
        multivariantPlaylist: MultivariantPlaylist,
        previousPlaylist: MediaPlaylist
    ): Parser {
        return TaggedHolder(
            5,
            (primary as PlaylistParserFactory).createParser(multivariantPlaylist, previousPlaylist),
            secondary as List<*>?
        )
    }

    /**
     * Insets are requested again on the delegate's Z before primary's m runs, whatever m then
     * returns.
     */
    override fun m(mode: androidx.appcompat.view.b_2, menu: Menu): Boolean {
        val view: View = (secondary as androidx.appcompat.app.B_2).Z
        val field = androidx.core.view.U_2.a
        view.requestApplyInsets()
        return (primary as androidx.appcompat.view.a_2).m(mode, menu)
    }

    /**
     * Runs at most once per layer: r is checked and set under the monitor of secondary before b()
     * is called, so a repeat call on the same layer does nothing.
     */
    override fun n(layer: androidx.compose.ui.graphics.layer.a_2) {
        synchronized(secondary!!) {
            if (!layer.r) {
                layer.r = true
                layer.b()
            }
        }
    }

    override fun onLoadStarted(i: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData) {
        val resolveMediaPeriod = resolveMediaPeriod(i, periodId)
        if (resolveMediaPeriod != null) {
            (((secondary as SourceList).eventHandler) as HandlerWrapper).post(
                androidx.media3.exoplayer.T_2(this, resolveMediaPeriod, loadInfo, loadData, 0)
            )
        }
    }

    /**
     * Reads the list two levels deep, from the primary of the TaggedHolder stored in secondary. It
     * takes the first entry whose a matches pointerId under l_2.d and returns that entry's h; no
     * match gives false.
     */
    fun isPointerPressed(pointerId: Long): Boolean {
        val changes = (secondary as TaggedHolder).primary as List<*>
        val change = changes.firstOrNull {
            androidx.compose.ui.input.pointer.l_2.d(
                (it as androidx.compose.ui.input.pointer.o_2).a,
                pointerId
            )
        } as androidx.compose.ui.input.pointer.o_2?
        return change?.h ?: false
    }

    /**
     * Delegates the parsing, then returns manifest.copy(list) when the list in secondary is
     * non-empty. A null or empty list returns the manifest as parsed, null included. A null
     * manifest with a non-empty list throws NullPointerException at the !!.
     */
    override fun parse(uri: Uri, input: SourceInputStream?): Any? {
        val manifest = (primary as Parser).parse(uri, input) as FilterableManifest?
        val list: List<*>? = secondary as List<*>?
        return if (list == null || list.isEmpty()) manifest else manifest!!.copy(list) as FilterableManifest?
    }

    /**
     * Chains pathNodes2 after pathNodes1. If either set is empty, the other is returned unchanged.
     * Otherwise every leaf reachable from pathNodes1 gets all of pathNodes2 as children,
     * pathNodes1's tree is changed in place, and pathNodes1 itself is returned. Example: {A→B}
     * merged with {C, D} gives A→B→{C, D}, with the same C and D objects shared by every leaf, not
     * copied.
     */
    fun mergeNodes(
        pathNodes1: Set<EventNode>,
        pathNodes2: Set<EventNode>
    ): Set<EventNode> {
        val sdkInstance: SdkComponents = primary as SdkComponents
        Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 9), 7)
        if (pathNodes2.isEmpty()) {
            Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 10), 7)
            return pathNodes1
        } else if (pathNodes1.isEmpty()) {
            Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 11), 7)
            return pathNodes2
        } else {
            Logger2.log(sdkInstance.logger(), 0, null, null, PathNodesLog(this, pathNodes1, 0), 7)
            // All leaves are collected before anything is attached, so the walk never descends
            // into the pathNodes2 nodes. Because leaves is a set, a node reached through several
            // parents is added only once.
            val stack = Stack<EventNode?>()
            stack.addAll(pathNodes1)
            val leaves = LinkedHashSet<EventNode>()
            while (!stack.isEmpty()) {
                val child1 = stack.pop()
                if (child1!!.nextNodes.isEmpty()) {
                    leaves.add(child1 as EventNode)
                } else {
                    stack.addAll(child1.nextNodes)
                }
            }
            Logger2.log(
                sdkInstance.logger(),
                0,
                null,
                null,
                DeferredCall(24, this, leaves),
                7
            )
            // Attach the second path tree below every leaf of the first one.
            for (child1 in leaves) {
                for (child2 in pathNodes2) {
                    child1.nextNodes.add(child2)
                }
            }
            return pathNodes1
        }
    }

    /**
     * Each entry of primary_condition.included_filters.filters becomes a childless PRIMARY node,
     * kept in array order as alternatives. A missing primary_condition, included_filters, filters,
     * action_name or executed throws JSONException. attributes is optional, and
     * has_condition_satisfied defaults to false.
     */
    fun parseFilterNodes(obj: JSONObject): Set<EventNode> {
        val sdkInstance: SdkComponents = primary as SdkComponents
        Logger2.log(sdkInstance.logger(), 0, null, null, PathFilterLog(this, obj, 0), 7)
        val includedFilters =
            obj.getJSONObject("primary_condition").getJSONObject("included_filters")
        Logger2.log(
            sdkInstance.logger(),
            0,
            null,
            null,
            PathFilterLog(this, includedFilters, 2),
            7
        )
        val filters = includedFilters.getJSONArray("filters")
        val eventNodes = LinkedHashSet<EventNode>()
        val length = filters.length()
        for (i in 0 until length) {
            val item = filters.getJSONObject(i)
            val actionName = item.getString("action_name")
            val attributes = item.optJSONObject("attributes")
            val executed = item.getBoolean("executed")
            val type =
                if (executed) EventType.HAS_EXECUTED else EventType.HAS_NOT_EXECUTED
            val nodeType = NodeType.PRIMARY
            val hasConditionSatisfied =
                item.optBoolean("has_condition_satisfied", false)
            val children: LinkedHashSet<EventNode> = LinkedHashSet()
            eventNodes.add(
                EventNode(
                    actionName,
                    attributes,
                    type,
                    nodeType,
                    hasConditionSatisfied,
                    children
                )
            )
        }
        // The primary nodes have no children yet, so each is a leaf, and mergeNodes puts the whole
        // secondary set under every one of them. For example, primaries {A, B} with secondary {C}
        // give A→C and B→C, sharing one C.
        return if (!obj.has("secondary_condition")) {
            Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 7), 7)
            eventNodes
        } else {
            val secondaryFilters =
                obj.getJSONObject("secondary_condition").getJSONObject("included_filters")
            val secondaryNodes = parseFilterTree(secondaryFilters)
            mergeNodes(eventNodes, secondaryNodes)
        }
    }

    /**
     * Recursively turns a secondary filter object into nodes. An object without filter_operator
     * becomes a single SECONDARY leaf. With an operator, each entry is parsed in order: under "or"
     * the results are unioned, and otherwise each later result is chained below the earlier ones
     * with mergeNodes. Example: {and,[X,{or,[Y,Z]}]} yields X→{Y,Z}, and {or,[X,Y]} yields {X,Y}.
     */
    fun parseFilterTree(obj: JSONObject): Set<EventNode> {
        val sdkInstance: SdkComponents = primary as SdkComponents
        Logger2.log(sdkInstance.logger(), 0, null, null, PathFilterLog(this, obj, 3), 7)
        return if (!obj.has("filter_operator")) {
            Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 8), 7)
            val actionName = obj.getString("action_name")
            val attributes = obj.optJSONObject("attributes")
            val executed = obj.getBoolean("executed")
            val type =
                if (executed) EventType.HAS_EXECUTED else EventType.HAS_NOT_EXECUTED
            val nodeType = NodeType.SECONDARY
            val hasConditionSatisfied =
                obj.optBoolean("has_condition_satisfied", false)
            val children = LinkedHashSet<EventNode>()
            SdkUtils.singletonSet(
                EventNode(
                    actionName,
                    attributes,
                    type,
                    nodeType,
                    hasConditionSatisfied,
                    children
                )
            )
        } else {
            val filterOperator = obj.getString("filter_operator")
            val filters = obj.getJSONArray("filters")
            Logger2.log(
                sdkInstance.logger(),
                0,
                null,
                null,
                PathFilterNodesLog(this, filters, filterOperator, 16),
                7
            )
            // The set sits in an ObjectRef box because the accumulator is replaced, not just
            // filled. The box itself is passed to DispatchedAction after the loop.
            val pathNodes = ObjectRef<MutableSet<EventNode>>()
            pathNodes.element = LinkedHashSet()
            val length = filters.length()
            for (i in 0 until length) {
                val filter = filters.getJSONObject(i)
                val childNodes = parseFilterTree(filter)
                // The operator is compared as an exact string, so anything other than lowercase
                // "or", including "and" and unknown values, is chained in sequence.
                if (filterOperator == "or") {
                    pathNodes.element.addAll(childNodes)
                } else if (pathNodes.element.size == 0) {
                    pathNodes.element.addAll(childNodes)
                } else {
                    // toMutableSet copies only the top level into a new LinkedHashSet. The nodes
                    // and their children are the same objects that mergeNodes has already changed.
                    pathNodes.element = mergeNodes(pathNodes.element, childNodes).toMutableSet()
                }
            }
            Logger2.log(
                sdkInstance.logger(),
                0,
                null,
                null,
                DispatchedAction(11, this, pathNodes),
                7
            )
            pathNodes.element
        }
    }

    /**
     * Only tags 3 and 20 get formatted text, and a null slot prints as null because the casts are
     * nullable. Any other tag falls back to the inherited toString.
     */
    override fun toString(): String {
        return when (tag) {
            3 -> "Action(actionType='" + (primary as String?) + "', payload=" + (secondary as JSONObject?) + ")"
            20 -> "Bounds{lower=" + (primary as Insets?) + " upper=" + (secondary as Insets?) + "}"
            else -> super.toString()
        }
    }

    /**
     * Rebuilds trigger JSON from a campaign path: the top-level nodes become
     * primary_condition.included_filters as an or-group, and an empty path gives an empty
     * JSONObject. Only the first top-level node's children are read for secondary_condition.
     * parseFilterNodes hangs one secondary set beneath every primary node, so for its paths the
     * first node stands for all of them.
     */
    fun toJson(buildInfo: CampaignPathInfo): JSONObject {
        val pathNodes = buildInfo.campaignPath
        val sdkInstance = primary as SdkComponents
        Logger2.log(sdkInstance.logger(), 0, null, null, PathNodesLog(this, pathNodes, 1), 7)
        if (pathNodes.isEmpty()) {
            Logger2.log(sdkInstance.logger(), 0, null, null, PathExistenceLog(this, 14), 7)
            return JSONObject()
        }
        val pathTrigger = JSONObject()
        val primaryCondition = JSONObject()
        Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 19), 7)
        val filters = JSONArray()
        for (eventNode in pathNodes) {
            filters.put(nodeToJson(eventNode))
        }
        Logger2.log(sdkInstance.logger(), 0, null, null, PathArrayLog(this, filters, 1), 7)
        val filterNode = JSONObject()
            .put("filter_operator", "or")
            .put("filters", filters)
        val result = pathTrigger.put("primary_condition", primaryCondition.put("included_filters", filterNode))
        Logger2.log(sdkInstance.logger(), 0, null, null, PathFilterLog(this, result, 4), 7)
        if (!pathNodes.first().nextNodes.isEmpty()) {
            Logger2.log(sdkInstance.logger(), 0, null, null, PathExistenceLog(this, 15), 7)
            val waitPeriod = buildInfo.allowedDurationForSecondaryCondition
            // The duration is divided by 1000 and labelled seconds, so the field is read as
            // milliseconds; for example, 3600000 gives a wait_period of 3600.
            val waitTime = JSONObject().put("wait_period", waitPeriod / 1000).put("unit", "seconds")
            result.put("trigger_wait_time", waitTime)
            val secondaryCondition = JSONObject()
            val children = pathNodes.first().nextNodes
            Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 12), 7)
            var secondaryFilters: JSONObject
            // With one child, its filter JSON is used directly when it is already a group.
            // Otherwise it is wrapped in a single-entry or-group, so included_filters always
            // carries filter_operator.
            if (children.size == 1) {
                Logger2.log(sdkInstance.logger(), 0, null, null, PathManagerStateLog(this, 13), 7)
                secondaryFilters = toFilterJson(children.first())
                if (!secondaryFilters.has("filter_operator")) {
                    secondaryFilters = JSONObject()
                        .put("filter_operator", "or")
                        .put("filters", JSONArray(SdkUtils.singletonSet(secondaryFilters)))
                }
            } else {
                // With several children, each child's subtree is serialised by toFilterJson and
                // the results are or-ed, mirroring the "or" branch of parseFilterTree.
                val childFilters = JSONArray()
                for (eventNode in children) {
                    childFilters.put(toFilterJson(eventNode))
                }
                Logger2.log(sdkInstance.logger(), 0, null, null, PathArrayLog(this, childFilters, 0), 7)
                secondaryFilters = JSONObject()
                    .put("filter_operator", "or")
                    .put("filters", childFilters)
            }
            result.put("secondary_condition", secondaryCondition.put("included_filters", secondaryFilters))
        }
        Logger2.log(sdkInstance.logger(), 0, null, null, PathFilterLog(this, result, 1), 7)
        return result
    }

    /**
     * Afterwards, any method that casts a slot to a non-null type throws, and methods that
     * synchronize on secondary fail at secondary!!.
     */
    fun release() {
        this.primary = null
        this.secondary = null
    }

    /**
     * Produces the flat single-node form that parseFilterNodes and parseFilterTree read back,
     * without children; toFilterJson adds those. executed is true only for HAS_EXECUTED, and
     * has_condition_satisfied is the node's current hasNodeMatched, so it is false after
     * clearVisited. org.json's put drops a key whose value is null, so a null eventAttribute
     * leaves attributes absent, which matches the optJSONObject read.
     */
    fun nodeToJson(node: EventNode): JSONObject {
        val sdkInstance: SdkComponents = primary as SdkComponents
        Logger2.log(sdkInstance.logger(), 0, null, null, PathExistenceLog(this, 13), 7)
        return JSONObject()
            .put("action_name", node.eventName)
            .put("attributes", node.eventAttribute)
            .put("executed", node.eventType === EventType.HAS_EXECUTED)
            .put("has_condition_satisfied", node.hasNodeMatched)
    }

    /**
     * Takes the same monitor as getWorkSpec and findWorkSpec, and checks tokens' a with
     * containsKey.
     */
    fun hasWorkSpec(id: WorkId): Boolean {
        var containsKey: Boolean
        synchronized(secondary!!) {
            containsKey = (primary as j_2).a.containsKey(id)
        }
        return containsKey
    }

    /**
     * Returns the renderers in a fixed order: video, audio, text, metadata, motion, image. Video
     * and audio share the Context and SyncScheduler of a tag 21 holder, while text and metadata
     * use the looper of the given handler. A new audio sink is built on each call.
     */
    fun createRenderers(
        handler: Handler,
        videoListener: androidx.media3.exoplayer.y_2,
        audioListener: androidx.media3.exoplayer.y_2,
        textOutput: androidx.media3.exoplayer.y_2,
        metadataOutput: androidx.media3.exoplayer.y_2
    ): Array<androidx.media3.exoplayer.d_2> {
        val renderers = ArrayList<androidx.media3.exoplayer.d_2>()
        val scheduler = secondary as SyncScheduler?
        renderers.add(
            VideoRenderer(
                primary as Context?,
                scheduler,
                handler,
                videoListener
            )
        )
        val sinkBuilder = AudioSinkBuilder()
        sinkBuilder.context = primary as Context?
        sinkBuilder.audioCapabilities = AudioCapabilities.DEFAULT
        sinkBuilder.trackProvider = AudioTrackProvider.DEFAULT
        // The builder is single-use: checkState fails if built is already set. The flag is then
        // raised, and a missing processorChain or offloadSupport gets a default.
        Assertions.checkState(!sinkBuilder.built)
        sinkBuilder.built = true
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = b0_2(arrayOf<AudioProcessor>())
        }
        if (sinkBuilder.offloadSupport == null) {
            sinkBuilder.offloadSupport = OffloadSupport(primary as Context?, 12)
        }
        val audioSink = AudioSink(sinkBuilder)
        renderers.add(
            AudioRenderer(
                primary as Context?,
                scheduler,
                handler,
                audioListener,
                audioSink
            )
        )
        renderers.add(TextRenderer(textOutput, handler.looper))
        renderers.add(MetadataRenderer(metadataOutput, handler.looper))
        renderers.add(MotionRenderer())
        renderers.add(ImageRenderer(ImageDecoderFactory.DEFAULT))
        return renderers.toTypedArray()
    }

    /**
     * Returns the pair (i + holder.d, adjusted id); for example, i = 2 with d = 5 gives 7. A null
     * periodId stays null and only the number is shifted. Otherwise the id must match, by
     * windowSequenceNumber, an entry of holder.c, or null is returned and the caller drops the
     * event. A match is copied with its periodUid replaced by the pair (holder.b, original
     * periodUid).
     */
    fun resolveMediaPeriod(
        i: Int,
        periodId: PeriodId?
    ): Pair<Any, PeriodId?>? {
        val holder = primary as V_2
        var resolved: PeriodId? = null
        if (periodId != null) {
            var i2 = 0
            while (true) {
                if (i2 >= holder.c.size) {
                    resolved = null
                    break
                } else if ((holder.c.get(i2) as PeriodId).windowSequenceNumber != periodId.windowSequenceNumber) {
                    i2++
                } else {
                    val k = androidx.media3.exoplayer.b0_2.k
                    resolved = periodId.copyWithPeriodUid(Pair.create(holder.b, periodId.periodUid))
                    break
                }
            }
            if (resolved == null) {
                return null
            }
        }
        return Pair.create<Any, PeriodId?>(i + holder.d, resolved)
    }

    companion object {
        /**
         * Used only by the single-Int constructor. Tag 4 leaves primary null, and any tag not
         * listed gets Counter(1).
         */
        private fun defaultPrimary(i: Int): Any? {
            return when (i) {
                4 -> null
                7 -> SyncTask(11)
                9 -> SyncTask(13)
                15 -> androidx.collection.B_2()
                19 -> e_2(arrayOfNulls<Reference<*>>(16))
                29 -> SyncTask(29)
                else -> Counter(1)
            }
        }

        /**
         * Lists the same tags as defaultPrimary, so the two slots of a default instance always
         * come from the same row. Tag 15 gets a separate new collection in each slot, and unlisted
         * tags get an EntryState.
         */
        private fun defaultSecondary(i: Int): Any? {
            return when (i) {
                4 -> ParseState()
                7 -> RangeState(0, 0, 0, 0, false, false)
                9 -> SpanState(0, 0, 0)
                15 -> androidx.collection.B_2()
                19 -> ReferenceQueue<Any?>()
                29 -> RecordState(0, 0, 0, 0, false, null, 0)
                else -> EntryState("", 0, "", 0)
            }
        }
    }
}
