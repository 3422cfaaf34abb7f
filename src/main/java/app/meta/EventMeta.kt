package app.meta

import android.content.Context
import org.json.JSONObject

/** The app's and the SDK's details that a tracked event carries. */
object EventMeta {
    fun appMeta(context: Context): JSONObject {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        return JSONObject().put("appVersion", info.versionCode).put("appVersionName", info.versionName)
    }

    fun sdkMeta(context: Context): JSONObject =
        JSONObject().put("os", "ANDROID").put("osVersion", android.os.Build.VERSION.SDK_INT)
}
