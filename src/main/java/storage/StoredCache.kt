/*
 * Abstract base whose untyped fields cache, storage and tag change roles by constructor. With
 * SdkComponents and a key, cache is an observer set. registerObserver adds an observer and replays
 * getCachedItems to it, and notifyObservers lets onItemAdded run and then delivers to a snapshot
 * of observers; both deliver through notifyObserver, which logs failures. getCachedValue and
 * saveToPreferences instead expect storage to be SharedPreferences and tag its key. Each method
 * casts fields to what it needs, so it fails on instances built for another role.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.JsonReader
import android.util.JsonWriter
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.view.LogMessageSupplier
import app.sdk.SdkComponents
import com.segment.analytics.I_2
import com.segment.analytics.m
import inapp.model.Campaign
import inapp.model.NudgeSettings
import logger.Logger2
import observer.ActivityStateEventObserver
import observer.ObserverHolder
import observer.ObserverLogMessage
import text.TextChecks
import java.io.IOException
import java.io.Reader
import java.io.StringReader
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.LinkedHashSet

abstract class StoredCache {

    abstract fun onNotify(observer: ActivityStateEventObserver, cache: ObserverHolder)
    /**
     * With this default, getCachedValue stays null and re-reads preferences on every call.
     */
    open fun createCache(map: LinkedHashMap<*, *>): I_2? = null

    /**
     * Items replayed to each newly added observer.
     */
    open fun getCachedItems(): List<ObserverHolder> = emptyList()
    var cache: Any? = null
    private var storage: Any? = null
    /** The module tag (or the preferences key, or the context, per constructor); Java reads it as a field. */
    @JvmField
    var tag: Any? = null

    open fun onStarted() {}
    open fun onItemAdded(item: ObserverHolder) {}

    fun getCachedValue(): I_2? {
        // Preferences are read only while cache is null; a loaded value is then returned without
        // re-reading.
        if (cache == null) {
            val json = (storage as SharedPreferences).getString(tag as String?, null)
            if (TextChecks.isNullOrEmpty(json)) return null
            try {
                if (json == null) throw IllegalArgumentException("json == null")
                if (json.isEmpty()) throw IllegalArgumentException("json empty")
                val reader: Reader = StringReader(json)
                val jsonReader = JsonReader(reader).apply { setLenient(true) }
                val map = try {
                    // The reader is closed even if parsing fails; the parsed map then goes to
                    // createCache.
                    m.d(jsonReader)
                } finally {
                    reader.close()
                }.run(::createCache)
                cache = map
            } catch (e: IOException) {
                // Only IOException is caught; other failures from parsing or createCache reach the
                // caller.
                return null
            }
        }
        return cache as I_2?
    }

    fun start() {
        val instance = storage as SdkComponents
        try {
            // Any Throwable from logging or onStarted is logged at level 1 instead of thrown.
            Logger2.logWithModule(instance.logger, msg = ObserverLogMessage(this, 3))
            onStarted()
        } catch (t: Throwable) {
            Logger2.logWithModule(
                instance.logger,
                level = 1,
                tr = t,
                msg = ObserverLogMessage(this, 4)
            )
        }
    }

    fun registerObserver(observer: ActivityStateEventObserver) {
        val data = (storage as SdkComponents)

        try {
            Logger2.logWithModule(
                data.logger,
                msg = ObserverLogMessage(this, 0)
            )
            val changeSet: List<ObserverHolder> = synchronized(cache as LinkedHashSet<*>) {
                // add returns false for a duplicate, so a repeat registration gets no replay;
                // replay runs after the lock is released.
                if ((cache as LinkedHashSet<ActivityStateEventObserver>).add(observer)) {
                    getCachedItems()
                } else {
                    emptyList()
                }
            }
            changeSet.forEach { item -> notifyObserver(observer, item) }
        } catch (t: Throwable) {
            Logger2.logWithModule(
                data.logger,
                level = 1,
                tr = t,
                msg = ObserverLogMessage(this, 1)
            )
        }
    }

    fun notifyObserver(observer: ActivityStateEventObserver, data: ObserverHolder) {
        try {
            // Failures are logged, so one failing observer does not stop delivery to the rest.
            onNotify(observer, data)
        } catch (t: Throwable) {
            Logger2.logWithModule(
                (storage as SdkComponents).logger,
                level = 1,
                tr = t,
                msg = ObserverLogMessage(this, 2)
            )
        }
    }

    fun notifyObservers(data: ObserverHolder) {
        val instance = storage as SdkComponents

        try {
            Logger2.logWithModule(
                instance.logger,
                msg = LogMessageSupplier(7, this, data)
            )
            // Recording the item and snapshotting observers share the lock registerObserver uses.
            // So if subclasses record items in onItemAdded and replay them from getCachedItems, an
            // observer registering concurrently gets the item once.
            val set = synchronized(cache as LinkedHashSet<*>) {
                onItemAdded(data)
                (cache as LinkedHashSet<ActivityStateEventObserver>).toList()
            }
            set.forEach { item -> notifyObserver(item, data) }
        } catch (t: Throwable) {
            Logger2.logWithModule(
                instance.logger,
                level = 1,
                tr = t,
                msg = ObserverLogMessage(this, 5)
            )
        }
    }

    fun saveToPreferences(item: I_2?) {
        // Cached before writing, so getCachedValue returns it at once; a null item is cached but
        // throws before anything is written.
        cache = item
        val json = StringWriter().apply {
            try {
                if (item == null) throw IllegalArgumentException("map == null")
                val writer = JsonWriter(this).apply { setLenient(true) }
                try {
                    m.a(item, writer)
                } finally {
                    writer.close()
                }
            } catch (e: IOException) {
                // An IOException becomes an AssertionError, so callers need not handle it.
                throw AssertionError(e)
            }
        }.toString()
        (storage as SharedPreferences).edit().putString(tag as String?, json).apply()
    }

    /** Other names callers use for the members above. */
    fun getTag(): Any? = tag
    fun register(observer: ActivityStateEventObserver) = registerObserver(observer)
    fun dispatch(data: ObserverHolder) = notifyObservers(data)

    constructor()

    constructor(sdkInstance: SdkComponents, storeKey: String?) {
        this.storage = sdkInstance
        this.tag = storeKey
        // An insertion-ordered set, so observers are notified in registration order.
        this.cache = LinkedHashSet<Any?>()
    }

    constructor(context: Context?, campaignPayload: Campaign, nudgeSettings: NudgeSettings?) {
        this.tag = context
        this.storage = campaignPayload
        this.cache = nudgeSettings
    }

    constructor(key: String?, campaignConfig: CampaignConfig?, payload: Bundle) {
        this.tag = key
        this.storage = campaignConfig
        this.cache = payload
    }

    companion object {
        /**
         * Uses no instance state; only forwards to the registry for sdkInstance.
         */
        fun saveCampaignPayload(payload: Campaign, s: String?, sdkInstance: SdkComponents) {
            InAppInstanceRegistry.getInstance(sdkInstance).storeCampaignPayload(payload, s)
        }
    }

}
