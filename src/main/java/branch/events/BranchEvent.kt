package branch.events

import android.content.Context
import android.text.TextUtils
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import app.branch.BranchV2Request
import com.google.common.base.q_2
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Defines
import io.branch.referral.ServerRequest
import io.branch.referral.f_2
import io.branch.referral.k_2
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import logging.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Class representing the BranchEvent.
 *
 * The same fields also back a contextual serializer lookup ([getContextual]) and a
 * per content type media source factory cache ([getFactorySupplier]), depending on
 * which constructor created the instance.
 */
class BranchEvent {
    /**
     * Defines whether this is one of the pre-defined standard events
     */
    var standardEvent: Boolean = false
    /**
     * The fields are untyped because the constructors store different kinds of value in them. Each
     * method casts to the type its own constructor stored, so calling a method on an instance
     * built by another constructor throws ClassCastException.
     */
    var eventName: Any? = null
    var contentItems: Any? = null
    var contentMap: Any? = null
    var customData: Any? = null
    var eventData: Any? = null

    /**
     * This form fills the fields only getContextual and its siblings read: the class-to-factory
     * map goes into eventName, and enabled goes into standardEvent.
     */
    constructor(
        class2ContextualFactory: Map<*, *>,
        polyBase2Serializers: Map<*, *>,
        polyBase2DefaultSerializerProvider: Map<*, *>,
        polyBase2NamedSerializers: Map<*, *>,
        polyBase2DefaultDeserializerProvider: Map<*, *>,
        enabled: Boolean
    ) {
        this.eventName = class2ContextualFactory
        this.contentMap = polyBase2Serializers
        this.eventData = polyBase2DefaultSerializerProvider
        this.customData = polyBase2NamedSerializers
        this.contentItems = polyBase2DefaultDeserializerProvider
        this.standardEvent = enabled
    }

    /**
     * Parameterized constructor for a [BranchEvent].
     *
     * @param eventName -- Name of the Event
     */
    constructor(eventName: String) {
        this.contentMap = HashMap<String, String>()
        this.eventData = JSONObject()
        this.customData = JSONObject()
        this.eventName = eventName

        // The name must match a BRANCH_STANDARD_EVENT value exactly, case included; a match makes
        // track send the event on the standard-event path.
        var isStandard = false
        for (event in BRANCH_STANDARD_EVENT.values()) {
            if (eventName == event.a()) {
                isStandard = true
                break
            }
        }
        standardEvent = isStandard
        this.contentItems = ArrayList<BranchUniversalObject>()
    }

    /**
     * Every field stays null here, so any method called on this instance fails on its first cast.
     */
    constructor()

    /**
     * Add custom data to the [BranchEvent]'s `customData`.
     *
     * @param customDataKey -- A [String] value of customDataKey
     * @param customDataValue -- A [String] value of customDataValue
     */
    fun addCustomData(customDataKey: String, customDataValue: String?) {
        // Failures are printed and swallowed, and customData keeps its previous contents.
        try {
            (customData as JSONObject).put(customDataKey, customDataValue)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    /**
     * Add event data to the [BranchEvent]'s `eventData`; a null value removes the key.
     *
     * @param eventData -- The event data payload
     * @param key -- A [String] value of key
     */
    fun putEventData(eventData: Any?, key: String?) {
        // The cast sits outside the try, so a wrong field type throws instead of being swallowed.
        val eventDataJson = this.eventData as JSONObject
        try {
            if (eventData != null) {
                eventDataJson.put(key, eventData)
            } else {
                eventDataJson.remove(key)
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    /** Receives a plugin session's latest value, which it keeps in eventData. */
    fun deliver(value: Any?) {
        eventData = value
    }

    /**
     * Looks up the contextual serializer registered for the given class.
     */
    fun getContextual(classKey: Oc.c_2?, typeArgumentsSerializers: List<*>): jd.b_2? {
        // A null or unregistered classKey gives a null provider and a null result. A provider
        // result that is not a jd.b_2 also yields null.
        val provider = (eventName as Map<*, *>)[classKey] as pd.c_2?
        val serializer = provider?.a(typeArgumentsSerializers)
        return if (serializer is jd.b_2) serializer else null
    }

    /**
     * Returns the cached factory supplier for a content type, creating it on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFactorySupplier(contentType: Int): q_2 {
        // Each content type's supplier is built once per instance and reused on later calls.
        val cache = contentMap as HashMap<Int, q_2>
        val cached = cache[contentType]
        if (cached != null) {
            return cached
        }
        val dataSourceFactory = customData as c2.f_2
        // Types 0 to 3 map to DASH, SmoothStreaming, HLS and RTSP factories, and type 4 uses this
        // instance. Any other value throws before anything is cached.
        val supplier: q_2 = when (contentType) {
            0 -> z1.k_2(DashMediaSource.Factory::class.java.asSubclass(z1.w_2::class.java), dataSourceFactory, 0)
            1 -> z1.k_2(SsMediaSource.Factory::class.java.asSubclass(z1.w_2::class.java), dataSourceFactory, 1)
            2 -> z1.k_2(HlsMediaSource.Factory::class.java.asSubclass(z1.w_2::class.java), dataSourceFactory, 2)
            3 -> androidx.media3.exoplayer.j_2(RtspMediaSource.Factory::class.java.asSubclass(z1.w_2::class.java), 6)
            4 -> z1.k_2(this, dataSourceFactory, 3)
            else -> throw IllegalArgumentException(
                com.google.android.gms.internal.firebase_auth_api.a_2.g(contentType, "Unrecognized contentType: ")
            )
        }
        cache[contentType] = supplier
        return supplier
    }

    /**
     * Implementation of the "one-shot" method of reporting a Branch Event to Branch.
     */
    fun track(context: Context) {
        val eventPath =
            if (standardEvent) Defines.RequestPath.TrackStandardEvent else Defines.RequestPath.TrackCustomEvent
        // Nothing is built or sent when f_2.m() returns null.
        f_2.m()?.let {
            val eventName = this.eventName as String
            val contentMap = this.contentMap as HashMap<*, *>
            val eventData = this.eventData as JSONObject
            val customData = this.customData as JSONObject
            val contentItems = this.contentItems as ArrayList<*>
            val eventRequest = BranchV2Request(context, eventPath)
            val v2EventJson = JSONObject()
            try {
                v2EventJson.put(Defines.Jsonkey.Name.b(), eventName)
                // An empty customData or eventData is left out of the payload rather than sent as
                // {}.
                if (customData.length() > 0) {
                    v2EventJson.put(Defines.Jsonkey.CustomData.b(), customData)
                }
                if (eventData.length() > 0) {
                    v2EventJson.put(Defines.Jsonkey.EventData.b(), eventData)
                }
                if (contentMap.size > 0) {
                    // contentMap entries are written at the top level after the name and data
                    // keys, so an entry with the same key overwrites them. Keys must be Strings or
                    // the cast throws.
                    contentMap.entries.forEach { (key, value) ->
                        v2EventJson.put(
                            key as String,
                            value
                        )
                    }
                }
                if (contentItems.size > 0) {
                    val objArr = JSONArray()
                    v2EventJson.put(Defines.Jsonkey.ContentItems.b(), objArr)
                    for (x in contentItems) {
                        objArr.put((x as BranchUniversalObject).a())
                    }
                }
                eventRequest.l(v2EventJson)
            } catch (ex: JSONException) {
                ErrorLogger.logWithMessage(ex, StringBuilder("Caught JSONException "))
            }
            eventRequest.applyEventData(v2EventJson)
            k_2.w("Preparing V2 event, user agent is " + f_2.q)
            // A null or empty f_2.q adds USER_AGENT_STRING_LOCK before the request is handed on,
            // so the lock is in place when the request is queued.
            if (TextUtils.isEmpty(f_2.q)) {
                k_2.w("User agent is empty, handleNewRequest adding process wait lock USER_AGENT_STRING_LOCK")
                eventRequest.processWaitLocks.add(
                    ServerRequest.PROCESS_WAIT_LOCK.USER_AGENT_STRING_LOCK
                )
            }
            f_2.m().g.f(eventRequest)
        }
    }
}
