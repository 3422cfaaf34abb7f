package app.user

import android.content.Context
import attributes.isPortfolioAttribute
import attributes.toAttributeType
import app.bundle.ExceptionMapper
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.internal.notifier.userstate.UserState
import config.ConfigMap
import app.sdk2.CrashReporterFactory
import moe.welrolor.FailureReason
import moe.welrolor.MoERequestFailure
import app.sdk.SdkComponents
import app.sdk.UserAttribute
import app.startup.SyncHandler
import app.types.ReportManager
import app.userstate.SessionEvent
import app.userstate.UserStateNotifier

/**
 * Keeps the user's identities in local storage, records the identities they replace and passes the
 * "uid" value to the crash reporter as its unique id.
 */
internal class UserIdentityManager(private val sdkInstance: SdkComponents) {

    /**
     * Sets the user's alias.
     * 
     * @param context The application or activity context.
     * @param previousAlias The previous alias of the user, if any.
     * @param alias The new alias to set for the user.
     */
    internal fun setAlias(context: Context, previousAlias: String?, alias: String) {
        try {
            sdkInstance.logger.log { "$TAG setAlias(): alias: $previousAlias, $alias" }
            val crashReporter = CrashReporterFactory.getRepository(context, sdkInstance)
            val repository = crashReporter.repository

            // Store new identity
            SyncHandler.sync(context, sdkInstance)
            // A missing store counts as empty, so the first alias becomes the only stored
            // identity.
            val existingIdentities = repository.localRepository.getUserData() ?: emptyMap()
            val newIdentities = buildMap<String, String> {
                putAll(existingIdentities)
                // Only "uid" is replaced and every other stored key is kept. For example, {uid: a,
                // email: x} with alias b becomes {uid: b, email: x}.
                put("uid", alias)
            }
            
            sdkInstance.logger.log { "$TAG setAlias(): updated identities: $newIdentities" }
            repository.localRepository.storeIdentities(newIdentities)

            // Store previous identities
            val previousIdentities = buildMap<String, String?> {
                putAll(existingIdentities)
                // previousAlias may be null, so the previous map can hold a null "uid" next to the
                // current values of the other keys.
                put("uid", previousAlias)
            }
            sdkInstance.logger.log { "$TAG setAlias(): previous identities: $previousIdentities" }
            repository.localRepository.storePreviousIdentities(previousIdentities)
            
            // The crash reporter id is set only after both maps are stored.
            crashReporter.setUniqueId(alias)
            SyncHandler.syncNow(
                context = context,
                sdkInstance = sdkInstance,
                reportSyncTriggerPoint = ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                isForegroundSync = true
            )
        } catch (t: Throwable) {
            // Every failure is logged and swallowed, and this method has no callback to report it.
            sdkInstance.logger.log(1, t) { "$TAG setAlias(): " }
        }
    }

    /**
     * Sets a user attribute.
     * 
     * @param context The application or activity context.
     * @param attribute The user attribute to set.
     * @param onSuccess Passed on as the start callback of [setIdentifiers].
     */
    internal fun setUserAttribute(
        context: Context,
        attribute: UserAttribute,
        onSuccess: () -> Unit
    ) {
        sdkInstance.logger.log { "$TAG setUserAttribute(): $attribute" }
        
        // Names listed in ExceptionMapper.mappings are renamed, and all others pass through
        // unchanged. The unique-attribute check below uses the same mapping.
        val attributeName = attribute.name.let { name ->
            ExceptionMapper.mappings[name] ?: name
        }

        // A rejected portfolio attribute returns without calling onSuccess. The check uses the
        // mapped name, so an attribute that maps to "uid" gets through.
        if (attribute.isPortfolioAttribute() && attributeName != "uid") {
            sdkInstance.logger.log(2) { "$TAG setUserAttribute(): portfolio attribute not allowed" }
            return
        }

        val identifiers = mapOf(attributeName to attribute.value.toString())
        
        // onSuccess becomes onStart, so it also runs when the value is blank, just before the
        // failure callback.
        setIdentifiers(
            context = context,
            identifiers = identifiers,
            onStart = onSuccess
        )
    }

    /**
     * True only for string values whose mapped name is listed in the remote config's
     * unique identifiers (its tracked identifiers).
     */
    internal fun isUniqueAttribute(attribute: UserAttribute): Boolean {
        val attributeName = attribute.name.let { name ->
            ExceptionMapper.mappings[name] ?: name
        }

        if (attribute.value.toAttributeType() != DataTypes.STRING) {
            return false
        }
        return sdkInstance.remoteConfig.dataTrackingConfig.trackedIdentifiers.contains(attributeName)
    }

    /**
     * Sets identifiers for the user.
     * 
     * @param context The application or activity context.
     * @param identifiers Map of identifier names to values.
     * @param onStart Invoked once the identifiers have been handled, before the other callbacks.
     * @param onComplete Invoked when the identifiers are stored or found unchanged.
     * @param onFailure Invoked when no valid identifiers are given or an error occurs.
     */
    internal fun setIdentifiers(
        context: Context,
        identifiers: Map<String, String>,
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {},
        onFailure: (MoERequestFailure) -> Unit = {}
    ) {
        try {
            sdkInstance.logger.log { "$TAG setIdentifiers(): $identifiers" }
            val crashReporter = CrashReporterFactory.getRepository(context, sdkInstance)
            val repository = crashReporter.repository

            // Get existing identities
            val existingIdentities = repository.localRepository.getUserData()
            sdkInstance.logger.log(4, logData = { existingIdentities }) {
                "$TAG setIdentifiers(): existing identities: $existingIdentities"
            }

            // Filter out blank keys and values
            val validIdentifiers = identifiers.filterKeys { it.isNotBlank() }.filterValues { it.isNotBlank() }

            if (validIdentifiers.isEmpty()) {
                sdkInstance.logger.log { "$TAG setIdentifiers(): no valid identifiers" }
                // onStart runs on this failure path too, before onFailure.
                onStart()
                onFailure(
                    MoERequestFailure(
                        reason = FailureReason.NO_VALID_IDENTIFIERS,
                        message = "No valid identifiers to set",
                        cause = null
                    )
                )
                return
            }

            // No identities stored yet
            if (existingIdentities == null) {
                sdkInstance.logger.log { "$TAG setIdentifiers(): no existing identities" }
                // With nothing stored yet, only the valid identifiers are stored, with no merge
                // and no previous identities.
                SyncHandler.sync(context, sdkInstance)
                repository.localRepository.storeIdentities(validIdentifiers)
                val uniqueId = validIdentifiers["uid"]
                if (uniqueId != null) {
                    crashReporter.setUniqueId(uniqueId)
                }
                onStart.invoke()
                // The identifiers are reported to the user state observers, with no previous identities.
                UserStateNotifier.get(sdkInstance).notifyObservers(SessionEvent(UserState.USER_IDENTITY_UPDATED, true, ConfigMap().apply { put("identities", validIdentifiers) }))
                onComplete.invoke()
                SyncHandler.syncNow(
                    context = context,
                    sdkInstance = sdkInstance,
                    reportSyncTriggerPoint = ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                    isForegroundSync = true
                )
                return
            }

            // Check if identities have changed
            val sameIdentities = validIdentifiers.all {
                // Only the keys passed in are compared, and stored keys that are not passed are
                // ignored. For example, stored {uid: a, email: x} and given {uid: a} count as
                // unchanged.
                existingIdentities[it.key] == it.value
            }
            if (sameIdentities) {
                onStart.invoke()
                sdkInstance.logger.log { "$TAG setIdentifiers(): no change" }
                // do nothing, identities are same
                onComplete()
                return
            }

            // If identities have changed, update identities
            if (existingIdentities != validIdentifiers) {
                sdkInstance.logger.log { "$TAG setIdentifiers(): identities changed" }
                // Sync runs before the stored identities are replaced, and the replaced set is
                // saved as the previous identities.
                SyncHandler.sync(context, sdkInstance)
                // Store previous identities
                repository.localRepository.storePreviousIdentities(existingIdentities)

                // Update existing identities with new identities
                val updatedIdentities = buildMap<String, String> {
                    putAll(existingIdentities)
                    // Given values win on a key clash. For example, stored {uid: a, email: x} and
                    // given {uid: b} become {uid: b, email: x}.
                    putAll(validIdentifiers)
                }
                sdkInstance.logger.log(4, logData = { updatedIdentities }) {
                    "$TAG setIdentifiers(): merged identities: $updatedIdentities"
                }
                sdkInstance.logger.log { "$TAG setIdentifiers(): storing merged identities" }
                // Store identities
                repository.localRepository.storeIdentities(updatedIdentities)
                
                // The crash reporter id changes only when "uid" is among the given identifiers,
                // not when it is merely stored.
                val uniqueId = validIdentifiers["uid"]
                if (uniqueId != null) {
                    crashReporter.setUniqueId(uniqueId)
                }
                
                // Order: store, then onStart, then notify, then onComplete, then syncNow.
                onStart.invoke()
                val notifier = UserStateNotifier.get(sdkInstance)
                notifier.sdkInstance.logger.log {
                    "UserStateNotifier identity update: $updatedIdentities, previous: $existingIdentities"
                }
                notifier.notifyObservers(
                    SessionEvent(
                        UserState.USER_IDENTITY_UPDATED,
                        true,
                        ConfigMap().apply {
                            put(
                                key = "identities",
                                value = updatedIdentities
                            )
                            put(
                                key = "previousIdentities",
                                value = existingIdentities
                            )
                        })
                )
                onComplete.invoke()
                SyncHandler.syncNow(
                    context = context,
                    sdkInstance = sdkInstance,
                    reportSyncTriggerPoint = ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                    isForegroundSync = true,
                )
            } else {
                // do nothing, identities are same
                onComplete.invoke()
            }
        } catch (t: Throwable) {
            // The callbacks run inside the try, so an exception thrown by onStart or onComplete
            // also ends here and leads to onFailure after them.
            sdkInstance.logger.log(1, t) { "$TAG setIdentifiers(): " }
            onFailure(
                MoERequestFailure(
                    reason = FailureReason.UNKNOWN,
                    message = t.message ?: "Unknown error",
                    cause = t
                )
            )
        }
    }

    companion object {
        private const val TAG = "UserIdentityManager"
    }
}
