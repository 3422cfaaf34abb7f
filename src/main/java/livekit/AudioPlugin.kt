package livekit

import android.os.Handler
import android.os.Looper

/** The audio part of a real-time media plugin: its answers go out on the main thread ([mainHandler]). */
class AudioPlugin(val mainHandler: Handler = Handler(Looper.getMainLooper()))
