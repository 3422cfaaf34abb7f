package webrtcresults

import io.flutter.plugin.common.MethodChannel

/** Answers a method call's [result] with the failure [error], on the thread that runs it ([kind] names the step). */
class ErrorResultTask(val kind: Int, val result: MethodChannel.Result, val error: Throwable) : Runnable {
    override fun run() {
        result.error("error", error.message, null)
    }
}
