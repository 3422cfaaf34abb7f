package app.core

import android.content.Context
import app.sdk.SdkComponents

/** A feature module found through ServiceLoader: it sets itself up for an instance and tells what it is. */
interface ModuleHandler {
    fun setup(context: Context, sdkInstance: SdkComponents)

    fun getModuleInfo(): List<Any?>
}
