/*
 * Acts as one multipurpose object: etherType fixes its role, and the matching constructor fills
 * four untyped slots, primary to quaternary, that every method casts back. As a provider, get()
 * resolves the slots and builds the requested dependency. For types 2 and 6 that is a whole graph
 * of cached bindings, and type 2 delegates to a nested type 8 factory. As a media event listener
 * built from a CompositeSource, it remaps each event's window, period and times and forwards it
 * through dispatchers held in secondary and tertiary. Other roles track resource references under
 * this object's lock, open named key-value storages or record callback results.
 */
package app.factory

import adapters.IndexedBinding
import analytics.model2.AnalyticsSettings
import android.content.Context
import assembly.AssemblyBinding
import bindings.ModuleBinding
import callbacks.ResultCallback
import client.ClientModule
import drm.DrmEventListener
import drm.ListenerDispatcher
import events.EventClient
import factories.IndexedFactory
import frontendevents.FrontendEventsHandler
import guide.GuideConfig
import guideapi.GuideApi
import guideapi.GuideStore
import app.moengage.internal.MoEngageCallbackHandler
import inject.DependencyProvider
import injection.BindingFactory
import injection.BindingProvider
import injection.InstanceBinding
import injection.Scoping
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import keys.ResourceKey
import keyvalue.DefaultSerializer
import keyvalue.FactorySerializer
import keyvalue.KeyValueStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import loaddata.LoadData
import mapping.IndexedMapper
import mediasource.CompositeSource
import mediasource.LoadInfo
import mediasource.PeriodId
import mediasource.SourceEventListener
import mediasource.TrackGroups
import mediautil.Equality
import messaging.UploadHandler
import pairs.PairBinding
import persistence.EventStore
import preferences.StorageFactory
import reporting.AnalyticsClient
import resources.CachedResource
import resources.ResourceReference
import scheduling.ScheduledWork
import serialization.JsonCodec
import serialization.JsonFormat
import shared.SharedModule
import storage.CacheBinding
import storage.Storage
import synchronization.SynchronizationGuard
import tasks.CompositeBinding
import tasks.IndexedTask
import threading.WorkerThreadFactory
import transportdi.TransportFactory
import transportdi.TransportProvider

class ComponentFactory : TransportFactory, BindingFactory, ResultCallback, SourceEventListener, DrmEventListener {

    /**
     * Stores four bindings under the caller's etherType. With 8, get() reads primary and secondary
     * as BindingProvider and tertiary and quaternary as InstanceBinding, which is how the type 2
     * branch of get() builds one.
     */
    constructor(
        accessibilityComponent: BindingProvider?,
        accessibilityComponentFactory: BindingProvider?,
        vanishModeComponentFactory: BindingFactory?,
        circularReportingFactory: BindingFactory?,
        etherType: Int
    ) {
        this.etherType = etherType
        primary = accessibilityComponent
        secondary = accessibilityComponentFactory
        tertiary = vanishModeComponentFactory
        quaternary = circularReportingFactory
    }

    /**
     * A binding that the messaging component (app.di.MessagingComponent) makes for [module] under
     * [etherType]; the module is kept in primary.
     */
    constructor(module: Any?, etherType: Int) {
        this.etherType = etherType
        primary = module
    }

    /**
     * Stores the four InstanceBinding arguments in slot order under the caller's etherType.
     */
    constructor(
        adsModule: Any?,
        adsModule1: InstanceBinding?,
        adsModule2: InstanceBinding?,
        adsModule3: InstanceBinding?,
        adsModule4: InstanceBinding?,
        etherType: Int
    ) {
        this.etherType = etherType
        primary = adsModule1
        secondary = adsModule2
        tertiary = adsModule3
        quaternary = adsModule4
    }

    /**
     * Type 10 layout: primary is the Context, secondary the IO dispatcher, tertiary baseUrl and
     * quaternary the codec.
     */
    constructor(
        context: Context?,
        baseUrl: String?,
        configService: JsonCodec?
    ) {
        etherType = 10
        primary = context
        secondary = Dispatchers.IO
        tertiary = baseUrl
        quaternary = configService
    }

    /**
     * Type 7 layout read by the storage methods: primary is the Context, secondary the
     * IndexedFactory that they wrap in a FactorySerializer, and tertiary integrationId, passed as
     * the last StorageFactory argument.
     */
    constructor(
        context: Context?,
        factory: IndexedFactory?,
        integrationId: String,
        json: JsonFormat
    ) {
        etherType = 7
        primary = context
        secondary = factory
        tertiary = integrationId
        quaternary = json
    }

    /**
     * Any value other than 3 sets up the resource-tracking role: a one-thread executor in primary,
     * the key map in secondary and the ReferenceQueue in tertiary. With 3, every slot stays null.
     */
    constructor(predicate: Int) {
        etherType = predicate
        if (predicate != 3) {
            val executor = Executors.newSingleThreadExecutor(WorkerThreadFactory(1))
            secondary = HashMap<Any?, Any?>()
            tertiary = ReferenceQueue<Any?>()
            primary = executor
            // Submitted last, so the task, which receives this instance, can only start after
            // primary, secondary and tertiary are assigned. Map changes from any thread are
            // serialised by this object's lock in activate and cleanupReference.
            executor.execute(IndexedTask(this, 10))
        }
    }

    /**
     * Type 0 layout: the fourth argument goes to tertiary and the CompositeBinding to quaternary,
     * which matches the order in which get() reads them back.
     */
    constructor(
        context: TransportProvider?,
        screenWidthWithMargins: TransportProvider?,
        bitmapCompressFactory: CompositeBinding?,
        isMediaViewHolderResidentialFactory: TransportProvider?
    ) {
        etherType = 0
        primary = context
        secondary = screenWidthWithMargins
        quaternary = bitmapCompressFactory
        tertiary = isMediaViewHolderResidentialFactory
    }

    /**
     * Type 4, the media event role: quaternary is the source, secondary its event dispatcher,
     * tertiary a DRM dispatcher starting at window 0 with no period, and primary the id passed to
     * every mapping call. updateDispatchers replaces both dispatchers as soon as an event maps to
     * a different window or period.
     */
    constructor(
        switchValue: CompositeSource,
        viewData: Any?
    ) {
        etherType = 4
        quaternary = switchValue
        secondary = switchValue.createEventDispatcher(null)
        val drmDispatcher = switchValue.drmEventDispatcher
        tertiary = ListenerDispatcher(drmDispatcher.listeners, 0, null)
        primary = viewData
    }

    /**
     * Type 5 keeps the track groups and the given flags, and makes two fresh arrays sized to the
     * group count, all false; for a length of 3, each array is [false, false, false].
     */
    constructor(valuePointer: TrackGroups, value: BooleanArray?) {
        etherType = 5
        primary = valuePointer
        secondary = value
        val count = valuePointer.length
        tertiary = BooleanArray(count)
        quaternary = BooleanArray(count)
    }

    // Selects which set of dependencies get() builds
    @JvmField
    val etherType: Int

    /**
     * Untyped slot whose meaning depends on etherType. Every read casts it, so a slot that doesn't
     * match the constructor used throws ClassCastException.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Holds the ReferenceQueue, the DRM dispatcher, a String or a provider, depending on
     * etherType; error() overwrites it with the message.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Also overwritten by success(), so a callback result replaces whatever the constructor put
     * here.
     */
    @JvmField
    var primary: Any? = null

    /**
     * In the media role this is the CompositeSource read by updateDispatchers and adjustLoadData;
     * cleanupReference casts it to b_2 and hands the resource to it.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Every media callback follows the same order. updateDispatchers runs first, because it may
     * replace secondary, and the event is then forwarded through the current dispatcher; a false
     * result drops the event.
     */
    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (secondary as ListenerDispatcher).downstreamFormatChanged(adjustLoadData(loadData, periodId))
        }
    }

    /**
     * Same order as the other callbacks; error and wasCanceled pass through unchanged, and only
     * the load data's times are remapped.
     */
    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        if (updateDispatchers(windowIndex, periodId)) {
            (secondary as ListenerDispatcher).loadError(loadInfo, adjustLoadData(loadData, periodId), error, wasCanceled)
        }
    }

    /**
     * Records a failure by putting a fixed marker string in secondary, the message in tertiary and
     * the details in quaternary; primary keeps any value an earlier success() stored.
     */
    override fun error(details: Any?, message: String?) {
        secondary = "sqlite_error"
        tertiary = message
        quaternary = details
    }

    /**
     * The new reference is tied to the ReferenceQueue in tertiary and replaces any earlier
     * reference under the same key. The replaced reference loses its resource and is cleared, so
     * if it later reaches cleanupReference, its null resource makes that method return without
     * handing anything on. Needs the layout made by the Int constructor with a value other than 3.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun activate(key: ResourceKey, resource: CachedResource) {
        val reference = ResourceReference(key, resource, tertiary as ReferenceQueue<Any?>)
        val previous = (secondary as HashMap<Any?, Any?>).put(key, reference) as ResourceReference?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    // Drops the reference and hands a still cacheable resource back to the listener
    @Suppress("UNCHECKED_CAST")
    fun cleanupReference(reference: ResourceReference) {
        // synchronized is inline, so these returns leave cleanupReference itself. The map removal
        // happens under the lock, while wrapping and handing on the resource run outside it.
        val resource = synchronized(this) {
            (secondary as HashMap<Any?, Any?>).remove(reference.key)
            // A non-cacheable reference is only removed from the map; its resource is not passed
            // on.
            if (!reference.isCacheable) {
                return
            }
            reference.resource ?: return
        }
        // Wraps the resource again, with the reference's key and the b_2 object from quaternary,
        // and then passes key and wrapper to that object's e() method.
        val engineResource = CachedResource(
            resource,
            true,
            false,
            reference.key,
            quaternary as com.bumptech.glide.load.engine.b_2
        )
        (quaternary as com.bumptech.glide.load.engine.b_2).e(reference.key, engineResource)
    }

    /**
     * Forwards a discarded upstream load through the remapped dispatcher.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (secondary as ListenerDispatcher).upstreamDiscarded(adjustLoadData(loadData, periodId))
        }
    }

    /**
     * Opens a storage whose name is a fixed prefix plus appId, so each app id gets its own
     * storage; for appId "a1" the name ends in "app.a1". Needs the type 7 layout in primary,
     * secondary and tertiary.
     */
    fun appStorage(appId: String): zendesk.conversationkit.android.internal.app.b_2 {
        return zendesk.conversationkit.android.internal.app.b_2(
            StorageFactory.create(
                "zendesk.conversationkit.app.".plus(appId),
                primary as Context,
                FactorySerializer(secondary as IndexedFactory),
                tertiary as String
            )
        )
    }

    /**
     * Each call resolves the providers again; for types 2 and 6 it also creates the whole binding
     * graph anew, so nothing built here is shared between calls.
     */
    override fun get(): Any? {
        when (etherType) {
            // Resolves the four providers and passes them on with a fixed 29; the read order
            // follows the slot swap made by the type 0 constructor.
            0 -> {
                val executor = (primary as TransportProvider).get() as Executor
                val eventStore = (secondary as TransportProvider).get() as EventStore
                val scheduler = (quaternary as CompositeBinding).get() as CompositeBinding
                val guard = (tertiary as TransportProvider).get() as SynchronizationGuard
                return ScheduledWork(executor, eventStore, scheduler, guard, 29)
            }
            // Type 2 expects a DependencyProvider in all four slots. The settings combine baseUrl
            // with the upload handler's guideSetting. The bindings are wired from the innermost
            // outward, so each Scoping.cache wrapper is created after the bindings it is given.
            2 -> {
                val context = (primary as DependencyProvider).get() as Context
                val baseUrl = (secondary as DependencyProvider).get() as String
                val uploadHandlerProvider = (tertiary as DependencyProvider).get() as UploadHandler
                val coroutineScope = (quaternary as DependencyProvider).get() as CoroutineScope
                val analyticsSettings = GuideConfig(baseUrl, uploadHandlerProvider.guideSetting)
                val integrationService = zendesk.guidekit.android.internal.di.module.c_2()
                val appRateService = SharedModule(26)
                val analyticsService = ClientModule()
                val appStoreService = MoEngageCallbackHandler()
                val analyticsSettingsFactory = InstanceBinding.of(analyticsSettings)
                val sunshineSession = Scoping.cache(
                    zendesk.guidekit.android.internal.di.module.b_2(analyticsService, analyticsSettingsFactory, 0)
                )
                val logger = Scoping.cache(ModuleBinding(integrationService, 26))
                val configurationManagerFactory = InstanceBinding.of(context)
                val appStorageFactory = CacheBinding(configurationManagerFactory, 0)
                val cacheProvider = Scoping.cache(
                    zendesk.guidekit.android.internal.di.module.a_2(integrationService, appStorageFactory, 2)
                )
                val sessionStorage = Scoping.cache(
                    zendesk.guidekit.android.internal.di.module.b_2(integrationService, configurationManagerFactory, 1)
                )
                val combinedProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.d_2(integrationService, logger, cacheProvider, sessionStorage, 2)
                )
                val adapterProvider = Scoping.cache(IndexedBinding(integrationService, 26))
                // Combines the settings-based binding, the combined storage provider and the
                // adapter into the service that both the API and store providers below are built
                // on.
                val serviceProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.d_2(
                        integrationService,
                        sunshineSession,
                        combinedProvider,
                        adapterProvider,
                        3
                    )
                )
                val guideApiProvider = Scoping.cache(
                    zendesk.guidekit.android.internal.di.module.a_2(appRateService, serviceProvider, 1)
                )
                val guideStoreProvider = Scoping.cache(
                    zendesk.guidekit.android.internal.di.module.a_2(appStoreService, serviceProvider, 0)
                )
                val scopeBinding = InstanceBinding.of(coroutineScope)
                // The nested factory uses type 8, whose get() reads these four values in this
                // order, so the argument order here must match that branch.
                val repositoryFactory = ComponentFactory(
                    guideApiProvider,
                    guideStoreProvider,
                    analyticsSettingsFactory,
                    scopeBinding,
                    8
                )
                // Only the IndexedFactory wrapped around the nested factory is resolved; its
                // result is passed to c_2.n and then returned.
                val guideKit = Scoping.cache(IndexedFactory(repositoryFactory, 9)).get()
                    as zendesk.guidekit.android.internal.a_2
                com.bumptech.glide.c_2.n(guideKit)
                return guideKit
            }
            // Mirrors type 2 with one difference: quaternary must already be an InstanceBinding
            // whose instance is the CoroutineScope, not a provider to call.
            6 -> {
                val context = (primary as DependencyProvider).get() as Context
                val baseUrl = (secondary as DependencyProvider).get() as String
                val uploadHandler = (tertiary as DependencyProvider).get() as UploadHandler
                val coroutineScope = (quaternary as InstanceBinding).instance as CoroutineScope
                // Pairs baseUrl with the upload handler's analyticsSetting.
                val settings = AnalyticsSettings(baseUrl, uploadHandler.analyticsSetting)
                val callbackHandler = MoEngageCallbackHandler()
                val analyticsModule = zendesk.analyticskit.android.internal.di.b_2()
                val clientModule = ClientModule()
                val settingsBinding = InstanceBinding.of(settings)
                val settingsProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.a_2(callbackHandler, settingsBinding, 0)
                )
                val sharedProvider = Scoping.cache(SharedModule(analyticsModule, 25))
                val contextBinding = InstanceBinding.of(context)
                val cacheBinding = CacheBinding(contextBinding, 0)
                val cacheProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.c_2(analyticsModule, cacheBinding, 0)
                )
                val contextProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.a_2(analyticsModule, contextBinding, 1)
                )
                val combinedProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.d_2(
                        analyticsModule,
                        sharedProvider,
                        cacheProvider,
                        contextProvider,
                        0
                    )
                )
                val clientProvider = Scoping.cache(ClientModule())
                val serviceProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.d_2(
                        analyticsModule,
                        settingsProvider,
                        combinedProvider,
                        clientProvider,
                        1
                    )
                )
                val apiProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.c_2(analyticsModule, serviceProvider, 2)
                )
                val adapter = IndexedBinding(25)
                val adapterProvider = Scoping.cache(
                    zendesk.analyticskit.android.internal.di.c_2(callbackHandler, adapter, 1)
                )
                // The same settingsBinding and contextBinding instances feed several providers, so
                // every branch of the graph gets the same settings and context objects.
                val storeProvider = Scoping.cache(
                    CompositeBinding(callbackHandler, settingsBinding, adapterProvider, contextBinding)
                )
                val mapper = IndexedMapper(clientModule, 16)
                val pairBinding = PairBinding(3, storeProvider, mapper)
                val scopeBinding = InstanceBinding.of(coroutineScope)
                val clientAdapter = IndexedBinding(clientModule, 10)
                // The assembly pulls together the settings, the API provider, the store and mapper
                // pair, the scope and a client adapter; the client resolved from it is passed to
                // c_2.n and returned.
                val assembly = AssemblyBinding(settingsBinding, apiProvider, pairBinding, scopeBinding, clientAdapter, 17)
                val analyticsClient = Scoping.cache(io.branch.referral.p_2(assembly, 3)).get() as AnalyticsClient
                com.bumptech.glide.c_2.n(analyticsClient)
                return analyticsClient
            }
            // Reached through the nested factory built by type 2: primary and secondary are
            // providers to resolve, while tertiary and quaternary already hold the GuideConfig and
            // the CoroutineScope.
            8 -> {
                val guideApi = (primary as BindingProvider).get() as GuideApi
                val guideStore = (secondary as BindingProvider).get() as GuideStore
                val articleData = zendesk.guidekit.android.internal.data.a_2()
                val searchData = zendesk.guidekit.android.internal.data.b_2()
                val guideConfig = (tertiary as InstanceBinding).instance as GuideConfig
                val coroutineScope = (quaternary as InstanceBinding).instance as CoroutineScope
                return zendesk.guidekit.android.internal.data.c_2(
                    guideApi,
                    guideStore,
                    articleData,
                    searchData,
                    guideConfig,
                    coroutineScope
                )
            }
            else -> {
                // Every other etherType lands here, so get() works only when all four slots hold
                // providers of the types read below.
                val context = (primary as DependencyProvider).get() as Context
                val storage = (secondary as DependencyProvider).get() as Storage
                // tertiary is cast to the c_2 provider type rather than to DependencyProvider.
                val eventClient = (tertiary as zendesk.android.internal.frontendevents.analyticsevents.c_2).get()
                    as EventClient
                val enabled = (quaternary as DependencyProvider).get() as Boolean
                return FrontendEventsHandler(context, storage, eventClient, enabled)
            }
        }
    }

    /**
     * Forwards a started load through the remapped dispatcher.
     */
    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (secondary as ListenerDispatcher).loadStarted(loadInfo, adjustLoadData(loadData, periodId))
        }
    }

    /**
     * Opens the storage under one fixed name with the default serializer; unlike the other two
     * storage methods, it doesn't read the IndexedFactory in secondary.
     */
    fun conversationKitStorage(): zendesk.conversationkit.android.internal.Y_2 {
        // Reads the static field; the value itself is unused
        zendesk.conversationkit.android.internal.Y_2.g
        val context = primary as Context
        val integrationId = tertiary as String
        val storage: KeyValueStorage = StorageFactory.create(
            "zendesk.conversationkit",
            context,
            DefaultSerializer.instance,
            integrationId
        )
        return zendesk.conversationkit.android.internal.Y_2(storage)
    }

    /**
     * Like appStorage, but under a single fixed name, so every call uses the same storage name for
     * this context and integration id.
     */
    fun proactiveMessagingStorage(): zendesk.conversationkit.android.internal.proactivemessaging.a_2 {
        return zendesk.conversationkit.android.internal.proactivemessaging.a_2(
            StorageFactory.create(
                "zendesk.conversationkit.proactivemessaging",
                primary as Context,
                FactorySerializer(secondary as IndexedFactory),
                tertiary as String
            )
        )
    }

    /**
     * Forwards a completed load through the remapped dispatcher.
     */
    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (secondary as ListenerDispatcher).loadCompleted(loadInfo, adjustLoadData(loadData, periodId))
        }
    }

    // Recreates the dispatchers when the mapped window index or period id changed; false drops the event
    fun updateDispatchers(windowIndex: Int, periodId: PeriodId?): Boolean {
        // primary is the id passed to every mapping call on the source.
        val id = primary
        val source = quaternary as CompositeSource
        val mappedPeriodId: PeriodId?
        if (periodId != null) {
            mappedPeriodId = source.mapPeriodId(id, periodId)
            // An event whose period the source can't map is not forwarded.
            if (mappedPeriodId == null) {
                return false
            }
        } else {
            // A null period id stays null, and the event is still forwarded.
            mappedPeriodId = null
        }
        val mappedWindowIndex = source.mapWindowIndex(windowIndex, id)
        val dispatcher = secondary as ListenerDispatcher
        // Dispatchers are rebuilt only on change. If secondary is at window 0 and an event maps to
        // window 2, a new dispatcher for window 2 is made with the source's current listeners; a
        // second event for window 2 reuses it.
        if (dispatcher.windowIndex != mappedWindowIndex || !Equality.areEqual(dispatcher.periodId, mappedPeriodId)) {
            val sourceDispatcher = source.eventDispatcher
            secondary = ListenerDispatcher(sourceDispatcher.listeners, mappedWindowIndex, mappedPeriodId)
        }
        // The DRM dispatcher is compared on its own, though it receives the same mapped window and
        // period.
        val drmDispatcher = tertiary as ListenerDispatcher
        if (drmDispatcher.windowIndex != mappedWindowIndex || !Equality.areEqual(drmDispatcher.periodId, mappedPeriodId)) {
            val sourceDrmDispatcher = source.drmEventDispatcher
            tertiary = ListenerDispatcher(sourceDrmDispatcher.listeners, mappedWindowIndex, mappedPeriodId)
        }
        return true
    }

    // Maps the media times; the given data is reused when nothing changed
    fun adjustLoadData(loadData: LoadData, periodId: PeriodId?): LoadData {
        // Both times are mapped through the source with the id in primary. If startTimeMs 1000 and
        // endTimeMs 5000 both come back unchanged, the same object is returned. If either changes,
        // the new LoadData carries the mapped times and copies the other five fields.
        val source = quaternary as CompositeSource
        val id = primary
        val startTimeMs = loadData.startTimeMs
        val mappedStartTimeMs = source.mapMediaTime(startTimeMs, id)
        val endTimeMs = loadData.endTimeMs
        val mappedEndTimeMs = source.mapMediaTime(endTimeMs, id)
        if (mappedStartTimeMs == startTimeMs && mappedEndTimeMs == endTimeMs) {
            return loadData
        }
        return LoadData(
            loadData.dataType,
            loadData.trackType,
            loadData.trackFormat as androidx.media3.common.b_2?,
            loadData.selectionReason,
            loadData.selectionData,
            mappedStartTimeMs,
            mappedEndTimeMs
        )
    }

    /**
     * Forwards a canceled load through the remapped dispatcher.
     */
    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (secondary as ListenerDispatcher).loadCanceled(loadInfo, adjustLoadData(loadData, periodId))
        }
    }

    /**
     * Stores the callback's result in primary, replacing whatever the constructor put there.
     */
    override fun success(result: Any?) {
        primary = result
    }
}
