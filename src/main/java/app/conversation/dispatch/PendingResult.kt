package app.conversation.dispatch

import io.flutter.plugin.common.MethodChannel

/** A channel call's result kept until the answer is known (a permission request's outcome). */
class PendingResult(val result: MethodChannel.Result)
