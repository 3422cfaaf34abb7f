/*
 * Packs many unrelated roles into one object: three untyped slots, first, second and third, plus
 * an integer kind that is fixed at construction. Each secondary constructor fills the slots and
 * kind for one role, and each method casts the slots to the types its own role needs. The roles
 * include a DRM callback that posts license requests, a call-stream listener that hands events to
 * the call's executor, a sample reader that writes timed samples to a track, a key-value store
 * over SQLite, an upload job scheduler, a message receipt builder, a date-condition evaluator and
 * an extractor selector. Calling a method on an object built for another role fails with a
 * ClassCastException at the first cast.
 */
package app.transport

import accessibility.AccessibilityData
import analytics.model2.AnalyticsSettings
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import audio.AudioStage
import audio.AudioTrackController
import audio.SilenceStage
import audio.SonicStage
import audio.StageFormat
import clock.SystemClock
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.pushbase.model.PushService
import common.ByteData
import common.Checks
import app.billing.BillingOverrideHolder
import common.TimestampShifter
import config.ClientConfig
import app.conversation.model.DownloadFailed
import app.conversation.model.FailedStatus
import app.conversation.model.Message
import app.conversation.model.MessageSource
import app.conversation.model.SentStatus
import app.conversation.model.DownloadingStatus
import conversion.FormatHolder
import datasource.CountingDataSource
import datasource.DataRequest
import datetime.TimeUnits
import drm.DrmCallback
import drm.KeyPayload
import drm.ProvisionPayload
import encoding.CharsetDefaults
import extract.ExtractorSetFactory
import extract.MediaExtractor
import extract.OutputSink
import extract.SampleTrack
import extract.StreamInput
import format.TimestampSettings
import functions.Producer
import http.DataSourceFactory
import ids.TrackIdGenerator
import imaging.LoadCallback
import app.style.InAppStyle
import inject.Factory
import inject.InstanceFactory
import inject.Provider
import io.grpc.MethodDescriptor.MethodType
import io.grpc.Status
import io.grpc.internal.ClientStreamListener.RpcProgress
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.zip.Adler32
import json.JsonCodec
import json.KindFunction
import kotlin.NoWhenBranchMatchedException
import kotlin.time.Instant
import lambdas.IndexedLambda
import locale.LocaleProvider
import logger.Logger2
import logtext.StoreLogMessage
import mappers.KindMapper
import marshal.EntityMarshaller
import media.FormatBuilder
import media.MimeTypeUtil
import model.DateTimeFunctions
import model.KeyValueEntity
import module.AnalyticsModule
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import parsing.InstantParser
import payload.SectionReader
import persistence.EventStore
import persistence.SqliteEventStore
import playback.TrackCallback
import provision.InstanceProvider
import push.TokenHandler
import app.exchange.ActionHandler
import receipt.MessageReceipt
import retrofit2.Converter
import rpc.CallDeadline
import rpc.CallMetadata
import rpc.CallObserver
import rpc.CallStatus
import scheduling.PriorityConfig
import scheduling.UploadScheduleConfig
import app.storage.schema.TableColumns
import screen.ActivityHolder
import app.sdk.SdkComponents
import serialization.EncodingStrategy
import shared.SharedFunctions
import sinks.ExtractorSink
import storage.AdapterLogMessage
import storage.DataAccessor
import app.ui.util.DatabaseHelper
import storagekit.StorageType
import streams.ByteSource
import streams.RequestStream
import support.MediaUtil
import text.TextJoiner
import timeformat.DateTimeText
import tracelog.RuntimeLog
import tracing.TraceMarks
import transport.TransportContext
import zendesk.conversationkit.android.model.MessageStatus.Failure
import zendesk.conversationkit.android.model.MessageType
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.messaging.android.internal.model.MessageStatusIcon
import zones.ZoneFunctions

/**
 * The slots are mutable after construction: initialize, consume and prepareExtractor overwrite
 * them as their role goes on, while type never changes and picks the branch in get and toString.
 */
@Suppress("UNCHECKED_CAST")
open class MultiRoleHolder(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
    @JvmField val type: Int,
) :
    CallStreamListener,
    Factory<Any>,
    SectionReader,
    ValueSupplierBridge,
    Converter<Any, RequestBody>,
    DrmCallback,
    InstanceProvider
{
    // Date-value role, kind 7. The current instant is taken once, here, so resolveDateTime
    // measures relative offsets from when this object was built, not from when it is called.
    constructor(value: String, type: DateValueType) : this(value, type, SystemClock.instance.now(), 7)

    // Push-token role, kind 17. toString prints second and third for this kind; the handler in
    // first is not printed.
    constructor(
        pushToken: TokenHandler,
        token: String,
        pushService: PushService,
    ) : this(pushToken, token, pushService, 17)

    // Key-value store role, kind 15. first is the accessor for queries and writes, second supplies
    // the logger for failures, and third is a marshaller bound to this context that converts
    // between rows and entities.
    constructor(context: Context, storage: DataAccessor, sdkInstance: SdkComponents) :
        this(storage, sdkInstance, EntityMarshaller(context, sdkInstance, 8), 15)

    // Receipt role, kind 22. buildReceipt casts third to a Producer and treats its result as the
    // current LocalDateTime when it decides whether a message is recent.
    constructor(inAppMeta: ActivityHolder, resourceHolder: TimestampSettings) :
        this(inAppMeta, resourceHolder, IndexedLambda(6), 22)

    // Kind-only constructor: the slots start out null. Kinds 24 and 25 then fill them with two
    // IndexedLambda instances and an initial state object; every other kind leaves all three null.
    constructor(kind: Int) : this(null, null, null, kind) {
        when (kind) {
            24 -> {
                this.first = IndexedLambda(7)
                this.second = IndexedLambda(8)
                this.third = zendesk.ui.android.common.buttonbanner.ButtonBannerState(
                    null,
                    "",
                    false,
                    null,
                    null,
                    null,
                    false,
                )
            }

            25 -> {
                this.first = IndexedLambda(9)
                this.second = IndexedLambda(10)
                this.third = zendesk.ui.android.conversation.bottomsheet.BottomSheetState(
                    "",
                    "",
                    false,
                    null,
                    null,
                    null,
                )
            }
        }
    }

    // Kind 20: owner is not stored. get turns these three slots into a storage instance.
    constructor(owner: AnalyticsModule, first: InstanceFactory<*>, second: Provider<*>, third: InstanceFactory<*>) :
        this(first, second, third, 20)

    // Sample-reader role, kind 4. first holds a format whose sample MIME type is the normalized
    // text; initialize hands it to the track, and consume may replace it later.
    constructor(text: String) : this(null, null, null, 4) {
        val formatBuilder = FormatBuilder()
        formatBuilder.sampleMimeType = MimeTypeUtil.normalize(text)
        this.first = androidx.media3.common.b_2(formatBuilder)
    }

    // Extractor role, kind 18. Only the factory is set here; prepareExtractor fills second with
    // the chosen extractor and third with the current input.
    constructor(callback: ExtractorSetFactory) : this(callback, null, null, 18)

    // DRM role, kind 14. second is the fallback license URL for key requests, and third is a
    // header map that is merged into every key request.
    constructor(defaultLicenseUrl: String, callback: DataSourceFactory) :
        this(callback, defaultLicenseUrl, HashMap<String, String>(), 14)

    // Audio chain role, kind 11.
    constructor(processors: Array<AudioStage>) : this(null, null, null, 11) {
        val silenceStage = SilenceStage()
        val sonicStage = SonicStage()
        // Puts the speed stage into an unconfigured starting state: unit speed and pitch, all four
        // formats NOT_SET, and every buffer the shared empty buffer.
        sonicStage.speed = 1.0f
        sonicStage.pitch = 1.0f
        val notSet = StageFormat.NOT_SET
        sonicStage.pendingInputFormat = notSet
        sonicStage.pendingOutputFormat = notSet
        sonicStage.inputFormat = notSet
        sonicStage.outputFormat = notSet
        val emptyBuffer = AudioStage.EMPTY_BUFFER
        sonicStage.buffer = emptyBuffer
        sonicStage.shortBuffer = emptyBuffer.asShortBuffer()
        sonicStage.outputBuffer = emptyBuffer
        sonicStage.pendingOutputSampleRate = -1
        // The given stages followed by silence skipping and speed adjustment.
        val chain = arrayOfNulls<AudioStage>(processors.size + 2)
        // first holds the whole chain, and second and third keep direct references to its last two
        // stages. For example, with 2 given stages the chain has 4 entries: indices 0 and 1 are
        // copies of the input, 2 is the silence stage and 3 is the sonic stage.
        this.first = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        this.second = silenceStage
        this.third = sonicStage
        chain[processors.size] = silenceStage
        chain[processors.size + 1] = sonicStage
    }

    // Kind 10. The argument order is reversed in the slots: the callback goes to first and d goes
    // to third.
    constructor(d: com.bumptech.glide.load.engine.b_2, b: com.bumptech.glide.request.a_2, c1: LoadCallback) : this(
        c1,
        b,
        d,
        10
    )

    // Listener role, kind 0. third is the call state whose executor runs every event task, and
    // first receives the observer.
    constructor(d: ClientCallState, observer: CallObserver) : this(null, null, d, 0) {
        com.google.common.base.i_2.j(observer, "observer")
        this.first = observer
    }

    // Kind 1. The progress goes to first, the status to second and the metadata to third.
    constructor(b: CallStatus, progress: RpcProgress, d: CallMetadata) : this(progress, b, d, 1)

    // Kind 12. The handler is bound to the looper of the constructing thread, so the !! throws if
    // that thread has no Looper. second wraps this object in a TrackCallback.
    constructor(d: AudioTrackController) : this(null, null, d, 12) {
        this.first = Handler(Looper.myLooper()!!)
        this.second = TrackCallback(this, 1)
    }

    // Builds the URL by appending the request data, decoded as UTF-8, as a signedRequest query
    // parameter to the default URL. It then posts with no body and no extra headers.
    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(request: ProvisionPayload): ByteArray {
        val url = request.defaultUrl + "&signedRequest=" + MediaUtil.utf8String(request.data)
        return executePost(first as DataSourceFactory, url, null, Collections.emptyMap())
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, q_: KeyPayload): ByteArray {
        var url: String? = q_.licenseServerUrl
        if (TextUtils.isEmpty(url)) {
            url = second as String? // defaultUrl
        }

        if (!TextUtils.isEmpty(url)) {
            val requestProperties = HashMap<String, String>()
            // Add additional request properties.
            val playReadyUuid = com.google.android.exoplayer2.e_2.e
            // The uuid that gets text/xml also gets the SOAPAction header. The uuid compared
            // against e_2.c gets JSON, and every other scheme gets octet-stream.
            if (playReadyUuid == uuid) {
                requestProperties["Content-Type"] = "text/xml"
            } else if (com.google.android.exoplayer2.e_2.c == uuid) {
                requestProperties["Content-Type"] = "application/json"
            } else {
                requestProperties["Content-Type"] = "application/octet-stream"
            }
            if (playReadyUuid == uuid) {
                requestProperties["SOAPAction"] =
                    "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }

            val keyRequestProperties = third as HashMap<String, String>
            // The shared map is copied while holding its own lock, so a writer that locks the same
            // map cannot change it mid-copy. Because these entries are copied last, they override
            // the Content-Type chosen above.
            synchronized(keyRequestProperties) {
                requestProperties.putAll(keyRequestProperties)
            }

            return executePost(first as DataSourceFactory, url!!, q_.data, requestProperties)
        }
        val emptyProperties = Collections.emptyMap<String, String>()
        val uri = Uri.EMPTY
        if (uri != null) {
            val dataSpec = DataRequest(uri, 0L, 1, null, emptyProperties, 0L, -1L, null, 0)
            throw MediaDrmCallbackException(
                dataSpec,
                uri,
                ImmutableMap.of(),
                0L,
                IllegalStateException("No license URL")
            )
        }
        throw IllegalStateException("The uri must be set.")
    }

    // Never handles the message on the calling thread; it queues a StreamEventTask on the call's
    // executor, so events reach the observer in executor order.
    override fun onMessages(e_: com.segment.analytics.e_2) {
        val d = third as ClientCallState
        TraceMarks.traceTask()
        TraceMarks.attachTag()
        TraceMarks.linkOut()
        d.callExecutor.execute(StreamEventTask(this, e_))
    }

    // The progress value is ignored; status rewriting and dispatch happen in deliverClosed.
    override fun onClosed(status: CallStatus, progress: RpcProgress?, d: CallMetadata) {
        TraceMarks.traceTask()
        TraceMarks.attachTag()
        deliverClosed(status, d)
    }

    // Must run before consume, which requires the shifter this stores in second. The track of type
    // 5 is kept in third and immediately receives the format held in first.
    override fun initialize(p0: TimestampShifter, p1: OutputSink, p2: TrackIdGenerator) {
        this.second = p0
        p2.generateNewId()
        p2.checkInitialized()
        val track = p1.track(p2.trackId, 5)
        this.third = track
        track.format(this.first as androidx.media3.common.b_2)
    }

    // Encodes the value to a JSON string using the codec from third's format and the strategy in
    // second. If the media type in first has no charset, the body is encoded with
    // CharsetDefaults.standard and the type is relabelled: "application/json" becomes
    // "application/json; charset=utf-8". first itself is not changed, so this happens on every
    // call.
    override fun convert(value: Any): RequestBody {
        var contentType = first as MediaType
        val adapterOptions = third as FormatHolder
        val context = second as EncodingStrategy
        val body = (adapterOptions.format as JsonCodec).encodeToString(context, value)

        var charset: Charset = CharsetDefaults.standard
        val suppliedCharset = contentType.charset(null)
        if (suppliedCharset == null) {
            contentType = "$contentType; charset=utf-8".toMediaType()
        } else {
            charset = suppliedCharset
        }
        val bytes = body.toByteArray(charset)

        return bytes.toRequestBody(contentType, 0, bytes.size)
    }

    // first holds literal pieces, second holds identifier kinds and third holds format strings at
    // matching indexes; there must be one more literal than identifier. For example, literals
    // ["v", "/s", ".m4s"], kinds [1, 3], formats [_, "%05d"], version "2" and size 7 give
    // "v2/s00007.m4s". A kind outside 1 to 4 adds only its literal. Locale.US keeps the digits
    // ASCII on every device.
    fun buildUri(size: Int, timeExpiredMs: Long, timeExpiredSec: Long, version: String?): String {
        val dateFormat = first as ArrayList<String>
        val segments = third as ArrayList<String>
        val formatItems = second as ArrayList<Int>
        val builder = StringBuilder()
        for (i in formatItems.indices) {
            // Literal piece first, then the value the identifier stands for
            builder.append(dateFormat[i])
            when (formatItems[i]) {
                1 -> builder.append(version)
                2 -> builder.append(String.format(Locale.US, segments[i], timeExpiredMs))
                3 -> builder.append(String.format(Locale.US, segments[i], size))
                4 -> builder.append(String.format(Locale.US, segments[i], timeExpiredSec))
            }
        }
        return builder.append(dateFormat[formatItems.size]).toString()
    }

    // The sample time is lastUnadjustedUs plus the offset. While lastUnadjustedUs holds the
    // sentinel, firstSampleUs is used instead. Both reads hold the shifter's lock.
    override fun consume(r: ByteData) {
        Checks.checkNotNull(second as TimestampShifter?)
        val shifter = second as TimestampShifter
        val timeUs = synchronized(shifter) {
            val lastUnadjustedUs = shifter.lastUnadjustedUs
            if (lastUnadjustedUs != -9223372036854775807L) {
                lastUnadjustedUs + shifter.offsetUs
            } else {
                shifter.firstSampleUs()
            }
        }
        val positionShifter = second as TimestampShifter
        val positionUs = synchronized(positionShifter) { positionShifter.offsetUs }
        // Nothing is written while either the time or the offset is the sentinel, so samples that
        // arrive before timing is known are dropped.
        if (timeUs != -9223372036854775807L && positionUs != -9223372036854775807L) {
            val format = first as androidx.media3.common.b_2
            // A new format is built and sent to the track only when the offset differs from
            // format.r. The copy, with subsampleOffsetUs set to the offset, replaces first, so
            // unchanged offsets never re-send a format.
            if (positionUs != format.r) {
                val formatBuilder = format.a()
                formatBuilder.subsampleOffsetUs = positionUs
                val updatedFormat = androidx.media3.common.b_2(formatBuilder)
                first = updatedFormat
                (third as SampleTrack).format(updatedFormat)
            }
            // Everything left in the buffer becomes one sample with flags 1, offset 0 and no
            // crypto data.
            val sampleSize: Int = r.bytesLeft()
            (third as SampleTrack).sampleData(r, sampleSize, 0)
            (third as SampleTrack).sampleMetadata(timeUs, 1, sampleSize, 0, null)
        }
    }

    // When a call is cancelled and has a deadline, this checks the clock. If the deadline has
    // passed, the cancellation is reported with the deadline status and fresh empty metadata
    // instead. For example, with 100 ns still remaining, CANCELLED is delivered as it is.
    fun deliverClosed(status: CallStatus, d: CallMetadata) {
        var status = status
        var d = d
        val call = third as ClientCallState
        val deadline: CallDeadline? = call.callOptions.deadline
        // A cancellation caused by an expired deadline is reported as the deadline status.
        if (status.code == Status.Code.CANCELLED && deadline != null) {
            var expired = true
            if (!deadline.expired) {
                if (deadline.deadlineNanos - System.nanoTime() > 0L) {
                    expired = false
                } else {
                    // Caches the expiry on the deadline, so later checks skip reading the clock.
                    deadline.expired = true
                }
            }
            if (expired) {
                status = (third as ClientCallState).deadlineStatusFactory.create()
                d = CallMetadata()
            }
        }
        TraceMarks.linkOut()
        (third as ClientCallState).callExecutor.execute(ClosedTask(this, status, d))
    }

    // Deletes every row with this key. Failures are logged through the adapter's message and are
    // never thrown.
    fun deleteKey(key: String) {
        val accessor = first as DataAccessor
        val selectionArgs = arrayOf(key)
        val adapter = accessor.adapter
        try {
            (adapter.b as DatabaseHelper).writableDatabase.delete("KEY_VALUE_STORE", "key = ?", selectionArgs)
        } catch (error: Throwable) {
            Logger2.log(1, error, null, AdapterLogMessage(adapter, 4), 4)
        }
    }

    // Provider dispatch by kind. Kinds 2, 20 and 21 have their own branches. Every other kind, not
    // only the conversation one, takes the last branch and expects all three slots to be
    // Providers.
    override fun get(): Any {
        when (this.type) {
            2 -> {
                val context = (first as Provider<*>).get() as Context
                val eventStore = (second as Provider<*>).get() as EventStore
                val config = (third as Provider<*>).get() as UploadScheduleConfig
                // The new holder, kind 5, carries exactly the slots that schedule reads: first is
                // the Context, second the EventStore and third the config.
                return MultiRoleHolder(context, eventStore, config, 5)
            }

            20 -> {
                val settings = (first as InstanceFactory<*>).instance as AnalyticsSettings
                val baseStorage = (second as Provider<*>).get() as StorageType
                val appContext = (third as InstanceFactory<*>).instance as Context
                return persistence.StorageFactory.create("zendesk.analyticskit", appContext, baseStorage, settings.storageMode)
            }

            21 -> {
                val context = (first as Provider<*>).get() as ClientConfig
                val connectionState = (second as Provider<*>).get() as zendesk.android.internal.network.b_2
                val interceptor = (third as Provider<*>).get() as LocaleProvider

                return zendesk.android.internal.network.a_2(context, connectionState, interceptor)
            }

            else -> {
                val kitConversationsFactory = (this.first as Provider<*>).get() as zendesk.conversationkit.android.b_2
                val scope = (this.second as Provider<*>).get() as kotlinx.coroutines.v_2
                val messageLog = (this.third as Provider<*>).get() as zendesk.messaging.android.internal.conversationslistscreen.conversation.b_2
                val mapper = KindFunction(1)
                return zendesk.messaging.android.internal.conversationslistscreen.conversation.c_2(
                    kitConversationsFactory,
                    scope,
                    messageLog,
                    mapper
                )
            }
        }
    }

    // Returns the entity for the first row matching the key, or null. A query that throws or a
    // mapping that throws is logged through the SDK logger, the cursor is closed, and null is
    // returned. An empty result closes the cursor and returns null without logging.
    fun readEntity(key: String): KeyValueEntity? {
        var cursor: Cursor? = null
        var throwable: Throwable? = null
        var entity: KeyValueEntity? = null
        try {
            cursor = (first as DataAccessor).query(
                "KEY_VALUE_STORE",
                BillingOverrideHolder(
                    TableColumns.keyValueColumns,
                    ActionHandler(
                        "key = ? ",
                        arrayOf(key),
                    ),
                    null,
                    0,
                    60,
                )
            )
        } catch (t: Throwable) {
            throwable = t
        }
        if (throwable == null) {
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    entity = (third as EntityMarshaller).toEntity(cursor)
                } else if (cursor == null) {
                    return null
                }
            } catch (t: Throwable) {
                throwable = t
            }
        }
        if (throwable == null) {
            cursor?.close()
            return entity
        }
        try {
            Logger2.log((second as SdkComponents).logger(), 1, throwable, null, StoreLogMessage(this, 2), 4)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return null
    }

    // Returns -1 until prepareExtractor has stored an input in third.
    fun currentInputPosition(): Long {
        return if ((third as StreamInput?) != null) (third as StreamInput?)!!.position else -1
    }

    // Builds the receipt text from the direction and the status, and the icon from the status
    // alone. The recent check compares the producer's current time with the received time:
    // received at 10:00:00 with now at 10:00:45 gives 45000 ms, which is recent, while now at
    // 10:01:01 gives 61000 ms and falls to the formatted time.
    fun buildReceipt(message: Message, direction: MessageDirection): MessageReceipt {
        val settings = second as TimestampSettings
        val is24HourFormat = settings.is24HourFormat
        val localeProvider = settings.localeProvider
        val context: Context = (first as ActivityHolder).activity
        val received = message.received
        val status = message.status
        // Counts as just now within one minute
        val isRecent = DateTimeText.toEpochMillis((third as Producer).invoke() as LocalDateTime) -
            DateTimeText.toEpochMillis(received) <= 60000L
        val text: String = if (direction == MessageDirection.OUTBOUND) {
            // Pending, failed and download statuses are checked before isRecent, so those messages
            // never show the just-now text.
            if (status is MessageSource) {
                context.getString(2131952059)
            } else if (status is FailedStatus) {
                if (status.failure == Failure.CONTENT_TOO_LARGE) {
                    context.getString(2131952069, 50)
                } else {
                    context.getString(2131952062)
                }
            } else if (status is DownloadingStatus) {
                context.getString(2131952056)
            } else if (status is DownloadFailed) {
                context.getString(2131952055)
            } else if (isRecent) {
                context.getString(2131952061)
            } else {
                context.getString(2131952060, DateTimeText.formatTime(received, localeProvider.currentLocale(), is24HourFormat))
            }
        } else if (status is FailedStatus &&
            (message.content.type == MessageType.FORM || message.content.type == MessageType.FORM_RESPONSE)
        ) {
            context.getString(2131952025)
        } else if (status is DownloadingStatus) {
            context.getString(2131952056)
        } else if (status is DownloadFailed) {
            context.getString(2131952055)
        } else if (isRecent) {
            context.getString(2131952057)
        } else {
            DateTimeText.formatTime(received, localeProvider.currentLocale(), is24HourFormat)
        }
        // The downloading check comes first, so a downloading message shows no icon. A status
        // outside the five handled types throws NoWhenBranchMatchedException.
        val icon = if (status is DownloadingStatus) {
            MessageStatusIcon.NO_ICON
        } else if (status is MessageSource) {
            MessageStatusIcon.TAIL_SENDING
        } else if (status is SentStatus) {
            MessageStatusIcon.TAIL_SENT
        } else {
            if (status !is FailedStatus && status !is DownloadFailed) {
                throw NoWhenBranchMatchedException()
            }
            MessageStatusIcon.FAILED
        }
        return MessageReceipt(text, icon)
    }

    // Only client-streaming and bidirectional calls get a ReadyTask queued on the executor.
    override fun onReady() {
        val d = third as ClientCallState
        val b = d.method.type
        // Unary and server-streaming calls get no ready notification.
        if (b != MethodType.UNARY && b != MethodType.SERVER_STREAMING) {
            TraceMarks.traceTask()
            TraceMarks.attachTag()
            TraceMarks.linkOut()
            d.callExecutor.execute(ReadyTask(this))
        }
    }

    // Ordinal 0 subtracts the parsed amount of base units from the stored instant, ordinal 1 adds
    // it, and ordinal 2 parses the value as an instant. Each result is converted in the current
    // system default zone. For example, ordinal 0 with "3" gives three base units before
    // construction time. A value that is not an integer throws NumberFormatException in cases 0
    // and 1, and any other ordinal throws.
    fun resolveDateTime(): kotlinx.datetime.LocalDateTime {
        val currentTime = third as Instant
        val value = first as String
        val ordinal = (second as DateValueType).ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                val instant = InstantParser.parse(value)
                return DateTimeFunctions.toLocalDateTime(instant, ZoneFunctions.systemDefault())
            }
            val amount = Integer.parseInt(value)
            val unit = TimeUnits.baseUnit
            val zone = ZoneFunctions.systemDefault()
            return DateTimeFunctions.toLocalDateTime(
                SharedFunctions.plusAmount(currentTime, amount, unit, zone),
                ZoneFunctions.systemDefault()
            )
        }
        val amount = Integer.parseInt(value)
        val unit = TimeUnits.baseUnit
        val zone = ZoneFunctions.systemDefault()
        return DateTimeFunctions.toLocalDateTime(
            SharedFunctions.plusLongAmount(currentTime, -amount.toLong(), unit, zone),
            ZoneFunctions.systemDefault()
        )
    }

    // Header events are queued on the call's executor the same way as messages.
    override fun onHeaders(c0_2: CallMetadata) {
        val d = third as ClientCallState
        TraceMarks.traceTask()
        TraceMarks.attachTag()
        TraceMarks.linkOut()
        d.callExecutor.execute(StreamEventTask(this, c0_2))
    }

    // Always replaces third with a new input at the given position. If an extractor was already
    // chosen, it returns at once and keeps that extractor without attaching the output again.
    @Throws(UnrecognizedInputFormatException::class)
    fun prepareExtractor(
        sourceId: ByteSource,
        uri: Uri,
        responseHeaders: Map<*, *>,
        position: Long,
        length: Long,
        output: ExtractorSink
    ) {
        val extractorInput = StreamInput(sourceId, position, length)
        third = extractorInput
        if (second != null) return
        val extractors: Array<MediaExtractor> = (first as ExtractorSetFactory).createExtractors(uri, responseHeaders)

        com.google.common.collect.H_2.d(extractors.size, "expectedSize")
        val declaredExtractorsBuilder = com.google.common.collect.A_2(extractors.size)
        // A single candidate is taken without sniffing. With several, they are tried in order and
        // the first whose sniff accepts the input wins.
        if (extractors.size == 1) {
            second = extractors[0]
        } else {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(extractorInput)) {
                        second = extractor
                        break
                    }
                    declaredExtractorsBuilder.d(extractor.sniffFailureDetails())
                } catch (e: EOFException) {
                    // Do nothing.
                } finally {
                    // Unless an extractor was chosen, sniffing must not have advanced the real
                    // read position. The peek position is reset so the next candidate starts from
                    // the same bytes.
                    Checks.checkState(second != null || extractorInput.position == position)
                    extractorInput.peekPosition = 0
                }
            }
            // The exception lists every candidate's name joined by ", " together with the failure
            // details collected from those that declined.
            if (second == null) {
                throw UnrecognizedInputFormatException(
                    "None of the available extractors ("
                            + TextJoiner(", ", 1)
                        .join(com.google.common.collect.H_2.C(ImmutableList.copyOf(extractors), KindMapper(13)))
                            + ") could read the stream.",
                    Objects.requireNonNull(uri),
                    declaredExtractorsBuilder.g()
                )
            }
        }
        (second as MediaExtractor).attach(output)
    }

    // Stores the key, the value text transformed with the marshaller's contexts, and the current
    // time as the timestamp. Failures are logged through the SDK logger and are not thrown.
    fun insertValue(value: Any, attributeName: String) {
        try {
            val marshaller = third as EntityMarshaller
            val text = value.toString()
            val contentValues = ContentValues()
            contentValues.put("key", attributeName)
            val journeyId: Long = -1
            if (journeyId != -1L) {
                contentValues.put("_id", journeyId)
            }
            contentValues.put("value", com.bumptech.glide.b_2.C(marshaller.context, marshaller.sdkContext, text))
            contentValues.put("timestamp", System.currentTimeMillis())
            (first as DataAccessor).adapter.h(
                "KEY_VALUE_STORE",
                contentValues,
            )
        } catch (error: Throwable) {
            Logger2.log((second as SdkComponents).logger(), 1, error, null, StoreLogMessage(this, 1), 4)
        }
    }

    // Both bounds are inclusive, and only the date part counts. With the value on day 5, a range
    // from day 3 to day 7 matches, day 3 alone matches, and a range from day 6 to day 8 does not.
    fun isWithin(startTime: kotlinx.datetime.LocalDateTime, endTime: kotlinx.datetime.LocalDateTime): Boolean {
        // A match on the start day, the end day, or strictly between them: both bounds are inclusive.
        return isSameDay(startTime) || isSameDay(endTime) || resolveDateTime().date.compareTo(startTime.date) > 0 &&
                resolveDateTime().date.compareTo(endTime.date) < 0
    }

    // Compares calendar dates only, so the time of day on either side never matters.
    fun isSameDay(startTime: kotlinx.datetime.LocalDateTime): Boolean {
        return resolveDateTime().date == startTime.date
    }

    // Updates the existing row for the key, keeping its id and stamping the current time, or
    // inserts a new row when readEntity returns null. A read that fails also returns null, which
    // leads to an insert.
    fun upsert(attributeName: String, value: String) {
        try {
            val cache = readEntity(attributeName)
            if (cache != null) {
                updateEntity(
                    KeyValueEntity(
                        cache.id,
                        System.currentTimeMillis(),
                        attributeName,
                        value.toString()
                    )
                )
            } else {
                insertValue(value, attributeName)
            }
        } catch (error: Throwable) {
            Logger2.log((second as SdkComponents).logger(), 1, error, null, StoreLogMessage(this, 3), 4)
        }
    }

    // The outer catch logs failures while building the row through the SDK logger. The inner catch
    // logs database failures through the adapter's own message.
    fun updateEntity(entity: KeyValueEntity) {
        try {
            val contentValues: ContentValues = (third as EntityMarshaller).toContentValues(entity)
            val adapter = (first as DataAccessor).adapter
            try {
                (adapter.b as DatabaseHelper).writableDatabase.update(
                    "KEY_VALUE_STORE",
                    contentValues,
                    "key = ? ",
                    arrayOf(entity.key)
                )
            } catch (error: Throwable) {
                Logger2.log(1, error, null, AdapterLogMessage(adapter, 5), 4)
            }
        } catch (error: Throwable) {
            Logger2.log((second as SdkComponents).logger(), 1, error, null, StoreLogMessage(this, 0), 4)
        }
    }

    // The job id depends only on the package, backend, priority and extras, so the same context
    // always maps to the same id, and scheduling it again replaces the pending job with that id.
    // When hasMorePages is false, scheduling is skipped if a pending job with that id already has
    // an attempt number at least as high.
    fun schedule(networkDataUpload: TransportContext, attemptNumber: Int, hasMorePages: Boolean) {
        val context = second as EventStore
        val appContext: Context = first as Context
        val serviceComponent = ComponentName(appContext, JobInfoSchedulerService::class.java)
        val jobScheduler: JobScheduler =
            appContext.getSystemService("jobscheduler") as JobScheduler
        // The job id is a checksum of package, backend, priority and extras.
        val checksum = Adler32()
        checksum.update(appContext.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = networkDataUpload.backendName
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = networkDataUpload.priority
        // The priority is fed as 4 big-endian bytes from a fresh ByteBuffer.
        checksum.update(buffer.putInt(priority).array())
        val extras = networkDataUpload.extras
        if (extras != null) {
            checksum.update(extras)
        }
        // The checksum is an unsigned 32-bit value held in a Long; toInt keeps the low 32 bits, so
        // the id may be negative. For example, 0xFFFFFFFF becomes -1.
        val jobId = checksum.value.toInt()
        if (!hasMorePages) {
            val allPendingJobs = jobScheduler.allPendingJobs
            // Only the first pending job with a matching id is examined. If its attempt number is
            // lower, the loop stops and a new job is scheduled.
            for (jobInfo: JobInfo in allPendingJobs) {
                val pageNum = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (pageNum >= attemptNumber) {
                        RuntimeLog.debug(
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning...",
                            networkDataUpload
                        )
                        return
                    }
                    break
                }
            }
        }
        val eventStore = context as SqliteEventStore
        val cursor = eventStore.database().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(backendName, priority.toString())
        )
        val latestTimestamp: Long
        try {
            // With no row for this backend and priority, the timestamp defaults to 0.
            latestTimestamp = if (cursor.moveToNext()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
        }
        // Passed to the delay calculation as true only when more pages follow and the store still
        // has pending events for this context.
        val isTransportEnabled = hasMorePages && eventStore.hasPendingEventsFor(networkDataUpload)
        val config = third as UploadScheduleConfig
        val jobInfoBuilder =
            JobInfo.Builder(jobId, serviceComponent)
                .setMinimumLatency(
                    config.delayFor(
                        networkDataUpload.priority,
                        latestTimestamp,
                        attemptNumber,
                        isTransportEnabled
                    )
                )
        val schedulerConfig = config.priorityConfigs.get(networkDataUpload.priority) as PriorityConfig
        val flags = schedulerConfig.flags
        if (flags.contains(Flag.NETWORK_UNMETERED)) {
            // Network type 2 is JobInfo's unmetered requirement and 1 is any network; every job
            // requires some network.
            jobInfoBuilder.setRequiredNetworkType(2)
        } else {
            jobInfoBuilder.setRequiredNetworkType(1)
        }
        if (flags.contains(Flag.DEVICE_CHARGING)) {
            jobInfoBuilder.setRequiresCharging(true)
        }
        if (flags.contains(Flag.DEVICE_IDLE)) {
            jobInfoBuilder.setRequiresDeviceIdle(true)
        }
        // These extras let the job service rebuild the context and attempt; the extras bytes are
        // Base64-encoded with default flags because a PersistableBundle has no byte-array value.
        val persistableBundle = PersistableBundle()
        persistableBundle.putInt("attemptNumber", attemptNumber)
        persistableBundle.putString("backendName", backendName)
        persistableBundle.putInt("priority", priority)
        if (extras != null) {
            persistableBundle.putString(
                "extras",
                Base64.encodeToString(extras, 0),
            )
        }
        jobInfoBuilder.setExtras(persistableBundle)
        // The delay is computed a second time here, for logging only.
        val args = arrayOf<Any>(
            networkDataUpload,
            jobId,
            (third as UploadScheduleConfig).delayFor(
                networkDataUpload.priority,
                latestTimestamp,
                attemptNumber,
                isTransportEnabled
            ),
            latestTimestamp,
            attemptNumber,
        )
        val tag = "TRuntime." + "JobInfoScheduler"
        // Level 3 is Log.DEBUG, so the message is only formatted when debug logging is enabled for
        // the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args
                )
            )
        }
        jobScheduler.schedule(jobInfoBuilder.build())
    }

    // Only kinds 16 and 17 get a readable form; every other kind uses the default object string.
    override fun toString(): String {
        when (this.type) {
            16 -> {
                val content = this.first as String?
                val style = this.second as InAppStyle?
                val accessibilityData = this.third as AccessibilityData?
                return "InAppComponent(content=$content, style=$style, accessibilityData=$accessibilityData)"
            }

            17 -> {
                val token = this.second as String?
                val pushService = this.third as PushService?
                return "PushToken(token='$token', pushService=$pushService)"
            }

            else -> {
                return super.toString()
            }
        }
    }

    companion object {
        /**
         * Posts through a counting data source and reads the whole response into memory in
         * 4096-byte chunks until read returns -1.
         */
        @JvmStatic
        @Throws(MediaDrmCallbackException::class)
        fun executePost(
            dataSourceFactory: DataSourceFactory,
            url: String,
            httpBody: ByteArray?,
            requestProperties: Map<String, String>
        ): ByteArray {
            val dataSource = CountingDataSource(dataSourceFactory.createDataSource())
            val uri = Uri.parse(url) ?: throw IllegalStateException("The uri must be set.")
            val dataSpec = DataRequest(uri, 0L, 2, httpBody, requestProperties, 0L, -1L, null, 1)
            var manualRedirectCount = 0
            var currentSpec = dataSpec
            try {
                while (true) {
                    val inputStream = RequestStream(dataSource, currentSpec)
                    try {
                        val buffer = ByteArray(4096)
                        val output = ByteArrayOutputStream()
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read == -1) {
                                return output.toByteArray()
                            }
                            output.write(buffer, 0, read)
                        }
                    } catch (e: InvalidResponseCodeException) {
                        // Follow up to five temporary or permanent redirects by hand.
                        val responseCode = e.responseCode
                        var redirectUrl: String? = null
                        // Only 307 and 308 are followed, by taking the first Location header, at
                        // most five times. A sixth redirect, a redirect without a location or any
                        // other response code rethrows the exception.
                        if ((responseCode == 307 || responseCode == 308) && manualRedirectCount < 5) {
                            val headerFields = e.headerFields
                            if (headerFields != null) {
                                val locations = headerFields["Location"]
                                if (locations != null && !locations.isEmpty()) {
                                    redirectUrl = locations[0]
                                }
                            }
                        }
                        if (redirectUrl == null) {
                            throw e
                        }
                        manualRedirectCount++
                        val specBuilder = currentSpec.buildUpon()
                        specBuilder.setUri(Uri.parse(redirectUrl))
                        currentSpec = specBuilder.build()
                    } finally {
                        // The stream is closed after every attempt, including the one that returns
                        // the bytes.
                        MediaUtil.closeQuietly(inputStream)
                    }
                }
            } catch (e: Exception) {
                // Every failure is wrapped with the first request's spec, the last opened URI, the
                // response headers and the number of bytes read so far.
                throw MediaDrmCallbackException(
                    dataSpec,
                    Objects.requireNonNull(dataSource.lastOpenedUri),
                    dataSource.responseHeaders,
                    dataSource.bytesRead,
                    e
                )
            }
        }
    }
}
