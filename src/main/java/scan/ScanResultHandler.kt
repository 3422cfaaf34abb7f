package scan

import io.flutter.plugin.common.MethodChannel

/** Answers a network scan's call with the hosts found; with [reachableOnly], only those that answered. */
class ScanResultHandler(val result: MethodChannel.Result, val reachableOnly: Boolean)
