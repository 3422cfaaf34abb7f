package speech

import io.flutter.plugin.common.MethodChannel

/** A method call's result that a later step answers. */
class ResultChannelHolder(val result: MethodChannel.Result)
