// Stand-in for a Firebase Flutter plugin's host API (a Pigeon interface of a plugin that no registry
// serves). The app reads only its message codec: the engine's StandardMessageCodec here.
package io.flutter.plugins.firebase.auth

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface MultiFactorTotpSecretHostApi {
    companion object {
        fun e(): MessageCodec<Any> = StandardMessageCodec.INSTANCE
    }
}
