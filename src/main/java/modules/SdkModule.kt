package modules

import android.content.Context

/** A part of the SDK that SdkBootstrap sets up once the SDK is set up (SdkBootstrap.notifyListeners). */
interface SdkModule {
    fun setup(context: Context)
}
