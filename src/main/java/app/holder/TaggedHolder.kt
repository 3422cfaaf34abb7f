/*
 * Packs many unrelated jobs into one class. Each constructor stores a kind code and two untyped
 * slots, primary and secondary. Each interface or public method casts those slots to the types it
 * needs, so a holder works only for the methods that match the constructor that built it. The jobs
 * include MPEG stream section parsing and timestamp seeking, codec adapter creation, emoji span
 * collection, decoder registry lookups, analytics batch building and storage, image download with
 * a memory cache, and traffic source parsing from a Bundle. Order matters in a few places:
 * handleEmoji fills the spannable that getResult returns, createAndSaveBatches repeatedly drives
 * createAndSaveBatch, and getTrafficSource falls through to the action-based parsers.
 */
package app.holder

import analytics.TrafficSource
import analytics.UserSession
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.view.Choreographer
import android.widget.EditText
import appmeta.AppMetaProvider
import batch.BatchMessage
import batch.BatchResultMessage
import batch.BatchUtils
import bitmap.AnimatedDrawableResource
import bitmap.BitmapEncoder
import bitmap.BitmapResource
import bitmap.DecodeCallbacks
import cache.SizedStore
import chunk.SampleQueue
import codec.CodecConfiguration
import codec.HandlerThreadSupplier
import codec.MediaCodecAdapterFactory
import codecadapter.AsynchronousCodecAdapter
import com.bumptech.glide.load.EncodeStrategy
import com.moengage.core.model.IntegrationPartner
import com.moengage.pushbase.internal.CacheStrategy
import concurrency.BinaryFunction
import concurrency.TaskScope
import config.ConfigOperation
import conversations.ConversationScreenFactory
import dbmessages.EntityMessage
import quavaza.RepositoryMessage
import decode.HeaderListener
import emoji.EmojiProcessCallback
import emoji.EmojiRasterizer
import emoji.EmojiSpan
import emoji.EmojiSpannable
import emojiwidget.EmojiEditableFactory
import emojiwidget.EmojiTextWatcher
import encoder.Options
import encoder.ResourceEncoder
import entities.BatchEntity
import app.storage.entity.DataPointEntity
import app.sdkinit.getNetworkConfig
import app.sdkinit.timeout
import extension.ExtensionLoader
import extension.TaggedValue
import extractor.ExtractorInput
import extractor.ExtractorOutput
import extractor.TimestampSearchResult
import extractor.TimestampSeeker
import factory.Factory
import factory.InstanceFactory
import helpers.ActionParser
import helpers.CoreHelper
import identity.IdentityStore
import images.ImageDownloader
import inject.Provider
import input.InputState
import instances.CoreInstances
import integration.IntegrationMessage
import keyvalue.PreferenceStore
import loading.LoadMoreModel
import core.storage.LocalRepository
import log.MediaLog
import logging.LogHelper
import media.DummyTrackOutput
import media.Extractor
import media.ParsableBitArray
import media.TrackOutput
import mediautil.MediaUtil
import mediautil.ParsableByteArray
import mediautil.TimestampAdjuster
import mediautil.TraceUtil
import messages.CacheLookupMessage
import messages.FlagMessage
import messages.ValueMessage
import model.IntegratedModule
import app.sdk.SdkComponents as SdkInstance
import navigation.TrafficSourceExtractor
import payload.PayloadUtils
import persistence.StorageFactory
import pool.BitmapPool
import privacy.PreferenceFlags
import proactive.ProactiveMessagingModule
import provider.InstanceProvider
import ps.PsUtil
import push.CacheStoreMessage
import push.EmojiSpanFactory
import push.ImageCache
import push.ModuleFactory
import push.ParserMessage
import push.SizeMessage
import push.TrafficSourceMessage
import pushactions.NavigationAction
import pushmessages.ImageMessage
import registry.DecoderEntry
import remote.SettingsRepository
import report.BatchMeta
import report.DataPoint
import report.DeviceAttributesPayload
import report.Identifiers
import report.ReportBatch
import report.SessionInfo
import report.TrafficSourceData
import resource.Resource
import result.BatchResult
import retrofit2.Retrofit
import serialization.JsonArrayElement
import serialization.JsonFormat
import serializers.PayloadSerializer
import settings.MessagingSettings
import sources.TrafficSourceUtils
import state.Transform
import state.TransformScope
import storage.StorageConverter
import store.ContentStore
import stream.ExceptionCapturingStream
import time.TimeUtils
import ts.PsDurationReader
import ts.SectionPayloadReader
import ts.SectionReader
import ts.TrackIdGenerator
import ts.TsExtractor
import tsreaders.PmtReader
import ui.DefaultAction
import zendesk.ui.android.common.loadmore.LoadMoreState

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Unchecked casts are suppressed because every method reads its collaborators out of the Any?
 * slots. Calling a method on a holder built for another job fails with a ClassCastException at the
 * first cast, not with a clear error.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder : ResourceEncoder, DecodeCallbacks, Factory, Transform, TimestampSeeker, SectionPayloadReader,
    MediaCodecAdapterFactory, EmojiProcessCallback {
    /**
     * Set once by each constructor. Only get() branches on it. The other methods ignore it and
     * trust that the slots hold the types they cast to.
     */
    @JvmField
    val kind: Int

    /**
     * The type depends on the constructor. It is a var because handleEmoji replaces a null value
     * with a spannable on first use.
     */
    @JvmField
    var primary: Any? = null

    /**
     * The second collaborator slot. For kind 20 it is the plain object that createAndSaveBatches
     * locks on. For kind 13 it is the flag that records a failed extension load.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Lets callers fill the slots directly for jobs that have no dedicated constructor. The slots
     * must match the method to be used: a BinaryFunction for apply, an IntArray plus a parallel
     * Array<SampleQueue> for getTrackOutput, a Bundle plus SdkInstance for the traffic source
     * methods, a BitmapPool plus BitmapEncoder for encode, and an ExceptionCapturingStream in
     * secondary for onDecodeComplete.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(sdkInstance: SdkInstance, kind: Int) {
        this.kind = kind
        // Kind 20 puts a fresh lock object in secondary, which createAndSaveBatches synchronizes
        // on. Any other kind gets an ImageCache for loadBitmap. Either way primary holds the SDK
        // instance that both methods read.
        when (kind) {
            20 -> {
                this.primary = sdkInstance
                this.secondary = Any()
            }
            else -> {
                this.primary = sdkInstance
                this.secondary = ImageCache(sdkInstance)
            }
        }
    }

    /**
     * Primary starts null so that the first handleEmoji call decides whether the caller's text is
     * reused or copied into a new SpannableString.
     */
    constructor(spanFactory: EmojiSpanFactory) {
        this.kind = 12
        this.primary = null
        this.secondary = spanFactory
    }

    constructor(store: ContentStore, sdkInstance: SdkInstance) {
        this.kind = 27
        this.primary = store
        // Kind 27 pairs the store with a ConfigOperation built from the SDK instance.
        this.secondary = ConfigOperation(sdkInstance, 3)
    }

    constructor(store: ContentStore) {
        this.kind = 8
        this.primary = store
        // Kind 8 pairs the store with a SizedStore created with 2.
        this.secondary = SizedStore(2)
    }

    constructor(preferenceStore: PreferenceStore, sdkInstance: SdkInstance) {
        this.kind = 3
        this.primary = preferenceStore
        this.secondary = sdkInstance
    }

    /**
     * Kind 24 is not matched by any branch of get(), so get() takes its default branch. That
     * branch reads primary as a Context provider and secondary as a MessagingSettings provider.
     */
    constructor(module: ProactiveMessagingModule, contextProvider: Provider<*>, settingsProvider: Provider<*>) {
        this.kind = 24
        this.primary = contextProvider
        this.secondary = settingsProvider
    }

    /**
     * The tag byte only gives this overload its own signature. Kinds 16, 17, 21, 26 and 29 fill
     * the slots; any other kind leaves both slots null.
     */
    constructor(kind: Int, tag: Byte) {
        this.kind = kind
        when (kind) {
            16 -> {
                this.primary = AtomicReference<Any?>()
                this.secondary = androidx.collection.f_2(0)
            }
            17 -> {
                // Kind 17 sets up the bucket order list and the bucket-to-entries map that
                // getOrAddEntryList and getResourceClasses share.
                this.primary = ArrayList<Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
            21 -> {
                // Both values belong to the calling thread. Choreographer.getInstance throws when
                // the thread has no Looper, and Looper.myLooper would return null, so kind 21 must
                // be built on a looper thread.
                this.primary = Choreographer.getInstance()
                this.secondary = Looper.myLooper()
            }
            26 -> {
                this.primary = DefaultAction(14)
                // Kind 26 starts with an input state whose text is empty.
                this.secondary = InputState("", false, null, null, null, true)
            }
            29 -> {
                this.primary = DefaultAction(28)
                // Kind 29 starts with a load-more model whose status is LOADING.
                this.secondary = LoadMoreModel("", 0, 0, LoadMoreState.LoadMoreStatus.LOADING)
            }
            else -> {
            }
        }
    }

    constructor(timestampAdjuster: TimestampAdjuster) {
        this.kind = 18
        this.primary = timestampAdjuster
        // Kind 18 pairs the timestamp adjuster with a reusable byte buffer. searchForTimestamp
        // fills that buffer and onSeekFinished empties it.
        this.secondary = ParsableByteArray()
    }

    /**
     * Kind 22 keeps two thread suppliers for the same track type, told apart by their second
     * argument. createAdapter passes the thread from primary before the thread from secondary.
     */
    constructor(trackType: Int) {
        this.kind = 22
        val callbackThreadSupplier = HandlerThreadSupplier(trackType, 0)
        val queueingThreadSupplier = HandlerThreadSupplier(trackType, 1)
        this.primary = callbackThreadSupplier
        this.secondary = queueingThreadSupplier
    }

    constructor(editText: EditText) {
        this.kind = 28
        this.primary = editText
        // The watcher is attached before the editable factory is swapped, so it sees edits made
        // through the new factory too.
        val watcher = EmojiTextWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the unlocked check skips the lock once a factory exists. The
        // second check inside the lock stops two threads that both saw null from each creating a
        // factory.
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.lock
            synchronized(lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is loaded with initialize set to false, so its static
                        // initializers do not run. If loading fails, watcherClass stays as it was
                        // and the factory is still published.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // The change watcher class is optional.
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Every EditText built through this constructor shares the one process-wide factory
        // instance.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    constructor(tsExtractor: TsExtractor) {
        this.kind = 19
        this.secondary = tsExtractor
        // Kind 19 keeps a 4-byte scratch bit array that consume refills for each table entry.
        // secondary holds the extractor whose readers it updates.
        this.primary = ParsableBitArray(ByteArray(4), 4, 5, 0.toByte())
    }

    constructor(loader: ExtensionLoader) {
        this.kind = 13
        this.primary = loader
        // The flag starts false. createExtractor sets it once the extension class proves absent,
        // so the lookup is not repeated.
        this.secondary = AtomicBoolean(false)
    }

    /**
     * Empties the search buffer by pointing it at the shared empty array, so no bytes from an
     * earlier searchForTimestamp call survive a seek.
     */
    override fun onSeekFinished() {
        val packetBuffer = secondary as ParsableByteArray
        val empty = MediaUtil.EMPTY_BYTE_ARRAY
        packetBuffer.reset(empty.size, empty)
    }

    /**
     * Parses a table section and registers a PmtReader for each program it lists.
     */
    override fun consume(sectionData: ParsableByteArray) {
        val tsExtractor = secondary as TsExtractor
        val payloadReaders = tsExtractor.payloadReaders
        val patScratch = primary as ParsableBitArray
        // The section is parsed only when its first byte is 0 and the top bit of its second byte
        // is set. Otherwise the data is ignored.
        if (sectionData.readUnsignedByte() == 0 && (sectionData.readUnsignedByte() and 0x80) != 0) {
            sectionData.skipBytes(6)
            // Each remaining 4-byte group is one entry. The division drops a shorter tail: with 14
            // bytes left there are 3 entries and the last 2 bytes are never read.
            val programCount = sectionData.bytesLeft() / 4
            for (i in 0 until programCount) {
                sectionData.readBytes(0, 4, patScratch.data)
                patScratch.setPosition(0)
                // Each entry is read as 16 bits of program number, 3 skipped bits, and 13 bits of
                // PID.
                val programNumber = patScratch.readBits(16)
                patScratch.skipBits(3)
                // For program number 0 the 13 PID bits are skipped and no reader is created.
                if (programNumber == 0) {
                    patScratch.skipBits(13)
                } else {
                    val pid = patScratch.readBits(13)
                    // A reader is added and remainingPmts is raised only for a PID that has no
                    // reader yet. A repeated section therefore neither replaces readers nor counts
                    // them twice.
                    if (payloadReaders.get(pid) == null) {
                        payloadReaders.put(pid, SectionReader(PmtReader(tsExtractor, pid)))
                        tsExtractor.remainingPmts++
                    }
                }
            }
            // Unless the extractor mode is 2, the reader registered at PID 0 is removed after one
            // section is processed, so later sections on that PID are not parsed again.
            if (tsExtractor.mode != 2) {
                payloadReaders.remove(0)
            }
        }
    }

    /**
     * Returns true on every path.
     */
    override fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean {
        // If bit 4 is set in cacheValue, the match is accepted without adding a span.
        if ((rasterizer.cacheValue and 4) > 0) {
            return true
        }
        if (primary == null) {
            // Spannable input is wrapped as it is, so spans land on the caller's object. Any other
            // CharSequence is copied into a new SpannableString first.
            primary = EmojiSpannable(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        val span = EmojiSpan(rasterizer)
        (primary as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
        // The association table reader creates no tracks of its own.
    }

    /**
     * If the wrapped stream captured an exception during decoding, a partly decoded bitmap goes
     * back to the pool before the exception is rethrown. With no captured exception this does
     * nothing.
     */
    override fun onDecodeComplete(bitmap: Bitmap?, bitmapPool: BitmapPool) {
        val exception = (secondary as ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap)
            }
            throw exception
        }
    }

    override fun apply(scope: TransformScope, value: Any?): Any? {
        return (primary as BinaryFunction).invoke(scope, value)
    }

    /**
     * Looks for the pack whose SCR time is nearest the target within one window after the input's
     * current position. The window is peeked, not read, so the input keeps its read position.
     * Example with target 5,000,000 µs: SCRs 4,700,000 then 4,950,000 give a type 0 result at the
     * second pack. SCRs 4,700,000 then 5,200,000 give a type 0 result at the first pack. A first
     * SCR of 5,200,000 gives a type -1 result carrying that time.
     */
    override fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
        val searchStartPosition = input.position
        // The window is at most 20000 bytes. With 12,000 bytes left in the input, only 12,000 are
        // peeked.
        val bytesToSearch = Math.min(20000L, input.length - searchStartPosition).toInt()
        val packetBuffer = secondary as ParsableByteArray
        packetBuffer.reset(bytesToSearch)
        input.peekFully(0, bytesToSearch, packetBuffer.data)
        var endOfLastPacketPosition = -1
        var startOfLastPacketPosition = -1
        var lastScrTimeUsInRange = TIME_UNSET
        // Four bytes are needed to peek the next code. Bytes that do not start with code 442 are
        // skipped one at a time until a match is found.
        while (packetBuffer.bytesLeft() >= 4) {
            if (PsUtil.peekIntAtPosition(packetBuffer.position, packetBuffer.data) != 442) {
                packetBuffer.skipBytes(1)
                continue
            }
            packetBuffer.skipBytes(4)
            val scrValue = PsDurationReader.readScrValueFromPack(packetBuffer)
            // Packs whose SCR cannot be read still move the scan on through the pack-skipping
            // step, but they never become candidates.
            if (scrValue != TIME_UNSET) {
                val scrTimeUs = (primary as TimestampAdjuster).adjustTsTimestamp(scrValue)
                if (scrTimeUs > targetTimestamp) {
                    if (lastScrTimeUsInRange == TIME_UNSET) {
                        // The first usable SCR is already past the target, so the result carries
                        // that time and the window start and no position inside the window.
                        return TimestampSearchResult(-1, scrTimeUs, searchStartPosition)
                    }
                    // The target lies between the previous in-range pack and this one, so the
                    // result points at the position recorded for the previous pack.
                    return TimestampSearchResult(0, TIME_UNSET, searchStartPosition + startOfLastPacketPosition)
                }
                lastScrTimeUsInRange = scrTimeUs
                // An in-range SCR less than 100000 µs below the target counts as close enough. The
                // result points at the buffer position reached just after the SCR was read.
                if (100000L + lastScrTimeUsInRange > targetTimestamp) {
                    val packetStart = searchStartPosition + packetBuffer.position
                    return TimestampSearchResult(0, TIME_UNSET, packetStart)
                }
                // Records the position after this pack's SCR, for use if a later pack overshoots
                // the target.
                startOfLastPacketPosition = packetBuffer.position
            }
            val limit = packetBuffer.limit
            // Skip to the end of the current pack.
            run skipPack@{
                // Whenever fewer bytes remain than the next field needs, the position jumps to the
                // limit. This ends the outer scan after the current step.
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit)
                } else {
                    packetBuffer.skipBytes(9)
                    // Only the low 3 bits of this byte count as the stuffing length, so between 0
                    // and 7 bytes are skipped.
                    val packStuffingLength = packetBuffer.readUnsignedByte() and 7
                    if (packetBuffer.bytesLeft() < packStuffingLength) {
                        packetBuffer.setPosition(limit)
                    } else {
                        packetBuffer.skipBytes(packStuffingLength)
                        if (packetBuffer.bytesLeft() >= 4) {
                            // A 4-byte code equal to 443 is followed by a 2-byte length, and that
                            // many bytes are skipped.
                            if (PsUtil.peekIntAtPosition(packetBuffer.position, packetBuffer.data) == 443) {
                                packetBuffer.skipBytes(4)
                                val systemHeaderLength = packetBuffer.readUnsignedShort()
                                if (packetBuffer.bytesLeft() < systemHeaderLength) {
                                    packetBuffer.setPosition(limit)
                                    return@skipPack
                                }
                                packetBuffer.skipBytes(systemHeaderLength)
                            }
                            while (packetBuffer.bytesLeft() >= 4) {
                                val nextStartCode = PsUtil.peekIntAtPosition(packetBuffer.position, packetBuffer.data)
                                // Packets are skipped while their 4-byte code has 1 in its top 24
                                // bits. The loop stops at codes 442 or 441 or at any other value,
                                // leaving the position at that code for the outer scan.
                                if (nextStartCode == 442 || nextStartCode == 441 || (nextStartCode ushr 8) != 1) {
                                    break
                                }
                                packetBuffer.skipBytes(4)
                                if (packetBuffer.bytesLeft() < 2) {
                                    packetBuffer.setPosition(limit)
                                    break
                                }
                                val pesPacketLength = packetBuffer.readUnsignedShort()
                                // The jump over each packet is clamped to the buffer limit, so a
                                // length that runs past the window cannot move the position out of
                                // range.
                                packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + pesPacketLength))
                            }
                        } else {
                            packetBuffer.setPosition(limit)
                        }
                    }
                }
            }
            // Recorded after every pack, including packs without a usable SCR, so it marks where
            // the scanned data ends.
            endOfLastPacketPosition = packetBuffer.position
        }
        if (lastScrTimeUsInRange != TIME_UNSET) {
            // Every SCR found was below the target and none came within 100000 µs. The type -2
            // result carries the last such time and the offset where scanning stopped, so a
            // further search can continue from there.
            return TimestampSearchResult(-2, lastScrTimeUsInRange, searchStartPosition + endOfLastPacketPosition)
        }
        // No pack in the window had a usable SCR.
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    /**
     * The only method that switches on kind. Kind 4 builds a ConversationScreenFactory. Kinds 15
     * and 23 each create a Retrofit service of a different interface. Every other kind builds a
     * storage object.
     */
    override fun get(): Any? {
        when (kind) {
            4 -> {
                val scope = (primary as Provider<*>).get() as TaskScope
                val conversationKit = (secondary as InstanceFactory).instance as zendesk.conversationkit.android.b_2
                return ConversationScreenFactory(scope, conversationKit)
            }
            15 -> {
                // The provider and create are called again on each get(), so nothing is cached
                // here.
                val retrofit = (secondary as Provider<*>).get() as Retrofit
                return retrofit.create(zendesk.android.internal.frontendevents.a_2::class.java)
            }
            23 -> {
                val retrofit = (secondary as Provider<*>).get() as Retrofit
                return retrofit.create(zendesk.android.internal.proactivemessaging.c_2::class.java)
            }
            else -> {
                // Reached by kind 24 and any other unlisted kind. Both slots must be providers, of
                // a Context and of MessagingSettings; otherwise the cast throws.
                val context = (primary as Provider<*>).get() as Context
                val messagingSettings = (secondary as Provider<*>).get() as MessagingSettings
                return StorageFactory.create(
                    "zendesk.android.internal.proactivemessaging",
                    context,
                    StorageConverter(
                        TaggedValue(
                            kotlinx.collections.immutable.implementations.immutableList.i_2.G(ModuleFactory(9)),
                            9
                        )
                    ),
                    messagingSettings.storageSettings
                )
            }
        }
    }

    override fun getResult(): Any? {
        // Returns null if handleEmoji never added a span, because primary is created only there.
        return primary as EmojiSpannable?
    }

    override fun onObtainBounds() {
        val stream = primary as com.bumptech.glide.load.resource.bitmap.a_2
        // The write happens while holding the lock of the object in primary, so it does not
        // interleave with other code that synchronizes on that same object.
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsynchronousCodecAdapter {
        val codecName = configuration.codecInfo.name
        var adapter: AsynchronousCodecAdapter? = null
        var codec: MediaCodec? = null
        // The tracing section wraps only codec and adapter creation and is closed before
        // initialize runs.
        try {
            TraceUtil.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            adapter = AsynchronousCodecAdapter(
                codec,
                (primary as HandlerThreadSupplier).get() as HandlerThread,
                (secondary as HandlerThreadSupplier).get() as HandlerThread
            )
            TraceUtil.endSection()
            // Initialization runs after construction, so a failure here still finds the adapter
            // and releases through it.
            AsynchronousCodecAdapter.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return adapter
        } catch (e: Exception) {
            val createdAdapter = adapter
            // If the adapter was built it is released as a whole. Otherwise only the raw codec is
            // released, and nothing is released if createByCodecName itself threw. The original
            // exception is always rethrown.
            if (createdAdapter == null) {
                codec?.release()
            } else {
                createdAdapter.release()
            }
            throw e
        }
    }

    /**
     * Locks on the kind-20 object in secondary, so concurrent calls through the same holder run
     * one at a time. Any Throwable is logged and swallowed.
     */
    fun createAndSaveBatches(context: Context, session: UserSession?, forceBatch: Boolean) {
        synchronized(secondary!!) {
            try {
                LogHelper.log((primary as SdkInstance).logger, 0, null, null, FlagMessage(this, forceBatch, 5), 7)
                val repository = CoreHelper.getRepository(context, primary as SdkInstance)
                val localRepository = repository.repositories.local as LocalRepository
                val localSdkInstance = localRepository.sdkInstance
                var hasDataPoints = false
                try {
                    LogHelper.log(localSdkInstance.logger, 0, null, null, RepositoryMessage(localRepository.local, 6), 7)
                    // A failed count is logged and treated as no data points, so batching can
                    // still start through hasPendingData.
                    if (localRepository.dbAdapter.count("DATAPOINTS") != 0L) {
                        hasDataPoints = true
                    }
                } catch (t: Throwable) {
                    LogHelper.log(localSdkInstance.logger, 1, t, null, RepositoryMessage(localRepository.local, 7), 4)
                }
                run batching@{
                    if (hasDataPoints || (repository.repositories.local as LocalRepository).hasPendingData()) {
                        LogHelper.log((primary as SdkInstance).logger, 0, null, null, BatchMessage(this, 8), 7)
                        // Keeps cutting batches while createAndSaveBatch returns true. The loop
                        // stops when both fresh lists are empty, which skips the completion
                        // message logged after it, or when a store or delete fails and the call
                        // returns false.
                        do {
                            val dataPoints = (repository.repositories.local as LocalRepository).getDataPoints()
                            val deviceAttributes = repository.getDeviceAttributes()
                            if (dataPoints.isEmpty() && deviceAttributes.isEmpty()) {
                                return@batching
                            }
                        } while (createAndSaveBatch(context, session, dataPoints, deviceAttributes))
                        LogHelper.log((primary as SdkInstance).logger, 0, null, null, BatchMessage(this, 9), 7)
                    } else if (forceBatch) {
                        LogHelper.log((primary as SdkInstance).logger, 0, null, null, BatchMessage(this, 10), 7)
                        val empty = emptyList<Any?>()
                        createAndSaveBatch(context, session, empty, empty)
                    }
                }
                LogHelper.log((primary as SdkInstance).logger, 0, null, null, BatchMessage(this, 11), 7)
            } catch (t: Throwable) {
                LogHelper.log((primary as SdkInstance).logger, 1, t, null, BatchMessage(this, 12), 4)
            }
        }
    }

    /**
     * Wraps the drawable's bitmap in a BitmapResource tied to the pool in primary. The encoder in
     * secondary does the writing, and its result is returned.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val resource = data as Resource
        return (secondary as BitmapEncoder).encode(
            BitmapResource((resource.get() as BitmapDrawable).bitmap, primary as BitmapPool),
            file,
            options
        )
    }

    /**
     * Builds one report batch from the given lists and stores it in BATCH_DATA. If the serialized
     * JSON is too large, the lists are reduced and the batch is rebuilt, so ids, times and meta
     * are recomputed on every retry. Returns true when the caller may continue, including after an
     * oversized single entry was deleted. Returns false when the insert or the data point deletion
     * fails.
     */
    fun createAndSaveBatch(context: Context, session: UserSession?, dataPoints: List<*>, deviceAttributes: List<*>): Boolean {
        val sdkInstance = primary as SdkInstance
        val repository = CoreHelper.getRepository(context, sdkInstance)
        val skippedDataPoints = ArrayList<Any?>()
        val skippedDeviceAttributes = ArrayList<Any?>()
        var pendingDataPoints: List<*> = dataPoints
        var pendingDeviceAttributes: List<*> = deviceAttributes
        var batch: ReportBatch? = null
        while (true) {
            val repositories = CoreHelper.getRepository(context, sdkInstance).repositories
            val localRepository = repositories.local as LocalRepository
            val devicePreferences = (repositories.settings as SettingsRepository).getDevicePreferences()
            // Module and integration data are sent only when the app's versionCode differs from
            // the version stored after the last batch that carried modules.
            val isModuleSyncRequired = AppMetaProvider.getAppMeta(context).versionCode != localRepository.getSyncedVersion()
            val dataPointCount = pendingDataPoints.size
            val dataPointList = (pendingDataPoints as Iterable<DataPointEntity>).map { entity ->
                JsonFormat.decodeFromString(DataPoint.serializer() as PayloadSerializer, entity.details) as DataPoint
            }
            val batchId = CoreHelper.newBatchId()
            val requestTime = TimeUtils.currentIsoTime()
            val preferences = localRepository.storage.preferences
            var batchNumber = 0L
            val storedBatchNumber = preferences.getLong("events_batch_number", 0L)
            // A stored Long.MAX_VALUE restarts numbering, so that batch is numbered 1. A stored 41
            // gives 42. The new number is saved only once the batch is accepted.
            if (storedBatchNumber != Long.MAX_VALUE) {
                batchNumber = storedBatchNumber
            }
            val nextBatchNumber = batchNumber + 1L
            // A list of one entry when the session has a non-empty traffic source, with extras set
            // to null when they are empty. Otherwise the list is empty.
            val trafficSources: List<TrafficSourceData> = session?.trafficSource?.let { source ->
                if (!TrafficSourceUtils.isEmpty(source)) {
                    listOf(
                        TrafficSourceData(
                            source.source,
                            source.medium,
                            source.campaignName,
                            source.campaignId,
                            source.content,
                            source.term,
                            source.urlString,
                            source.extras.takeIf { it.isNotEmpty() }
                        )
                    )
                } else {
                    null
                }
            } ?: emptyList()
            val sessionInfo = if (session != null) SessionInfo(session.sessionId, session.startTime) else null
            // Preference flags are attached only when the device is opted out.
            val preferenceFlags = if (devicePreferences.isOptedOut) PreferenceFlags(false) else null
            val integratedModules: Map<String, String>? = if (isModuleSyncRequired) {
                val modules = CoreHelper.getIntegratedModules()
                val appMeta = AppMetaProvider.getAppMeta(context)
                // Internal modules are dropped. The app entry with its versionName is added only
                // if another module remains, so no app-only map is sent.
                val reportedModules = (modules as Iterable<IntegratedModule>).filter { !it.isInternal }.toMutableList()
                if (reportedModules.isNotEmpty()) {
                    reportedModules.add(IntegratedModule("app", appMeta.versionName, false))
                }
                // The map goes from a module name, renamed as below, to its version. Duplicate
                // names keep the last version, and an empty result becomes null.
                reportedModules.associate { module ->
                    val mapper = BatchUtils.customIntegratedModuleMapper
                    val name = module.name
                    val version = module.version
                    val isInternal = module.isInternal
                    val customName = mapper[name] as String?
                    val mapped = if (customName != null) {
                        IntegratedModule(customName, version, isInternal)
                    } else {
                        // Turn a dashed module name into camel case.
                        val camelName = name.split("-").mapIndexed { index, part ->
                            if (index != 0) {
                                part.replaceFirstChar {
                                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                                }
                            } else {
                                part
                            }
                        }.joinToString("")
                        IntegratedModule(camelName, version, isInternal)
                    }
                    Pair(mapped.name, version)
                }.ifEmpty { null }
            } else {
                null
            }
            val cachedEntries = CoreInstances.getCache(sdkInstance).entries
            val pendingEntries = if (cachedEntries.isNotEmpty()) cachedEntries else null
            val integrationData: Map<*, *>? = if (isModuleSyncRequired) {
                val tracker = InstanceProvider.getIntegrationTracker(context, sdkInstance)
                val syncedVersion = localRepository.getSyncedVersion()
                val versionCode = AppMetaProvider.getAppMeta(context).versionCode
                var data: Map<*, *> = tracker.pendingData
                val trackerSdkInstance = tracker.sdkInstance
                try {
                    LogHelper.log(trackerSdkInstance.logger, 0, null, null, IntegrationMessage(tracker, 2), 7)
                    // The tracker's data is sent only if it is dirty or the versions differ.
                    // Otherwise, or if storing fails, no integration data is sent. When the data
                    // is sent, it is also stored and the dirty flag is cleared.
                    if (!tracker.isDirty && syncedVersion == versionCode) {
                        LogHelper.log(trackerSdkInstance.logger, 0, null, null, IntegrationMessage(tracker, 3), 7)
                        data = emptyMap<Any?, Any?>()
                    } else {
                        CoreInstances.getRepository(tracker.context, trackerSdkInstance).storeIntegrationData(data)
                        tracker.isDirty = false
                        LogHelper.log(trackerSdkInstance.logger, 0, null, null, IntegrationMessage(tracker, 4), 7)
                    }
                } catch (t: Throwable) {
                    LogHelper.log(trackerSdkInstance.logger, 1, t, null, IntegrationMessage(tracker, 5), 4)
                    data = emptyMap<Any?, Any?>()
                }
                if (data.isEmpty()) null else data
            } else {
                null
            }
            val batchMeta = BatchMeta(
                batchId,
                requestTime,
                nextBatchNumber,
                trafficSources,
                sessionInfo,
                preferenceFlags,
                integratedModules,
                pendingEntries,
                integrationData
            )
            val identityRepositories = CoreHelper.getRepository(context, sdkInstance).repositories
            val initConfig = sdkInstance.initConfig
            val uniqueId = (CoreInstances.getRepository(context, sdkInstance).repositories.identity as IdentityStore).getUniqueId()
            val userIdentifiers = (CoreInstances.getRepository(context, sdkInstance).repositories.identity as IdentityStore).getUserIdentifiers()
            val previousIdentifiers = (identityRepositories.identity as IdentityStore).getPreviousIdentifiers()
            // Partner ids are looked up only when the configured integration partner equals the
            // respective enum value. Otherwise they stay null.
            val segmentPartner = initConfig.integrationPartner.takeIf { it == IntegrationPartner.SEGMENT }
            val segmentId = if (segmentPartner != null) {
                (identityRepositories.identity as IdentityStore).getPartnerId(segmentPartner)
            } else {
                null
            }
            val mParticlePartner = initConfig.integrationPartner.takeIf { it == IntegrationPartner.M_PARTICLE }
            val mParticleId = if (mParticlePartner != null) {
                (identityRepositories.identity as IdentityStore).getPartnerId(mParticlePartner)
            } else {
                null
            }
            val identifiers = Identifiers(uniqueId, userIdentifiers, previousIdentifiers, segmentId, mParticleId)
            // Identifiers are omitted from the batch when all five values are null.
            val identifiersPayload = if (uniqueId == null && userIdentifiers == null && previousIdentifiers == null &&
                segmentId == null && mParticleId == null
            ) null else identifiers
            val deviceAttributesPayload = if (pendingDeviceAttributes.isNotEmpty()) {
                DeviceAttributesPayload(pendingDeviceAttributes)
            } else {
                null
            }
            batch = ReportBatch(dataPointCount, dataPointList, batchMeta, identifiersPayload, deviceAttributesPayload)
            val payload = BatchUtils.json().encodeToString(ReportBatch.serializer() as PayloadSerializer, batch)
            LogHelper.log(sdkInstance.logger, 0, null, null, ValueMessage(19, this, payload), 7)
            // Size is measured in UTF-8 bytes of the serialized batch. At most 199680 bytes is
            // accepted as is.
            val length = payload.encodeToByteArray().size
            LogHelper.log(sdkInstance.logger, 0, null, null, SizeMessage(this, length, 1), 7)
            if (length <= 199680) {
                LogHelper.log(sdkInstance.logger, 0, null, null, BatchMessage(this, 2), 7)
                break
            }
            // The payload is too large: set aside single entries or shrink the pending lists and retry.
            if (pendingDataPoints.size == 1 && pendingDeviceAttributes.isEmpty()) {
                LogHelper.log(sdkInstance.logger, 0, null, null, BatchMessage(this, 3), 7)
                skippedDataPoints.addAll(pendingDataPoints)
                pendingDataPoints = emptyList<Any?>()
            } else if (pendingDeviceAttributes.size == 1 && pendingDataPoints.isEmpty()) {
                LogHelper.log(sdkInstance.logger, 0, null, null, BatchMessage(this, 4), 7)
                skippedDeviceAttributes.addAll(pendingDeviceAttributes)
                pendingDeviceAttributes = emptyList<Any?>()
            } else if (pendingDeviceAttributes.isNotEmpty()) {
                LogHelper.log(sdkInstance.logger, 0, null, null, BatchMessage(this, 5), 7)
                // The attribute list is reduced before any data points are touched. The loop
                // continues while either list has something left.
                pendingDeviceAttributes = kotlin.collections.o_2.D0(pendingDeviceAttributes)
            } else {
                // Both lists are empty yet the batch is still too large. A warning is logged and,
                // with nothing left, the batch is dropped.
                if (pendingDataPoints.isEmpty()) {
                    LogHelper.log(sdkInstance.logger, 2, null, null, BatchMessage(this, 7), 6)
                } else {
                    LogHelper.log(sdkInstance.logger, 0, null, null, BatchMessage(this, 6), 7)
                    pendingDataPoints = kotlin.collections.o_2.D0(pendingDataPoints)
                }
            }
            if (pendingDataPoints.isNotEmpty() || pendingDeviceAttributes.isNotEmpty()) {
                continue
            }
            batch = null
            break
        }
        val result = BatchResult(batch, skippedDataPoints, pendingDataPoints, skippedDeviceAttributes, pendingDeviceAttributes)
        // A skipped entry always ends the loop with both lists empty and no batch. The entry is
        // deleted and true is returned, so the caller fetches fresh lists without it.
        if (skippedDataPoints.isNotEmpty()) {
            LogHelper.log(sdkInstance.logger, 2, null, null, BatchResultMessage(this, result, 0), 6)
            repository.deleteDataPoints(skippedDataPoints)
            return true
        }
        if (skippedDeviceAttributes.isNotEmpty()) {
            LogHelper.log(sdkInstance.logger, 2, null, null, BatchResultMessage(this, result, 1), 6)
            repository.deleteDeviceAttributes(skippedDeviceAttributes)
            return true
        }
        if (batch == null) {
            LogHelper.log(sdkInstance.logger, 0, null, null, BatchMessage(this, 13), 7)
            return true
        }
        val meta = batch.meta
        LogHelper.log(sdkInstance.logger, 0, null, null, ValueMessage(20, this, result), 7)
        repository.storeBatchNumber(meta.batchNumber)
        // The synced version is written only when modules were sent, so an empty module map leaves
        // the sync to be retried with the next batch.
        if (meta.integratedModules != null) {
            val versionCode = AppMetaProvider.getAppMeta(context).versionCode
            val localRepository = repository.repositories.local as LocalRepository
            LogHelper.log(localRepository.sdkInstance.logger, 0, null, null, SizeMessage(localRepository, versionCode, 13), 7)
            localRepository.storage.preferences.putInt("core_usage_meta_data_sync_version", versionCode)
        }
        val headers = JsonArrayElement(emptyList<Any?>())
        val payload = BatchUtils.json().encodeToString(ReportBatch.serializer() as PayloadSerializer, batch)
        val batchEntity = BatchEntity(payload, headers.toString(), 0, -1L)
        val batchRepository = repository.repositories.local as LocalRepository
        val batchSdkInstance = batchRepository.sdkInstance
        // A thrown insert is logged and mapped to -1, the same value a failed insert returns.
        val rowId = try {
            LogHelper.log(batchSdkInstance.logger, 0, null, null, EntityMessage(batchRepository, batchEntity, 1), 7)
            val dbAdapter = batchRepository.dbAdapter
            val values = batchRepository.marshaller.toContentValues(batchEntity)
            dbAdapter.database.insert("BATCH_DATA", values)
        } catch (t: Throwable) {
            LogHelper.log(batchSdkInstance.logger, 1, t, null, RepositoryMessage(batchRepository.local, 16), 4)
            -1L
        }
        if (rowId == -1L) {
            LogHelper.log(sdkInstance.logger, 1, null, null, BatchMessage(this, 0), 6)
            return false
        }
        // Only after the batch row exists are the included attributes and the previous identifiers
        // removed, since they now travel in that stored batch.
        repository.deleteDeviceAttributes(pendingDeviceAttributes)
        ((repository.repositories.identity as IdentityStore).keyValueStore as PreferenceStore).storage
            .remove("core_previous_user_identifiers")
        // A failed deletion returns false after the batch row is stored, so those data points can
        // be read again.
        if (repository.deleteDataPoints(pendingDataPoints) == -1L) {
            LogHelper.log(sdkInstance.logger, 1, null, null, BatchMessage(this, 1), 6)
            return false
        }
        return true
    }

    /**
     * Tells Glide to store the transformed resource through this encoder.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Blank URLs return null before any lookup. Only the MEMORY strategy reads and writes the
     * static cache, keyed by URL. Other strategies always download. A failed download returns null
     * and caches nothing.
     */
    fun loadBitmap(url: String, cacheStrategy: CacheStrategy): Bitmap? {
        val imageCache = secondary as ImageCache
        val sdkInstance = primary as SdkInstance
        if (url.isBlank()) {
            LogHelper.log(sdkInstance.logger, 0, null, null, ImageMessage(this, 4), 7)
            return null
        }
        val memoryStrategy = CacheStrategy.MEMORY
        if (cacheStrategy == memoryStrategy) {
            val cachedBitmap = ImageCache.cache.get(url) as Bitmap?
            LogHelper.log(imageCache.sdkInstance.logger, 0, null, null, CacheLookupMessage(imageCache, url, cachedBitmap, 1), 7)
            if (cachedBitmap != null) {
                return cachedBitmap
            }
        }
        LogHelper.log(sdkInstance.logger, 0, null, null, ValueMessage(9, this, url), 7)
        val bitmap = ImageDownloader.download(sdkInstance.initConfig.getNetworkConfig().timeout, url)
        if (bitmap != null) {
            if (cacheStrategy == memoryStrategy) {
                ImageCache.cache.put(url, bitmap)
                LogHelper.log(imageCache.sdkInstance.logger, 0, null, null, CacheStoreMessage(imageCache, url, 1), 7)
            }
            return bitmap
        }
        return null
    }

    /**
     * The constructor lookup is guarded by the flag's lock. A ClassNotFoundException sets the
     * flag, so later calls return null at once. Other lookup errors are wrapped and thrown without
     * setting it, so they recur on each call. Instantiation happens outside the lock.
     */
    fun createExtractor(vararg args: Any?): Extractor? {
        val loadFailed = secondary as AtomicBoolean
        val constructor = synchronized(loadFailed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ExtensionLoader).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Appends the bucket to the order list on first use and returns the live entry list. Repeated
     * calls return the same list. Changes made to it later happen outside this holder's lock.
     */
    @Synchronized
    fun getOrAddEntryList(bucket: String): MutableList<Any?> {
        if (!(primary as ArrayList<String>).contains(bucket)) {
            (primary as ArrayList<String>).add(bucket)
        }
        var entries = (secondary as HashMap<String, MutableList<Any?>>)[bucket]
        if (entries == null) {
            entries = ArrayList()
            (secondary as HashMap<String, MutableList<Any?>>)[bucket] = entries
        }
        return entries
    }

    /**
     * Walks buckets in the order they were first added. It keeps each entry whose data class
     * accepts dataClass and whose resource class is a subtype of resourceClass. The result has no
     * duplicates and is in first-seen order. Entries must be DecoderEntry objects, or the loop's
     * cast fails.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val resourceClasses = ArrayList<Class<*>>()
        for (bucket in primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, List<DecoderEntry>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) &&
                    !resourceClasses.contains(entry.resourceClass)
                ) {
                    resourceClasses.add(entry.resourceClass)
                }
            }
        }
        return resourceClasses
    }

    fun getTrafficSource(): TrafficSource? {
        val payload = primary as Bundle
        val sdkInstance = secondary as SdkInstance
        try {
            LogHelper.log(sdkInstance.logger, 0, null, null, ParserMessage(this, 0), 7)
            // When the action key is present, the action result is returned even if null, and the
            // URL and Bundle paths are not tried.
            if (payload.containsKey("moe_action")) {
                LogHelper.log(sdkInstance.logger, 0, null, null, ParserMessage(this, 1), 7)
                return getTrafficSourceFromActions()
            }
            LogHelper.log(sdkInstance.logger, 0, null, null, ParserMessage(this, 2), 7)
            val extractor = TrafficSourceExtractor(sdkInstance, 3)
            // The moe_webUrl key wins over gcm_webUrl. If neither is present, or the URL is blank,
            // URL parsing is skipped.
            val url = if (payload.containsKey("moe_webUrl")) {
                payload.getString("moe_webUrl")
            } else if (payload.containsKey("gcm_webUrl")) {
                payload.getString("gcm_webUrl")
            } else {
                null
            }
            LogHelper.log(sdkInstance.logger, 0, null, null, ValueMessage(13, this, url), 7)
            val urlSource = if (url != null && !url.isBlank()) {
                val uri = Uri.parse(url)
                extractor.fromUri(uri)
            } else {
                null
            }
            LogHelper.log(sdkInstance.logger, 0, null, null, TrafficSourceMessage(this, urlSource, 0), 7)
            // A non-empty source from the URL is returned. Otherwise the Bundle is parsed, and its
            // result is returned as is, even when empty.
            if (!TrafficSourceUtils.isEmpty(urlSource)) {
                return urlSource
            }
            val bundleSource = extractor.fromBundle(payload)
            LogHelper.log(sdkInstance.logger, 0, null, null, TrafficSourceMessage(this, bundleSource, 1), 7)
            return bundleSource
        } catch (t: Throwable) {
            LogHelper.log(sdkInstance.logger, 1, t, null, ParserMessage(this, 3), 4)
            return null
        }
    }

    fun getTrafficSourceFromActions(): TrafficSource? {
        val sdkInstance = secondary as SdkInstance
        try {
            val actions = PayloadUtils.getActions(primary as Bundle)
            if (actions.length() == 0) {
                LogHelper.log(sdkInstance.logger, 0, null, null, ParserMessage(this, 4), 7)
                return null
            }
            val parser = ActionParser(6)
            val length = actions.length()
            // Only the first navigation action decides the source. Later actions are ignored, and
            // an array without one yields null.
            for (i in 0 until length) {
                val jsonObject = actions.getJSONObject(i)
                val action = parser.parse(jsonObject)
                if (action is NavigationAction) {
                    return getTrafficSourceFromAction(action)
                }
            }
            return null
        } catch (t: Throwable) {
            LogHelper.log(sdkInstance.logger, 1, t, null, ParserMessage(this, 5), 4)
            return null
        }
    }

    fun getTrafficSourceFromAction(action: NavigationAction): TrafficSource? {
        val sdkInstance = secondary as SdkInstance
        LogHelper.log(sdkInstance.logger, 0, null, null, ValueMessage(14, this, action), 7)
        val extractor = TrafficSourceExtractor(sdkInstance, 3)
        val navigationType = action.navigationType
        val keyValuePairs = action.keyValuePairs
        // For deepLink and richLanding, any key-value pairs are added to the URL as query
        // parameters before it is parsed. For screenName, the pairs Bundle is parsed directly. Any
        // other type, or screenName without pairs, returns null.
        when (navigationType) {
            "deepLink", "richLanding" -> {
                var uri = Uri.parse(action.navigationUrl)
                if (keyValuePairs != null && !keyValuePairs.isEmpty) {
                    val builder = uri.buildUpon()
                    for (key in keyValuePairs.keySet()) {
                        builder.appendQueryParameter(key, keyValuePairs.getString(key))
                    }
                    uri = builder.build()
                }
                return extractor.fromUri(uri)
            }
            "screenName" -> if (keyValuePairs != null) {
                return extractor.fromBundle(keyValuePairs)
            }
        }
        return null
    }

    /**
     * primary and secondary are parallel arrays: the first index whose type matches selects the
     * sample queue at that index.
     */
    fun getTrackOutput(type: Int): TrackOutput {
        val trackTypes = primary as IntArray
        for (i in trackTypes.indices) {
            if (type == trackTypes[i]) {
                return (secondary as Array<SampleQueue>)[i]
            }
        }
        MediaLog.w("BaseMediaChunkOutput", "Unmatched track of type: $type")
        // An unmatched type gets a new DummyTrackOutput, so its samples reach none of the sample
        // queues held here.
        return DummyTrackOutput()
    }

    companion object {
        /**
         * Equal to Long.MIN_VALUE + 1. It marks a time that is not set, both in SCR reads and in
         * search results.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Decodes through ImageDecoder, which needs API 28 or later, with a HeaderListener built
         * from the requested size and options. Any result that is not an AnimatedImageDrawable
         * fails with an IOException naming the drawable.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(source: ImageDecoder.Source, width: Int, height: Int, options: Options): AnimatedDrawableResource {
            val drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedDrawableResource(drawable, 2)
        }
    }
}
