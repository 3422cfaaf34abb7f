/*
 * A Runnable that carries up to three untyped parameters and a task number, and on run() casts the
 * parameters to the types that task needs and performs it. The parameters and taskId are fixed at
 * construction and read only inside run(). A parameter of the wrong type raises ClassCastException
 * when run() is called, not when the object is built. Some tasks catch and log their own failures.
 * Task 3, task 6 and the default branch do not catch anything. Any taskId that is not 0 to 6 or 29
 * falls to the default branch, which treats the parameters as an observer holder, a callback and a
 * click result.
 */
package app.task

import android.content.Context
import android.util.Log
import app.bundle.ExceptionMapper
import app.click.ClickResult
import config.ConfigMap
import app.deviceadd.CoreModuleInfo
import app.events.CoreLogMessage
import app.json.ParsedJson
import app.moengage.internal.SdkGuardMessageSupplier
import app.notifierlog.UserStateLogMessage
import app.observer.ObserverHolder
import app.observers.ObserverCallback
import app.plugin.InstancePayload
import app.reset.ResetLogMessage
import app.result.ResultEnvelope
import app.result.ResultReceiver
import app.sdk2.ComplianceLogMessage
import app.sdk2.CoreController
import app.sdk2.CoreInstanceProvider
import app.sdk2.FactoryProvider
import app.sdk2.InstanceRegistry
import app.storage.AttributeStore
import app.storage.StorageProvider
import app.stream.StreamWriter
import app.support.SupportUtils
import app.tasks2.ClickHandler
import app.types.JsonUtils
import app.userdata.CustomerDataLogMessage
import app.userdata.CustomerDataManager
import app.userdata.DeletionResultRunnable
import app.userdata.model.CustomerDataResult
import app.userstate.SessionEvent
import app.userstate.UserStateNotifierLogMessage
import app.util2.SdkUtils
import com.torvoto.app.ResultCallbackHandler
import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.core.internal.model.ComplianceType
import com.moengage.core.internal.notifier.userstate.UserState
import flutter.bridge.PlatformHolder
import java.io.OutputStream
import logger.SdkLogger
import org.json.JSONObject
import plugin.base.PluginLogMessage
import plugin.errors.PluginErrorMessage
import plugin.logging.PluginLogging

/**
 * Runs one of several deferred tasks, selected by [taskId], on the given parameters.
 */
class TaskRunnable(
    @JvmField val param1: Any?,
    @JvmField val param2: Any?,
    @JvmField val param3: Any?,
    @JvmField val taskId: Int
) : Runnable {
    /** A task of [taskId] on one object (29: see executeTask29). */
    constructor(param1: Any?, taskId: Int) : this(param1, null, null, taskId)


    /**
     * param1 is the owning task, param2 the inbox message id, and param3 the serializer that
     * yields the level config and its id.
     */
    private fun executeTask0() {
        val self = param1 as ConversationTask
        val inboxMessageId = param2 as String
        val featureMeta = param3 as LogLevelSerializer
        val state = self.host.state as ConversationState
        val session = state.session
        // The message id is stored before the config is parsed, so it is kept even when parsing
        // yields nothing.
        state.inboxMessageId = inboxMessageId
        val parsedLevelConfig = featureMeta.parseLevelConfig()
        // Only a non-null parsed config is put into the level store under its levelId and marks
        // the session dirty. The refresh below runs in both cases.
        if (parsedLevelConfig != null) {
            val controller = session.controller
            val levelId = featureMeta.levelId()
            controller.levelStore.levels.put(levelId, parsedLevelConfig)
            session.dirty = true
        }
        session.refresh()
    }

    private fun executeTask1() {
        val self = param1 as StreamWriter
        val data = param2 as ByteArray
        // Only Exception subclasses are caught here and logged, so a failed write does not escape
        // run(). An Error still propagates.
        try {
            (self.output as OutputStream).write(data)
        } catch (th: Exception) {
            Log.e("TaskRunnable", "Writing data to the output stream failed", th)
        }
    }

    private fun executeTask2() {
        val self = param1 as ResultCallbackHandler
        val context = param2 as Context
        val jsonObject = param3 as ParsedJson
        try {
            PluginLogging.logger().log(message = PluginLogMessage(3, jsonObject))
            // The instance is chosen by the appId decoded from the payload. A null appId selects
            // the default instance, and the message then reads " for default instance" instead of,
            // for example, " for Workspace ID: X".
            val instanceId = JsonUtils.decode(InstancePayload.serializer(), jsonObject).accountMeta.appId
            val sdkInstance = InstanceRegistry.getInstanceOrDefault(instanceId)
            if (sdkInstance == null) {
                val instanceInfo = instanceId?.let { " for Workspace ID: $it" } ?: " for default instance"
                SdkLogger.log(message = SdkGuardMessageSupplier(instanceInfo, 14))
                // This throw happens inside the try, so the catch below logs it and success() is
                // not called on this path.
                throw SdkNotInitializedException("SDK not initialized$instanceInfo")
            }
            val attributes = (CoreInstanceProvider.getCoreManager(context, sdkInstance).repository.attributeStore as AttributeStore).getAttributes()
            // When there are no attributes, success(null) is sent instead of an empty JSON string.
            self.result.success(if (attributes != null) JSONObject(attributes).toString() else null)
        } catch (th: Throwable) {
            PluginLogging.logger().log(1, th, message = PluginErrorMessage(1))
        }
    }

    private fun executeTask3() {
        val self = param1 as ResultEnvelope
        val callback = param2
        val error = param3 as Exception
        (callback as ResultReceiver).onResult(self.first, self.second, error)
    }

    /**
     * param2 is the context and param3 the compliance type to apply through the core manager of
     * the handler's instance.
     */
    private fun executeTask4() {
        val self = param1 as ClickHandler
        val sdkInstance = self.sdkInstance
        val context = param2 as Context
        val type = param3 as ComplianceType
        try {
            sdkInstance.logger.log(message = ComplianceLogMessage(self, 5))
            CoreInstanceProvider.getCoreManager(context, sdkInstance).applyCompliance(type)
            // Compliance is always applied first. The storage reset then follows for every type
            // except GDPR.
            if (type != ComplianceType.GDPR) {
                val resetManager = StorageProvider.getResetManager(context, sdkInstance)
                resetManager.sdkInstance.logger.log(message = ResetLogMessage(resetManager, 18))
                resetManager.reset()
            }
        } catch (t: Throwable) {
            // A failure in either the apply step or the reset step is logged with code 6 and not
            // rethrown.
            sdkInstance.logger.log(1, t, message = ComplianceLogMessage(self, 6))
        }
    }

    private fun executeTask5() {
        val self = param1 as CoreController
        val context = param2 as Context
        val deviceDeleteCallback = param3 as ResultCallbackHandler
        val controllerInstance = self.sdkInstance
        // The manager is cached per instance id and created by FactoryProvider on first use. Calls
        // for the same instance therefore share one manager, and the synchronized block runs their
        // deletions one at a time.
        val userDataManager = CoreInstanceProvider.userDeletionCache.getOrCreate(
            controllerInstance.instanceMeta.instanceId,
            FactoryProvider(controllerInstance, 0)
        ) as CustomerDataManager
        val applicationContext = context.applicationContext
        synchronized(userDataManager) {
            try {
                userDataManager.sdkInstance.logger.log(message = CustomerDataLogMessage(userDataManager, 0))
                // Both early returns leave the block before the post below, so
                // deviceDeleteCallback receives no result in those two cases.
                if (!SdkUtils.isSdkEnabled(userDataManager.sdkInstance)) {
                    userDataManager.sdkInstance.logger.log(message = CustomerDataLogMessage(userDataManager, 4))
                    return@synchronized
                }
                if (userDataManager.enabled) {
                    userDataManager.sdkInstance.logger.log(message = CustomerDataLogMessage(userDataManager, 5))
                    return@synchronized
                }
                // The enabled flag is raised before the deletion work starts. It is cleared again
                // on both the success path and the failure path, so a later call can proceed.
                userDataManager.setEnabled(true)
                userDataManager.deleteUser(applicationContext)
                val deletionResult = userDataManager.deleteCustomer(applicationContext)
                // On success, observers are told USER_DELETION_COMPLETED first. The cache, support
                // state, module info and stored data are then reset in that order.
                if (deletionResult.isSuccess) {
                    userDataManager.sdkInstance.logger.log(message = CoreLogMessage(2))
                    val sdkInstance = userDataManager.sdkInstance
                    sdkInstance.logger.log(message = UserStateLogMessage(12))
                    val userStateNotifier =
                        kotlinx.collections.immutable.implementations.immutableList.i_2.U(sdkInstance)
                    userStateNotifier.sdkInstance.logger.log(message = UserStateNotifierLogMessage(userStateNotifier, 0))
                    userStateNotifier.notifyObservers(SessionEvent(UserState.USER_DELETION_COMPLETED, false, ConfigMap()))
                    userDataManager.clearCache(applicationContext)
                    SupportUtils.forInstance(userDataManager.sdkInstance).reset()
                    (CoreInstanceProvider.getController(userDataManager.sdkInstance).coreModuleInfo.value as CoreModuleInfo).reset(applicationContext)
                    val resetManager = StorageProvider.getResetManager(applicationContext, userDataManager.sdkInstance)
                    resetManager.sdkInstance.logger.log(message = ResetLogMessage(resetManager, 15))
                    resetManager.resetAll(resetManager.appContext, null)
                } else {
                    userDataManager.sdkInstance.logger.log(1, message = CoreLogMessage(3))
                }
                userDataManager.setEnabled(false)
                // The result is posted to the main thread with variant 0. The catch path instead
                // builds a result with success false and posts it with variant 1.
                ExceptionMapper.postOnMainThread(DeletionResultRunnable(deviceDeleteCallback, deletionResult, 0))
            } catch (t: Throwable) {
                userDataManager.sdkInstance.logger.log(1, t, message = CustomerDataLogMessage(userDataManager, 6))
                userDataManager.setEnabled(false)
                val failedResult = CustomerDataResult(ExceptionMapper.accountMetaFor(userDataManager.sdkInstance), false)
                ExceptionMapper.postOnMainThread(DeletionResultRunnable(deviceDeleteCallback, failedResult, 1))
            }
        }
    }

    private fun executeTask6() {
        val delegate = param1 as PlatformHolder
        val method = param2 as String
        // Nothing is sent while methodChannel is null. param3 is passed through as the call
        // arguments and may itself be null.
        delegate.methodChannel?.invokeMethod(method, param3)
    }

    /**
     * A subchannel's transport that its address change left over (gRPC's internal subchannel,
     * app.transport.r0_2, the target of the DeferredTask in param1) is closed once its delay has
     * passed; the subchannel then holds no pending close.
     */
    private fun executeTask29() {
        // The value of t is read before s and t are both cleared, so the object captured here is
        // the one acted on below.
        val subchannel = (param1 as app.grpc.DeferredTask).target as app.transport.r0_2
        val transport = subchannel.t
        subchannel.s = null
        subchannel.t = null
        // c is called only when t held a value. If it was already null, the safe call skips the
        // call.
        transport?.c(jc.o0_2.n.g("InternalSubchannel closed transport due to address change"))
    }

    override fun run() {
        // Dispatch is by exact taskId. Ids 7 to 28 and any other unlisted value go to the else
        // branch.
        when (taskId) {
            0 -> executeTask0()
            1 -> executeTask1()
            2 -> executeTask2()
            3 -> executeTask3()
            4 -> executeTask4()
            5 -> executeTask5()
            6 -> executeTask6()
            29 -> executeTask29()
            else -> {
                // param2 must implement ObserverCallback. It receives the holder's two values
                // together with the click result.
                val self = param1 as ObserverHolder
                val callback = param2
                val clickResult = param3 as ClickResult
                (callback as ObserverCallback).onEvent(self.first, self.second, clickResult)
            }
        }
    }
}
