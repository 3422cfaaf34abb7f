/*
 * Returns one value chosen by kind each time invoke is called. The values are a random UUID
 * string, an OkHttp client, serializers for four condition-model enum types, fixed log message
 * prefixes, or main-thread handler objects. Cases that construct objects, such as the UUID, the
 * client and the handlers, build a new one on every call, so callers that need a single instance
 * must keep it themselves.
 */
package serialization2

import app.bundle.ActionRunner
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import android.os.Handler
import android.os.Looper
import java.util.UUID
import Hc.LogMessageSupplier
import nd.enumSerializer
import okhttp3.OkHttpClient
import platform.handler.AndroidMainThreadHandler
import ui.RequestInterceptor

internal class ValueSupplier(
    private val kind: Int,
) : LogMessageSupplier {

    /**
     * Fixes kind to 17, so invoke returns the handle() log text with the ActionRunner class
     * appended. Neither argument is stored.
     */
    constructor(handler: AndroidMainThreadHandler, param: ActionRunner) : this(17)

    override fun invoke(): Any = when (kind) {
        0 -> UUID.randomUUID().toString()
        // The interceptor is added before build(), so it applies to every request made through the
        // returned client.
        1 -> {
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(RequestInterceptor())
            builder.build()
        }
        // Gives each constant a wire name and a null annotation slot. Both arrays line up with
        // values() and hold two entries here: any_of and all_of.
        2 -> enumSerializer(
            "com.moengage.condition.evaluator.internal.model.ArrayFilterType",
            ArrayFilterType.values(),
            arrayOf<String?>("any_of", "all_of"),
            arrayOf<Array<Annotation>?>(null, null)
        )
        // Kinds 3 to 6 return the serializer() that each enum type itself exposes, not the
        // hand-built ones from kinds 2 and 7 to 9.
        3 -> DateValueType.serializer()
        4 -> SupportedOperator.serializer()
        5 -> SupportedDataType.serializer()
        6 -> ArrayFilterType.serializer()
        // Three constants, so three names and three null annotation slots.
        7 -> enumSerializer(
            "com.moengage.condition.evaluator.internal.model.DateValueType",
            DateValueType.values(),
            arrayOf<String?>("relative_past", "relative_future", "absolute"),
            arrayOf<Array<Annotation>?>(null, null, null)
        )
        // Six data types, each with its own name and null slot.
        8 -> enumSerializer(
            "com.moengage.condition.evaluator.internal.model.SupportedDataType",
            SupportedDataType.values(),
            arrayOf<String?>("string", "double", "bool", "datetime", "array_string", "array_double"),
            arrayOf<Array<Annotation>?>(null, null, null, null, null, null)
        )
        // Nineteen operator names, matched by nineteen null annotation slots. Adding a constant
        // means extending both arrays.
        9 -> enumSerializer(
            "com.moengage.condition.evaluator.internal.model.SupportedOperator",
            SupportedOperator.values(),
            arrayOf<String?>(
                "is", "lessThan", "greaterThan", "between", "in", "exists", "contains",
                "containsInTheFollowing", "startsWith", "startsWithInTheFollowing", "endsWith",
                "endsWithInTheFollowing", "inTheLast", "inTheNext", "after", "before", "on", "today", "empty"
            ),
            arrayOf<Array<Annotation>?>(
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null
            )
        )
        // Kinds 10 to 16 are log prefixes. Kinds 15 and 16 differ only by the space before the
        // colon.
        10 -> "Core_GlobalAppStateNotifier onAppBackground() : "
        11 -> "Core_GlobalAppStateNotifier onAppForeground() : "
        12 -> "Core_GlobalAppStateNotifier cacheAndNotify() : "
        13 -> "Core_GlobalAppStateNotifier addObserver() : "
        14 -> "Core_GlobalAppStateNotifier notifyObserverSafely() : "
        15 -> "Core_GlobalAppStateNotifier onModuleSetupCompleted(): "
        16 -> "Core_GlobalAppStateNotifier onModuleSetupCompleted() : "
        // Concatenating a Class appends its toString(), which is "class " followed by the fully
        // qualified name.
        17 -> "PLATFORM_1.1.0_AndroidMainThreadHandler handle() : executing: " + ActionRunner::class.java
        // Kinds 19 and 20 both build a Handler bound to the main looper, so anything posted
        // through it runs on the main thread.
        18 -> AndroidMainThreadHandler()
        19 -> Handler(Looper.getMainLooper())
        20 -> Handler(Looper.getMainLooper())
        21 -> "Core_MoESdkStateHelper enableSdk() : "
        22 -> "Core_MoESdkStateHelper disableSdk() : "
        // Kinds 23 to 28 and the else branch are warm-up log messages. The else branch also
        // catches every kind from 29 up and any negative kind.
        23 -> "InApp_11.2.0_WebViewWarmer warm() : WebView provider already warmed, skipping."
        24 -> "InApp_11.2.0_WebViewWarmer warm() : WebView warm-up already in progress, skipping."
        25 -> "InApp_11.2.0_WebViewWarmer warm() : warming WebView provider."
        26 -> "InApp_11.2.0_WebViewWarmer warm() : "
        27 -> "InApp_11.2.0_WebViewWarmer warm() : WebView provider warmed."
        28 -> "InApp_11.2.0_WebViewWarmer scheduleWarmIfRequired() : scheduling WebView warm-up"
        else -> "InApp_11.2.0_WebViewWarmer warm() : render process gone during warm-up."
    }
}
