// Stands in for an obfuscated name of the MoEngage Flutter plugin (not served): the plugin, written
// from its callers and the log lines of its methods (fcm.ConstantSupplier). While it is attached to
// an engine its method channel to the Dart side (d, "moengage_flutter") takes the Dart side's calls,
// each with the JSON payload of the plugin base (a String, or the map it encodes), and hands them on
// to the plugin base's helper or the SDK; the SDK's events go back on it (app.plugin.PluginEventEmitter).
package com.moengage.flutter

import android.content.Context
import app.inapp.log2.ComponentHolder
import app.parser.PayloadParser
import app.plugin.PluginEventEmitter
import app.pool.ObjectPools
import app.ui.util.attachPlugin
import app.sdk2.InstanceRegistry
import app.sdk2.SdkStateTask
import app.tasks2.ClickHandler
import app.user2.UserApi
import fcm.ConstantSupplier
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import player.DispatchTask
import plugin.base.PluginEventBus
import plugin.base.PluginHelper
import plugin.logging.PluginLogging

class b_2 : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var context: Context? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        log(ConstantSupplier(24))
        context = binding.applicationContext
        d = MethodChannel(binding.binaryMessenger, CHANNEL).also { it.setMethodCallHandler(this) }
        PluginEventEmitter.plugin = this
        // The events that the plugin base and the in-app views hand to the plugin's emitter go out on it too.
        val emitter = a_2 { PluginEventEmitter.emit(null as String?, it) }
        PluginEventBus.setEmitter(emitter)
        attachPlugin(emitter)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        log(ConstantSupplier(13))
        d?.setMethodCallHandler(null)
        d = null
        PluginEventEmitter.plugin = null
        PluginEventBus.setEmitter(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val context = context ?: return result.error(call.method, "not attached to an engine", null)
        val payload = when (val arguments = call.arguments) {
            null -> null
            is Map<*, *> -> JSONObject(arguments).toString()
            else -> arguments.toString()
        }
        when (call.method) {
            "initialise" -> PluginHelper.initialise(context, payload.orEmpty())
            "trackEvent" -> {
                if (payload == null) {
                    log(ConstantSupplier(10))
                    return result.error(call.method, "Arguments are null, cannot trackEvent", null)
                }
                run(11) {
                    val event = PayloadParser().parseEvent(JSONObject(payload))
                    UserApi.trackEvent(context, event.eventName, event.properties, event.meta.appId)
                }
            }
            "setUserAttribute" -> PluginHelper.setUserAttribute(context, payload.orEmpty())
            "setTimestamp" -> run(17) { PluginHelper.setUserAttribute(context, payload!!) }
            "setUserLocation" -> run(19) { PluginHelper.setUserAttribute(context, payload!!) }
            "setAlias" -> run(12) { PluginHelper.setAlias(context, payload!!) }
            "identifyUser" -> PluginHelper.identifyUser(context, payload.orEmpty())
            "getUserIdentities" -> {
                if (payload == null) {
                    log(ConstantSupplier(23))
                    return result.error(call.method, "Invalid argument", null)
                }
                return result.success(run(25) { PluginHelper.getUserIdentities(context, payload) })
            }
            "setAppStatus" -> PluginHelper.setAppStatus(context, payload.orEmpty())
            "setAppContext" -> run(22) { PluginHelper.setAppContext(context, payload!!) }
            "getSelfHandledInApps" -> {
                run(14) { PluginHelper.getSelfHandledInApps(context, payload!!) { result.success(it) } } ?: result.success(null)
                return
            }
            "getSelfHandledInApp" -> return PluginHelper.getSelfHandledInApp(context, payload.orEmpty()) { result.success(it) }
            "showInApp" -> PluginHelper.showInApp(context, payload.orEmpty())
            "resetAppContext" -> PluginHelper.resetAppContext(context, payload.orEmpty())
            "storeFeatureStatus" -> PluginHelper.storeFeatureStatus(context, payload.orEmpty())
            "selfHandledCallback" -> run(20) { PluginHelper.selfHandledCallback(context, payload!!) }
            "showNudge" -> run(16) { PluginHelper.showNudge(context, payload!!) }
            "passPushPayload" -> run(15) { PluginHelper.passPushPayload(context, payload!!) }
            "setupNotificationChannel" -> run(27) { DispatchTask(3, context, ObjectPools.sharedCache).run() }
            "updatePushPermissionRequestCount" -> run(21) { PluginHelper.updatePushPermissionRequestCount(context, payload!!) }
            "optOutTracking" -> run(28) {
                val optOut = PayloadParser.parseOptOutData(JSONObject(payload!!))
                val sdkInstance = InstanceRegistry.getInstance(optOut.meta.appId) ?: return@run null
                // SdkStateTask 3 turns data tracking off, 1 on again.
                sdkInstance.taskHandler.submit(SdkStateTask(ClickHandler(sdkInstance), context, if (optOut.state) 3 else 1))
            }
            // The in-app module's configuration change handler shows the current screen's campaigns again in its new orientation.
            "onOrientationChanged" -> run(26) { ComponentHolder.instance?.handleActivityChange(true) }
            "requestPushPermission" -> PluginHelper.requestPushPermission(context)
            "permissionResponse" -> PluginHelper.permissionResponse(context, payload.orEmpty())
            "authenticationDetails" -> run(29) { PluginHelper.passAuthenticationDetails(context, payload!!) }
            "logout" -> PluginHelper.logout(context, payload.orEmpty())
            "deleteUser" -> return PluginHelper.deleteUser(context, payload.orEmpty(), result)
            else -> return result.notImplemented()
        }
        result.success(null)
    }

    /** Runs [block], logging a failure with the plugin's method log line [type]; null then. */
    private fun <T> run(type: Int, block: () -> T): T? = try {
        block()
    } catch (t: Throwable) {
        PluginLogging.logger().log(1, t, message = ConstantSupplier(type))
        null
    }

    private fun log(message: ConstantSupplier) = PluginLogging.logger().log(message = message)

    companion object {
        const val CHANNEL = "moengage_flutter"

        /** The method channel to the Dart side, while the plugin is attached to an engine. */
        @JvmField
        var d: MethodChannel? = null
    }
}
