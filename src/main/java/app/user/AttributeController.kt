package app.user

import android.content.Context
import app.dispatch.insertDataPoint
import app.firestore.proto.SdkUtils
import app.pending.ResultEmitter
import app.sdk.Event
import app.sdk.SdkComponents
import app.sdk.UserAttribute
import app.sdk2.CrashReporterFactory
import app.storage.entity.AttributeEntity
import moe.welrolor.FailureReason
import moe.welrolor.MoERequestFailure

/** Tracks the instance's user attributes. */
class AttributeController(val context: Context?, val sdkInstance: SdkComponents) {

    /**
     * Stores [event] as the attribute's data point; once it is written, keeps [attribute] as the
     * user's stored value and reports [userAttribute] to [resultEmitter]. When [isUniqueId] and the
     * value differs from the current [uniqueId], the new value also replaces the user's alias. A
     * failed write fails the emitter and stores nothing. [storedAttribute] is the value it replaces,
     * shown in the log.
     */
    fun trackAttribute(
        context: Context,
        event: Event,
        attribute: AttributeEntity,
        storedAttribute: AttributeEntity?,
        isUniqueId: Boolean,
        uniqueId: String?,
        userAttribute: UserAttribute,
        resultEmitter: ResultEmitter
    ) {
        SdkUtils.insertDataPoint(
            context,
            event,
            sdkInstance,
            { failure -> resultEmitter.postError(MoERequestFailure(reason = FailureReason.OTHER, message = failure.message, cause = failure.cause)) },
            {
                CrashReporterFactory.getRepository(context, sdkInstance).repository.userStore.save(attribute)
                if (isUniqueId && uniqueId != attribute.value) {
                    UserIdentityManager(sdkInstance).setAlias(context, uniqueId, attribute.value)
                }
                sdkInstance.logger.log { "Core_UserAttributeHandler trackUserAttribute(): Saved user attribute: $attribute (was $storedAttribute)" }
                resultEmitter.postSuccess(userAttribute)
            }
        )
    }
}
