package com.torvoto.app

import android.app.Activity
import android.os.Handler
import android.os.Looper

import enroll.EnrollRunner

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel.Result

/**
 * The speech SDK's side of the app's event channel. Once "initSnsr" has initialised it, the Dart
 * side listening on the channel starts the child's voice enrolment; its progress comes back as
 * events.
 */
class SnsrStreamHandler(
    val activity: Activity,
    val result: Result,
) : EventChannel.StreamHandler, EnrollCallback {
    var childId: String = ""
    var isInitialized = false
    @Volatile
    var status = RecordingStatus.BEFORE_ENROLL
    private var events: EventChannel.EventSink? = null
    private var runner: EnrollRunner? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        this.events = events
        if (isInitialized && runner == null) {
            status = RecordingStatus.ENROLLING
            runner = EnrollRunner(this).also { it.start() }
        }
    }

    override fun onCancel(arguments: Any?) {
        stop()
        events = null
    }

    /** Sends an event to the Dart side, on the main thread as the engine requires. */
    fun sendEvent(message: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            events?.success(message)
        } else {
            mainHandler.post { events?.success(message) }
        }
    }

    /** Ends a running enrolment; it reports its end through [onFinished]. */
    fun stop() {
        runner?.stop()
    }

    /** Back to the state before enrolment, for the next child. */
    fun reset() {
        runner = null
        status = RecordingStatus.BEFORE_ENROLL
        childId = ""
    }

    override fun onFinished() {
        status = RecordingStatus.BEFORE_ENROLL
        sendEvent("Enrollment stopped")
    }
}
