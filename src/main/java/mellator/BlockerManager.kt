/*
 * Tracks which operation blockers are active for one SDK instance and answers whether a given
 * blocker is currently lifted. The constructor seeds the set from account config and the remote
 * user-state config. updateBlocker re-checks one blocker against its source and adds or removes it
 * under a lock. isNotBlocked reads membership under the same lock.
 */
package mellator

import android.content.Context
import com.moengage.core.internal.model.initialisation.OperationBlocker
import com.moengage.core.internal.model.initialisation.OperationBlocker.ACCOUNT_SUSPENDED
import com.moengage.core.internal.model.initialisation.OperationBlocker.SDK_DISABLED
import com.moengage.core.internal.model.initialisation.OperationBlocker.USER_STATE_CONTEXT_INVALID
import app.sdk2.CrashReporterFactory
import provider.CrashReporterProvider
import registration.UserRegistrationHandler
import app.sdk.SdkComponents
import java.util.Collections

internal class BlockerManager(
    val sdkInstance: SdkComponents
) {
    /**
     * True only when no blocker is active; recomputed at the end of init and of every
     * updateBlocker call.
     */
    private var isAllowed: Boolean = true

    private val permanentBlockers: Set<OperationBlocker> = setOf(
        ACCOUNT_SUSPENDED,
        SDK_DISABLED,
        USER_STATE_CONTEXT_INVALID,
    )

    /**
     * Already a synchronized set, but the check-then-update steps in updateBlocker are also
     * guarded by lock, so they run as one unit.
     */
    private val activeBlockers: MutableSet<OperationBlocker> =
        Collections.synchronizedSet(mutableSetOf())

    private val lock = Any()

    // initialise blocker to known options
    init {
        if (!sdkInstance.instanceConfig.isAccountEnabled) {
            activeBlockers.add(ACCOUNT_SUSPENDED)
        }
        // Registration is not checked here, so with user state enabled the blocker stays active
        // until updateBlocker(USER_STATE_CONTEXT_INVALID) finds the user registered.
        if (sdkInstance.remoteConfig.userStateConfig.isEnabled) {
            activeBlockers.add(USER_STATE_CONTEXT_INVALID)
        }
        // For example, an enabled account with user state enabled gives
        // {USER_STATE_CONTEXT_INVALID}, so isAllowed is false.
        isAllowed = activeBlockers.isEmpty()
    }

    /**
     * Each call re-evaluates only the named blocker; because it adds to or removes from a set,
     * repeating a call with unchanged state leaves the set as it was.
     */
    fun updateBlocker(context: Context, blocker: OperationBlocker) {
        synchronized(lock) {
            sdkInstance.logger.log { "$TAG updateBlocker(): $blocker" }
            when (blocker) {
                ACCOUNT_SUSPENDED -> {
                    if (sdkInstance.instanceConfig.isAccountEnabled) {
                        sdkInstance.logger.log { "$TAG updateBlocker(): account enabled" }
                        activeBlockers.remove(blocker)
                    } else {
                        sdkInstance.logger.log { "$TAG updateBlocker(): account suspended" }
                        activeBlockers.add(blocker)
                    }
                }

                SDK_DISABLED -> {
                    val crashReporter =
                        CrashReporterProvider.getCrashReporter(context, sdkInstance)
                    val repository = crashReporter.repository
                    // Reads the stored SDK status, so this blocker follows whatever status was
                    // last persisted rather than the remote config.
                    if (!repository.statusRepository.getSdkStatus().isEnabled) {
                        sdkInstance.logger.log { "$TAG updateBlocker(): sdk disabled" }
                        activeBlockers.add(blocker)
                    } else {
                        sdkInstance.logger.log { "$TAG updateBlocker(): sdk enabled" }
                        activeBlockers.remove(blocker)
                    }
                }

                USER_STATE_CONTEXT_INVALID -> {
                    if (isUserRegistered(context)) {
                        sdkInstance.logger.log { "$TAG updateBlocker(): user registered" }
                        activeBlockers.remove(blocker)
                    } else {
                        sdkInstance.logger.log { "$TAG updateBlocker(): user not registered" }
                        activeBlockers.add(blocker)
                    }
                }
            }
            isAllowed = activeBlockers.isEmpty()
        }
    }

    /**
     * Checks only the given blocker; other active blockers do not affect the result.
     */
    fun isNotBlocked(operationBlocker: OperationBlocker): Boolean {
        synchronized(lock) {
            return activeBlockers.contains(operationBlocker).not()
        }
    }

    // Reads the stored registration state when user state tracking is enabled
    private fun isUserRegistered(context: Context): Boolean {
        // With user state disabled this returns true, which clears USER_STATE_CONTEXT_INVALID;
        // otherwise the stored registration flag decides, and it defaults to false when absent.
        val configurationResponse = sdkInstance.remoteConfig
        if (configurationResponse.userStateConfig.isEnabled) {
            val storedData = CrashReporterProvider.getCrashReporter(context, sdkInstance).repository
            val isRegistered = storedData.localRepository.preferenceStore.sharedPreferences
                .getBoolean("user_registration_state", false)
            if (isRegistered.not()) {
                sdkInstance.logger.log { "$TAG isUserRegistered(): user not registered" }
                return false
            }

            // For a registered user, passes a UserRegistrationHandler factory to the cache under
            // this instance's id; the returned value is not used here.
            CrashReporterFactory.cache
                .get(sdkInstance.instanceMeta.instanceId) {
                    UserRegistrationHandler(context, sdkInstance)
                }

            sdkInstance.logger.log { "$TAG isUserRegistered(): user registered" }
            return true
        }
        sdkInstance.logger.log { "$TAG isUserRegistered(): user state disabled" }
        return true
    }

    companion object {
        private const val TAG = "BlockerManager"
    }
}
