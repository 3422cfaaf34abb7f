/*
 * Wraps one untyped target object and an integer type, and each method casts target to the kind of
 * object it needs, so a method called on a holder built for another role fails at that cast. The
 * type-only constructor creates the target for most type values (a concurrent map, a single-thread
 * executor, a Bundle, a pointer list, a state flow, otherwise an OrientationStore); the other
 * constructors store the object they are given. One group of methods records each activity's
 * orientation and re-shows the in-app campaigns held in InAppViews after a rotation. Another group
 * reads Matroska block and integer elements into the fields of an MkvParser and resumes through
 * its blockState across calls. The remaining methods delegate to RecyclerView layout objects,
 * pointer child lists, a datastore state flow, menu and window-layout callbacks, metadata Bundles,
 * providers chosen by type, and a fixed one-segment index.
 */
package app.inapp.log2

import inapp.state.InAppViews
import abtest.RemovalLogMessage
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import android.view.Window
import androidx.media3.datasource.DataSourceException
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import cache.CampaignCache
import callbacks.LayoutCallback
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import common.MainThread
import common.TokenRepository
import component.ComponentContract
import dash.SegmentIndex
import defaults.DefaultOption
import di.InstanceFactory
import di.InstanceProvider
import emoji.EmojiLoader
import emojistate.LoadCallback
import errors.Errors
import extractor.CryptoInfo
import extractor.MediaInput
import inject.ValueProvider
import install.ReferrerTask
import lifecycle.ChangeLogMessage
import logger.SdkLog
import logger.Logger2 as LoggerExt
import logs.HolderLogMessage
import manifest.UriSegment
import menu.MenuCallback
import menu.MenuModel
import messages.IndexedLogMessage
import mkv.MkvParser
import mkv.MkvTrack
import app.inapp2.InAppConfigMeta
import model.OrientationStore
import modules.ModuleHolder
import pointer.PointerEventBatch
import app.sdk2.InstanceRegistry as SdkInstances
import retrofit2.Retrofit
import screens.ActivityChangeLogMessage
import app.sdk.SdkComponents as SdkInstance
import modules.SdkModule
import storage.TokenStore
import tasks.ShowTask
import tracking.OrientationSavedLogMessage
import video.ColorSpaces
import java.io.EOFException
import java.io.InterruptedIOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * One class serves many interfaces, so an override's meaning depends on which role type selected;
 * the override's own cast is the only check that the target fits.
 */
class ComponentHolder : InstanceFactory, SegmentIndex, ComponentContract, MenuCallback,
    androidx.appcompat.widget.q_2, androidx.recyclerview.widget.E_2, androidx.recyclerview.widget.v0 {
    /**
     * Mutable and untyped; constructors set it, and every method reinterprets it through its own
     * cast.
     */
    @JvmField
    var target: Any? = null

    // Selects which role this holder plays; it decides how target is read.
    @JvmField
    val type: Int

    companion object {
        /**
         * Static JVM field; no method in this class assigns it.
         */
        @JvmField
        var instance: ComponentHolder? = null

        /** Lists the transports of a connection that offers internet access. */
        @JvmStatic
        fun transportTypes(capabilities: NetworkCapabilities?): ArrayList<String> {
            // The labels are built in a fixed order: wifi, ethernet, vpn, mobile, bluetooth,
            // satellite.
            val list = ArrayList<String>()
            // A null argument, or capabilities without capability 12, skip every check and end
            // with the single label "none".
            if (capabilities != null && capabilities.hasCapability(12)) {
                // Transports 1 and 5 both map to one "wifi" entry, so a connection reporting both
                // still yields "wifi" only once.
                if (capabilities.hasTransport(1) || capabilities.hasTransport(5)) {
                    list.add("wifi")
                }
                // The checks are independent, so a connection with several transports gets several
                // labels; for example, transports 1 and 4 give ["wifi", "vpn"].
                if (capabilities.hasTransport(3)) {
                    list.add("ethernet")
                }
                if (capabilities.hasTransport(4)) {
                    list.add("vpn")
                }
                if (capabilities.hasTransport(0)) {
                    list.add("mobile")
                }
                if (capabilities.hasTransport(2)) {
                    list.add("bluetooth")
                }
                // Transport 10 is only queried from SDK level 35 up; on older devices such a
                // connection gets no "satellite" label.
                if (Build.VERSION.SDK_INT >= 35 && capabilities.hasTransport(10)) {
                    list.add("satellite")
                }
                // Capability 12 is already known to be present here, so a list with no matching
                // transport becomes ["other"].
                if (list.isEmpty() && capabilities.hasCapability(12)) {
                    list.add("other")
                }
                if (list.isEmpty()) {
                    list.add("none")
                }
                return list
            }
            list.add("none")
            return list
        }
    }
    /**
     * Stores the given target unchanged and performs no check that it fits type i.
     */
    constructor(target: Any?, i: Int) {
        type = i
        this.target = target
    }
    constructor(i: Int) {
        // type is final and is set before the branch, so every path through this constructor
        // records it.
        type = i
        when (i) {
            2 -> {
                // Initial capacity 2 and load factor 1.0; the map still grows past two entries.
                target = ConcurrentHashMap<Any, Any>(2, 1.0f)
            }
            14 -> {
                target = Executors.newSingleThreadExecutor()
            }
            17 -> {
                target = Bundle()
            }
            22 -> {
                target = androidx.compose.runtime.collection.e_2(arrayOfNulls<androidx.compose.ui.input.pointer.f_2>(16))
            }
            // Type 23 leaves target null, so any method that casts target fails on a holder built
            // this way.
            23 -> {
            }
            24 -> {
                // The flow starts at E_2.b, which updateState always replaces with the first state
                // it receives.
                target = kotlinx.coroutines.flow.i_2.b(androidx.datastore.core.E_2.b)
            }
            else -> {
                // Every type value not listed above gets an OrientationStore, which is the object
                // handleActivityChange reads its orientation map from.
                target = OrientationStore()
            }
        }
    }

    constructor(values: LongArray?) {
        // This constructor always builds a type 21 holder whose target is a v_2 list.
        type = 21
        val list: androidx.collection.v_2
        // A null array gives an empty list created with argument 16.
        if (values != null) {
            // The values are copied first, so later writes to the caller's array never reach the
            // list.
            val elements = values.copyOf()
            list = androidx.collection.v_2(elements.size)
            // The insertion point is the list's current b, so the values are appended after any
            // existing content.
            val index = list.b
            if (index < 0) {
                Errors.indexOutOfBounds("")
            }
            // An empty array leaves the list exactly as it was created.
            if (elements.size != 0) {
                val required = elements.size + index
                val content = list.a
                // The backing array grows to the larger of the needed size and 1.5 times its
                // current length; for example, length 4 with 5 needed becomes max(5, 6) = 6.
                if (content.size < required) {
                    list.a = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val grown = list.a
                val size = list.b
                if (index != size) {
                    // Shift the tail to make room for the inserted values.
                    grown.copyInto(grown, elements.size + index, index, size)
                }
                // The copied values are written starting at the insertion point.
                elements.copyInto(grown, index, 0, elements.size)
                // b advances by the number of inserted values, so it always counts the stored
                // elements.
                list.b += elements.size
            }
        } else {
            list = androidx.collection.v_2(16)
        }
        target = list
    }

    constructor(workDatabase: WorkDatabase) {
        type = 29
        target = workDatabase
    }

    /**
     * The ModuleHolder argument is not stored; only provider becomes the target, which get() reads
     * for type 6.
     */
    constructor(moduleHolder: ModuleHolder, provider: InstanceProvider) {
        type = 6
        target = provider
    }

    /**
     * Walks the pointer children held in target and checks each child's d.L.
     */
    fun removeDetachedChildren() {
        val child: androidx.compose.runtime.collection.e_2<androidx.compose.ui.input.pointer.f_2> = target as androidx.compose.runtime.collection.e_2<androidx.compose.ui.input.pointer.f_2>
        var i: Int = 0
        // c is re-read on every pass, so the bound follows any change k(i) makes to the list.
        while (i < child.c) {
            val instance: androidx.compose.ui.input.pointer.f_2 = child.a[i] as androidx.compose.ui.input.pointer.f_2
            // A child whose d.L is false gets Q() and is passed to k(i), and i is not advanced, so
            // the element now at index i is checked next.
            if (!instance.d.L) {
                instance.Q()
                child.k(i)
            } else {
                // A child whose d.L is true is kept: i moves on and L() is called on it.
                i = i + 1
                instance.L()
            }
        }

    }

    /**
     * Reads the latest value of the state flow held in a type 24 holder.
     */
    fun getCurrentState(): androidx.datastore.core.D_2 {
        return (target as kotlinx.coroutines.flow.O_2<androidx.datastore.core.D_2>).value
    }

    /**
     * Merges newState into the flow and retries from a fresh read until i(prevValue, newValue)
     * returns true, so a concurrent update between the read and the write is never overwritten by
     * a stale result.
     */
    fun updateState(newState: androidx.datastore.core.D_2) {
        val stateFlow = target as kotlinx.coroutines.flow.O_2<androidx.datastore.core.D_2>
        while (true) {
            val prevValue: androidx.datastore.core.D_2 = stateFlow.value
            val cur: androidx.datastore.core.D_2 = prevValue
            // A w_2 value or the initial E_2.b is always replaced by newState.
            val newValue: androidx.datastore.core.D_2 = if ((cur is androidx.datastore.core.w_2) || cur == androidx.datastore.core.E_2.b) {
                newState
            } else if (cur is androidx.datastore.core.c_2) {
                if (newState.a > cur.a) {
                    newState
                } else {
                    cur
                }
            } else {
                // A q_2 value is kept whatever newState is; any other state type throws
                // NoWhenBranchMatchedException.
                if (cur !is androidx.datastore.core.q_2) {
                    throw NoWhenBranchMatchedException()
                }
                cur
            }

            if (stateFlow.i(prevValue, newValue)) {
                return
            }
        }

    }

    /**
     * Compares the current activity's orientation with the one last saved for its class and, on a
     * change, re-renders the campaigns registered for that activity; it then saves the current
     * orientation.
     */
    fun handleActivityChange(notifyInstances: Boolean) {
        SdkLog.print(0, null, ChangeLogMessage(this, notifyInstances, 5), 7)
        // With no current activity the call stops after the first log line and saves nothing.
        val currentActivity: Activity = InAppStateManager.currentActivityOrNull() ?: return
        SdkLog.print(0, null, ActivityChangeLogMessage(this, notifyInstances, currentActivity), 7)
        SdkLog.print(0, null, IndexedLogMessage(24, this, currentActivity), 7)

        val activityName: String = currentActivity.javaClass.name
        // Orientations are keyed by the activity's class name, so every instance of one activity
        // class shares a single entry.
        val orientations: ConcurrentHashMap<String, Int> = (target as OrientationStore).orientations as ConcurrentHashMap<String, Int>
        // -1 marks an activity with no saved orientation; its first visit skips the re-render
        // block and only records the orientation.
        val lastOrientation: Int = orientations[activityName] ?: -1
        if (lastOrientation != -1 && lastOrientation != currentActivity.resources.configuration.orientation) {
            SdkLog.print(0, null, HolderLogMessage(this, 11), 7)
            // Only when notifyInstances is true does every registered SDK instance get the new
            // ScreenData as its lastScreenData.
            if (notifyInstances) {
                val activityOrientation = ScreenData(
                    currentActivity.javaClass.name,
                    currentActivity.resources.configuration.orientation
                )
                for (sdkInstance in SdkInstances.getAllInstances().values) {
                    InAppInstanceRegistry.getCampaignState(sdkInstance).lastScreenData = activityOrientation
                }
            }

            SdkLog.print(0, null, ChangeLogMessage(this, notifyInstances, 4), 7)
            // The campaigns registered under this activity's class name; a missing entry skips the
            // loop.
            val campaigns = InAppViews.views[currentActivity.javaClass.name] as List<InAppConfigMeta>?
            if (campaigns != null) {
                for (meta in campaigns) {
                    // If an instance id is not found, that campaign is skipped and the loop moves
                    // on to the remaining campaigns for this activity.
                    val sdkInstance: SdkInstance = SdkInstances.getInstance(meta.instanceId) ?: continue
                    // Controllers hear about the change only when notifyInstances is true, but a
                    // ShowTask is posted for every campaign whose instance exists either way.
                    if (notifyInstances) {
                        LoggerExt.logTagged(sdkInstance.logger, 0, null, null, CampaignLogMessage(this, meta, 0), 7)
                        InstanceCache.controllerFor(sdkInstance).orientationHandler.onActivityChanged(currentActivity, meta)
                    }
                    // ShowTask runs later through MainThread.post, not inside this call.
                    MainThread.post(ShowTask(sdkInstance, this, currentActivity, meta, 4))
                }
            }

            // The campaign in InAppViews.currentCampaign is handled separately from the
            // per-activity list and is shown again through showInAppMessage, which may wait for a
            // layout pass.
            val currentMeta: InAppConfigMeta? = InAppViews.currentCampaign
            if (currentMeta != null) {
                val sdkInstance: SdkInstance? = SdkInstances.getInstance(currentMeta.instanceId)
                if (sdkInstance != null) {
                    if (notifyInstances) {
                        InstanceCache.controllerFor(sdkInstance).orientationHandler.onActivityChanged(currentActivity, currentMeta)
                    }

                    showInAppMessage(currentActivity, sdkInstance, currentMeta)
                }
            }
        }

        // The save runs on every call after the change handling, so the next call compares against
        // this orientation.
        try {
            val name: String = currentActivity.javaClass.name
            val orientation: Int = currentActivity.resources.configuration.orientation
            orientations[name] = orientation
            SdkLog.print(0, null, OrientationSavedLogMessage(this, name, orientation), 7)
        } catch (error: Throwable) {
            SdkLog.print(1, error, HolderLogMessage(this, 7), 4)
            InAppViews.currentCampaign = null
            InAppViews.views.clear()
        }
    }

    fun removeChildAt(i: Int) {
        // Used when target holds a RecyclerView.
        val recyclerView: RecyclerView = target as RecyclerView
        val child: View? = recyclerView.getChildAt(i)
        // When no child exists at i, only removeViewAt(i) is called.
        if (child != null) {
            androidx.recyclerview.widget.RecyclerViewChildren.L(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    /**
     * The RecyclerView-related overrides below read a T_2 or D_2 target and pass their arguments
     * through unchanged.
     */
    override fun p(i: Int): View {
        return (target as androidx.recyclerview.widget.T_2).u(i)
    }

    override fun i(): Int {
        return (target as androidx.recyclerview.widget.T_2).G()
    }

    override fun o(): Int {
        val layoutManager: androidx.recyclerview.widget.T_2 = target as androidx.recyclerview.widget.T_2
        // Returns the layout manager's o minus its D().
        return layoutManager.o - layoutManager.D()
    }

    /**
     * Top edge of the view, moved up by params.b.top and the top margin; for example, top 100,
     * b.top 8 and margin 4 give 88.
     */
    override fun b(view: View): Int {
        val params: androidx.recyclerview.widget.U_2 = view.layoutParams as androidx.recyclerview.widget.U_2
        return view.top - (view.layoutParams as androidx.recyclerview.widget.U_2).b.top - params.topMargin
    }

    /**
     * Bottom edge of the view, moved down by params.b.bottom and the bottom margin; for example,
     * bottom 300, b.bottom 8 and margin 4 give 312.
     */
    override fun q(view: View): Int {
        val params: androidx.recyclerview.widget.U_2 = view.layoutParams as androidx.recyclerview.widget.U_2
        return view.bottom + (view.layoutParams as androidx.recyclerview.widget.U_2).b.bottom + params.bottomMargin
    }

    /**
     * h, j, l and m each forward both ints unchanged to e, f, d and c of the D_2 target's a.
     */
    override fun h(i: Int, i1: Int) {
        (target as androidx.recyclerview.widget.D_2).a.e(i, i1)
    }

    override fun j(i: Int, i1: Int) {
        (target as androidx.recyclerview.widget.D_2).a.f(i, i1)
    }

    override fun l(i: Int, i1: Int) {
        (target as androidx.recyclerview.widget.D_2).a.d(i, i1)
    }

    override fun m(i: Int, i1: Int) {
        (target as androidx.recyclerview.widget.D_2).a.c(i, i1)
    }

    @Throws(ClassNotFoundException::class)
    fun loadConsumerClass(): Class<*> {
        val classLoader = target as ClassLoader
        return classLoader.loadClass("java.util.function.Consumer")
    }

    fun createLazyState(): androidx.compose.runtime.B0_2 {
        val global = EmojiLoader.get()
        // When loadState() returns 1, a fixed i_2(true) is returned and no callback is registered.
        if (global.loadState() == 1) return androidx.compose.ui.text.platform.i_2(true)
        // Otherwise the state starts false and is handed to a LoadCallback registered on the
        // loader.
        val state = androidx.compose.runtime.b_2.l(false)
        global.registerCallback(LoadCallback(state, this))
        return state
    }

    /** Registers a proxied Consumer for window layout updates and returns its subscription. */
    fun registerLayoutListener(obj: Any, folder: kotlin.jvm.internal.c_2, activity: Activity, consumer: LayoutCallback): androidx.window.core.d_2 {
        // Slot 0 holds the activity and slot 1 the proxy, matching the parameter order of
        // addWindowLayoutInfoListener.
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val handler = androidx.window.core.c_2(folder, consumer)
        // The proxy implements Consumer through the target class loader, and c_2 handles each call
        // made to it.
        val proxy = Proxy.newProxyInstance(target as ClassLoader, arrayOf<Class<*>>(loadConsumerClass()), handler)
        args[1] = proxy
        // The listener methods are found by name, so a missing method throws NoSuchMethodException
        // and nothing is registered.
        obj.javaClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, loadConsumerClass()).invoke(obj, *args)
        val method = obj.javaClass.getMethod("removeWindowLayoutInfoListener", loadConsumerClass())
        // The returned d_2 keeps the remove method, the receiver and the exact proxy instance that
        // was added, which is what removing this same listener needs.
        return androidx.window.core.d_2(method, obj, proxy)
    }

    /**
     * Checks whether the decor view's measured shape agrees with the configuration's orientation.
     */
    fun isOrientationMatching(activity: Activity, v: SdkInstance): Boolean {
        val decorView = activity.window.decorView
        LoggerExt.log(v.logger, 0, null, DecorViewLogMessage(this, decorView, 1), 7)

        // A decor view with zero width or height has not been laid out yet and counts as not
        // matching.
        if (decorView.width > 0 && decorView.height > 0) {
            // A square view fits either orientation, so it always counts as matching.
            if (decorView.width == decorView.height) return true
            val rotationValue = activity.resources.configuration.orientation
            // Configuration orientation 2 is landscape; for example, orientation 2 with a 1920 x
            // 1080 view matches, while orientation 1 with the same view does not.
            val isLanscape = rotationValue == 2
            val isWiderThanHigh = decorView.width > decorView.height
            return isLanscape == isWiderThanHigh
        } else
            return false
    }

    /**
     * The three put methods check MediaMetadataCompat.c, which maps known keys to a type code; a
     * key it does not list is accepted for any value.
     */
    fun putString(key: String, value: String?) {
        val bundle = MediaMetadataCompat.c
        // A known key whose code is not 1 cannot take a String; for example, a key listed with
        // code 0 throws here.
        if (bundle.containsKey(key) && (bundle.get(key) as Int) != 1) {
            throw IllegalArgumentException("The $key key cannot be used to put a String")
        }
        (target as Bundle).putCharSequence(key, value)
    }

    fun putLong(key: String, value: Long) {
        val bundle = MediaMetadataCompat.c
        // A known key whose code is not 0 cannot take a long.
        if (bundle.containsKey(key) && (bundle.get(key) as Int) != 0) {
            throw IllegalArgumentException("The $key key cannot be used to put a long")
        }
        (target as Bundle).putLong(key, value)
    }

    fun putBitmap(key: String, bitmap: Bitmap?) {
        val bundle = MediaMetadataCompat.c
        // A known key whose code is not 2 cannot take a Bitmap.
        if (bundle.containsKey(key) && (bundle.get(key) as Int) != 2) {
            throw IllegalArgumentException("The $key key cannot be used to put a Bitmap")
        }
        (target as Bundle).putParcelable(key, bitmap)
    }

    @Throws(androidx.media3.common.ParserException::class, DataSourceException::class,
        ParserException::class, com.google.android.exoplayer2.upstream.DataSourceException::class,
        CacheDataSink.CacheDataSinkException::class, EOFException::class,
        InterruptedIOException::class, UnsupportedEncodingException::class)
    /**
     * Parses one binary element into the MkvParser held in target; all progress lives in its
     * fields, so a call that stops partway through a block can be repeated and continue from
     * blockState and blockSampleIndex.
     */
    fun parseBlock(id: Int, contentSize: Int, input: MediaInput) {
        val childrenPosArray = target as MkvParser
        val varintReader = childrenPosArray.varintReader
        val tracks = childrenPosArray.tracks
        val booleanArray = childrenPosArray.seekIdScratch
        val scratch = childrenPosArray.scratch
        // Ids 161 and 163 carry block data; blockState 0 means the track number is still unread, 1
        // means the header is unread, and 2 means samples are being written.
        if (id == 161 || id == 163) {
            if (childrenPosArray.blockState == 0) {
                // The track number is a varint of up to 8 bytes; its length is kept because every
                // payload size below subtracts it.
                childrenPosArray.blockTrackNumber =
                    varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                childrenPosArray.blockTrackNumberLength = varintReader.lastLength
                // The block duration is reset to the same sentinel that nextAvailableTimeUs
                // returns.
                childrenPosArray.blockDurationUs = -9223372036854775807L
                childrenPosArray.blockState = 1
                scratch.reset(0)
            }
            // A block for an unknown track skips its remaining bytes and resets blockState so the
            // next block starts fresh.
            val track = tracks.get(childrenPosArray.blockTrackNumber) as MkvTrack?
            if (track == null) {
                input.skipFully(contentSize - childrenPosArray.blockTrackNumberLength)
                childrenPosArray.blockState = 0
                return
            }
            // Asserts the track has an output and throws a NullPointerException otherwise.
            track.output!!
            if (childrenPosArray.blockState == 1) {
                // Header bytes 0 and 1 hold the relative timecode and byte 2 holds the flags.
                childrenPosArray.readScratch(input, 3)
                // Bits 1-2 of the flags byte give the lacing type.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    // Without lacing the block holds one sample spanning the rest of the payload;
                    // for example, contentSize 1000 with a 1-byte track number gives 996.
                    childrenPosArray.blockSampleCount = 1
                    // The sizes array is reused when it is large enough; otherwise it grows to at
                    // least twice its old length, or to the needed count if that is larger.
                    val childrenPos2 = if (childrenPosArray.blockSampleSizes == null) {
                        IntArray(1)
                    } else if (childrenPosArray.blockSampleSizes!!.size < 1) {
                        IntArray(Math.max(childrenPosArray.blockSampleSizes!!.size * 2, 1))
                    } else childrenPosArray.blockSampleSizes
                    childrenPosArray.blockSampleSizes = childrenPos2!!
                    childrenPos2[0] = contentSize - childrenPosArray.blockTrackNumberLength - 3
                } else {
                    childrenPosArray.readScratch(input, 4)
                    // Byte 3 stores the sample count minus one; for example, 0x02 means 3 samples.
                    val lacingValue = (scratch.data[3].toInt() and 0xff) + 1
                    childrenPosArray.blockSampleCount = lacingValue
                    val childrenPos3 = if (childrenPosArray.blockSampleSizes == null) {
                        IntArray(lacingValue)
                    } else if (childrenPosArray.blockSampleSizes!!.size < lacingValue) {
                        IntArray(Math.max(childrenPosArray.blockSampleSizes!!.size * 2, lacingValue))
                    } else childrenPosArray.blockSampleSizes
                    childrenPosArray.blockSampleSizes = childrenPos3!!
                    if (lacing == 2) {
                        // Fixed-size lacing: all samples share the remaining bytes equally.
                        val sampleSize = (contentSize - childrenPosArray.blockTrackNumberLength - 4) / childrenPosArray.blockSampleCount
                        Arrays.fill(childrenPos3, 0, childrenPosArray.blockSampleCount, sampleSize)
                    } else if (lacing == 1) {
                        // Xiph lacing: each size is a run of 255 bytes closed by a smaller byte.
                        var vIntCount = 0
                        // index counts the header bytes consumed so far, starting after the 4
                        // fixed bytes.
                        var index = 4
                        var sampleSizeSum = 0
                        // Only the first count minus one sizes are read; the last one is derived
                        // from what is left.
                        while (vIntCount < childrenPosArray.blockSampleCount - 1) {
                            childrenPosArray.blockSampleSizes!![vIntCount] = 0
                            var sampleSizeVInt: Int
                            var subByte: Int
                            do {
                                // index is advanced before readScratch, so the scratch buffer
                                // covers the byte at i15 before it is read.
                                val i15 = index++
                                childrenPosArray.readScratch(input, index)
                                subByte = scratch.data[i15].toInt() and 0xff
                                childrenPosArray.blockSampleSizes!![vIntCount] += subByte
                                sampleSizeVInt = childrenPosArray.blockSampleSizes!![vIntCount]
                            } while (subByte == 255)
                            sampleSizeSum += sampleSizeVInt
                            ++vIntCount
                        }
                        // The last sample takes the remainder; for example, contentSize 600,
                        // track-number length 1, index 6 and earlier sizes totalling 265 give 600
                        // - 1 - 6 - 265 = 328.
                        childrenPosArray.blockSampleSizes!![childrenPosArray.blockSampleCount - 1] =
                            contentSize - childrenPosArray.blockTrackNumberLength - index - sampleSizeSum
                    } else if (lacing == 3) {
                        // EBML lacing: the first size is a varint, later ones are signed differences.
                        var vIntCount = 0
                        var index = 4
                        var sampleSizeSum = 0
                        while (vIntCount < childrenPosArray.blockSampleCount - 1) {
                            childrenPosArray.blockSampleSizes!![vIntCount] = 0
                            val i12 = index
                            var readPosition = index + 1
                            childrenPosArray.readScratch(input, readPosition)
                            // A first varint byte of 0 has no length marker bit, so the block
                            // cannot be read and parsing stops.
                            if (scratch.data[i12].toInt() == 0) {
                                throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                            }
                            var lacingValue = 0L
                            var vIntLength = readPosition
                            // The position of the highest set bit gives the varint length: a set
                            // bit at i13 means i13 + 1 bytes in total.
                            for (i13 in 0..7) {
                                val mask = 1 shl (7 - i13)
                                if ((scratch.data[i12].toInt() and mask) == 0) {
                                    continue
                                }
                                vIntLength = readPosition + i13
                                childrenPosArray.readScratch(input, vIntLength)
                                // The marker bit is cleared and the following bytes are appended
                                // big-endian to form the value.
                                lacingValue = (mask.inv() and (scratch.data[i12].toInt() and 0xff)).toLong()
                                while (readPosition < vIntLength) {
                                    lacingValue =
                                        (lacingValue shl 8) or (scratch.data[readPosition].toLong() and 0xffL)
                                    readPosition++
                                }

                                if (vIntCount > 0) {
                                    // Sizes after the first are signed differences stored with a
                                    // bias of 2^(7n - 1) - 1 for an n-byte varint; for example,
                                    // the single byte 0xBF gives 63 - 63 = 0, so the size repeats
                                    // the previous one.
                                    lacingValue -= (1L shl (i13 * 7 + 6)) - 1L
                                }
                                break
                            }

                            // The range check keeps toInt() from wrapping a size that does not fit
                            // in an int.
                            if (lacingValue < Int.MIN_VALUE.toLong() || lacingValue > Int.MAX_VALUE.toLong()) {
                                throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                            }
                            var sampleSizeVInt = lacingValue.toInt()
                            val childrenPos = childrenPosArray.blockSampleSizes!!
                            if (vIntCount != 0) {
                                // Each difference is added to the previous sample's size; for
                                // example, sizes 300 then a difference of -20 give 280.
                                sampleSizeVInt += childrenPos[vIntCount - 1]
                            }
                            childrenPos[vIntCount] = sampleSizeVInt
                            sampleSizeSum += sampleSizeVInt
                            ++vIntCount
                            // index moves past this varint so the next size, and the final
                            // remainder, start after it.
                            index = vIntLength
                        }
                        childrenPosArray.blockSampleSizes!![childrenPosArray.blockSampleCount - 1] =
                            contentSize - childrenPosArray.blockTrackNumberLength - index - sampleSizeSum
                    } else {
                        throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                    }
                }

                // Byte 0 is sign-extended, so the relative timecode is a signed 16-bit value; for
                // example, bytes 0xFF 0xFE give -2.
                val relativeTimecode =
                    (scratch.data[0].toInt() shl 8) or (scratch.data[1].toInt() and 0xff)
                // Block time is the cluster time plus the scaled relative timecode.
                childrenPosArray.blockTimeUs =
                    childrenPosArray.clusterTimecodeUs + childrenPosArray.scaleTimecodeToUs(relativeTimecode.toLong())
                // blockFlags is 1 for tracks of type 2, or for an id 163 block whose flags byte
                // has its top bit set; it is 0 otherwise.
                childrenPosArray.blockFlags =
                    if (track.type == 2 || (id == 163
                            && (scratch.data[2].toInt() and 0x80) == 128)) 1 else 0
                childrenPosArray.blockState = 2
                childrenPosArray.blockSampleIndex = 0
            }
            // For id 163 each sample is written and committed in turn, and blockState returns to 0
            // once all are done.
            if (id == 163) {
                while (childrenPosArray.blockSampleIndex < childrenPosArray.blockSampleCount) {
                    val l = childrenPosArray.writeSampleData(
                        input,
                        track,
                        childrenPosArray.blockSampleSizes!![childrenPosArray.blockSampleIndex],
                        false
                    )
                    // Sample k is stamped at blockTimeUs + k * defaultSampleDurationNs / 1000; for
                    // example, 20,000,000 ns per sample puts sample 2 at blockTimeUs + 40,000.
                    childrenPosArray.commitSampleToOutput(
                        track,
                        childrenPosArray.blockSampleIndex * track.defaultSampleDurationNs / 1000 + childrenPosArray.blockTimeUs,
                        childrenPosArray.blockFlags,
                        l,
                        0
                    )
                    // blockSampleIndex advances only after a sample is committed, so a repeated
                    // call resumes at the first unfinished sample.
                    ++childrenPosArray.blockSampleIndex
                }
                childrenPosArray.blockState = 0
                return
            }
            // For id 161 the samples are only written; each slot of blockSampleSizes is replaced
            // by writeSampleData's result, and this method neither commits them nor resets
            // blockState.
            while (childrenPosArray.blockSampleIndex < childrenPosArray.blockSampleCount) {
                val childrenPos = childrenPosArray.blockSampleSizes
                childrenPos!![childrenPosArray.blockSampleIndex] = childrenPosArray.writeSampleData(
                    input,
                    track,
                    childrenPos[childrenPosArray.blockSampleIndex],
                    true
                )
                ++childrenPosArray.blockSampleIndex
            }
            return
        }
        val contentEncoding: MkvTrack
        // The other ids store raw bytes on the current track or on the parser.
        if (id != 165) {
            if (id == 16877) {
                childrenPosArray.assertInTrackEntry(id)
                contentEncoding = childrenPosArray.currentTrack
                val encAlgorithm = contentEncoding.blockAddIdType
                // The configuration bytes are kept only for these two blockAddIdType values; any
                // other value skips the element.
                if (encAlgorithm == 1685485123 || encAlgorithm == 1685480259) {
                    contentEncoding.dolbyVisionConfig = ByteArray(contentSize)
                    input.readFully(contentEncoding.dolbyVisionConfig!!, 0, contentSize)
                } else {
                    input.skipFully(contentSize)
                }
                return
            }
            if (id == 16981) {
                childrenPosArray.assertInTrackEntry(id)
                contentEncoding = childrenPosArray.currentTrack
                contentEncoding.sampleStrippedBytes = ByteArray(contentSize)
                input.readFully(contentEncoding.sampleStrippedBytes!!, 0, contentSize)
                return
            }
            if (id == 18402) {
                // The key bytes are read before the track-entry check, so the input has already
                // moved past them if that check throws.
                val encryptionKey = ByteArray(contentSize)
                input.readFully(encryptionKey, 0, contentSize)
                childrenPosArray.assertInTrackEntry(id)
                contentEncoding = childrenPosArray.currentTrack
                contentEncoding.cryptoData = CryptoInfo(1, 0, 0, encryptionKey)
                return
            }
            if (id == 21419) {
                Arrays.fill(booleanArray.data, 0.toByte())
                // Up to 4 bytes are right-aligned in a zeroed 4-byte scratch buffer and read as an
                // unsigned int; for example, 2 bytes 0x01 0x02 give 258. This needs contentSize to
                // be at most 4.
                input.readFully(booleanArray.data, 4 - contentSize, contentSize)
                booleanArray.setPosition(0)
                childrenPosArray.seekEntryId = booleanArray.readUnsignedInt().toInt()
                return
            }
            if (id == 25506) {
                childrenPosArray.assertInTrackEntry(id)
                contentEncoding = childrenPosArray.currentTrack
                contentEncoding.codecPrivate = ByteArray(contentSize)
                input.readFully(contentEncoding.codecPrivate!!, 0, contentSize)
                return
            }
            if (id != 30322) {
                // Any id not handled above is treated as malformed.
                throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
            }
            childrenPosArray.assertInTrackEntry(id)
            contentEncoding = childrenPosArray.currentTrack
            contentEncoding.projectionData = ByteArray(contentSize)
            input.readFully(contentEncoding.projectionData!!, 0, contentSize)
        } else if ((if (childrenPosArray.blockState == 2) 1 else 0) != 0) {
            val track = tracks.get(childrenPosArray.blockTrackNumber) as MkvTrack?
            if (childrenPosArray.blockAdditionalId != 4 || "V_VP9" != track!!.codecId) {
                input.skipFully(contentSize)
                return
            }
            // additionalData is resized to contentSize before it is filled, so no bytes from an
            // earlier block remain.
            childrenPosArray.additionalData.reset(contentSize)
            input.readFully(childrenPosArray.additionalData.data, 0, contentSize)
        }
    }

    @Throws(ParserException::class)
    fun readIntegerElement(id: Int, value: Long) {
        val childrenPosArray = target as MkvParser
        // Id 20529 accepts only 0 and id 20530 accepts only 1; both return without touching parser
        // state.
        if (id != 20529) {
            val decodePrivateData: Boolean
            if (id != 20530) {
                // Ids that match no branch, including the inner color when, are ignored without
                // error.
                when (id) {
                    131 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.type = value.toInt()
                    }
                    136 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.flagDefault = (value == 1L)
                    }
                    // Block duration and cluster time are stored already converted to
                    // microseconds; parseBlock adds the cluster time to each block's relative
                    // timecode.
                    155 -> childrenPosArray.blockDurationUs = childrenPosArray.scaleTimecodeToUs(value)
                    159 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.channelCount = value.toInt()
                    }
                    176 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.width = value.toInt()
                    }
                    179 -> {
                        childrenPosArray.assertInCues(id)
                        childrenPosArray.cueTimesUs.add(childrenPosArray.scaleTimecodeToUs(value))
                    }
                    186 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.height = value.toInt()
                    }
                    215 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.number = value.toInt()
                    }
                    231 -> childrenPosArray.clusterTimecodeUs = childrenPosArray.scaleTimecodeToUs(value)
                    238 -> childrenPosArray.blockAdditionalId = value.toInt()
                    241 -> {
                        // Only the first value since seenClusterPosition was last cleared is kept,
                        // so a second value in the same cue is dropped.
                        if (!childrenPosArray.seenClusterPosition) {
                            childrenPosArray.assertInCues(id)
                            childrenPosArray.cueClusterPositions.add(value)
                            childrenPosArray.seenClusterPosition = true
                        }
                    }
                    // The element's value is ignored; its presence alone sets the flag.
                    251 -> childrenPosArray.blockHasReference = true
                    16871 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.blockAddIdType = value.toInt()
                    }
                    // Only value 3 is accepted here, and any other value stops parsing.
                    16980 -> if (value != 3L) {
                        throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
                    }
                    // Only values 1 and 2 are accepted.
                    17029 -> if (value < 1L || value > 2L) {
                        throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
                    }
                    17143 -> if (value != 1L) {
                        throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
                    }
                    18401 -> if (value != 5L) {
                        throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
                    }
                    18408 -> if (value != 1L) {
                        throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
                    }
                    // The stored position is absolute; for example, a value of 100 with the
                    // segment content starting at 4096 gives 4196.
                    21420 -> childrenPosArray.seekEntryPosition = value + childrenPosArray.segmentContentPosition
                    21432 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        // Values map as 0 to 0, 1 to 2, 3 to 1 and 15 to 3; any other value leaves
                        // stereoMode as it was.
                        when (value.toInt()) {
                            0 -> {
                                childrenPosArray.currentTrack.stereoMode = 0
                                return
                            }
                            1 -> {
                                childrenPosArray.currentTrack.stereoMode = 2
                                return
                            }
                            3 -> {
                                childrenPosArray.currentTrack.stereoMode = 1
                                return
                            }
                            15 -> {
                                childrenPosArray.currentTrack.stereoMode = 3
                                return
                            }
                        }
                    }
                    21680 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.displayWidth = value.toInt()
                    }
                    21682 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.displayUnit = value.toInt()
                    }
                    21690 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.displayHeight = value.toInt()
                    }
                    21930 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        decodePrivateData = value == 1L
                        childrenPosArray.currentTrack.flagForced = decodePrivateData
                    }
                    21998 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.maxBlockAdditionId = value.toInt()
                    }
                    22186 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.codecDelayNs = value
                    }
                    22203 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.seekPreRollNs = value
                    }
                    25188 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.audioBitDepth = value.toInt()
                    }
                    30114 -> childrenPosArray.discardPadding = value
                    30321 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        // Values 0 to 3 are copied as they are; any other value leaves
                        // projectionType unchanged.
                        when (value.toInt()) {
                            0 -> {
                                childrenPosArray.currentTrack.projectionType = 0
                                return
                            }
                            1 -> {
                                childrenPosArray.currentTrack.projectionType = 1
                                return
                            }
                            2 -> {
                                childrenPosArray.currentTrack.projectionType = 2
                                return
                            }
                            3 -> {
                                childrenPosArray.currentTrack.projectionType = 3
                                return
                            }
                        }
                    }
                    2352003 -> {
                        childrenPosArray.assertInTrackEntry(id)
                        childrenPosArray.currentTrack.defaultSampleDurationNs = value.toInt()
                    }
                    2807729 -> childrenPosArray.timecodeScale = value
                    else -> when (id) {
                        21945 -> {
                            childrenPosArray.assertInTrackEntry(id)
                            // Value 1 is stored as 2 and 2 as 1; any other value leaves colorRange
                            // unchanged.
                            when (value.toInt()) {
                                1 -> {
                                    childrenPosArray.currentTrack.colorRange = 2
                                    return
                                }
                                2 -> {
                                    childrenPosArray.currentTrack.colorRange = 1
                                    return
                                }
                            }
                        }
                        21946 -> {
                            childrenPosArray.assertInTrackEntry(id)
                            val colorSpace = ColorSpaces.toColorSpace(value.toInt())
                            // -1 means no mapping exists, so the earlier color space is kept.
                            if (colorSpace != -1) {
                                childrenPosArray.currentTrack.colorSpace = colorSpace
                            }
                        }
                        21947 -> {
                            childrenPosArray.assertInTrackEntry(id)
                            val video = childrenPosArray.currentTrack
                            // hasColorInfo becomes true even when the transfer value has no
                            // mapping.
                            video.hasColorInfo = true
                            val colorTransfer = ColorSpaces.toColorTransfer(value.toInt())
                            if (colorTransfer != -1) {
                                video.colorTransfer = colorTransfer
                            }
                        }
                        21948 -> {
                            childrenPosArray.assertInTrackEntry(id)
                            childrenPosArray.currentTrack.maxContentLuminance = value.toInt()
                        }
                        21949 -> {
                            childrenPosArray.assertInTrackEntry(id)
                            childrenPosArray.currentTrack.maxFrameAverageLuminance = value.toInt()
                        }
                    }
                }
            } else if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
            }
            return
        } else if (value != 0L) {
            throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
        }

    }

    /**
     * Offers one pointer event to every child in the target list and reports whether any child
     * returned true.
     */
    fun dispatchToChildren(
        changes: androidx.collection.o_2,
        coordinates: androidx.compose.ui.layout.g_2,
        event: PointerEventBatch,
        isInBounds: Boolean
    ): Boolean {
        val children: androidx.compose.runtime.collection.e_2<androidx.compose.ui.input.pointer.f_2> = target as androidx.compose.runtime.collection.e_2<androidx.compose.ui.input.pointer.f_2>
        val size: Int = children.c
        // An empty list returns false without calling any child.
        if (size > 0) {
            val content = children.a
            var i: Int = 0
            var dispatched: Boolean = false
            do {
                // Every child gets the event, even after one has handled it.
                dispatched = (content[i] as androidx.compose.ui.input.pointer.f_2).s(changes, coordinates, event, isInBounds) || dispatched
            } while (++i < size)
            return dispatched
        }
        return false
    }

    /**
     * Checks every element's e.b and passes each one whose e.b is 0 to k(i).
     */
    fun removeUnusedPointers(event: PointerEventBatch) {
        val currentTouchPointerIds: androidx.compose.runtime.collection.e_2<androidx.compose.ui.input.pointer.f_2> = target as androidx.compose.runtime.collection.e_2<androidx.compose.ui.input.pointer.f_2>
        // The walk runs from the last index down to 0.
        var i: Int = currentTouchPointerIds.c - 1

        while (i >= 0) {
            val element: androidx.compose.ui.input.pointer.f_2 = currentTouchPointerIds.a[i] as androidx.compose.ui.input.pointer.f_2
            if (element.e.b == 0) currentTouchPointerIds.k(i)
            --i
        }

    }

    fun clearCurrentCampaign() {
        // Logs first, then clears only the current campaign; the per-activity lists stay as they
        // are.
        SdkLog.print(0, null, HolderLogMessage(this, 6), 7)
        InAppViews.currentCampaign = null
    }

    /**
     * Removes one campaign, matched by campaignId, from an activity's list and drops its state
     * from CampaignCache; any error is logged and swallowed.
     */
    fun removeCampaign(inAppConfigMeta: InAppConfigMeta, activityName: String) {
        val campaignId = inAppConfigMeta.campaignId
        try {
            SdkLog.print(0, null, CampaignRemovalLogMessage(this, inAppConfigMeta, 1), 7)

            val campaignList = InAppViews.views[activityName] as List<InAppConfigMeta>?
            if (campaignList != null) {

                // Only the first campaign with this id is removed; if none matches, the method
                // returns without touching CampaignCache.
                val campaign = campaignList.firstOrNull { it.campaignId == campaignId }
                if (campaign == null) return
                SdkLog.print(0, null, RemovalLogMessage(activityName, campaign, 0), 7)
                (InAppViews.views[activityName] as MutableList<InAppConfigMeta>?)?.remove(campaign)
                // The per-activity state map is keyed by campaign id, so this removes only the
                // matched campaign's entry.
                val map1 = CampaignCache.statesByActivity.get(activityName) as ConcurrentHashMap<String, Any>?
                if (map1 != null) map1.remove(campaignId)
            }
        } catch (error: Throwable) {
            SdkLog.print(1, error, HolderLogMessage(this, 9), 4)
        }
    }

    fun runAsync(context: Context, name: String, callback: io.branch.referral.p_2): FutureTask<*> {
        // The FutureTask is returned so the caller can wait for the ReferrerTask result or cancel
        // it.
        val task = FutureTask(ReferrerTask(context, name, callback, 0))
        (target as ExecutorService).execute(task)
        return task
    }

    /** Shows the campaign now, or waits for a layout change when the orientation doesn't match yet. */
    fun showInAppMessage(activity: Activity, v: SdkInstance, d: InAppConfigMeta) {
        // A matching orientation renders at once through reRenderOnOrientationChange.
        if (isOrientationMatching(activity, v)) reRenderOnOrientationChange(activity, v, d)
        else {
            val decorView = activity.window.decorView
            LoggerExt.log(v.logger, 0, null, DecorViewLogMessage(this, decorView, 0), 7)
            // Otherwise an OrientationLayoutListener is added to the decor view, and each call
            // that takes this branch adds another listener.
            decorView.addOnLayoutChangeListener(OrientationLayoutListener(this, activity, v, d))
        }
    }

    override fun onMenuOpened(j: MenuModel): Boolean {
        // The window callback may be null; the method returns true either way.
        val callback: Window.Callback? = (target as androidx.appcompat.app.B_2).K.callback
        if (callback != null) {
            callback.onMenuOpened(108, j)
        }
        return true
    }

    /**
     * Passes the closed menu to s() on the B_2 target; allMenusAreClosing is not read.
     */
    override fun onMenuClosed(j: MenuModel, allMenusAreClosing: Boolean) {
        (target as androidx.appcompat.app.B_2).s(j)
    }

    /**
     * Builds or returns a value according to type; the target must match the branch's cast.
     */
    override fun get(): Any {
        return when (type) {
            4 -> {
                // Type 4 passes the instance to c_2.n before returning it.
                val instance = (target as ModuleHolder).value as zendesk.conversationkit.android.b_2
                com.bumptech.glide.c_2.n(instance)
                instance
            }
            5 -> {
                val param = (target as ModuleHolder).value as Context
                param
            }
            6 -> {
                // Type 6 asks the provider for a Retrofit on each call and creates the service
                // interface from it.
                val retrofit = (target as InstanceProvider).get() as Retrofit
                val notifyService = retrofit.create(zendesk.android.settings.internal.a_2::class.java)
                notifyService
            }
            8 -> {
                // Type 8 wraps the provider's TokenStore in a new TokenRepository on every call.
                val jwtRepository = TokenRepository((target as ValueProvider).get() as TokenStore)
                jwtRepository
            }
            else -> {
                // Any other type first requires target to be an SdkModule, then returns a new
                // DefaultOption(4) whatever the module holds.
                target as SdkModule
                DefaultOption(4)
            }
        }
    }

    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * The segment index methods below describe a single segment: every time maps to the target
     * URI, numbering starts at 0, and the count is always 1.
     */
    override fun segmentUri(time: Long): UriSegment {
        return target as UriSegment
    }

    override fun firstSegment(): Long {
        return 0
    }

    override fun segmentCount(time: Long): Long {
        return 1
    }

    override fun segmentTimeUs(time: Long): Long {
        return 0
    }

    override fun firstAvailableSegment(time: Long, durationUs: Long): Long {
        return 0
    }

    override fun segmentAt(time: Long, positionUs: Long): Long {
        return 0
    }

    override fun nextAvailableTimeUs(time: Long, periodDurationUs: Long): Long {
        // Returns the same sentinel that parseBlock uses for an unset block duration.
        return -9223372036854775807L
    }

    override fun availableSegmentCount(time: Long, priorPositionUs: Long): Long {
        return 1
    }

    override fun segmentDurationUs(time: Long, positionUs: Long): Long {
        // The only segment lasts as long as the duration passed in, so whatever value the caller
        // supplies is returned unchanged.
        return positionUs
    }
}
