package app.results

import io.flutter.plugin.common.MethodChannel

/** A method call's result that answers with a list. */
class ListResultHolder(val result: MethodChannel.Result)
