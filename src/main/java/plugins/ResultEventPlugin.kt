package plugins

import io.flutter.plugin.common.MethodChannel

/** A plugin's pending method result. */
class ResultEventPlugin(val result: MethodChannel.Result)
