/*
 * Keeps the user session for one SDK instance, both in memory and as JSON under the "user_session"
 * preference key, which is read back when the object is built. trackSessionData, handleDeepLink
 * and the notification aliases all pass campaign attributes to refreshSession. Under a lock,
 * refreshSession either keeps the current session or restarts it. A restart flags the cache as
 * updating, prepares and syncs reports, then has createSession make a new UUID session, persist it
 * and send SESSION_CHANGED to user-state observers. getInstance gets or creates the manager from a
 * shared cache keyed by instance id.
 */
package app.analytics

import android.content.Context
import app.attribution.isNullOrEmpty
import app.internal.InternalHelpers
import app.pushbase.PushNavigationHandler
import app.sdk.ActivityData
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.reports.InboxController
import app.tasks2.ComponentFactory
import cache.InstanceCache
import config.ConfigMap
import coreutils.JsonConfig.json as jsonConfig
import app.attribution.CampaignAttributes
import app.session.UserSessionData
import app.storage.entity2.TrafficSourceEntity
import app.storage.entity2.UserSessionEntity
import app.userstate.UserStateEvent
import app.userstate.UserStateNotifier
import timeutil.DateUtils
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.notifier.userstate.UserState
import core.storage.LocalRepository
import logger.LogLevel
import logger.log
import java.util.Date
import java.util.UUID

internal class SessionManager2(
    val appContext: Context,
    val sdkInstance: SdkComponents,
) {

    /**
     * Guards refreshSession and restartSession; refreshSession calls restartSession while already
     * holding it, which works because synchronized is reentrant.
     */
    private val lock = Any()

    /**
     * Filled from preferences at construction; only createSession and clearSession replace it,
     * though refreshSession may change its campaignAttributes in place.
     */
    var userSession: UserSessionData? = readUserSession()
        private set

    /**
     * Works in two guarded steps: decode the stored entity, then map it to UserSessionData. A
     * failure in either step is logged and gives null, as does a missing key.
     */
    private fun readUserSession(): UserSessionData? {
        val localRepository =
            CrashReporterFactory.getRepository(appContext, sdkInstance).repository
        var userSessionEntity: UserSessionEntity? = null
        try {
            val sessionJson = localRepository.local.preferenceStore.preferences.getString("user_session", null)
            if (sessionJson != null) {
                userSessionEntity = jsonConfig.decodeFromString(UserSessionEntity.serializer(), sessionJson)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) { "${TAG}readUserSession(): " }
        }
        // Only the first stored traffic-source string is decoded; if it is malformed, the whole
        // session is dropped, not just its attributes.
        return try { userSessionEntity?.let { entity ->
            UserSessionData(
                entity.sessionId,
                entity.startTime,
                entity.source.firstOrNull()?.let { jsonConfig.decodeFromString(TrafficSourceEntity.serializer(), it) }?.let {
                    // Fields are passed by position from the traffic source, and every extras
                    // value is turned into a string with toString().
                    CampaignAttributes(
                        it.source,
                        it.medium,
                        it.campaignName,
                        it.campaignId,
                        it.sourceUrl,
                        it.content,
                        it.term,
                        it.extras.mapValues { entry -> entry.value.toString() }
                    )
                },
                entity.lastInteractionTime
            )
        } } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) { "${TAG}readUserSession(): " }
            null
        }
    }

    /**
     * Takes no lock itself and is reached through restartSession under the lock. The same clock
     * reading becomes both the formatted startTime, which isSessionExpired parses back, and the
     * raw lastInteractionTime in millis.
     */
    fun createSession(context: Context, sessionAttributes: CampaignAttributes?) {
        val newSessionStartTime = System.currentTimeMillis()
        val sessionId = UUID.randomUUID().toString()
        val startTime = DateUtils.format(Date(newSessionStartTime))
        // Set in memory before persisting, so the new session stays current even when
        // saveUserSession fails and only logs.
        val userSessionData = UserSessionData(sessionId, startTime, sessionAttributes, newSessionStartTime).also {
            this.userSession = it
        }

        sdkInstance.logger.log { "${TAG}createSession(): newSessionId: $sessionId" }
        saveUserSession(context, userSessionData)
        sdkInstance.logger.log { "${TAG}createSession(): $userSessionData" }
        val userStateNotifier = UserStateNotifier.get(sdkInstance)
        userStateNotifier.sdkInstance.logger.log { "${TAG}createSession(): notifying session change $userSessionData" }
        // Observers get the new session under the "userSession" key of the payload.
        val payload = ConfigMap().also { it.put("userSession", userSessionData) }
        userStateNotifier.notifyObservers(UserStateEvent(UserState.SESSION_CHANGED, true, payload))
    }

    /**
     * The order matters: the updating flag is raised, and reports are prepared and synced with
     * USER_SESSION_EXPIRED while the old session is still current. Only then is the new one
     * created.
     */
    fun restartSession(context: Context, sessionAttributes: CampaignAttributes?) {
        synchronized(lock) {
            val cache = CrashReporterFactory.getCache(sdkInstance)
            cache.isSessionUpdating = true
            try {
                sdkInstance.logger.log { "${TAG}restartSession()" }
                InboxController.prepareReports(context, sdkInstance)
                InboxController.syncReports(context, sdkInstance, ReportSyncTriggerPoint.USER_SESSION_EXPIRED)
                createSession(context, sessionAttributes)
            } finally {
                // Cleared in finally so that a failing report step or createSession never leaves
                // the cache flagged as updating.
                cache.isSessionUpdating = false
            }
        }
    }

    /** The names the event handler reads the session by: the app's context, the current session, a restart. */
    val context: Context get() = appContext
    val currentSession: UserSessionData? get() = userSession
    /**
     * Same as restartSession, including taking the lock.
     */
    fun startNewSession(context: Context, sessionAttributes: CampaignAttributes?) = restartSession(context, sessionAttributes)

    /**
     * Runs without the lock and removes both copies; the next refreshSession then finds null and
     * starts a fresh session.
     */
    fun clearSession() {
        sdkInstance.logger.log { "${TAG}clearSession()" }
        userSession = null
        CrashReporterFactory.getRepository(appContext, sdkInstance).repository.local.preferenceStore.preferences.remove("user_session")
    }

    /**
     * Null input is a no-op. The mirror of readUserSession: attributes go in as a single JSON
     * string inside a list, or as an empty list when there are none.
     */
    fun saveUserSession(context: Context, sessionData: UserSessionData?) {
        if (sessionData == null) {
            return
        }
                val campaignAttributes = sessionData.campaignAttributes
        val trafficSource = campaignAttributes?.let {
            TrafficSourceEntity(
                it.source,
                it.medium,
                it.campaign,
                it.id,
                it.url,
                it.content,
                it.term,
                it.payload
            )
        }
        val userSessionEntity = UserSessionEntity(
            sessionData.sessionId,
            sessionData.startTime,
            listOfNotNull(trafficSource?.let { jsonConfig.encodeToString(TrafficSourceEntity.serializer(), it) }),
            sessionData.lastInteractionTime
        )
        val localRepository = CrashReporterFactory.getRepository(context, sdkInstance).repository
        try {
            // Write failures are logged and swallowed, so callers never see them.
            localRepository.local.preferenceStore.preferences.putString(
                "user_session",
                jsonConfig.encodeToJsonElement(UserSessionEntity.serializer(), userSessionEntity).toString()
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) { "${TAG}saveUserSession(): " }
        }
    }

    /**
     * Decision order: no session means a restart. A session that isSessionExpired still lets take
     * new attributes just takes them. Otherwise it restarts when the timeout since the last
     * interaction has passed, or when the campaign data is new, and else does nothing.
     */
    fun refreshSession(context: Context, campaignAttributes: CampaignAttributes?) {
        synchronized(lock) {
            sdkInstance.logger.log { "${TAG}refreshSession(): $campaignAttributes" }
            if (userSession == null) {
                sdkInstance.logger.log { "${TAG}refreshSession(): Creating new Session" }
                restartSession(context, campaignAttributes)
                return
            }

            sdkInstance.logger.log { "${TAG}refreshSession(): Refresh existing session if feasible." }
            val sessionData = userSession
            val currentTime = System.currentTimeMillis()
            when {
                // Example: a session started at 10:00:00 with no attributes gets a deep link at
                // 10:00:02. Two seconds is not over 3, so the link's attributes are attached to
                // that session.
                !isSessionExpired(sessionData, currentTime) -> {
                    sdkInstance.logger.log { "${TAG}refreshSession() : Current session is already active." }
                    // Only the in-memory session changes here; saveUserSession is not called on
                    // this path.
                    userSession?.campaignAttributes = campaignAttributes
                    sdkInstance.logger.log { "${TAG}refreshSession() : Current session updated with new data." }
                }

                else -> {
                    sdkInstance.logger.log { "${TAG}refreshSession() : Checking whether the session has to be restarted." }
                    when {
                        // Checked first, so a timed-out session restarts whatever attributes
                        // arrive.
                        !isSessionActive(userSession?.lastInteractionTime) -> {
                            sdkInstance.logger.log { "${TAG}refreshSession() : Session is expired." }
                            restartSession(context, campaignAttributes)
                        }

                        // When neither branch matches, the session is left untouched and the
                        // incoming attributes are ignored.
                        isNewCampaignData(userSession?.campaignAttributes, campaignAttributes) -> {
                            sdkInstance.logger.log { "${TAG}refreshSession() : Session is active but campaign attributes are different." }
                            restartSession(context, campaignAttributes)
                        }
                    }
                }
            }
        }
    }

    /**
     * Elapsed time is floored to whole seconds: 3999 ms gives 3, which is not over 3, while 4000
     * ms gives 4, which is. Any non-empty existing attributes also count as expired, as does a
     * null session.
     */
    private fun isSessionExpired(session: UserSessionData?, currentTime: Long): Boolean {
        // the current session can only take over new attributes if it has none yet and started at most 3 seconds ago
        return session == null || !session.campaignAttributes.isNullOrEmpty()
                || (currentTime - DateUtils.parse(session.startTime).time) / 1000L > 3
    }

    private fun isSessionActive(backgroundTime: Long?): Boolean {
        // session is active while the session expiry duration since the last interaction has not passed
        val currentTime = System.currentTimeMillis()
        val timeLimit = sdkInstance.remoteConfig.sessionConfig.sessionTimeout

        // The timeout is added to epoch millis, so it is in milliseconds. A null time counts as 0,
        // which makes the check false for any timeout shorter than the current epoch time.
        // Example: last interaction at 1,000,000 with a timeout of 1,800,000 and a current time of
        // 2,700,000 gives 2,800,000 ≥ 2,700,000, so the session is active; equality also counts as
        // active.
        if ((backgroundTime ?: 0L) + timeLimit >= currentTime) {
            //session is active
            return true
        }
        // session is not active
        return false
    }

    /**
     * Case by case this is true only when the new attributes are non-empty and either the old ones
     * are empty or the two differ by equals. Both empty gives false, and empty new attributes
     * never count as new.
     */
    private fun isNewCampaignData(
        oldCampaignData: CampaignAttributes?,
        newCampDetails: CampaignAttributes?
    ): Boolean {
        return (!oldCampaignData.isNullOrEmpty() || !newCampDetails.isNullOrEmpty())
                && (oldCampaignData.isNullOrEmpty() && !newCampDetails.isNullOrEmpty()
                || (oldCampaignData.isNullOrEmpty() || !newCampDetails.isNullOrEmpty())
                && oldCampaignData != newCampDetails)
    }

    /**
     * Does nothing while the SDK is disabled; any error from the refresh, including a restart and
     * report sync, is logged and not rethrown.
     */
    fun trackSessionData(campaignAttributes: CampaignAttributes?) {
        try {
            sdkInstance.logger.log { "${TAG}trackSessionData(): $campaignAttributes" }
            if (!InternalHelpers.isSdkEnabled(sdkInstance)) {
                return
            }

            refreshSession(appContext, campaignAttributes)
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) { "${TAG}trackSessionData(): " }
        }
    }

    fun handleDeepLink(activityData: ActivityData) {
        sdkInstance.logger.log { "${TAG}handleDeepLink(): $activityData" }
        // Logging only; an existing session does not stop the processing below.
        if (userSession != null) {
            sdkInstance.logger.log { "${TAG}handleDeepLink(): Session already active." }
        }

        if (!InternalHelpers.isSdkEnabled(sdkInstance)) {
            return
        }

        try {
            sdkInstance.logger.log { "${TAG}handleDeepLink(): Processing Deep Link" }
            // The URI is tried first, then the bundle when the URI is absent or yields empty
            // attributes. The last fallback is an all-null instance with no extras, so
            // refreshSession always gets a non-null value.
            val campaignAttributes = PushNavigationHandler(sdkInstance).run {
                activityData.uri?.let { extractAttributesFromUri(it) }?.takeUnless { it.isNullOrEmpty() }
                    ?: activityData.bundle?.let { extractAttributesFromBundle(it) }?.takeUnless { it.isNullOrEmpty() }
                    ?: CampaignAttributes(null, null, null, null, null, null, null, emptyMap())
            }
            sdkInstance.logger.log { "${TAG}handleDeepLink(): $campaignAttributes" }
            refreshSession(appContext, campaignAttributes)
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) { "${TAG}handleDeepLink(): " }
        }
    }

    /** A notification click's attributes, under the names the push side uses: they refresh the session as any other source does. */
    fun updateCampaignAttributes(campaignAttributes: CampaignAttributes?) = trackSessionData(campaignAttributes)
    fun onNotificationClicked(campaignAttributes: CampaignAttributes?) = trackSessionData(campaignAttributes)

    companion object {
        private const val TAG = "SessionStateManager: "

        /** One session manager per SDK instance, by instance id. */
        @JvmField
        val sessionHolder = InstanceCache(2)

        // Returns the cached object for this instance id, building it through ComponentFactory on
        // first use; the cast throws ClassCastException if that id holds another type.
        fun getInstance(context: Context, sdkInstance: SdkComponents): SessionManager2 =
            sessionHolder.getOrCreate(sdkInstance.instanceConfig.instanceId, ComponentFactory(context, sdkInstance, 9)) as SessionManager2
    }
}
