/*
 * Bundles one of several deferred actions into a Runnable whose behaviour is chosen by kind, with
 * the inputs held in untyped slots that run() casts back to the types its branch expects. The
 * secondary constructors fix kind 1 and kind 4 and map their typed arguments into target,
 * callback, extra and flag, and other kinds go through the primary constructor. Kinds 0 and 1
 * catch and log any Throwable, kinds 2 and 3 pass the slots straight to static helpers, and every
 * other kind runs the audio route branch.
 */
package app.tasks2

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import app.audio.AudioDevice
import app.audio.AudioRouteController
import app.audio.AudioSelection
import app.inapp.InApp
import app.lifecycle.ValueSupplier
import app.logging.Logger
import app.payload.PayloadUtils
import app.pending.ResultEmitter
import app.results.BooleanResult
import app.sdk.SdkComponents as SdkInstance
import app.sdk2.InstanceRegistry
import app.text.StringChecks
import app.util2.LogManager
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import inapp.nudge.ResizeableNudgeBuilder
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

/**
 * The meaning of flag depends on kind: in kind 0 it decides whether event-triggered results are
 * skipped, in kind 1 it is passed to each handler and posted back as the result, and in the audio
 * branch it gates the extra device calls.
 */
class DeferredTask(
    // Selects which action run() performs.
    val kind: Int,
    val target: Any?,
    val callback: Any?,
    val extra: Any?,
    val flag: Boolean,
) : Runnable {

    /**
     * Builds a kind 1 task, and extra may be null because it is only passed through to each
     * instance's handler.
     */
    constructor(
        target: Context?,
        flag: Boolean,
        extra: Bundle?,
        callback: ResultEmitter?,
    ) : this(1, target, callback, extra, flag)

    /**
     * Builds a kind 4 task; the argument order differs from the primary constructor, with the
     * device going into callback and the selection into extra.
     */
    constructor(
        target: AudioRouteController,
        callback: AudioDevice?,
        flag: Boolean,
        extra: AudioSelection,
    ) : this(4, target, callback, extra, flag)

    override fun run() {
        when (kind) {
            0 -> {
                // These casts sit outside the try, so a slot of the wrong type, or a null extra,
                // throws out of run() instead of being logged.
                val context = target as Context?
                val sdkInstance = callback as SdkInstance
                val payload = extra as Bundle
                try {
                    Logger.log(sdkInstance.logger, 0, null, null, ResizeableNudgeBuilder(flag, payload, 4), 7)
                    val result = MainThreadExecutor(sdkInstance, 3).fetchPayload(payload)
                    val key = result.payload
                    // A blank payload key ends the task after a single log call.
                    if (StringChecks.isBlank(key)) {
                        Logger.log(sdkInstance.logger, 0, null, null, StaticMessageSupplier(12), 7)
                    } else if (PayloadUtils.isEventTriggered(result, sdkInstance) && flag) {
                        // With flag set, an event-triggered result is logged and not processed
                        // further; with flag clear, the event check alone never stops the task.
                        Logger.log(sdkInstance.logger, 0, null, null, StaticMessageSupplier(13), 7)
                    } else {
                        val inApp = InApp(context, sdkInstance, 14)
                        // Meta is tracked only when the namespace for this key is blocked;
                        // otherwise the InApp object is created and then dropped.
                        if (inApp.isNamespaceBlocked(key)) {
                            inApp.trackMeta(key)
                        }
                    }
                } catch (e: Throwable) {
                    val logger = sdkInstance.logger
                    Logger.log(logger, 1, e, null, StaticMessageSupplier(14), 4)
                }
            }

            1 -> {
                val context = target as Context?
                val payload = extra as Bundle?
                val emitter = callback as ResultEmitter?
                try {
                    // Each registered instance gets its own handler with the fixed "dialog"
                    // argument; if one throws, the remaining instances are skipped and the error
                    // is posted instead of success.
                    for (instance in InstanceRegistry.getAllInstances().values) {
                        MainThreadExecutor.handleResult(
                            MainThreadExecutor(instance, 2),
                            context,
                            flag,
                            "dialog",
                            payload,
                            false,
                            16)
                    }
                    // Success carries flag back to the emitter and is posted only after every
                    // instance has been handled.
                    emitter?.postSuccess(BooleanResult(flag))
                } catch (e: Throwable) {
                    emitter?.postError(e)
                    LogManager.log(1, e, null, ValueSupplier(3), 4)
                }
            }

            2 -> {
                // There is no try here, so failures from the helper propagate to whatever runs
                // this task.
                SessionReportingCoordinator.f(
                    target as SessionReportingCoordinator?,
                    callback as CrashlyticsReport.Session.Event?,
                    extra as EventMetadata?,
                    flag)
            }

            3 -> {
                WebViewClientProxyApi.WebViewClientImpl.i(
                    target as WebViewClientProxyApi.WebViewClientImpl?,
                    callback as WebView?,
                    extra as String?,
                    flag)
            }

            else -> {
                // Any kind other than 0 to 3 lands here, not just 4, so target must then be an
                // AudioRouteController.
                val controller = target as AudioRouteController
                val device = callback as AudioDevice?
                val selection = extra as AudioSelection
                val audioSwitch = controller.audioSwitch
                // Without a switch the task does nothing; with one, the device is always selected,
                // and the three further calls run only when the controller is active and flag is
                // set, ending with the selection's device.
                if (audioSwitch != null) {
                    AudioRouteController.selectDevice(audioSwitch, device)
                    if (controller.isActive && flag) {
                        audioSwitch.c()
                        audioSwitch.b()
                        audioSwitch.j(selection.device)
                    }
                }
            }
        }
    }
}
