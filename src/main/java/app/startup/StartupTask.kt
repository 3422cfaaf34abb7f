/*
 * Runs one of several process-start jobs chosen by taskId, with only a Context as input. Index 0
 * schedules a periodic foreground report flush for every registered SDK instance, 1 restores
 * stored app locales on API 33 and above, 2 and 3 do plugin and token setup, 4 records the Flutter
 * plugin version from a bundled asset as integration meta, and 5 queues an index-6 task, which
 * dispatches an event, onto a new background executor. Index 5 is the only branch that creates
 * another StartupTask.
 */
package app.startup

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.B_2
import androidx.appcompat.app.m
import androidx.appcompat.app.n_2
import androidx.appcompat.app.p_2
import callbacks.CallbackAdapter
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import app.sdk2.InstanceRegistry
import dispatch.EventDispatcher
import fcm.ConstantSupplier as LogMessageSupplier
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import locale.LocaleListHolder
import locale.PlatformLocaleWrapper
import localestore.LocaleStorage
import logger.Logger2 as CoreLogger
import org.json.JSONObject
import plugin.base.PluginHelper
import app.sdk.IntegrationMeta as PlatformVersion
import text.TextCharsets
import app.util2.SdkUtils

class StartupTask(val context: Context, val taskId: Int) : Runnable {
    override fun run() {
        // Declared outside the when; only index 1 assigns it, with the locale service found
        // through a delegate's context.
        var localeManager: Any? = null
        when (taskId) {
            0 -> {
                try {
                    CoreLogger.print(0, null, null, StartupLogMessage(8), 7)
                    // Each registered instance gets its own sync, but one that throws ends the
                    // loop, so later instances are skipped and the error is logged once.
                    InstanceRegistry.getAllInstances().values.forEach { sdkInstance ->
                        SyncHandler.scheduleSync(
                            context,
                            sdkInstance,
                            ReportSyncTriggerPoint.APP_FOREGROUND_PERIODIC_FLUSH,
                            true
                        )
                    }
                } catch (throwable: Throwable) {
                    CoreLogger.print(1, throwable, null, StartupLogMessage(7), 4)
                }
            } // end of StartupTask Index 0

            1 -> {
                // On API 33+, hands the locales stored by the app to the system locale manager once
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 33) {
                    // The enabled state of this component records that the hand-off already ran;
                    // once it is enabled at the end of the block, later runs skip everything
                    // inside.
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    val packageManager: PackageManager = context.packageManager
                    if (packageManager.getComponentEnabledSetting(componentName)
                        != PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        val applicationLocales: LocaleListHolder = if (sdkInt >= 33) {
                            val iterator = androidx.collection.b_2(p_2.F)
                            // Walks the weak references, skipping cleared ones and delegates
                            // without a context, and stops at the first delegate with a context,
                            // taking its locale service even if that lookup returns null.
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as p_2? ?: continue
                                val delegateContext: Context? = (delegate as B_2).J
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            // With no locale service found, the application locales count as
                            // empty.
                            if (localeManager != null) {
                                LocaleListHolder(PlatformLocaleWrapper(n_2.a(localeManager)))
                            } else {
                                LocaleListHolder.EMPTY
                            }
                        } else {
                            p_2.c ?: LocaleListHolder.EMPTY
                        }
                        val isEmpty: Boolean = applicationLocales.wrapper.localeList.isEmpty
                        // Stored locales are written only when none are reported, so locales
                        // already set are never overwritten.
                        if (isEmpty) {
                            val storedLocales: String = LocaleStorage.readLocales(context)
                            val systemService: Any? = context.getSystemService("locale")
                            if (systemService != null) {
                                n_2.b(systemService, m.a(storedLocales))
                            }
                        }
                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // Set on every run of index 1, including below API 33 and when the component was
                // already enabled.
                p_2.f = true
            }

            2 -> {
                FlutterFirebaseCrashlyticsPlugin.f(context)
            } // end of StartupTask Index 2

            3 -> {
                CoreLogger.print(0, null, null, com.mixpanel.android.norlavo.services.a_2(17), 7)

                SdkUtils.registerFirebaseToken(context)
            } // end of StartupTask Index 3

            4 -> {
                CoreLogger.print(0, null, null, LogMessageSupplier(6), 7)

                // Falls back to an empty string when the asset is missing, unreadable, not JSON or
                // lacks a version key, and the integration meta is still added with that value.
                val version: String = try {
                    val stream: InputStream = context.assets
                        .open("flutter_assets/packages/moengage_flutter/config.json")
                    // UTF-8 reader with an 8192-character buffer; use closes it after the text is
                    // read, even when reading throws.
                    val bufferedReader = BufferedReader(InputStreamReader(stream, TextCharsets.UTF_8), 8192)
                    val str: String = bufferedReader.use { com.bumptech.glide.b_2.f0(it) }
                    val version: String = JSONObject(str).getString("version")
                    version
                } catch (throwable: Throwable) {
                    CoreLogger.print(1, throwable, null, LogMessageSupplier(7), 4)

                    ""
                }
                PluginHelper.addIntegrationMeta(
                    PlatformVersion("flutter", version),
                    "YOUR_APP_ID"
                )
            }  // end of StartupTask Index 4

            // A new executor is created on each run of this branch; with a core size of 0 and no
            // keep-alive, its thread ends once the queued task finishes.
            5 -> {
                // Runs task 6 on a single background thread
                ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                ).execute(StartupTask(context, 6))
            } // end of StartupTask Index 5

            else -> {
                // The default tag and the false flag are passed unchanged; this is the job that
                // index 5 hands to its executor.
                EventDispatcher.dispatch(context, CallbackAdapter(2), EventDispatcher.defaultTag, false)
            } // end of StartupTask Index 6
        } // end of StartupTask when
    } // end of StartupTask run
} // end of StartupTask
