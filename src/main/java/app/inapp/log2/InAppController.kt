/*
 * Coordinates one SDK instance's in-app work: meta sync, show requests for full in-apps, nudges,
 * self-handled and trigger-based campaigns, delayed scheduling, logout and data clearing, and the
 * test in-app session. Most show paths first check the meta sync gate. When the sync is not
 * finished, the request is parked in a pending flag or field, and syncInAppData or
 * startTestSession passes processPendingActions (replay) and flushPendingCallbacks (error out) to
 * metaSync.sync as its two callbacks. Shared state lives in per-instance objects from
 * InAppInstanceRegistry, in the process-wide InAppStateManager and InAppViews, and in this
 * controller's flags. Delayed campaigns are recorded in campaignsById so that cancelCampaign,
 * cancelAllCampaigns and onAppBackground can cancel them, and showInApp2 records a display, tracks
 * it and notifies lifecycle listeners.
 */
package app.inapp.log2

import android.app.Activity
import android.content.Context
import callback.CampaignCallbackHolder
import inapp.campaign.CampaignMeta
import campaignstate.ActiveCampaign
import cleanup.InAppCacheCleaner
import com.moengage.core.internal.model.DataClearRequestTriggerPoint
import com.moengage.inapp.internal.model.SyncType
import com.moengage.inapp.internal.model.enums.CampaignTriggerType
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode
import com.moengage.inapp.internal.model.enums.LifecycleType
import com.moengage.inapp.internal.model.enums.SessionTerminationType
import com.moengage.inapp.internal.model.enums.StateUpdateType
import com.moengage.inapp.internal.model.enums.UserFrequencyCappingActivitySyncType
import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.inapp.model.enums.InAppType
import com.moengage.platform.internal.thread.executor.JobSubmissionFailure
import app.inapp2.InAppConfigMeta
import app.inapp2.NudgeConfigMeta
import app.inapp2.PositionedHtmlInAppConfigMeta
import app.sdk.SdkComponents
import app.bundle.ExceptionMapper
import coreutils.JsonConfig
import display.CampaignContextDetails
import display.CampaignContextHolder
import display.Event
import display.InAppAlreadyVisible
import display.NoActiveActivity
import display.OrientationMismatch
import app.executor.ExecutorHolder
import app.midavik.FrequencyStats
import inapperror.DuplicateCall
import inapperror.InAppError
import inapperror.ModuleDisabled
import instances.CoreInstanceProvider
import instances.SdkInstanceManager
import jobresult.JobFailureNotifier
import platform.executor.Job
import logging.DataLogger
import inapp.model.Campaign
import inapp.state.InAppViews
import app.pending.ResultEmitter
import sessiondata.SessionTerminationData
import app.userstate.SessionEvent
import shownevent.CampaignShownEvent
import shownevent.CampaignShownEventBasic
import app.nortavan.model.NortaVanEvent
import app.nortavan.model.NortaVanMeta
import threads.ThreadFactories
import io.flutter.plugins.firebase.core.f
import io.flutter.plugins.firebase.core.getScreenData
import io.flutter.plugins.firebase.core.o
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Coordinator for the in-app module: sync, display requests, sessions and test in-app lifecycle. */
internal class InAppController(
  @JvmField val sdkInstance: SdkComponents,
) {
  val tag = "InAppController"

  /** The campaigns being processed (kept process-wide by [InAppStateManager]). */
  @JvmField
  val processingState = InAppStateManager
  /**
   * Its isSyncDone, isSyncSuccess and canShowInApp values gate the show paths below. clear() is
   * called on logout, on user deletion and before a test session's sync, so later shows wait for a
   * fresh sync.
   */
  val metaSync = MetaSyncManager(sdkInstance)

  /**
   * Held for the whole of startSession, so the sessionStarted check and the resume steps cannot
   * run twice in parallel.
   */
  private val sessionLock = Any()
  private val showLock = Any()
  /**
   * Becomes true only after a persisted test session is resumed. Once it is set, every later
   * startSession call returns at the first check.
   */
  private var sessionStarted = false

  /** When set, the next session end does not mark the cached campaigns as unchanged. */
  var skipSessionSync = false
  /**
   * Each of these pending flags marks a request deferred until the meta sync finishes.
   * processPendingActions clears each flag before it replays the request, so a replay that has to
   * defer again sets the flag anew.
   */
  private var nudgePending = false
  private var paused = false
  private var showPending = false
  private var showOnSessionChangePending = false
  private var selfHandledPending = false
  var callbackPending = false
  /**
   * The one deferred showInApp emitter. A different task arriving while a show is pending fails
   * this one with DuplicateCall and takes its place.
   */
  private var pendingShowCallback: ResultEmitter? = null
  /**
   * Created lazily by startTestEventSync and shut down by stopTestEventSync. It is replaced
   * whenever it is null or already shut down.
   */
  private var testEventSyncExecutor: ScheduledExecutorService? = null
  var scheduledExecutor: ScheduledExecutorService? = null

  /** Test session started once the current session has terminated. */
  var pendingSession: NortaVanMeta? = null

  /** Active nudge callbacks keyed by position, used as fallback when no explicit callback is provided. */
  private val nudgeCallbacks = ConcurrentHashMap<InAppPosition, ResultEmitter>()

  /** Frequency data keyed by campaign id, written to storage once the campaign is shown. */
  val pendingNudges = linkedMapOf<String, FrequencyStats>()
  /**
   * Fetched once from the registry in init and used for campaign removal and for the SDK instance
   * whose logger handleLifecycle uses.
   */
  private val campaignManager: CampaignManager
  private val eventHandler: InAppEventHandler
  private val lifecycleManager = androidx.lifecycle.b0_2(sdkInstance)
  /**
   * Serialises cancelAllCampaigns so that two full cancellations cannot interleave their loops and
   * the final map clear.
   */
  private val campaignLock = Any()

  init {
    campaignManager = InAppInstanceRegistry.getCampaignCache(sdkInstance)
    eventHandler = InAppEventHandler()
  }

  /**
   * Steps run in this order: reset the meta sync, clear campaign state, clear the display manager
   * and its storage, request a DELETE_USER data clear, then stop the periodic test event sync. A
   * throw at any step is logged and skips the steps after it. Logging uses the parameter
   * sdkInstance, while metaSync and stopTestEventSync belong to this controller's own instance.
   */
  fun deleteUserData(
    context: Context,
    sdkInstance: SdkComponents,
  ) {
    val triggerPoint = DataClearRequestTriggerPoint.DELETE_USER
    try {
      sdkInstance.logger.log { "InAppModuleHandler deleteUserData() : Deleting user data." }
      metaSync.clear()
      InAppInstanceRegistry
        .getCampaignState2(sdkInstance)
        .clear(context)
      val displayManager = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
      val repositorySdk = displayManager.sdkInstance
      repositorySdk.logger.log { "InAppModuleHandler deleteUserData() : Clearing stored in-app data." }
      displayManager.clear()
      InAppInstanceRegistry.getStorage(repositorySdk).clear(context)
      displayManager.clearData(triggerPoint)
      stopTestEventSync()
    } catch (throwable: Throwable) {
      sdkInstance.logger.log(1, throwable) { "InAppModuleHandler deleteUserData() : " }
    }
  }

  /**
   * A lighter reset than deleteUserData. It clears only the campaign state and the display
   * manager, and leaves the meta sync, storage and test sync as they are.
   */
  fun clearInAppData(
    context: Context,
    sdkInstance: SdkComponents,
  ) {
    try {
      sdkInstance.logger.log { "InApp:clearInappData() : Resetting in-app module data" }
      sdkInstance.logger.log { " InAppHandler: clearInAppData() : resetting InApp data" }

      InAppInstanceRegistry
        .getCampaignState2(sdkInstance)
        .clear(context)

      InAppInstanceRegistry.getDisplayManager(context, sdkInstance).clear()
    } catch (throwable: Throwable) {
      sdkInstance.logger.log(1, throwable) { " InApp:clearInAppData() : " }
    }
  }

  fun syncInAppData(
    context: Context,
    type: SyncType,
    data: SessionEvent?,
  ) {
    sdkInstance.logger.log { "InApp:syncInApp() : Syncing InApp Data" }
    // The first lambda receives the synced context and replays deferred requests. The second takes
    // no argument and errors out the waiting callbacks.
    metaSync.sync(
      context,
      type,
      data,
      { syncedContext -> processPendingActions(syncedContext) },
      { flushPendingCallbacks() },
    )
  }

  /**
   * Updates device-level frequency data after a campaign is shown.
   *
   * @param context Application context.
   * @param campaignId Identifier of the shown campaign.
   */
  fun updateFrequencyData(
    context: Context,
    campaignId: String,
  ) {
    // Only campaigns with an entry in pendingNudges update frequency data; any other id returns
    // here and does nothing.
    val stats = pendingNudges[campaignId] ?: return

    // The entry is removed before the job is queued, so a second call for the same id finds
    // nothing and writes no duplicate update.
    pendingNudges.remove(campaignId)

    val executor = sdkInstance.taskExecutor
    // The time is read on the caller's thread, so the stored value is the moment of the show and
    // not the moment the background job runs.
    val currentTime = System.currentTimeMillis()
    executor.execute(
      Job("UPDATE_DEVICE_LEVEL_FREQUENCY_DATA_TASK", false) {
        InAppUtils.updateLocalFrequencyData(
          context,
          sdkInstance,
          stats,
          currentTime,
        )
      },
    )
  }

  /** Stores the in-app context and hands a follow-up task to the executor. */
  fun updateInAppContext(inAppContext: Set<String>) {
    try {
      sdkInstance.logger.log { "InApp:updateInAppContext() : $inAppContext" }
      // The new set replaces the previous context entirely; the follow-up task then runs on the
      // executor with that state.
      InAppInstanceRegistry.getCampaignState(sdkInstance).inAppContext = inAppContext
      sdkInstance.taskExecutor.submitRunnable { InAppUtils.onInAppContextUpdated(sdkInstance) }
    } catch (throwable: Throwable) {
      sdkInstance.logger.log(1, throwable) { "InApp:updateInAppContext() :" }
    }
  }

  fun setPaused(value: Boolean) {
    sdkInstance.logger.log { "InApp:setPaused() : $value" }
    paused = value
  }

  /** Cancels a scheduled campaign and removes it from the cache. */
  fun cancelCampaign(campaignId: String) {
    // An id that is not in campaignsById returns silently, and the campaign cache is left
    // untouched in that case.
    try {
      val campaign =
        InAppInstanceRegistry.getCampaignState(sdkInstance).campaignsById[campaignId]
          ?: return
      val result = campaign.future
      sdkInstance.logger.log { "InApp:cancelCampaign(): current Future: $result" }
      // Passing true lets a delayed task that is already running be interrupted.
      result.cancel(true)
      // A future that had already completed cannot be cancelled, so only a campaign still waiting
      // out its delay gets the CANCELLED_BEFORE_DELAY status.
      if (result.isCancelled) {
        val stateHandler = InAppInstanceRegistry.getCampaignState2(sdkInstance)
        stateHandler.updateStatus(campaign.campaign, EvaluationStatusCode.CANCELLED_BEFORE_DELAY)
        sdkInstance.logger.log { "InApp:cancelCampaign():Cancelled campaign ${campaign.campaign.campaignId} " }
      }
      // The campaign is removed from the cache whether or not the cancel succeeded.
      campaignManager.removeCampaign(campaignId)
    } catch (throwable: Throwable) {
      sdkInstance.logger.log(1, throwable) { "InApp:cancelCampaign() : " }
    }
  }

  /**
   * Cancels all scheduled campaigns.
   */
  fun cancelAllCampaigns() {
    synchronized(campaignLock) {
      try {
        sdkInstance.logger.log { "InApp:cancelAllCampaign(): Cancelling All Campaigns" }
        InAppInstanceRegistry.getCampaignState(sdkInstance).let {
          // cancelCampaign does not remove entries from campaignsById; the map is emptied only in
          // the finally block below.
          for ((campaignId) in it.campaignsById) {
            cancelCampaign(campaignId)
          }
        }
      } catch (throwable: Throwable) {
        sdkInstance.logger.log(1, throwable) { "InApp:cancelAllCampaign() : " }
      } finally {
        // Runs even when a cancel throws, so the map ends up empty in every case.
        InAppInstanceRegistry.getCampaignState(sdkInstance).campaignsById.clear()
      }
    }
  }

  fun clearDataOnTrigger(
    context: Context,
    sdkInstance: SdkComponents,
    triggerPoint: DataClearRequestTriggerPoint,
  ) {
    // Clears stored data for the given trigger point first, then the per-instance SDK context. A
    // throw skips the context clear, and the throwable itself is not passed to the log.
    try {
      sdkInstance.logger.log { "InAppController: clearDataOnTrigger() InApp Data: Clearing all stored local data." }
      InAppInstanceRegistry
        .getDisplayManager(context, sdkInstance)
        .clearData(triggerPoint)

      InAppInstanceRegistry
        .getSdkContext(context, sdkInstance)
        .clear()
    } catch (_: Throwable) {
      sdkInstance.logger.log { "InAppModuleHandler clearDataOnTrigger() : " }
    }
  }

  /** Clears test campaign state and persisted session meta. */
  fun resetNortaVan(context: Context) {
    val sdk = sdkInstance
    sdk.logger.log { "InApp:resetNortaVan(): Resetting Test Inapp." }
    // The in-memory test meta and campaign are cleared before the storage step and outside the
    // try, so they stay reset even if deleting the persisted data fails.
    val stateHandler = InAppInstanceRegistry.getCampaignState(sdk)
    stateHandler.nortaVanMeta = null
    stateHandler.nortaVanCampaign = null
    val localRepository = InAppInstanceRegistry.getDisplayManager(context, sdk).localRepository
    val repositorySdk = localRepository.sdkInstance
    try {
      repositorySdk.logger.log { "InApp:resetNortaVan(): Deleting test in-app data." }
      localRepository.clearTestEvents()
      localRepository.dataAccessor.preference.removeKey("test_inapp_meta")
    } catch (throwable: Throwable) {
      repositorySdk.logger.log(1, throwable) { "InApp:resetNortaVan(): " }
    }
    sdk.logger.log { "InApp:resetNortaVan(): Reset Test Inapp Now." }
  }

  /**
   * Shows a self-handled in-app campaign.
   */
  fun showSelfHandled(
    context: Context,
    callback: BillingPurchaseWrapper,
  ) {
    val sdk = sdkInstance
    sdk.logger.log { "InApp:showSelfHandled(): " }
    // Checks run in order: module disabled, then sync finished but failed, then sync finished and
    // succeeded, and otherwise the request is parked.
    if (!InAppInstanceRegistry.getDisplayManager(context, sdk).isEnabled()) {
      CampaignUtils.notifyFailure(sdk, callback, Throwable("InApp Module is disabled"))
      return
    }
    if (metaSync.isSyncDone && !metaSync.isSyncSuccess) {
      sdk.logger.log { "InApp:showSelfHandled(): Current InApp Meta sync in failure" }
      CampaignUtils.notifyFailure(sdk, callback, Throwable("InApp Meta sync has been failed"))
      return
    }
    // Only a finished and successful sync reaches this branch, so the use case runs on the
    // executor with a context converted by ExceptionMapper.toApplicationContext.
    if (metaSync.isSyncDone) {
      val executor = sdk.taskExecutor
      val appContext = ExceptionMapper.toApplicationContext(context)
      executor.execute(
        Job("INAPP_SHOW_SELF_HANDLED_TASK", true) {
          ShowSelfHandledTaskUseCase(
            appContext,
            sdk,
          ).execute(callback)
        },
      )
      return
    }

    sdk.logger.log { "InApp:showSelfHandled(): Initiating InApp Meta sync from self-handled in-app path" }
    // Only one self-handled callback is kept while waiting. An earlier one is failed before the
    // new one replaces it, so each caller still receives exactly one answer.
    InAppUtils.getInAppRepository(sdk).selfHandledCallback?.let {
      CampaignUtils.notifyFailure(sdk, it, Throwable("Meta Sync Meta sync pending"))
    }
    this.selfHandledPending = true
    InAppUtils.getInAppRepository(sdk).selfHandledCallback = callback
    sdk.logger.log { "InApp:showSelfHandled(): InApp Meta sync is not finished yet" }
  }

  /** Fetches campaign payloads off the main thread and returns them via [callback]. */
  fun fetchCampaigns(
    context: Context,
    callback: CampaignFetchCallback,
  ) {
    sdkInstance.logger.log { "InAppController fetchCampaigns()" }
    // Runs on the shared IO executor, not on the SDK task executor, and does not check the meta
    // sync gate; processPendingActions also calls this once a deferred fetch can be replayed.
    ExecutorHolder.getIoExecutor().execute {
      FetchCampaignUseCase(context = context, sdk = sdkInstance).execute(callback)
    }
  }

  fun startSession(context: Context) {
    synchronized(sessionLock) {
      // A second call after a successful resume does nothing, even if the app reopens later in the
      // same process.
      if (sessionStarted) {
        sdkInstance.logger.log { "startSession: already started" }
        return
      }

      sdkInstance.logger.log { "InApp:startSession(): " }
      // Only a persisted test in-app session is resumed. Its meta becomes the active
      // nortaVanMeta.
      val sessionMeta = InAppInstanceRegistry.getDisplayManager(context, sdkInstance).getSessionMeta()

      // No persisted test session means nothing is resumed, and sessionStarted stays false so a
      // later call can try again.
      if (sessionMeta == null) {
        sdkInstance.logger.log { "InApp:startSession(): InApp Session not started, empty session meta" }
        return
      }

      // Sessions older than one hour are ended instead of resumed.
      if (System.currentTimeMillis() - sessionMeta.sessionStartTime > 3600000L) {
        sdkInstance.logger.log { "InApp:startSession(): Existing session is old. Ending session." }
        // Returns while still holding sessionLock and leaves sessionStarted false.
        endSessionOnTimeout(context)
        return
      }

      // The resumed meta becomes the active test session, and test events are then synced every 20
      // seconds.
      InAppInstanceRegistry.getCampaignState(sdkInstance).nortaVanMeta = sessionMeta
      startTestEventSync(context)
      sessionStarted = true
      sdkInstance.logger.log { "InApp:startSession(): Session started" }
    }
  }

  /**
   * Handles lifecycle events for a campaign and manages pending campaign state.
   *
   * @param inAppConfigMeta Campaign configuration metadata.
   * @param type Lifecycle event type (e.g., SHOWN, DISMISSED).
   * @param emitter Optional callback for result handling.
   */
  fun handleLifecycle(
    inAppConfigMeta: InAppConfigMeta,
    type: LifecycleType,
    emitter: ResultEmitter?,
  ) {
    // Works in two phases. First the campaign state is updated: an active campaign is set on
    // SHOWN, and the cached campaign is removed on DISMISSED. Errors in this phase are only
    // logged. Then listeners and the emitter are notified, which needs a current activity.
    val campaignName = inAppConfigMeta.campaignName
    sdkInstance.logger.log { "InAppController:handleLifecycle(): campaignName - $campaignName, type - $type" }

    val managerSdk = campaignManager.sdkInstance
    val campaignId = inAppConfigMeta.campaignId
    try {
      val campaignState = InAppInstanceRegistry.getCampaignState(managerSdk)
      when (type) {
        LifecycleType.SHOWN -> {
          // A campaign missing from the state leaves the active campaign as it was, and no error
          // is raised.
          val campaign = CampaignManager.getCampaignMeta(campaignState, campaignId)
          if (campaign != null) {
            val meta = campaign.campaignMeta
            val activeCampaign =
              ActiveCampaign(
                meta.campaignId,
                meta.campaignType,
                meta.campaignSubType,
                CampaignManager.getCampaignStatus(campaignState, meta.campaignId),
              )
            campaignState.activeCampaign.set(activeCampaign)
            managerSdk.logger.log { "CampaignManager:updatePendingCampaign(): active campaign $activeCampaign" }
          }
        }

        LifecycleType.DISMISSED -> {
          val isRemoved = campaignManager.removeCampaign(campaignId)
          managerSdk.logger.log {
            "CampaignManager:updatePendingCampaign(): campaign $campaignId removed: $isRemoved"
          }
        }
      }
    } catch (throwable: Throwable) {
      managerSdk.logger.log(1, throwable) { "CampaignManager:updatePendingCampaign(): " }
    }

    val activity = InAppStateManager.currentActivityOrNull()
    // Without an activity the state update above has already happened, but no listener and no
    // emitter is told about the event.
    if (activity == null) {
      sdkInstance.logger.log(1) { "InAppController:handleLifecycle(): No Current Activity found." }
      return
    }

    val campaignContext =
      CampaignContextHolder(
        activity,
        CampaignContextDetails(
          CampaignCallbackHolder(
            campaignId,
            campaignName,
            inAppConfigMeta.campaignContext,
          ),
          ExceptionMapper.getAccountMeta(sdkInstance),
        ),
      )

    sdkInstance.logger.log { "InAppController:handleLifecycle(): $campaignContext, $type" }
    for (listener in InAppInstanceRegistry.getCampaignState(sdkInstance).lifecycleListeners) {
      // Each listener gets its own main-thread post, so the listeners run on the main thread in
      // registration order, after this method returns.
      ExceptionMapper.runOnMainThread {
        when (type) {
          LifecycleType.SHOWN -> listener.onShown(campaignContext)
          LifecycleType.DISMISSED -> listener.onDismiss(campaignContext)
        }
      }
    }
    // Only SHOWN reaches the emitter. A DISMISSED event posts nothing to it.
    if (type == LifecycleType.SHOWN) {
      val inAppType =
        when (inAppConfigMeta.inAppType) {
          com.moengage.inapp.internal.model.enums.InAppType.HTML -> InAppType.HTML
          com.moengage.inapp.internal.model.enums.InAppType.NATIVE -> InAppType.NATIVE
        }

      // Nudges and positioned HTML campaigns report their screen position. Every other config type
      // gets the basic event without one.
      when (inAppConfigMeta) {
        is NudgeConfigMeta ->
          emitter?.postSuccess(
            CampaignShownEvent(
              campaignName = campaignName,
              campaignId = campaignId,
              inAppType = inAppType,
              position = inAppConfigMeta.position,
            ),
          )

        is PositionedHtmlInAppConfigMeta ->
          emitter?.postSuccess(
            CampaignShownEvent(
              campaignName = campaignName,
              campaignId = campaignId,
              inAppType = inAppType,
              position = inAppConfigMeta.position,
            ),
          )

        else ->
          emitter?.postSuccess(
            CampaignShownEventBasic(
              campaignName = campaignName,
              campaignId = campaignId,
              inAppType = inAppType,
            ),
          )
      }
    }
  }

  /** Cancels scheduled work and hands session-end syncs to the executor when the app goes to background. */
  fun onAppBackground(context: Context) {
    val sdk = sdkInstance
    try {
      sdk.logger.log { "InAppController:onAppBackground(): " }
      // Delayed campaigns are cancelled first, so none of them fires while the app is in the
      // background.
      cancelAllCampaigns()
      val campaignState = InAppInstanceRegistry.getCampaignState(sdk)
      campaignState.isSessionActive = false
      // Queued nudge positions are dropped, so showNextNudge finds an empty queue until showNudge
      // queues new ones.
      campaignState.pendingNudgeCalls.clear()
      scheduledExecutor?.shutdown()
      InAppCacheCleaner.clear(context, sdk)
      // When the SDK instance is no longer registered, the method stops here; the
      // session-unchanged marking and both upload jobs are skipped.
      if (SdkInstanceManager.getInstance(sdk.instanceMeta.instanceId) == null) {
        sdk.logger.log { "InAppController:onAppBackground(): SDK instance not available" }
        return
      }
      sdk.logger.log { "InAppController:onAppBackground(): Syncing in-app data" }
      // Each cached general campaign is tracked with the given status string unless
      // skipSessionSync was set for this one session end.
      if (!skipSessionSync) {
        val stateHandler = InAppInstanceRegistry.getCampaignState2(sdk)
        val campaignMetaList = InAppInstanceRegistry.getCampaignState(sdk).generalCampaigns
        stateHandler.sdkInstance.logger.log {
          "InAppController:onAppBackground(): Marking campaigns as session unchanged: $campaignMetaList"
        }
        for (campaign in campaignMetaList) {
          stateHandler.trackCampaignStatus(campaign, "SESN_UNCHNG")
        }
      }
      // The flag is consumed here, so it only ever affects a single background transition.
      skipSessionSync = false
      // Test events are synced before the stats upload job is queued; both run on the task
      // executor.
      sdk.taskExecutor.execute(
        Job("TEST_IN_APP_EVENT_SYNC_TASK", false) { InAppUtils.syncTestEvents(context, sdk) },
      )
      sdk.taskExecutor.execute(
        Job("INAPP_UPLOAD_STATS_TASK", true) { InAppUtils.uploadStats(context, sdk) },
      )
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InAppController:onAppBackground(): " }
    }
  }

  /** Shows the campaign [payload] on [activity] and tracks it as shown. */
  fun showInApp2(
    activity: Activity,
    payload: Campaign,
    emitter: ResultEmitter?,
  ) {
    sdkInstance.logger.log { "InAppController showInApp2() : ${payload.campaignId}" }
    val context = activity.applicationContext
    // Lazy creation with a second null check inside the lock, so parallel callers end up sharing
    // one StaticInAppHandler.
    if (StaticInAppHandler.instance == null) {
      synchronized(StaticInAppHandler::class.java) {
        StaticInAppHandler.instance = StaticInAppHandler.instance ?: StaticInAppHandler()
      }
    }
    val sdk = sdkInstance
    try {
      sdk.logger.log { "StaticInAppHandler showInApp() : Will use top activity to show in-app" }
      val configMeta = InAppUtils.toInAppConfigMeta(sdk, payload)
      val shouldTrack =
        configMeta is NudgeConfigMeta ||
          configMeta is PositionedHtmlInAppConfigMeta

      // A campaign without a position replaces the single current campaign, while nudges and
      // positioned HTML campaigns are appended to the list kept for the current activity name.
      if (!shouldTrack) {
        InAppViews.currentCampaign = configMeta
      } else {
        val activityName = InAppStateManager.currentActivityName()
        // With no known activity name, the positioned campaign is not recorded in InAppViews, but
        // it is still tracked as shown below.
        if (activityName != null) {
          DataLogger.log { "StaticInAppHandler showInApp() : Adding $configMeta for $activityName" }
          InAppViews.views.getOrPut(activityName) { ArrayList() }.add(configMeta)
        }
      }
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "StaticInAppHandler showInApp() : " }
      // After any failure both the current campaign and every per-activity list are reset, so no
      // partial record remains.
      InAppViews.apply {
        currentCampaign = null
        views.clear()
      }
    }

    // Tracking, the frequency update and the state job run after the try block, so they happen
    // even when recording the view failed.
    InAppUtils.trackCampaignShown(
      context,
      sdkInstance,
      CampaignCallbackHolder(
        campaignId = payload.campaignId,
        campaignName = payload.campaignName,
        campaignContext = payload.campaignContext,
      ),
    )
    // Consumes the pendingNudges entry for this campaign, if one exists.
    updateFrequencyData(context, payload.campaignId)
    com.bumptech.glide.c_2.i0(sdkInstance, payload.campaignId)
    sdkInstance.taskExecutor.submit(
      Job("INAPP_UPDATE_CAMPAIGN_STATE_TASK", false) {
        UpdateCampaignStateTaskUseCase(
          context,
          sdkInstance,
          StateUpdateType.SHOWN,
          payload.campaignId,
        ).execute()
      },
    )
    // The payload is converted to a config again here, and the SHOWN lifecycle then updates the
    // active campaign and notifies listeners and the emitter.
    handleLifecycle(
      inAppConfigMeta = InAppUtils.toInAppConfigMeta(sdkInstance, payload),
      type = LifecycleType.SHOWN,
      emitter = emitter,
    )
  }

  /**
   * Clears in-app schedules and user data on logout.
   */
  fun logout(context: Context) {
    val sdk = sdkInstance
    sdk.logger.log { "InAppController:logout(): InApp Module Logout." }
    // The user frequency activity is synced before any state is cleared.
    InAppUtils.syncUserActivityFrequency(
      context,
      sdk,
      UserFrequencyCappingActivitySyncType.ON_LOGOUT,
    )

    // Unlike deleteUserData there is no try block, so a throw from any step reaches the caller and
    // skips the remaining steps.
    metaSync.clear()
    cancelAllCampaigns()
    stopTestEventSync()
    InAppInstanceRegistry
      .getCampaignState2(sdk)
      .clear(context)

    val displayManager = InAppInstanceRegistry.getDisplayManager(context, sdk)
    val repositorySdk = displayManager.sdkInstance
    repositorySdk.logger.log { "InAppController:logout(): Clearing stored in-app data." }
    displayManager.clear()
    InAppInstanceRegistry.getStorage(repositorySdk).clear(context)
    displayManager.clearData(DataClearRequestTriggerPoint.LOGOUT_USER)
    // Also clears the SDK context, which deleteUserData does not do.
    InAppInstanceRegistry.getSdkContext(context, sdk).clear()
  }

  /** Errors out any in-app callbacks still waiting on sync, cleaning up to avoid leaks. */
  fun flushPendingCallbacks() {
    val sdk = sdkInstance
    // Only the two callback-style requests are failed here: the self-handled callback is notified
    // with null values, and the campaign fetch callback receives an empty list.
    if (selfHandledPending) {
      sdk.logger.log { "InAppController:syncFailure() : Found pending self-handled call, erroring out show initiation" }
      selfHandledPending = false

      InAppUtils
        .getInAppRepository(sdk)
        .selfHandledCallback
        ?.let {
          CampaignUtils.notifyCallback(sdk, null, null, it)
          // The repository field is cleared after notifying, so the same callback cannot be
          // answered twice.
          InAppUtils.getInAppRepository(sdk).selfHandledCallback = null
        }
    }

    if (callbackPending) {
      sdk.logger.log { "InAppController:syncFailure() : found campaign list fetch call, notify failure and clean up." }
      callbackPending = false

      val repository = InAppUtils.getInAppRepository(sdk)
      repository.campaignsCallback?.let {
        CampaignUtils.notifyResult(sdk, emptyList(), null, it)

        InAppUtils.getInAppRepository(sdk).campaignsCallback = null
      }
    }
  }

  fun processPendingActions(context: Context) {
    sdkInstance.logger.log { "InAppController:processPendingActions(): " }
    // Replays run in a fixed order: pending show, self-handled, campaign fetch, next nudge, show
    // on session change, then trigger events, the event handler, activity state and pending
    // events.
    if (showPending) {
      sdkInstance.logger.log(3) { "InAppController:processPendingActions(): Showing pending in-app." }
      showPending = false
      // Replays through showInApp, which checks initialisation, activity, screen, visibility and
      // module state again before showing.
      pendingShowCallback?.let { showInApp(context, it) }
    }
    if (selfHandledPending) {
      sdkInstance.logger.log(3) { "InAppController:processPendingActions(): SelfHandled pending in-app." }
      selfHandledPending = false
      InAppUtils.getInAppRepository(sdkInstance).selfHandledCallback?.also {
        // With the sync now finished, showSelfHandled hands the callback to a job, which keeps its
        // own reference after the repository field is cleared.
        showSelfHandled(context, it)
        InAppUtils.getInAppRepository(sdkInstance).selfHandledCallback = null
      }
    }
    if (callbackPending) {
      sdkInstance.logger.log(3) { "InAppController:processPendingActions(): CallbackPending in-app." }
      callbackPending = false
      InAppUtils.getInAppRepository(sdkInstance).campaignsCallback?.let {
        fetchCampaigns(context, it)
        InAppUtils.getInAppRepository(sdkInstance).campaignsCallback = null
      }
    }

    // Only the head of the nudge queue is shown on each replay.
    if (nudgePending) {
      nudgePending = false
      showNextNudge(context)
    }
    if (showOnSessionChangePending) {
      sdkInstance.logger.log(3) { "InAppController:processPendingActions(): Show On session change: " }
      showOnSessionChangePending = false
      this.showOnSessionChange(context)
    }

    val triggerHandler = InAppInstanceRegistry.getSdkContext(context, sdkInstance)
    // The list's monitor is held while every event is evaluated and the list is then cleared.
    synchronized(triggerHandler.pendingTriggerEvents) {
      try {
        if (triggerHandler.pendingTriggerEvents.isNotEmpty()) {
          triggerHandler.sdkInstance.logger.log { "InAppController:processPendingActions(): Processing pending trigger events" }
          for (event in triggerHandler.pendingTriggerEvents) {
            triggerHandler.evaluateTriggerEvent(event)
          }
          // Clearing comes only after the whole loop, so an exception in the middle leaves the
          // list intact and the events stay pending.
          triggerHandler.pendingTriggerEvents.clear()
          triggerHandler.sdkInstance.logger.log { "InAppController:processPendingActions(): Pending trigger events processed" }
        }
      } catch (throwable: Throwable) {
        triggerHandler.sdkInstance.logger.log(1, throwable) { "InAppController:processPendingActions(): " }
      }
    }
    // Runs outside the try blocks, so a throw here reaches the sync callback that invoked this
    // method.
    eventHandler.handle(sdkInstance)
    InAppInstanceRegistry
      .getActivityState(sdkInstance)
      .clear()
    val eventTracker = InAppInstanceRegistry.getSdkContext(context, sdkInstance)
    val pendingEvents = eventTracker.pendingEvents
    val trackerSdk = eventTracker.sdkInstance
    trackerSdk.logger.log { "InAppController:processPendingActions(): Checking pending events" }
    try {
      // Events recorded before the sync finished are tracked now and then removed; a throw leaves
      // them in the list.
      if (pendingEvents.isNotEmpty()) {
        trackerSdk.logger.log { "InAppController:processPendingActions(): Tracking pending events" }
        eventTracker.trackPendingEvents(pendingEvents)
        pendingEvents.clear()
      }
    } catch (throwable: Throwable) {
      trackerSdk.logger.log(1, throwable) { "InAppController:processPendingActions(): " }
    }
  }

  fun endSessionOnTimeout(context: Context) {
    val sdk = sdkInstance
    sdk.logger.log { "InApp:endSessionOnTimeout(): Clearing any pending in-apps." }
    // Pausing happens before the meta lookup, so it applies even when there is no session to end.
    setPaused(true)
    // Without persisted test session meta there is nothing to end, and no termination task is
    // queued.
    val sessionMeta = InAppInstanceRegistry.getDisplayManager(context, sdk).getSessionMeta() ?: return

    sdk.logger.log { "InApp:endSessionOnTimeout(): Will End current in-app session." }
    sdk.taskExecutor.execute(
      InAppUtils.createSessionTerminationTask(
        context,
        sdk,
        SessionTerminationData(SessionTerminationType.SESSION_TIMEOUT, sessionMeta),
      ),
    )

    sdk.logger.log { "InApp:endSessionOnTimeout(): Session End call handed over to executor service" }
  }

  fun onSessionTerminated(
    context: Context,
    data: SessionTerminationData,
  ) {
    sdkInstance.logger.log { "InApp:onSessionTerminated() : sessionData: $data " }
    // A test session queued in pendingSession starts only once the current session has terminated.
    // startTestSession clears pendingSession on success.
    pendingSession?.let {
      startTestSession(context, it)
    }
  }

  /**
   * Syncs in-app data immediately.
   *
   * @param context Application context
   * @param data Associated session metadata
   */
  /** Other names callers use for the members of this class. */
  fun syncMeta(context: Context, type: SyncType, data: SessionEvent?) = syncInAppData(context, type, data)
  /** The app-open job (app.startup.LifecycleTask kind 6): old HTML assets go, then the session's start and the meta sync. */
  fun fetchMeta(context: Context) = app.startup.LifecycleTask(sdkInstance, context, 6).run()
  /**
   * Calling this runs the full background routine: cancelling campaigns, resetting session state
   * and uploading.
   */
  fun resetInApp(context: Context) = onAppBackground(context)
  fun onAppOpen(context: Context) = startSession(context)
  fun initialise(context: Context) = startSession(context)
  /**
   * The sdkInstance argument is ignored, and logout uses this controller's own instance.
   */
  fun clearDataOnLogout(context: Context, sdkInstance: SdkComponents) = logout(context)
  fun onInAppShown(activity: Activity, payload: Campaign, emitter: ResultEmitter?) = showInApp2(activity, payload, emitter)
  /**
   * Returns this controller itself, so the o and f calls in show are made on it.
   */
  val viewHandler: InAppController get() = this
  /**
   * A new InAppDisplayer is built for every call.
   */
  fun canShow(context: Context, payload: inapp.model.CampaignPayload, callback: ResultEmitter?) = inapp.InAppDisplayer(sdkInstance).canShow(context, payload, callback)
  @Suppress("LongParameterList")
  fun showCampaign(context: Context, campaign: inapp.campaign.InAppCampaign, payload: Campaign, purchaseHolder: BillingPurchaseWrapper?, showReason: CampaignTriggerType, callback: ResultEmitter?) =
    scheduleCampaign(context, campaign.campaignMeta, payload, purchaseHolder, showReason, callback)
  /**
   * The campaign and showReason arguments are ignored; only the payload and emitter reach show.
   */
  fun buildAndShow(context: Context, campaign: inapp.campaign.InAppCampaign, payload: Campaign, showReason: CampaignTriggerType, emitter: ResultEmitter?) =
    show(context, payload, emitter)

  /** Whether the instance's in-app display was set up (the repository attached to its state). */
  val initialization = InitializationState()

  /**
   * Evaluated on every call, not cached: the check reports true once the campaign state's
   * pendingDisplay is non-null.
   */
  inner class InitializationState {
    fun isComplete(): Boolean = InAppInstanceRegistry.getCampaignState(sdkInstance).pendingDisplay != null
  }

  /**
   * Shows [payload] on the activity in front, or fails [emitter] when there is none. An HTML
   * campaign's view is built and added to the activity's window on the main thread (the view
   * handler's steps, which track it as shown); a native campaign's view is built by the view
   * engine and shown through [ShowInAppOnScreen]'s display checks, which track it as shown.
   */
  fun show(context: Context, payload: Campaign, emitter: ResultEmitter?) {
    val activity = InAppStateManager.currentActivityOrNull()
    if (activity == null) {
      emitter?.postFailure(InAppError(NoActiveActivity, "No active activity found to show in-app", null))
      return
    }
    // The HTML payload check comes first, and a payload matching neither type falls through to
    // showInApp2.
    if (payload is inapp.model.HtmlCampaignPayload) {
      ExceptionMapper.runOnMainThread {
        val view = viewHandler.o(payload, InAppUtils.getScreenData(activity), emitter)
        if (view != null) viewHandler.f(activity, view, payload, false, emitter)
      }
      return
    }
    if (payload is inapp.model.CampaignPayload) {
      ExceptionMapper.runOnMainThread {
        val view = app.inapp.view.InAppViewEngine(activity, sdkInstance, payload, InAppUtils.getScreenData(activity)).createInApp()
        // The controller is looked up through InstanceCache for this SDK instance, and its
        // viewHandler is passed on.
        if (view != null) ShowInAppOnScreen(InstanceCache.controllerFor(sdkInstance).viewHandler, payload, false, emitter, activity, view).invoke()
      }
      return
    }
    showInApp2(activity, payload, emitter)
  }

  fun syncImmediately(
    context: Context,
    data: SessionEvent,
  ) {
    sdkInstance.logger.log { "InApp:syncImmediately()" }
    // Same path as a normal sync with the IMMEDIATE type, so deferred requests are replayed or
    // failed by the same callbacks.
    syncInAppData(context, SyncType.IMMEDIATE, data)
  }

  fun showNextNudge(context: Context) {
    val sdk = sdkInstance
    try {
      sdk.logger.log(3) { "InApp:showNextNudge() : " }
      val campaignState = InAppInstanceRegistry.getCampaignState(sdk)

      val pendingNudgeCalls = campaignState.pendingNudgeCalls
      // An empty queue returns quietly, for example after onAppBackground cleared it.
      if (pendingNudgeCalls.isEmpty()) {
        return
      }

      // Takes the oldest position. Example: with a queue of [TOP, BOTTOM], TOP is removed and
      // shown while BOTTOM stays queued.
      val nextPosition = pendingNudgeCalls[0]
      pendingNudgeCalls.remove(nextPosition)

      sdk.logger.log(3) { "InApp:showNextNudge() : Will show nudge for $nextPosition" }
      // The stored callback for that position is used when there is one; otherwise a fresh
      // ResultEmitter is created, which no caller observes.
      showNudge(context, nextPosition, nudgeCallbacks[nextPosition] ?: ResultEmitter())
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InApp:showNextNudge() : " }
    }
  }

  /**
   * Schedules a campaign for display after its configured delay.
   *
   * @param context Application context
   * @param campaign Cached campaign metadata holding the display delay.
   * @param payload Campaign payload to be displayed.
   * @param purchaseHolder Self-handled callback holder, null if not applicable.
   * @param showReason Reason for showing the campaign.
   */
  @Suppress("LongParameterList")
  fun scheduleCampaign(
    context: Context,
    campaign: CampaignMeta,
    payload: Campaign,
    purchaseHolder: BillingPurchaseWrapper?,
    showReason: CampaignTriggerType,
    callback: ResultEmitter?,
  ) {
    val sdk = sdkInstance
    try {
      sdk.logger.log { "InApp:scheduleCampaign(): Will Schedule the campaign: ${payload.campaignId}" }
      // The delay is read in seconds. Example: a delay of 5 runs the use case 5 seconds after this
      // call, and 0 runs it as soon as the scheduler can.
      val delay = campaign.displayControl.delay
      val future =
        NotificationLogMessages.scheduler.schedule(
          Runnable {
            ScheduleCampaignTaskUseCase(
              sdk,
              context,
              campaign,
              payload,
              purchaseHolder,
              showReason,
              callback,
            ).execute()
          },
          delay,
          TimeUnit.SECONDS,
        )

      sdk.logger.log { "InAppController:scheduleCampaign(): Scheduled Campaign ${payload.campaignId}" }
      // The future is stored by campaign id so that cancelCampaign and cancelAllCampaigns can
      // reach it before it fires.
      InAppInstanceRegistry.getCampaignState(sdk).campaignsById[payload.campaignId] =
        TaskHolder(payload, future, campaign)
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InAppController:scheduleCampaign(): Exception while scheduling campaign ${payload.campaignId}" }
      // A scheduling failure reaches the caller's callback as an exception; nothing is stored in
      // that case.
      callback?.postException(throwable)
    }
  }

  /**
   * Starts periodic sync of test event data every 20 seconds.
   */
  fun startTestEventSync(context: Context) {
    val sdk = sdkInstance
    try {
      sdk.logger.log { "InAppHandler::startTestEventSync()) starting test event sync" }

      val syncTask = Runnable { InAppUtils.syncTestEvents(context, sdk) }
      DataLogger.log { "InAppHandler::startTestEventSync(), starting sync task" }

      val executor = testEventSyncExecutor
      // A live executor is reused, and a missing or shut-down one is replaced by a single-thread
      // scheduled pool.
      if (executor == null || executor.isShutdown) {
        testEventSyncExecutor =
          Executors.newScheduledThreadPool(
            /* corePoolSize = */ 1,
            ThreadFactories.createThreadFactory("InApp-Test-Event-Sync", sdk),
          )
      }

      // The first sync runs 20 seconds after this call, and each later one 20 seconds after the
      // previous run ends. Each call adds another periodic task, and all of them run until
      // stopTestEventSync shuts the executor down.
      testEventSyncExecutor?.scheduleWithFixedDelay(
        syncTask,
        20L,
        20L,
        TimeUnit.SECONDS,
      )
    } catch (throwable: Throwable) {
      DataLogger.log(1, throwable) { "InAppHandler::startTestEventSync(), " }
    }
  }

  /**
   * Shows a test campaign directly and tracks display-related actions.
   *
   * @param context Application context
   * @param testCampaignData Target test campaign
   */
  fun showCampaign(
    context: Context,
    testCampaignData: Event,
  ): ResultEmitter {
    val sdk = sdkInstance
    val campaignHolder = testCampaignData.callbackHolder
    try {
      sdk.logger.log { "InApp:showCampaign(): Will Show test campaign: ${campaignHolder.campaignId}" }

      // The emitter returned by the shown tracking is handed back to the caller.
      val resultEmitter = InAppUtils.trackCampaignShown(context, sdk, campaignHolder)
      // The cast throws for a non-string id; the catch below then turns that into an emitter
      // carrying the exception.
      updateFrequencyData(context, campaignHolder.campaignId as String)
      val executor = sdk.taskExecutor
      val stateUpdateTask =
        Job("INAPP_UPDATE_CAMPAIGN_STATE_TASK", false) {
          SaveTestEventTaskUseCase(
            context,
            sdk,
            testCampaignData,
            StateUpdateType.SHOWN,
          ).execute()
        }

      executor.execute(stateUpdateTask)
      return resultEmitter
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InAppController:showCampaign():" }
      // On failure the caller still gets an emitter, already holding the throwable.
      return ResultEmitter().apply { postException(throwable) }
    }
  }

  /** Shows an in-app on the current screen, or keeps [task] pending until the meta sync finishes. */
  fun showInApp(
    context: Context,
    task: ResultEmitter,
  ) {
    val sdk = sdkInstance
    try {
      sdk.logger.log { "InAppController:showInApp(): " }
      // Before initialisation the call is resubmitted to the executor, and a refused submission
      // fails the task right away.
      if (!CoreInstanceProvider.getController(sdk).initState.isInitialized) {
        sdk.logger.log(3) { "InAppController:showInApp(): SDK not initialised, will retry after initialisation" }
        if (!sdk.taskExecutor.submitRunnable { showInApp(context, task) }) {
          JobFailureNotifier.notify(task, JobSubmissionFailure.ERROR)
          return
        }
      } else {
        val activity = InAppStateManager.currentActivityOrNull()
        if (activity == null) {
          sdk.logger.log(1) { "InAppController:showInApp(): No active activity found" }
          task.postFailure(InAppError(NoActiveActivity, "No active activity found to show in-app", null))
          return
        }
        val lastScreenData = InAppInstanceRegistry.getCampaignState(sdk).lastScreenData
        val activityName = InAppStateManager.currentActivityName()
        val orientation = CampaignUtils.getOrientation(activity)
        // No stored screen data means this is the first call, so the screen check is skipped.
        if (lastScreenData != null) {
          val lastOrientation = lastScreenData.orientation
          val lastActivityName = lastScreenData.activityName
          // Only the first call on a screen is accepted unless the screen or orientation changed.
          if ((lastActivityName != null || lastOrientation != -1) &&
            (lastActivityName != activityName || lastOrientation != orientation)
          ) {
            sdk.logger.log { "InAppController:showInApp(): Orientation changed since the first call on this screen" }
            task.postFailure(
              InAppError(
                OrientationMismatch,
                "Current orientation does not match the orientation when showInApp() was first called on the current screen",
                null,
              ),
            )
            return
          }
        }
        sdk.logger.log { "InAppController:showInApp(): Tracking show in-app trigger test event" }
        val testEvent = NortaVanEvent("SHOW_INAPP_TRIGGERED", CampaignUtils.getCurrentState(sdk))
        sdk.logger.log { "InAppController:showInApp(): Test event $testEvent" }
        // The trigger test event is recorded only while a test session is active.
        if (InAppInstanceRegistry.getCampaignState(sdk).nortaVanMeta == null) {
          sdk.logger.log { "InAppController:showInApp(): No test in-app session active" }
        } else {
          InAppInstanceRegistry.getActivityState(sdk).addEvent(testEvent)
        }
        // The screen is recorded before the visibility and module checks, so a call rejected by
        // them still sets the screen for later calls.
        InAppInstanceRegistry.getCampaignState(sdk).lastScreenData =
          ScreenData(InAppStateManager.currentActivityName(), CampaignUtils.getOrientation(activity))
        if (InAppStateManager.isInAppVisible) {
          sdk.logger.log { "InAppController:showInApp(): Another in-app is visible" }
          task.postFailure(InAppError(InAppAlreadyVisible, "Another in-app is already visible on the screen", null))
          return
        }
        if (!InAppInstanceRegistry.getDisplayManager(context, sdk).isEnabled()) {
          task.postFailure(InAppError(ModuleDisabled, "InApp module is disabled", null))
          return
        }
        // With the sync ready, the show runs as a job; a job that fails to run is reported to the
        // task through JobFailureNotifier.
        if (metaSync.canShowInApp()) {
          sdk.taskExecutor.executeWithCallback(
            Job("INAPP_SHOW_TASK", true) { ShowInAppTaskUseCase(context, sdk, task).execute() },
          ) { failure -> JobFailureNotifier.notify(task, failure) }
          return
        }
        sdk.logger.log { "InAppController:showInApp(): Meta sync pending, will show after sync" }
        showPending = true
        val previousTask = pendingShowCallback
        // Passing the same task object again keeps it pending without failing it; a different task
        // fails the old one and replaces it.
        if (task !== previousTask) {
          previousTask?.postFailure(
            InAppError(DuplicateCall, "showInApp called again before previous call resolved", null),
          )
          pendingShowCallback = task
        }
      }
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InAppController:showInApp(): " }
      task.postException(throwable)
    }
  }

  /** Shows a nudge at [inAppPosition], or queues the position until the meta sync finishes. */
  fun showNudge(
    context: Context,
    inAppPosition: InAppPosition,
    callback: ResultEmitter,
  ) {
    val sdk = sdkInstance
    try {
      // The callback for this position is replaced, and the old one failed, before any other
      // check. The retry below passes the same callback, so it is not failed again.
      val previousCallback = nudgeCallbacks[inAppPosition]
      if (callback !== previousCallback) {
        previousCallback?.postFailure(
          InAppError(DuplicateCall, "showNudge called again before previous call resolved", null),
        )
        nudgeCallbacks[inAppPosition] = callback
      }
      sdk.logger.log { "InAppController:showNudge(): position: $inAppPosition" }
      if (!CoreInstanceProvider.getController(sdk).initState.isInitialized) {
        sdk.logger.log(3) { "InAppController:showNudge(): SDK not initialised, will retry after initialisation" }
        // A refused submission notifies the callback and then returns like the accepted case.
        if (!sdk.taskExecutor.submitRunnable { showNudge(context, inAppPosition, callback) }) {
          JobFailureNotifier.notify(callback, JobSubmissionFailure.ERROR)
        }
        return
      }
      com.bumptech.glide.c_2.k0(sdk, inAppPosition)
      if (!InAppInstanceRegistry.getDisplayManager(context, sdk).isEnabled()) {
        callback.postFailure(InAppError(ModuleDisabled, "InApp module is disabled", null))
        return
      }
      if (!metaSync.canShowInApp()) {
        sdk.logger.log { "InAppController:showNudge(): Meta sync pending, queueing nudge" }
        nudgePending = true
        // Each deferred call appends its position, so the same position can be queued more than
        // once, and showNextNudge later takes them one at a time.
        InAppInstanceRegistry.getCampaignState(sdk).pendingNudgeCalls.add(inAppPosition)
        return
      }
      sdk.logger.log { "InAppController:showNudge(): Submitting nudge task" }
      val executor = sdk.taskExecutor
      // The callback is read from the map when the job is built, so the latest registered callback
      // for the position is the one that gets the result.
      val nudgeCallback = nudgeCallbacks[inAppPosition] ?: callback
      executor.execute(
        Job("INAPP_SHOW_NUDGE_TASK", false) {
          ShowNudgeTaskUseCase(context, sdk, inAppPosition, nudgeCallback).execute()
        },
      )
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InAppController:showNudge(): " }
      callback.postException(throwable)
    }
  }

  fun showOnSessionChange(context: Context) {
    val sdk = sdkInstance
    try {
      val appContext = ExceptionMapper.toApplicationContext(context)
      sdk.logger.log { "InAppController:showOnSessionChange(): " }
      if (!CoreInstanceProvider.getController(sdk).initState.isInitialized) {
        sdk.logger.log(3) { "InAppController:showOnSessionChange(): SDK not initialised, will retry after initialisation" }
        // The submission result is not checked, and nothing is reported if the retry cannot be
        // queued.
        sdk.taskExecutor.submitRunnable { showOnSessionChange(appContext) }
        return
      }
      if (!metaSync.canShowInApp()) {
        sdk.logger.log { "InAppController:showOnSessionChange(): Meta sync pending" }
        // Replayed by processPendingActions once the sync finishes.
        showOnSessionChangePending = true
        return
      }
      sdk.taskExecutor.execute(
        Job("INAPP_SHOW_ON_SESSION_CHANGE_TASK", true) {
          ShowOnSessionChangeTaskUseCase(appContext, sdk).execute()
        },
      )
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InAppController:showOnSessionChange(): " }
    }
  }

  fun showTriggerBasedInApps(
    context: Context,
    eventMap: LinkedHashMap<String, Any>,
  ) {
    val sdk = sdkInstance
    try {
      sdk.logger.log { "InAppController:showTriggerBasedInApps(): $eventMap" }
      val executor = sdk.taskExecutor
      val appContext = ExceptionMapper.toApplicationContext(context)
      // No meta sync check happens here; the use case runs on the executor with a copy-free
      // reference to eventMap.
      executor.execute(
        Job("INAPP_CHECK_AND_SHOW_TRIGGER_BASED_TASK", false) {
          ShowTriggerBasedTaskUseCase(appContext, sdk, eventMap).execute()
        },
      )
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InAppController:showTriggerBasedInApps(): " }
    }
  }

  fun stopTestEventSync() {
    val sdk = sdkInstance
    sdk.logger.log { "InAppController:stopTestEventSync(): " }
    val executor = testEventSyncExecutor
    if (executor != null && !executor.isShutdown) {
      sdk.logger.log { "InAppController:stopTestEventSync(): Shutting down test event sync" }
      // shutdownNow also interrupts a sync that is running. The field keeps the stopped executor,
      // which startTestEventSync then sees as shut down and replaces.
      testEventSyncExecutor?.shutdownNow()
    }
  }

  /** Persists the test in-app session, tracks its start and triggers an immediate sync. */
  fun startTestSession(
    context: Context,
    nortaVanMeta: NortaVanMeta,
  ) {
    val sdk = sdkInstance
    try {
      sdk.logger.log { "InAppController:startTestSession(): $nortaVanMeta" }
      // Only the persisted copy gets the current start time, which startSession later compares
      // with the one-hour limit. The in-memory state receives the argument as it was passed.
      val updatedMeta = nortaVanMeta.copy(sessionStartTime = System.currentTimeMillis())
      val displayManager = InAppInstanceRegistry.getDisplayManager(context, sdk)
      displayManager.storeNortaVanMeta(
        JsonConfig.json.encodeToString(NortaVanMeta.serializer(), updatedMeta),
      )
      InAppInstanceRegistry.getCampaignState(sdk).nortaVanMeta = nortaVanMeta
      // The session-start event is added before the notification-click event, so they are recorded
      // in that order.
      InAppInstanceRegistry.getActivityState(sdk).addEvent(NortaVanEvent("TEST_INAPP_SESSION_STARTED", CampaignUtils.getCurrentState(sdk)))
      InAppInstanceRegistry.getActivityState(sdk).addEvent(NortaVanEvent("TEST_INAPP_NOTIFICATION_CLICKED", CampaignUtils.getCurrentState(sdk)))
      startTestEventSync(context)
      // The meta sync is reset before this sync, so shows requested meanwhile wait for it and are
      // replayed by processPendingActions.
      metaSync.clear()
      metaSync.sync(
        context,
        SyncType.IMMEDIATE,
        null,
        { syncedContext -> processPendingActions(syncedContext) },
        { flushPendingCallbacks() },
      )
      InAppInstanceRegistry.getActivityState(sdk).clear()
      // Reached only when no step threw, so a failed start leaves pendingSession set for the next
      // session termination.
      pendingSession = null
      sdk.logger.log { "InAppController:startTestSession(): Test session started $updatedMeta" }
    } catch (throwable: Throwable) {
      sdk.logger.log(1, throwable) { "InAppController:startTestSession(): " }
    }
  }
}
