// Stand-in for a Firebase Flutter plugin's host API (a Pigeon interface of a plugin that no registry
// serves). The app reads only its message codec: the engine's StandardMessageCodec here.
package io.flutter.plugins.firebase.appcheck

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface FirebaseAppCheckHostApi {
    companion object {
        fun k(): MessageCodec<Any> = StandardMessageCodec.INSTANCE
    }
}
