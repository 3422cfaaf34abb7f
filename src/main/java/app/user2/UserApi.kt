package app.user2

import android.content.Context
import app.firestore.proto.SdkUtils as AttributeTypeResolver
import app.bundle.ExceptionMapper
import timeutil.DateUtils
import app.dispatch.AttributeTask
import app.dispatch.DispatchTask
import app.dispatch.ResultCallback
import app.pending.Failure
import app.pending.PendingEventHolder
import app.pending.ResultEmitter
import app.events.TrackEventTask
import moe.welrolor.FailureReason as ErrorCode
import moe.welrolor.MoERequestFailure
import app.listeners.IsoDateSuccessListener
import app.moengage.internal.SdkGuardMessageSupplier
import app.sdk.SdkComponents as SdkInstance
import app.sdk.UserAttribute
import app.sdk2.CoreControllerLogMessage
import instances.CoreInstanceProvider
import app.sdk2.InstanceRegistry
import strings.StringUtils
import com.android.billingclient.api.N_2
import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.core.model.AppStatus
import com.moengage.core.model.data.UserAttributeLevel
import java.util.LinkedHashMap
import logger.SdkLogger
import platform.executor.Job

/**
 * Provides user-related API operations for identity management, attribute tracking, and event recording.
 *
 * This object handles SDK initialization validation and delegates execution to the appropriate SDK instance.
 */
object UserApi {

    /**
     * Sets a user identity for tracking purposes.
     *
     * @param context The application context.
     * @param map A map containing identity-related data.
     * @param appId Optional identifier for the SDK instance. If `null`, the default instance is used.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    @Throws(SdkNotInitializedException::class)
    fun setUserIdentity(context: Context, map: LinkedHashMap<*, *>?, appId: String?) {
        val resultEmitter = ResultEmitter()
        // A null appId resolves to the default instance. The error message names whichever
        // instance was requested.
        val sdkInstance = InstanceRegistry.getInstanceOrDefault(appId)

        if (sdkInstance == null) {
            val instanceInfo = appId?.let { " for Workspace ID: $it" }
                ?: " for default instance"
            SdkLogger.log(message = SdkGuardMessageSupplier(instanceInfo, 14))
            throw SdkNotInitializedException("SDK not initialized$instanceInfo")
        }

        // The emitter is fed only through the ResultCallback and is never returned, so callers
        // cannot observe this outcome.
        sdkInstance.taskHandler.submit(
            Job(
                "TAG_USER_IDENTITY_SET",
                false,
                DispatchTask(sdkInstance, context, map, resultEmitter, 29)
            ),
            ResultCallback(resultEmitter, 13)
        )
    }

    /**
     * Sets a user alias for tracking purposes.
     *
     * @param context The application context.
     * @param alias The user-defined alias string.
     * @param appId The identifier for the SDK instance.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    @Throws(SdkNotInitializedException::class)
    fun setUserAlias(context: Context, alias: String, appId: String) {
        // Unlike the nullable variants, this lookup has no default-instance fallback, so appId
        // must name an initialized instance.
        val sdkInstance = InstanceRegistry.getInstance(appId)

        if (sdkInstance == null) {
            val instanceInfo = " for Workspace ID: $appId"
            SdkLogger.log(message = SdkGuardMessageSupplier(instanceInfo, 14))
            throw SdkNotInitializedException("SDK not initialized$instanceInfo")
        }

        val controller = CoreInstanceProvider.getController(sdkInstance)
        val userAttribute = UserAttribute("USER_ATTRIBUTE_UNIQUE_ID", alias, AttributeTypeResolver.getDataType(alias))
        // Scheduled with execute and no result callback, so the caller learns no outcome. A
        // scheduling error is logged, not thrown; only a missing instance throws, above.
        try {
            val attributeHandler = controller.attributeHandler
            (attributeHandler.sdkInstance as SdkInstance).taskHandler.execute(
                Job("SET_ALIAS", false, AttributeTask(attributeHandler, context, userAttribute, 2))
            )
        } catch (e: Throwable) {
            controller.sdkInstance.logger.log(1, e, message = CoreControllerLogMessage(controller, 20))
        }
    }

    /**
     * Updates the app status (e.g., install/update) for the user.
     *
     * @param context The application context.
     * @param status The app status information to be tracked.
     * @param appId Optional identifier for the SDK instance. If `null`, the default instance is used.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    @Throws(SdkNotInitializedException::class)
    fun updateAppStatus(context: Context, status: AppStatus, appId: String?) {
        val resultEmitter = ResultEmitter()
        val sdkInstance = InstanceRegistry.getInstanceOrDefault(appId)

        if (sdkInstance == null) {
            val instanceInfo = appId?.let { " for Workspace ID: $it" }
                ?: " for default instance"
            SdkLogger.log(message = SdkGuardMessageSupplier(instanceInfo, 14))
            throw SdkNotInitializedException("SDK not initialized$instanceInfo")
        }

        // Dispatched like setUserIdentity, except that the job's boolean flag is true here.
        sdkInstance.taskHandler.submit(
            Job(
                "INSTALL_UPDATE_TASK",
                true,
                DispatchTask(sdkInstance, context, status, resultEmitter, 28)
            ),
            ResultCallback(resultEmitter, 11)
        )
    }

    /**
     * Sets the user's mobile number. A blank number is reported as a failure.
     *
     * @param context The application context.
     * @param value The mobile number to be set.
     * @param appId The identifier for the SDK instance.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    @Throws(SdkNotInitializedException::class)
    fun setMobileNumber(context: Context, value: String, appId: String) {
        // Blank input never reaches the instance lookup, so it cannot raise
        // SdkNotInitializedException. Non-blank input is tracked as a project-level attribute, and
        // the returned emitter is dropped.
        if (!StringUtils.isBlank(value)) {
            trackProjectAttribute(context, "USER_ATTRIBUTE_USER_MOBILE", value, appId)
            return
        }
        // The failure goes to a new PendingEventHolder, not to anything the caller receives.
        PendingEventHolder().submit(
            Failure(
                MoERequestFailure(
                    ErrorCode.INVALID_INPUT,
                    "Mobile number is blank",
                    null
                )
            )
        )
    }

    /**
     * Sets a unique identifier for the user.
     *
     * @param context The application context.
     * @param uniqueId The unique identifier to be set.
     * @param appId The identifier for the SDK instance.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    @Throws(SdkNotInitializedException::class)
    fun setUniqueId(context: Context, uniqueId: String, appId: String) {
        val sdkInstance = InstanceRegistry.getInstance(appId)

        if (sdkInstance == null) {
            val instanceInfo = " for Workspace ID: $appId"
            SdkLogger.log(message = SdkGuardMessageSupplier(instanceInfo, 14))
            throw SdkNotInitializedException("SDK not initialized$instanceInfo")
        }

        val controller = CoreInstanceProvider.getController(sdkInstance)
        val userAttribute = UserAttribute("USER_ATTRIBUTE_UNIQUE_ID", uniqueId, AttributeTypeResolver.getDataType(uniqueId))
        // As in setUserAlias, the job's outcome is not reported back, and scheduling errors are
        // only logged.
        try {
            val attributeHandler = controller.attributeHandler
            (attributeHandler.sdkInstance as SdkInstance).taskHandler.execute(
                Job("SET_UNIQUE_ID", false, AttributeTask(attributeHandler, context, userAttribute, 1))
            )
        } catch (e: Throwable) {
            controller.sdkInstance.logger.log(1, e, message = CoreControllerLogMessage(controller, 0))
        }
    }

    /**
     * Tracks a user attribute with the specified level.
     *
     * @param context The application context.
     * @param attributeName The name of the attribute.
     * @param attributeValue The value of the attribute.
     * @param appId Optional identifier for the SDK instance. If `null`, the default instance is used.
     * @param attributeLevel The level at which the attribute should be tracked.
     * @return A [ResultEmitter] that can be used to observe the result of the tracking operation.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    @Throws(SdkNotInitializedException::class)
    fun trackAttribute(
        context: Context,
        attributeName: String,
        attributeValue: Any,
        appId: String?,
        attributeLevel: UserAttributeLevel?
    ): ResultEmitter {
        // Created before the instance check. When the check throws, this emitter is discarded.
        val resultEmitter = ResultEmitter()
        val sdkInstance = InstanceRegistry.getInstanceOrDefault(appId)

        if (sdkInstance == null) {
            val instanceInfo = appId?.let { " for Workspace ID: $it" }
                ?: " for default instance"
            SdkLogger.log(message = SdkGuardMessageSupplier(instanceInfo, 14))
            throw SdkNotInitializedException("SDK not initialized$instanceInfo")
        }

        // The data type is resolved from the runtime value passed in, so the same attribute name
        // can be typed differently across calls.
        val userAttribute = UserAttribute(
            attributeName,
            attributeValue,
            AttributeTypeResolver.getDataType(attributeValue),
            attributeLevel
        )
        val controller = CoreInstanceProvider.getController(sdkInstance)

        try {
            val attributeHandler = controller.attributeHandler
            (attributeHandler.sdkInstance as SdkInstance).taskHandler.submit(
                Job(
                    "TRACK_ATTRIBUTE",
                    false,
                    DispatchTask(attributeHandler, context, userAttribute, resultEmitter, 0)
                ),
                ResultCallback(resultEmitter, 0)
            )
        } catch (e: Throwable) {
            // Any error while submitting fails the returned emitter instead of propagating. Only a
            // missing instance is thrown, and that happens before this block.
            resultEmitter.postException(e)
            controller.sdkInstance.logger.log(1, e, message = CoreControllerLogMessage(controller, 25))
        }

        return resultEmitter
    }

    /**
     * Tracks a project-level user attribute.
     *
     * @param context The application context.
     * @param attributeName The name of the attribute.
     * @param attributeValue The value of the attribute.
     * @param appId Optional identifier for the SDK instance. If `null`, the default instance is used.
     * @return A [ResultEmitter] that can be used to observe the result of the tracking operation.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    @Throws(SdkNotInitializedException::class)
    fun trackProjectAttribute(
        context: Context,
        attributeName: String,
        attributeValue: Any,
        appId: String?
    ): ResultEmitter {
        // Fixes the level to PROJECT. The caller gets the same emitter that trackAttribute
        // returns, and the same exceptions.
        return trackAttribute(
            context,
            attributeName,
            attributeValue,
            appId,
            UserAttributeLevel.PROJECT
        )
    }

    /**
     * Tracks an attribute given as an ISO date string.
     *
     * @param context The application context.
     * @param attributeName The name of the attribute.
     * @param attributeValue The ISO date string value of the attribute.
     * @param appId Optional identifier for the SDK instance. If `null`, the default instance is used.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    @Throws(SdkNotInitializedException::class)
    fun trackIsoDateAttribute(
        context: Context,
        attributeName: String,
        attributeValue: String,
        appId: String?
    ) {
        val attributeLevel = UserAttributeLevel.PROJECT
        val resultEmitter = ResultEmitter()

        try {
            // Invalid input fails the local emitter and returns before any instance lookup. A bad
            // date therefore never raises SdkNotInitializedException, even when no instance
            // exists.
            if (StringUtils.isBlank(attributeValue) || !ExceptionMapper.isIsoDate(attributeValue)) {
                resultEmitter.postError(
                    MoERequestFailure(
                        ErrorCode.INVALID_INPUT, "Invalid ISO date: $attributeValue", null
                    )
                )
                return
            }

            // The parsed date is what gets tracked, while the success listener receives the
            // original string and the same PROJECT level.
            val trackResult = trackAttribute(
                context,
                attributeName,
                DateUtils.parse(attributeValue),
                appId,
                attributeLevel
            )
            trackResult.setSuccessListener(
                IsoDateSuccessListener(
                    resultEmitter,
                    attributeName,
                    attributeValue,
                    attributeLevel,
                    2
                )
            )
            trackResult.setErrorListener(ResultCallback(resultEmitter, 12))
        } catch (e: SdkNotInitializedException) {
            throw e
        } catch (e: Throwable) {
            SdkLogger.log(1, e, message = LogMessageSupplier(0))
            resultEmitter.postException(e)
        }
    }

    /**
     * Tracks a user event with optional properties.
     *
     * @param context The application context.
     * @param eventName The name of the event.
     * @param props Optional properties associated with the event.
     * @param appId The identifier for the SDK instance.
     * @return A [ResultEmitter] that can be used to observe the result of the tracking operation.
     *
     * @throws SdkNotInitializedException if the target SDK instance is not initialized.
     */
    @JvmStatic
    fun trackEvent(
        context: Context,
        eventName: String,
        props: N_2?,
        appId: String
    ): ResultEmitter {
        val resultEmitter = ResultEmitter()
        // appId is required, with no fallback to the default instance. Scheduling errors here are
        // not caught, unlike in trackAttribute.
        val sdkInstance = InstanceRegistry.getInstance(appId)

        if (sdkInstance == null) {
            val instanceInfo = " for Workspace ID: $appId"
            SdkLogger.log(message = SdkGuardMessageSupplier(instanceInfo, 14))
            throw SdkNotInitializedException("SDK not initialized$instanceInfo")
        }

        sdkInstance.taskHandler.submit(
            Job(
                "TRACK_EVENT",
                false,
                TrackEventTask(sdkInstance, context, eventName, props, resultEmitter)
            ),
            ResultCallback(resultEmitter, 10)
        )

        return resultEmitter
    }
}
