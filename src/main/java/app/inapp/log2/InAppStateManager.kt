/*
 * Holds process-wide in-app display state: a weak reference to the foreground activity, a flag for
 * an intrusive in-app on screen, per-activity sets of nudge positions, and campaigns still being
 * processed. ShowInAppOnScreen reads the position and visibility checks here and then calls
 * addInAppToLayout. That call attaches the view, records either the nudge position or the visible
 * flag, and drops the campaign from processing. Activity callbacks reach onActivityChanged,
 * removeCampaignState and the reset methods, which clear this state and the per-instance
 * InAppState held by InAppInstanceRegistry. Activity names used as keys are fully qualified class
 * names.
 */
package app.inapp.log2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.media3.exoplayer.hls.p_2
import androidx.room.coroutines.d_2
import app.core.instances.SdkInstanceManager
import app.startup.LifecycleTask
import app.core.tasks.PositionCheckMessage
import app.core.tasks.VisibilityLogMessage
import app.inapp.logs.StateLogMessage
import app.inapp.messages.StringLogMessage
import app.inapp.log.PositionLogMessage
import inapp.model.Campaign
import inapp.model.CampaignPayload
import app.inapp.model.CampaignSelfHandled
import app.types.ReportManager
import app.inapp2.ConfigChangeMeta
import app.logging.DefaultLogger
import app.lifecycle.PermissionLogMessage
import app.sdk.SdkComponents
import com.moengage.inapp.internal.exceptions.ActivityInstanceNotFoundException
import com.moengage.inapp.model.enums.InAppPosition
import java.lang.ref.WeakReference
import java.util.Collections

object InAppStateManager {

    /**
     * A WeakReference does not keep the activity alive; once the activity is collected, every
     * getter below sees null, just as when no activity was ever set.
     */
    var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Written only through setInAppVisible, under visibilityLock. addInAppToLayout sets it for any
     * campaign whose type is not NON_INTRUSIVE, and ShowInAppOnScreen then refuses another
     * non-silent intrusive campaign.
     */
    @JvmField
    var isInAppVisible: Boolean = false

    /**
     * visibilityLock guards the visibility flag, layoutLock serializes addInAppToLayout, and
     * activityLock serializes resetInstanceState.
     */
    val visibilityLock = Any()
    val layoutLock = Any()
    val activityLock = Any()

    @JvmField
    val visibleCampaigns = mutableSetOf<String>()
    val occupiedPositions: MutableMap<String, MutableSet<InAppPosition>> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Maps an activity name to the positions of nudges shown on it. isPositionOccupied and
     * hasReachedNudgeLimit read it, and occupyPosition fills it. The synchronizedMap wrapper locks
     * map operations only, not the inner sets.
     */
    val nudgesPerScreen: MutableMap<String, MutableSet<InAppPosition>> = Collections.synchronizedMap(mutableMapOf())
    val processingLock = Any()
    // campaign id -> name of the activity the nudge is being processed for
    val processingCampaigns: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Runs under layoutLock, so two views are never added concurrently through here. Returns true
     * on success. Any throwable returns false, including IllegalStateException when no activity is
     * current and IllegalArgumentException for a nudge payload that is neither Campaign nor
     * CampaignSelfHandled. The finally block removes the campaign from processingCampaigns on both
     * paths.
     */
    fun addInAppToLayout(
        layout: FrameLayout, view: View, payload: CampaignPayload, sdkInstance: SdkComponents, activityName: String
    ): Boolean {
        synchronized(layoutLock) {
            return try {
                DefaultLogger.print(0, null, CampaignLogMessage(payload, 0), 7)
                ReportManager.handleFocusedView(sdkInstance, layout.focusedChild)
                layout.addView(view)
                // A nudge records its position and campaign id and leaves the visibility flag
                // alone, so up to three nudges can share a screen. Any other type sets the flag
                // that blocks further intrusive campaigns.
                if (payload.campaignType == "NON_INTRUSIVE") {
                    val position = when (payload) {
                        is Campaign -> payload.position
                        is CampaignSelfHandled -> payload.position
                        else -> throw IllegalArgumentException("Invalid payload type for Non-Intrusive InApp")
                    }
                    occupyPosition(position, activityName)
                    val campaignState = InAppInstanceRegistry.getCampaignState(sdkInstance)
                    val campaignId = payload.campaignId
                    // The viewsByCampaign key comes from the current activity, not from the
                    // activityName argument that occupyPosition used just above. With no current
                    // activity this throws, and the method returns false.
                    val currentActivityName = InAppStateManager.requireActivityName()
                    val viewsByCampaign = campaignState.viewsByCampaign
                    // Adds to the activity's existing set, or starts one with this campaign. A
                    // campaign id already in the set is not added twice.
                    if (viewsByCampaign.containsKey(currentActivityName)) {
                        viewsByCampaign.get(currentActivityName)?.add(campaignId)
                    } else {
                        viewsByCampaign.put(currentActivityName, mutableSetOf(campaignId))
                    }
                } else {
                    setInAppVisible(true)
                }
                true
            } catch (th2: Throwable) {
                DefaultLogger.print(1, null, StateLogMessage(27), 6)
                false
            } finally {
                removeProcessingCampaign(payload.campaignId)
            }
        }
    }

    /**
     * Drops the activity reference, every processing entry and the shared ConversationScreen
     * instance. It locks on the class, as clearAllProcessing does. Position maps and the
     * visibility flag are left as they are, and failures are only logged.
     */
    fun clearState() {
        try {
            DefaultLogger.print(0, null, StateLogMessage(26), 7)
            currentActivityRef = null
            processingCampaigns.clear()
            synchronized(ConversationScreen::class.java) {
                ConversationScreen.instance = null
            }
        } catch (th: Throwable) {
            DefaultLogger.print(1, th, StateLogMessage(26), 4)
        }
    }

    /**
     * Forgets every record for activityName: positions, nudges, processing campaigns, and each SDK
     * instance's viewsByCampaign entry. With isTemporary true (for example, a configuration
     * change), ConfigChangeMeta.activityStates keeps its entry.
     */
    @JvmStatic
    fun removeCampaignState(activityName: String, isTemporary: Boolean) {
        DefaultLogger.print(0, null, StringLogMessage(activityName, 8), 7)
        occupiedPositions.remove(activityName)
        nudgesPerScreen.remove(activityName)
        // Iterating the entries of a Collections.synchronizedMap requires holding the map's own
        // lock, and removeAll iterates them.
        synchronized(processingCampaigns) {
            processingCampaigns.entries.removeAll { it.value == activityName }
        }
        for ((_, sdkInstance) in SdkInstanceManager.getAllInstances()) {
            InAppInstanceRegistry.getCampaignState(sdkInstance).viewsByCampaign.remove(activityName)
        }
        if (isTemporary.not()) {
            ConfigChangeMeta.activityStates.remove(activityName)
        }
    }

    fun setInAppVisible(f: Boolean) {
        DefaultLogger.print(0, null, VisibilityLogMessage(f, 13), 7)
        synchronized(visibilityLock) {
            isInAppVisible = f
        }
    }

    /**
     * Handles an activity coming to the foreground. When z is false, every SDK instance queues
     * LifecycleTask(…, 1) with the application context. In both cases, every instance's controller
     * queues p_2(…, 21) on its own task handler.
     */
    fun onActivityChanged(activity: Activity, z: Boolean) {
        val activityName = activity.javaClass.name
        DefaultLogger.print(0, null, PermissionLogMessage(2, activityName, z), 7)
        DefaultLogger.print(0, null, StateResetMessage(1), 7)
        // Must run before currentActivityRef is replaced, or it would compare the new activity's
        // name with itself. For example, going from A to B resets lastScreenData, while resuming A
        // after A does not.
        if (getCurrentActivityName() != activityName) {
            DefaultLogger.print(0, null, StateResetMessage(2), 7)
            resetInstanceState()
        }
        currentActivityRef = WeakReference(activity)
        if (z.not()) {
            val appContext = activity.applicationContext
            for ((_, instance) in SdkInstanceManager.getAllInstances()) {
                instance.taskHandler.execute(LifecycleTask(instance, appContext, 1))
            }
        }
        for ((_, value) in SdkInstanceManager.getAllInstances()) {
            val viewHandler = InAppInstanceRegistry.getViewHandler(value)
            viewHandler.sdkInstance.taskHandler.execute(p_2(viewHandler, 21))
        }
    }

    /** Other names callers use for the members of this object. */
    fun currentActivityName(): String? = getCurrentActivityName()
    fun currentScreenName(): String? = getCurrentActivityName()
    @JvmStatic
    fun currentActivityOrNull(): Activity? = getCurrentActivityOrNull()
    fun requireActivity(): Activity = getCurrentActivity()

    /**
     * An activity of [activityName] was created: it shows no in-app yet, so the records that an
     * earlier activity of that name left go ([removeCampaignState]; a temporary update keeps its
     * configuration change meta).
     */
    fun updateActivityName(activityName: String, isTemporary: Boolean) =
        removeCampaignState(activityName, isTemporary)

    /** An activity stopped: its in-app records go, kept for a configuration change ([removeCampaignState]). */
    fun handleActivityStopped(activityName: String, isChangingConfigurations: Boolean) =
        removeCampaignState(activityName, isChangingConfigurations)

    /**
     * Returns null when no activity was set or it has been collected. The class name returned is
     * the same key that ShowInAppOnScreen and the position maps use.
     */
    @JvmStatic
    fun getCurrentActivityName(): String? {
        val activity = currentActivityRef?.get() ?: return null
        val name = activity.javaClass.name
        DefaultLogger.print(0, null, StringLogMessage(name, 9), 7)
        return name
    }

    /**
     * Throws IllegalStateException instead of returning null; addInAppToLayout relies on its catch
     * to turn that into false.
     */
    fun requireActivityName(): String {
        return getCurrentActivityName() ?: throw IllegalStateException("Current activity name is null")
    }

    @JvmStatic
    fun getCurrentActivityOrNull(): Activity? {
        return currentActivityRef?.get()
    }

    /**
     * Throws ActivityInstanceNotFoundException when there is no live activity.
     */
    @JvmStatic
    fun getCurrentActivity(): Activity {
        return currentActivityRef?.get() ?: throw ActivityInstanceNotFoundException("Current Activity is Null")
    }

    /**
     * Counts distinct positions, because the value is a set. For example, TOP, BOTTOM and
     * BOTTOM_LEFT recorded on one screen give size 3, so the limit is reached. A screen with no
     * entry is never at the limit.
     */
    fun hasReachedNudgeLimit(activityName: String): Boolean {
        val nudgePositions = nudgesPerScreen[activityName]
        if (nudgePositions != null) {
            DefaultLogger.print(0, null, d_2(nudgePositions, 18), 7)
            return nudgePositions.size >= 3
        }
        return false
    }

    /**
     * Reads nudgesPerScreen, not occupiedPositions. A missing activity entry counts as not
     * occupied.
     */
    fun isPositionOccupied(position: InAppPosition, activityName: String): Boolean {
        val screenPositions = nudgesPerScreen[activityName]
        val isOccupied = screenPositions?.contains(position) ?: false
        DefaultLogger.print(0, null, PositionCheckMessage(position, isOccupied, activityName), 7)
        return isOccupied
    }

    /**
     * Depends on InAppPosition's declaration order through ordinal, so reordering that enum
     * changes which positions are blocked. Each bottom check goes through isPositionOccupied, so
     * it reads nudgesPerScreen and logs per check.
     */
    fun isPositionBlockedByBottom(position: InAppPosition, activityName: String): Boolean {
        // ordinal 2 is blocked by either bottom corner, ordinals 3 and 4 by the full bottom slot
        val isBlocked = when (position.ordinal) {
            2 -> {
                isPositionOccupied(InAppPosition.BOTTOM_LEFT, activityName) || 
                isPositionOccupied(InAppPosition.BOTTOM_RIGHT, activityName)
            }
            3, 4 -> isPositionOccupied(InAppPosition.BOTTOM, activityName)
            else -> false
        }
        DefaultLogger.print(0, null, BlockedPositionMessage(position, isBlocked, 0), 7)
        return isBlocked
    }

    /**
     * Moves the position out of occupiedPositions and into the screen's nudge set, creating the
     * set on the first nudge. Occupying the same position twice leaves the set and the nudge count
     * unchanged.
     */
    fun occupyPosition(position: InAppPosition, activityName: String) {
        DefaultLogger.print(0, null, PositionUpdateMessage(position, activityName, 1), 7)
        occupiedPositions[activityName]?.remove(position)
        val nudgePositions = nudgesPerScreen
        if (nudgePositions.containsKey(activityName)) {
            nudgePositions[activityName]?.add(position)
        } else {
            nudgePositions[activityName] = mutableSetOf(position)
        }
    }

    /**
     * Touches only occupiedPositions. The position stays in nudgesPerScreen, where
     * isPositionOccupied and hasReachedNudgeLimit still see it, until removeCampaignState drops
     * the whole activity.
     */
    fun releasePosition(position: InAppPosition, activityName: String) {
        DefaultLogger.print(0, null, PositionLogMessage(position, 1), 7)
        occupiedPositions[activityName]?.remove(position)
    }

    /**
     * Takes the shared ConversationScreen, or creates and stores one under the class lock with a
     * second check inside it. It then empties that screen's cache and resets lastScreenData for
     * every SDK instance.
     */
    fun clearAllProcessing() {
        DefaultLogger.print(0, null, StateResetMessage(0), 7)
        val screen = ConversationScreen.instance ?: synchronized(ConversationScreen::class.java) {
            val created = ConversationScreen.instance ?: ConversationScreen(0)
            ConversationScreen.instance = created
            created
        }
        screen.cache.entries.clear()
        resetInstanceState()
    }

    /**
     * Sets each SDK instance's lastScreenData to ScreenData(null, -1) under activityLock. Any
     * throwable is logged, not rethrown, so callers such as onActivityChanged continue.
     */
    fun resetInstanceState() {
        try {
            synchronized(activityLock) {
                DefaultLogger.print(0, null, StateResetMessage(3), 7)
                for ((_, instance) in SdkInstanceManager.getAllInstances()) {
                    InAppInstanceRegistry.getCampaignState(instance).lastScreenData = ScreenData(null, -1)
                }
            }
        } catch (th: Throwable) {
            DefaultLogger.print(1, th, StateResetMessage(4), 4)
        }
    }

    /**
     * Removing an id that is not being processed leaves the map unchanged.
     */
    fun removeProcessingCampaign(campaignId: String) {
        DefaultLogger.print(0, null, StringLogMessage(campaignId, 7), 7)
        processingCampaigns.remove(campaignId)
    }
}
