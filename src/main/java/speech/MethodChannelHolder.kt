package speech

import io.flutter.plugin.common.MethodChannel

/** The channel a plugin's calls to the Dart side go out on; null before the plugin is attached. */
class MethodChannelHolder(@JvmField var methodChannel: MethodChannel?)
