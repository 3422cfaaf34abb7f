/*
 * Packs many unrelated roles into one class: each constructor records a numeric kind and stores
 * one object in value, and each non-constant method casts value to the type its role needs, so a
 * method only works on an instance built for that role and otherwise throws ClassCastException.
 * Roles include queueing MediaCodec input buffers, handling manifest load results for a DASH media
 * source, reference-counting shared instances through acquire and release, reading a bundled
 * branch.json through a cached companion instance, matching equality and date conditions, and
 * building trimmed request headers. The remaining overrides are fixed stubs returning constants.
 */
package app.bridge

import D1.k_2
import D1.m
import D1.r_2
import E2.M_2
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.E0_2
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import coil.request.d_2
import coil.request.t_2
import com.android.billingclient.api.s_2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.common.collect.B_2
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import d1.c_2
import d1.e_2
import e5.f_2
import io.branch.referral.BranchJsonConfig.BranchJsonKey
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.Collections
import java.util.Date
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.transport.B0_2
import app.transport.Q0_2
import app.transport.T1_2
import app.transport.U1_2
import app.transport.V1_2
import app.transport.e0_2
import app.transport.v0
import m1.h_2
import n1.j_2
import o.l_2
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import r1.i_2
import retrofit2.v_2
import app.task.o_2
import z1.p_2

class MultiHolder : b4.a_2, d_2, com.google.android.material.button.a_2, f_2, Q0_2, k_2, h_2,
    E0_2, j4.b_2, i_2, retrofit2.f_2, retrofit2.k_2, O3.a_2 {

    /**
     * Role tag set by every constructor; the int constructor picks value's container from it, and
     * acquire and release treat 13 specially.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Role payload; its runtime type must match what the called method casts it to. For a
     * branch.json config it stays null when the file is absent or unreadable.
     */
    @JvmField
    var value: Any? = null

    /** Made with a view (kind 21): the text view it found there, a conversation cell's last message. */
    val textView: Any?
        get() = value

    /**
     * Sets only kind; flag is ignored and value stays null until assigned, as getInstance does.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 3: keeps the source's b field, which must be a zzbt or the cast throws.
     */
    constructor(source: s_2) {
        this.kind = 3
        this.value = source.b as zzbt
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 21: stores whatever findViewById returns, which is null if the view has no child with
     * that id.
     */
    constructor(view: View) {
        this.kind = 21
        this.value = view.findViewById<TextView>(R.id._fetcheffect_headline)
    }

    /**
     * Kind 12: only the map is kept; the whitelist set is not stored.
     */
    constructor(gifBlackListedOEMs: Map<*, *>, whiteListedOems: Set<*>) {
        this.kind = 12
        this.value = gifBlackListedOEMs
    }

    constructor(size: B0_2) {
        this.kind = 13
        // Kind 13: acquire hands this stored object back directly and release ignores it, so no
        // reference counting happens.
        this.value = com.google.common.base.i_2.j(size, "object")
    }

    constructor(attributes: e_2) {
        this.kind = 6
        // Builds attributes from the argument's content type with flags 0 and usage 1; the extra
        // setters run only on SDK 29 or newer and SDK 32 or newer respectively.
        val builder = AudioAttributes.Builder().setContentType(attributes.a).setFlags(0).setUsage(1)
        val sdkInt = g1.s_2.a
        if (sdkInt >= 29) {
            c_2.a(builder, 1)
        }
        if (sdkInt >= 32) {
            d1.d_2.a(builder, 0)
        }
        this.value = builder.build()
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 22 gets a list safe for concurrent iteration, kind 28 the header store that
        // addHeader writes to, kind 7 a df.k_2 built from empty strings and zero, and any other
        // kind a HashMap.
        this.value = when (kind) {
            7 -> df.k_2("", "", 0)
            22 -> CopyOnWriteArrayList<Any?>()
            28 -> B_2()
            else -> HashMap<Any?, Any?>()
        }
    }

    /**
     * Delegates to kind 28 so value is the header store, then adds User-Agent and CSeq, plus
     * Session only when sessionId is non-null; cSeq 3 gives a CSeq value of "3".
     */
    constructor(userAgent: String, sessionId: String?, cSeq: Int) : this(28) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (sessionId != null) {
            addHeader("Session", sessionId)
        }
    }

    override fun a(index: Long): Long {
        return 0
    }

    /**
     * Queues the filled input buffer from offset 0; value must be the MediaCodec.
     */
    override fun b(index: Int, size: Int, presentationTimeUs: Long, flags: Int): Unit = ((this.value as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags))

    override fun c(index: Long, duration: Long): Long {
        return duration
    }

    /**
     * Wrapping in Optional turns a null conversion result into an empty Optional rather than null.
     */
    override fun convert(value: Any?): Any? {
        return Optional.ofNullable((this.value as retrofit2.k_2).convert(value as ResponseBody))
    }

    override fun create(): Any {
        val holder = this.value as M_2
        return com.bumptech.glide.load.engine.a_2(holder.c as D7.b_2, holder.d as A3.v_2)
    }

    /**
     * A negative time maps to index 0, any other time to -1.
     */
    override fun d(time: Long): Int {
        return if (time < 0) 0 else -1
    }

    override fun dispose() {
        val manager: t_2 = coil.util.g_2.c(this.value as View)
        // Only dispose while this is still the manager's current disposable.
        val isStale = synchronized(manager) {
            this !== manager.b
        }
        if (isStale) {
            return
        }
        coil.util.g_2.c(this.value as View).a()
    }

    override fun e(time: Long, duration: Long): Long {
        return 0
    }

    override fun f(duration: Long, now: Long): Long {
        return C.TIME_UNSET
    }

    override fun flush() = Unit

    override fun g(index: Long): j_2 {
        return (this.value as j_2)
    }

    override fun get(): Any {
        // Gets the Context from the stored provider; a null package name becomes an explicit
        // NullPointerException with the provider message.
        val packageName = ((this.value as j4.c_2).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Encrypted counterpart of b: cryptoInfo.i is passed as the codec's CryptoInfo, again from
     * offset 0.
     */
    override fun h(index: Int, cryptoInfo: j1.c_2, presentationTimeUs: Long, flags: Int) {
        ((this.value as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.i, presentationTimeUs, flags))
    }

    /**
     * Non-negative times get the whole stored list; negative times get an empty list.
     */
    override fun i(time: Long): List<Any?> {
        return if (time >= 0) (this.value as List<Any?>) else Collections.emptyList()
    }

    override fun j() {

    }

    override fun k(duration: Long, now: Long): Long {
        return 0
    }

    @Throws(FileNotFoundException::class)
    override fun l(
        context: Context,
        instance: PdfiumCore,
        fileName: String
    ): PdfDocument? {
        // Opens the stored Uri read-only through the content resolver; a FileNotFoundException
        // from openFileDescriptor reaches the caller.
        return instance.h(context.contentResolver.openFileDescriptor(this.value as Uri, "r"), fileName)
    }

    override fun m(): Type {
        return (this.value as Type)
    }

    override fun n(duration: Long): Long {
        return 1
    }

    /**
     * Runs when a manifest load completes: reports it through mediaSource.P.e, checks a dynamic
     * manifest for sync and staleness and schedules a reload if needed, otherwise installs the
     * manifest and resolves the clock offset k0 from the manifest's timing entry.
     */
    override fun o(loadable: m, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val manifestLoadable = loadable as r_2
        val mediaSource = this.value as m1.g_2
        val loadInfoIdSource = p_2.b
        val mediaPeriodId = manifestLoadable.a
        val dataSpec = manifestLoadable.d.c
        val mediaLoadData = p_2(loadDurationMs)
        mediaSource.P.e(mediaLoadData, manifestLoadable.c)
        val newManifest: n1.c_2 = manifestLoadable.f as n1.c_2
        val oldManifest = mediaSource.g0
        // Zero on the first load (no previous manifest), otherwise the size of the old manifest's
        // m list, which bounds the scan below.
        val newFirstAdGroupIndex: Int = if (oldManifest == null) 0 else oldManifest.m.size
        val newFirstPeriodStartTimeMs = newManifest.b(0).b
        var periodIndex = 0
        // Counts old entries whose start time b precedes the new manifest's first start; old
        // starts 0, 10, 20 with a new first start of 20 give periodIndex 2, later added to n0.
        while (periodIndex < newFirstAdGroupIndex && mediaSource.g0.b(periodIndex).b < newFirstPeriodStartTimeMs) {
            periodIndex++
        }
        if (newManifest.d) {
            val reloadNeeded: Boolean
            // If more old entries remain after dropping periodIndex than the new manifest holds,
            // it is out of sync; 3 old, 1 dropped and 1 new give 2 > 1.
            if (newFirstAdGroupIndex - periodIndex > newManifest.m.size) {
                g1.a_2.y(
                    "DashMediaSource",
                    "Loaded out of sync manifest"
                )
                reloadNeeded = true
            } else {
                val elapsedRealtimeOffsetMs = mediaSource.m0
                // An unset m0, or h scaled by 1000 exceeding m0, counts as fresh and resets the
                // retry counter l0.
                if (elapsedRealtimeOffsetMs == C.TIME_UNSET
                    || newManifest.h * 1000L > elapsedRealtimeOffsetMs
                ) {
                    mediaSource.l0 = 0
                    reloadNeeded = false
                } else {
                    g1.a_2.y(
                        "DashMediaSource",
                        "Loaded stale dynamic manifest: "
                                + newManifest.h
                                + ", "
                                + mediaSource.m0
                    )
                    reloadNeeded = true
                }
            }
            if (reloadNeeded) {
                // l0 counts consecutive reloads; below the limit from mediaSource.L.h for this
                // data type a reload of U is posted, otherwise DashManifestStaleException is
                // stored in b0 and nothing is installed.
                if (mediaSource.l0++ < mediaSource.L.h(manifestLoadable.c)) {
                    // Delay grows by 1 s per attempt and caps at 5 s: first retry 0 ms, third 2000
                    // ms, seventh and later 5000 ms.
                    val retryDelayMs = Math.min((mediaSource.l0 - 1) * 1000, 5000).toLong()
                    mediaSource.c0.postDelayed(
                        mediaSource.U,
                        retryDelayMs
                    )
                    return
                }
                mediaSource.b0 = DashManifestStaleException()
                return
            }
        }
        mediaSource.g0 = newManifest
        val manifestLoadPending = mediaSource.h0
        // h0 stays set only if it was already set and the new manifest is dynamic.
        mediaSource.h0 = newManifest.d and manifestLoadPending
        // i0 records when the load started and j0 when it finished.
        mediaSource.i0 = elapsedRealtimeMs - loadDurationMs
        mediaSource.j0 = elapsedRealtimeMs
        mediaSource.n0 += periodIndex
        synchronized(mediaSource.S) {
            // e0 is replaced only when it is the same object as this loadable's b.a, taking the
            // manifest's k when non-null and the loadable's d.c otherwise; the lock on S guards
            // the check and update together.
            if (manifestLoadable.b.a === mediaSource.e0) {
                val location = mediaSource.g0.k
                mediaSource.e0 = location ?: manifestLoadable.d.c
            }
        }
        val manifest = mediaSource.g0
        // Static manifests, or an already known k0, go straight to A(true); dynamic ones without
        // k0 first resolve it from the timing entry i.
        if (!manifest.d || mediaSource.k0 != C.TIME_UNSET) {
            mediaSource.A(true)
        } else {
            val utcTiming: V7.f_2? = manifest.i
            if (utcTiming == null) {
                mediaSource.w()
            } else {
                val schemeIdUri = utcTiming.b
                // Direct schemes carry the time in the value itself: k0 becomes the parsed time
                // minus j0, the load end time; a parse failure goes to y.
                if (g1.s_2.a(schemeIdUri, "urn:mpeg:dash:utc:direct:2014")
                    || g1.s_2.a(schemeIdUri, "urn:mpeg:dash:utc:direct:2012")
                ) {
                    try {
                        val time = g1.s_2.O(utcTiming.c)
                        mediaSource.k0 = time - mediaSource.j0
                        mediaSource.A(true)
                    } catch (e: ParserException) {
                        mediaSource.y(e)
                    }
                } else if (g1.s_2.a(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2014")
                    || g1.s_2.a(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2012")
                ) {
                    // HTTP schemes load the value as a URI; the ISO and xsdate branches differ
                    // only in the parser passed, and each starts the request on mediaSource.Z with
                    // a callback holding the source, then reports it through P.k.
                    val timingLoadable = r_2(
                        mediaSource.Y, Uri.parse(utcTiming.c),
                        5,
                        m1.f_2()
                    )
                    mediaSource.Z.f(timingLoadable, m1.d_2(mediaSource), 1)
                    mediaSource.P.k(
                        p_2(timingLoadable.b),
                        timingLoadable.c,
                        -1,
                        null,
                        0,
                        null,
                        C.TIME_UNSET,
                        C.TIME_UNSET
                    )
                } else if (g1.s_2.a(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2014")
                    || g1.s_2.a(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2012")
                ) {
                    val timingLoadable = r_2(
                        mediaSource.Y, Uri.parse(utcTiming.c),
                        5,
                        U2.f_2(16)
                    )
                    mediaSource.Z.f(timingLoadable, m1.d_2(mediaSource), 1)
                    mediaSource.P.k(
                        p_2(timingLoadable.b),
                        timingLoadable.c,
                        -1,
                        null,
                        0,
                        null,
                        C.TIME_UNSET,
                        C.TIME_UNSET
                    )
                } else if (g1.s_2.a(schemeIdUri, "urn:mpeg:dash:utc:ntp:2014")
                    || g1.s_2.a(schemeIdUri, "urn:mpeg:dash:utc:ntp:2012")
                ) {
                    // NTP schemes fall back to w, the same call used when there is no timing
                    // entry.
                    mediaSource.w()
                } else {
                    // Any other scheme goes to y with an IOException, so no offset is set.
                    mediaSource.y(IOException("Unsupported UTC timing scheme"))
                }
            }
        }
    }

    override fun p(index: Int): Long {
        s5.b_2.e(index == 0)
        return 0
    }

    /**
     * Drops callbacks that r posted with this toolbar as the token.
     */
    override fun q(toolbar: o.j_2, item: MenuItem) {
        (this.value as o.d_2).f.removeCallbacksAndMessages(toolbar)
    }

    /**
     * Clears all pending messages, finds the toolbar's position in G by identity, then posts a
     * task 200 ms ahead tokened by the toolbar, carrying the following entry or null when the
     * toolbar is last; an unknown toolbar posts nothing.
     */
    override fun r(toolbar: o.j_2, menuBuilder: l_2) {
        val eventsMap = (this.value as o.d_2)
        val handler = eventsMap.f
        handler.removeCallbacksAndMessages(null)
        val itr: Iterator<*> = eventsMap.G.iterator()
        var index = -1
        var i = 0
        while (itr.hasNext()) {
            if (toolbar === (itr.next() as o.c_2).b) {
                index = i
                break
            }
            i++
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        val next: o.c_2? = if (nextIndex < eventsMap.G.size) {
            eventsMap.G[nextIndex] as o.c_2
        } else {
            null
        }
        handler.postAtTime(
            com.segment.analytics.d_2(this, next, menuBuilder, toolbar, 5),
            toolbar,
            SystemClock.uptimeMillis() + 200L
        )

    }

    override fun s(): Int {
        return 1
    }

    override fun setParameters(params: Bundle) {
        (this.value as MediaCodec).setParameters(params)
    }

    override fun shutdown() = Unit

    override fun start() = Unit

    /**
     * Hands the loadable and its load duration to the source's x.
     */
    override fun u(loadable: m, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        (this.value as m1.g_2).x(loadable as r_2, loadDurationMs)
    }

    override fun v(): Boolean {
        return true
    }

    override fun x(): Long {
        return 0
    }

    override fun y(duration: Long, now: Long): Long {
        return 1.toLong()
    }

    /**
     * Decides how a failed manifest load is retried: some error types and any out-of-range cause
     * give the no-retry action, all others retry with the same capped backoff as o, and P.i is
     * told whether the result is fatal.
     */
    override fun z(loadable: m, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): D1.i_2 {
        val manifestLoadable = loadable as r_2
        val mediaSource = this.value as m1.g_2
        val loadInfoIdSource = p_2.b
        val mediaPeriodId = manifestLoadable.a
        val dataSpec = manifestLoadable.d.c
        val mediaLoadData = p_2(loadDurationMs)
        val dataType = manifestLoadable.c
        // Parser, missing-file, cleartext-refused and unexpected loader errors are never retried.
        val retryDelayMs: Long = when (error) {
            is ParserException, is FileNotFoundException, is CleartextNotPermittedException, is UnexpectedLoaderException -> C.TIME_UNSET
            else -> {
                val positionOutOfRange = DataSourceException.POSITION_OUT_OF_RANGE
                // Errors caused by a position out of range (reason 2008) are not retried.
                var cause: Throwable? = error
                // Walks the cause chain; cause is left non-null only when some link has reason
                // 2008.
                while (cause != null) {
                    if (cause is DataSourceException && cause.reason == 2008) {
                        break
                    }
                    cause = cause.cause
                }
                // errorCount 1 retries at once, 3 after 2000 ms, 10 or more after 5000 ms.
                if (cause == null) Math.min((errorCount - 1) * 1000, 5000).toLong() else C.TIME_UNSET
            }
        }
        val loadErrorAction: D1.i_2 =
            when (retryDelayMs) {
                // An unset delay selects the shared D1.o_2.f action; otherwise a new action
                // carries the delay.
                C.TIME_UNSET -> D1.o_2.f
                else -> D1.i_2(
                    0,
                    1,
                    retryDelayMs,
                    false
                )

            }
        // isFatal is the negation of the chosen action's a().
        val isFatal = !loadErrorAction.a()
        mediaSource.P.i(
            mediaLoadData,
            dataType,
            error,
            isFatal
        )
        return loadErrorAction
    }

    /**
     * Wraps the JSON value and the condition's d, then applies operator g: "exists" is true when
     * the wrapped value's a() is non-null, "is" when compareTo returns 0, and any other operator
     * gives false.
     */
    fun matchesEqualityOrExists(jsonValue: Any?): Boolean {
        val condition = this.value as c9.a_2
        val expected = condition.d
        val operator = condition.g
        val value = a9.a_2(jsonValue)
        val arg = a9.a_2(expected)
        if (operator == "exists") {
            return (value as a9.b_2).a() != null
        }
        if (operator == "is") {
            return value.compareTo(arg) == 0
        }
        return false
    }

    /**
     * Wraps the input and both condition arguments with mode f and operator g, then dispatches on
     * the operator; an unknown operator gives false.
     */
    fun matchesDateCondition(v: Any?): Boolean {
        val condition = this.value as c9.a_2
        val mode = condition.f
        val arg = condition.d
        val relDateArg1 = condition.e
        val operator = condition.g

        val utils = Y9.a_2(null)
        val value = a9.c_2(v, mode, operator, null)
        val arg1 = a9.c_2(arg, mode, operator, null)
        val arg2 = a9.c_2(relDateArg1, mode, operator, null)

        return when (operator) {
            "inTheLast" -> {
                // inTheLast checks the value between arg1 and the current date wrapped as
                // absolute; inTheNext sets e on arg1 and puts the current date first and arg1
                // second.
                val now: String = utils.Y(Date())
                val weekAgo = a9.c_2(now, "absolute", "inTheLast", null)
                Y9.a_2.X(value, arg1, weekAgo)
            }

            "inTheNext" -> {
                arg1.e = true
                val now: String = utils.Y(Date())
                val weekFromNow = a9.c_2(now, "absolute", "inTheNext", null)
                Y9.a_2.X(value, weekFromNow, arg1)
            }

            "before" -> {
                arg1.e = true
                value.compareTo(arg1) < 0
            }

            "exists" -> value.a() != null

            "between" ->
                if (mode == "relative_past") {
                    arg1.e = true
                    Y9.a_2.X(value, arg2, arg1)
                } else {
                    if (mode == "relative_future") {
                        arg2.e = true
                    }
                    Y9.a_2.X(value, arg1, arg2)
                }

            "on" -> utils.Z(value, arg1)
            "after" -> value.compareTo(arg1) > 0
            "today" -> utils.Z(value, arg1)
            else -> false
        }
    }

    override fun G(
        method: v_2
    ): Any {
        val adapter = retrofit2.h_2(method)
        method.v(s_2(adapter, 21))
        return adapter
    }

    fun acquire(): Any? {
        when (kind) {
            13 -> return this.value
            else -> {
                // Shared resource: take a reference from the holder, creating the instance on first use.
                val resource = this.value as U1_2
                val holder = V1_2.d
                // Lookup, creation, cancelling a pending destroy and the increment all happen
                // under the holder's lock, since its map is shared by every resource.
                synchronized(holder) {
                    var cached = holder.a.get(resource) as T1_2?
                    if (cached == null) {
                        cached = T1_2(resource.create())
                        holder.a.put(resource, cached)
                    }
                    // A destroy scheduled by an earlier release that hit zero is cancelled, so an
                    // instance reacquired within the delay is reused; false lets a destroy already
                    // running finish.
                    val destroyTask = cached.c
                    if (destroyTask != null) {
                        destroyTask.cancel(false)
                        cached.c = null
                    }
                    cached.b++
                    return cached.a
                }
            }
        }
    }

    /**
     * Returns null when the key is absent or nothing was loaded, the stored boolean when present,
     * and false when the entry can't be read as a boolean.
     */
    fun getUseTestInstance(): Boolean? {

        if (!hasKey(BranchJsonKey.useTestInstance)) {
            return null
        }
        return try {
            (this.value as JSONObject).getBoolean("useTestInstance")
        } catch (e: JSONException) {
            Log.e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
            false
        }
    }

    /**
     * False when value is null, as after branch.json was missing or failed to load or parse.
     */
    fun hasKey(key: BranchJsonKey): Boolean {
        val json = this.value as JSONObject?
        return json != null && json.has(
            key.toString()
        )
    }

    fun release(instance: Any?) {
        when (kind) {
            13 -> return
            else -> {
                // Drop a reference; the last one schedules destruction of the shared instance.
                val resource = this.value as U1_2
                val holder = V1_2.d
                synchronized(holder) {
                    val cached = holder.a.get(resource) as T1_2?
                        ?: throw IllegalArgumentException("No cached instance found for $resource")
                    // The caller must hand back the same cached instance, and the count must still
                    // be positive, before it is decremented.
                    com.google.common.base.i_2.f(instance === cached.a, "Releasing the wrong instance")
                    com.google.common.base.i_2.q(cached.b > 0, "Refcount has already reached zero")
                    cached.b--
                    if (cached.b == 0) {
                        com.google.common.base.i_2.q(cached.c == null, "Destroy task already scheduled")
                        // The destroyer executor is created on first need and then reused for
                        // every later destroy.
                        if (holder.c == null) {
                            holder.c = Executors.newSingleThreadScheduledExecutor(e0_2.d("grpc-shared-destroyer-%d"))
                        }
                        // Destruction runs 1 second later, leaving a window in which acquire
                        // cancels it.
                        cached.c = holder.c.schedule(
                            v0(com.segment.analytics.d_2(holder, cached, resource, instance, 4)), 1L,
                            TimeUnit.SECONDS
                        )
                    }
                }
            }
        }
    }

    /**
     * value must be a HashSet of strings; true when str is not in it.
     */
    fun isNotInSet(str: String): Boolean {
        return !(this.value as HashSet<String>).contains(str)
    }

    private fun noOp(value: Any?) {

    }

    /**
     * Passes channel.N and the flag to channel.j0.A, and calls O only when isPlaying is true.
     */
    fun updatePlayingState(isPlaying: Boolean) {
        val channel = this.value as io.grpc.internal.g_2
        channel.j0.A(channel.N, isPlaying)
        if (isPlaying) {
            channel.O()
        }
    }

    /**
     * Trims characters up to and including space from both ends; the name also goes through o_2.a
     * before being added to the B_2 created for kind 28.
     */
    fun addHeader(name: String, value: String) {
        (this.value as B_2).d(o_2.a(name.trim { it <= ' ' }), value.trim { it <= ' ' })
    }

    fun addHeaders(lines: List<*>) {
        for (i in 0 until lines.size) {
            val line = lines[i] as String
            val sdkInt = g1.s_2.a
            // Splits at the first colon plus at most one whitespace character: "CSeq: 4" gives
            // CSeq and 4, "a:b:c" gives a and b:c, and lines without a colon are skipped.
            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    companion object {
        @JvmField
        var instance: MultiHolder? = null

        /**
         * Returns the cached config if present; otherwise reads assets/branch.json into a
         * JSONObject, leaves value null on any failure, and caches the result either way, so later
         * calls reuse it without reading again.
         */
        @JvmStatic
        fun getInstance(context: Context): MultiHolder {
            instance?.let { return it }
            val config = MultiHolder(10, false)
            config.value = null
            try {
                BufferedReader(InputStreamReader(context.assets.open("branch.json"))).use { bufferedReader ->
                    val result = StringBuilder()
                    var data = bufferedReader.readLine()
                    while (data != null) {
                        result.append(data)
                        data = bufferedReader.readLine()
                    }
                    config.value = JSONObject(result.toString())
                }
            } catch (e: FileNotFoundException) {
                // No branch.json bundled; the config stays empty.
            } catch (e: IOException) {
                Log.e("BranchJsonConfig", "Error loading branch.json: " + e.message)
            } catch (e: JSONException) {
                Log.e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
            }
            instance = config
            return config
        }
    }

}
