package flutter.bridge

import io.flutter.plugin.common.MethodChannel

/** Holds a plugin's method channel, once the engine attached it; calls to Dart go through it. */
open class PlatformHolder {
    @JvmField
    var methodChannel: MethodChannel? = null
}
