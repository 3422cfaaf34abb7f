/*
 * Builds one SDK component per call, chosen by the integer type, from the stored context and SDK
 * instance. invoke() creates each branch's dependencies in order and returns the finished object
 * as Any?, so callers must cast it. Several branches register the new object with per-instance
 * notifier registries before returning it, so it gets events from the moment it exists. Type 16
 * returns Unit: it warms up a WebView once, guarded by the shared WebViewState flags. Any type
 * outside 0 to 18 returns an empty observer.
 */
package app.tasks2

import app.sdk2.CrashReporterFactory
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.b0_2
import app.analytics.SessionManager2
import app.auth.InstanceFactory
import app.campaign3.CampaignStorage
import app.tasks2.ClickHandler
import app.sync.ConfigSource
import debugger.DebuggerManager
import functions.LogMessageSupplier
import app.holder.TaggedHolder
import app.ui.util.QueryDatabase
import app.database.DbAdapter
import storage.DataAccessor
import app.inapp.AppStateHandler
import app.inapp.handler.InAppHandler
import app.inapp.log2.ConfigCache
import app.inapp.log2.ModuleContext
import app.logging.LogWriter
import serialization2.ValueSupplier
import app.module.ModuleHandler
import app.module2.ModuleManager
import app.core.notifier.AppStateNotifier
import app.lifecycle.LifecycleNotifier
import app.notifier.ActionNotifier
import app.userstate.UserStateNotifier
import app.params.ParamsHolder
import app.preferences.PreferenceStore
import app.sdk.SdkComponents
import app.state.observers.PushBaseStateObserver
import app.storage2.DatabaseSchemaHandler
import app.storage2.StorageProvider
import app.tasks3.CampaignEventHandler
import app.transport.MultiRoleHolder
import app.trigger.TriggeredCampaignStore
import app.trigger.evaluator.TriggerStateObserver
import app.firestore.proto.SdkUtils
import app.util3.AppUtils
import app.util3.getDefaultParams
import app.exchange.ActionHandler
import app.webview.WebViewClientImpl
import app.webview.WebViewState
import core.storage.LocalRepository
import core.sync.CrashReporter
import fcm.SdkTrackingStateHandler
import inapp.InAppManager
import inapp.state.CampaignDataContainer
import logger.Logger2
import observer.ActivityStateEventObserver
import push.store.CampaignStore
import request.UriParamsWriter

// Builds the component selected by type for the given SDK instance.
class ComponentFactory private constructor(private val type: Int, private val context: Context, private val sdkInstance: SdkComponents): LogMessageSupplier {
    /**
     * Both public constructors differ only in parameter order and forward unchanged to the private
     * one, so the type passed in decides the branch invoke() takes.
     */
    constructor(context: Context, sdkInstance: SdkComponents,type: Int) : this(type,context,sdkInstance)
    constructor(sdkInstance: SdkComponents, context: Context,type: Int) : this(type,context,sdkInstance)
    /**
     * The result is computed again on every call and is never cached here; caching is left to
     * whoever holds the factory.
     */
    override fun invoke(): Any? {
        return when (type) {
        0 -> {
            // The InAppManager and the repository lookup both get the context returned by
            // SdkUtils.getAppContext rather than the caller's context.
            val appContext = SdkUtils.getAppContext(context)
            val manager = InAppManager(appContext, sdkInstance, CrashReporterFactory.getRepository(appContext, sdkInstance).repository.storage)
            CampaignStore(manager,sdkInstance)
        }
        1 -> {
            // The same AppStateHandler instance is registered with the app-state, user-state,
            // lifecycle and action notifiers, in that order, before it is returned.
            val state = AppStateHandler(context,sdkInstance)
            Logger2.log(sdkInstance.getDataController(),0, null,InstanceFactory(sdkInstance,4),7)
            AppStateNotifier.get(sdkInstance).register(state)
            UserStateNotifier.get(sdkInstance).register(state)
            LifecycleNotifier.get(sdkInstance).register(state)
            ActionNotifier.get(sdkInstance).register(state)
            state
        }
        2 -> {
            // The observer is registered with three notifiers, and then InAppHandler.initialize()
            // runs; this happens on every invocation of type 2.
            val state = PushBaseStateObserver(context,sdkInstance)
            Logger2.logTagged(sdkInstance.getDataController(),0, null, null,InstanceFactory(sdkInstance,5),7)
            LifecycleNotifier.get(sdkInstance).register(state)
            AppStateNotifier.get(sdkInstance).register(state)
            UserStateNotifier.get(sdkInstance).register(state)
            InAppHandler.initialize()
            state
        }
        3 -> {
            val write = com.bumptech.glide.b_2.K(sdkInstance)
            val helper = DatabaseSchemaHandler(context,sdkInstance,3)
            // localStorage is shared by the DataAccessor and the PreferenceStore, and container by
            // the PreferenceStore and the MultiRoleHolder, so every part works on one data layer.
            val localStorage = StorageProvider.getStorageController(context,sdkInstance)
            val container = DataAccessor(localStorage, DbAdapter(QueryDatabase(context, write, helper)))
            PreferenceStore(localStorage, container, MultiRoleHolder(context, container, sdkInstance))
        }
        4 -> ModuleHandler(context,sdkInstance)
        5 -> ModuleManager(context,sdkInstance)
        6 -> DebuggerManager(DatabaseSchemaHandler(context, sdkInstance, 5))
        7 -> {
            val controller = StorageProvider.getCacheForInstance(context,sdkInstance)
            // The triggered campaign store reads its parts as storage, instance and row marshaller.
            val component = b0_2(controller, sdkInstance, DatabaseSchemaHandler(context, sdkInstance, 11), 11)
            TriggeredCampaignStore(sdkInstance,component)
        }
        8 -> {
            // Unlike the other observers, this one is registered only with the lifecycle notifier.
            val state = TriggerStateObserver(context,sdkInstance)
            Logger2.logTagged(sdkInstance.getDataController(),0, null, null,InstanceFactory(sdkInstance,10),7)
            LifecycleNotifier.get(sdkInstance).register(state)
            state
        }
        9 -> SessionManager2(context,sdkInstance)
        10 -> {
            val appContext = SdkUtils.getAppContext(context)
            // Only this branch uses the two-argument DatabaseSchemaHandler constructor, built on
            // the application context.
            val cache = DatabaseSchemaHandler(appContext,sdkInstance)
            ConfigSource(cache)
        }
        11 -> {
            val manager = CampaignEventHandler(context,sdkInstance)
            Logger2.logTagged(sdkInstance.getDataController(),0, null, null,InstanceFactory(sdkInstance,13),7)
            // Besides the app-state, user-state and lifecycle notifiers, the handler is also
            // registered with the registry returned by l_2.j for this instance.
            AppStateNotifier.get(sdkInstance).register(manager)
            kotlinx.datetime.internal.format.l_2.j(sdkInstance).register(manager)
            UserStateNotifier.get(sdkInstance).register(manager)
            LifecycleNotifier.get(sdkInstance).register(manager)
            manager
        }
        12 -> {
            // The tracking handler listens only to lifecycle and user-state events.
            val handler = SdkTrackingStateHandler(context,sdkInstance)
            Logger2.logTagged(sdkInstance.getDataController(),0, null, null,InstanceFactory(sdkInstance,14),7)
            LifecycleNotifier.get(sdkInstance).register(handler)
            UserStateNotifier.get(sdkInstance).register(handler)
            handler
        }
        13 -> {
            // Request parameters start from the default params; the ActionHandler receives only
            // the apiManager of the ParamsHolder that wraps them.
            val holder = UriParamsWriter(sdkInstance, AppUtils.getDefaultParams(context, sdkInstance), 2)
            val container = ActionHandler(ParamsHolder(holder, sdkInstance).apiManager, sdkInstance)
            val storage = StorageProvider.getCacheForInstance(context, sdkInstance)
            val component = b0_2(context, storage, sdkInstance, 21)
            CampaignStorage(container, component, sdkInstance)
        }
        14 -> ModuleContext(context,sdkInstance)
        15 -> {
            val storage = StorageProvider.getCacheForInstance(context, sdkInstance)
            // Type 15 builds its UriParamsWriter the same way as type 13 but passes 1 instead of 2
            // as the last argument.
            val container = InAppManager(context, storage, sdkInstance)
            val result = AppUtils.getDefaultParams(context, sdkInstance)
            val engine = UriParamsWriter(sdkInstance, result,1)
            val holder = ParamsHolder(engine,sdkInstance)
            CampaignDataContainer(container, holder, sdkInstance)
        }
        16 -> {
            val applicationContext = context.applicationContext
            // The WebView is warmed up only once; later calls just log the current state.
            if (WebViewState.isLoaded) {
                Logger2.log(sdkInstance.getDataController(),0, null,ValueSupplier(23),7)
            } else if (WebViewState.isLoading) {
                Logger2.log(sdkInstance.getDataController(),0, null,ValueSupplier(24),7)
            } else {
                // isLoading is set before the WebView is created, so a second call made during
                // warm-up takes the isLoading branch instead of creating another WebView.
                WebViewState.isLoading = true
                // Declared outside the try so the catch can hand reset whatever was created; it is
                // still null if the config read or the constructor threw.
                var webView: WebView? = null
                try {
                    Logger2.log(sdkInstance.getDataController(),0, null,ValueSupplier(25),7)
                    // The JavaScript setting comes from the cached config and is applied before
                    // the client is attached and the blank page loads.
                    val config = ConfigCache.getConfig(sdkInstance).javaScriptConfig
                    webView = WebView(applicationContext)
                    webView.settings.javaScriptEnabled = config.enabled
                    webView.webViewClient = WebViewClientImpl(webView,sdkInstance)
                    webView.loadUrl("about:blank")
                } catch (e: Throwable) {
                    Logger2.log(sdkInstance.getDataController(),1, e ,ValueSupplier(26),4)
                    WebViewState.reset(webView, sdkInstance, false)
                }
            }
            // This branch returns Unit, so a caller of type 16 gets no component back.
            Unit
        }
        17 -> {
            val engine = UriParamsWriter(sdkInstance, AppUtils.getDefaultParams(context, sdkInstance), 0)
            // Unlike types 13 and 15, this branch uses the single-argument ParamsHolder
            // constructor.
            val holder = ParamsHolder(engine)
            val storage = StorageProvider.getCacheForInstance(context, sdkInstance)
            val repository = LocalRepository(context,storage, sdkInstance )
            CrashReporter(holder,repository,sdkInstance)
        }
        18 -> LogWriter(InAppManager(context, sdkInstance, 7))
        else -> {
            // The returned context is discarded, and the anonymous observer overrides nothing, so
            // it only has the interface's default behaviour.
            SdkUtils.getAppContext(context)
            object : ActivityStateEventObserver {}
        }
    }
    }
}
