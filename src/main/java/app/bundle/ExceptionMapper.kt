package app.bundle

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Small helpers the SDK code shares: threads (main and background), contexts, pending intents,
 * and dates.
 */
object ExceptionMapper {

    /** The identifier names that tracked user attributes are stored under. */
    val mappings: Map<String, String> = mapOf("USER_ATTRIBUTE_UNIQUE_ID" to "uid")

    /** Cancels the WorkManager work tagged [tag]. */
    @JvmStatic
    fun cancelScheduledWork(context: Context, tag: String) {
        androidx.work.WorkManager.getInstance(context).cancelAllWorkByTag(tag)
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val background: ExecutorService by lazy { Executors.newCachedThreadPool() }

    /** True on the main (UI) thread. */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs block on the main thread: at once when already there, else posted to it. */
    @JvmStatic
    fun runOnMainThread(block: () -> Any?) {
        if (isMainThread()) block() else mainHandler.post { block() }
    }

    /** Posts runnable to the main thread's queue, even when called there. */
    /** The account meta of [sdkInstance], as results name the instance they are for. */
    @JvmStatic
    fun accountMetaFor(sdkInstance: app.sdk.SdkComponents) = app.utils.CoreUtils.getAccountMeta(sdkInstance)

    @JvmStatic
    fun postOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Hands block to the main thread's queue. */
    @JvmStatic
    fun execute(block: () -> Any?) {
        mainHandler.post { block() }
    }

    /** Hands a callback to the main thread's queue. */
    @JvmStatic
    fun dispatch(block: () -> Any?) {
        mainHandler.post { block() }
    }

    /** Runs block on a background thread. */
    @JvmStatic
    fun runInBackground(block: () -> Any?) {
        background.execute { block() }
    }

    @JvmStatic
    fun toApplicationContext(context: Context): Context = context.applicationContext

    /** [url] without surrounding blanks and with its inner spaces encoded, so it parses as a uri. */
    @JvmStatic
    fun sanitizeUrl(url: String?): String? = url?.trim()?.replace(" ", "%20")

    /** Whether one of the app's processes is in the foreground. */
    @JvmStatic
    fun isApplicationInForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.processName == context.packageName &&
                it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /** An activity that is finishing or destroyed is no valid context; any other context is. */
    @JvmStatic
    fun isValidContext(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isFinishing || context.isDestroyed))

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    /** Logs each key and value of [bundle] under [tag]; a null bundle logs nothing. */
    fun logBundle(logger: logger.Logger2, tag: String, bundle: android.os.Bundle?) {
        if (bundle == null) return
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            val value = bundle.get(key)
            logger.log { "$tag Key: $key, Value: $value" }
        }
    }

    /** A new empty JSON object. */
    fun emptyJson(): org.json.JSONObject = org.json.JSONObject()

    /** True when text is a UTC time of the form 2024-01-31T10:15:30.000Z. */
    @JvmStatic
    fun isIsoDate(text: String?): Boolean {
        if (text == null) return false
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        format.isLenient = false
        return try {
            val position = ParsePosition(0)
            format.parse(text, position) != null && position.index == text.length
        } catch (e: ParseException) {
            false
        }
    }

    /** A pending intent that starts the activity of intent, updating one of the same code. */
    @JvmStatic
    fun createPendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The app's version name and code, read from its package. */
    @JvmStatic
    fun createCoreInstance(context: Context): app.sdk.CoreInstance {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return app.sdk.CoreInstance(info.versionName ?: "", info.longVersionCode.toInt())
    }

    /** The platform the app runs on: a TV or another Android device. */
    @JvmStatic
    fun createPlatformInfo(context: Context): moe.welrolor.PlatformInfo {
        val tv = context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK)
        return moe.welrolor.PlatformInfo(if (tv) "TV" else "ANDROID", "ANDROID")
    }
}
