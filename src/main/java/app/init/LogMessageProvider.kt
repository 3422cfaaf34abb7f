/*
 * Maps an integer kind to a value for a lazy supplier. Kinds 0 through 27 return fixed log strings
 * prefixed with the component that prints them, kind 28 returns what the rest model Intent.a()
 * yields, and any other kind, including negatives, builds a sealed serializer. The choice rests
 * only on the number, so callers must pass the index whose text fits the event. For example,
 * ProcessLifecycleObserver passes 6 on start, giving the foreground text, and 5 on stop, giving
 * the background text.
 */
package app.init

import callbacks.LogMessageSupplier
import rest.model.EmailDtoSerializer
import rest.model.EmailField
import rest.model.SelectField
import rest.model.SelectFieldSerializer
import rest.model.TextDto
import rest.model.TextFieldSerializer
import rest.model.TextValue
import serialization.SealedSerializer
import zendesk.conversationkit.android.internal.rest.model.Intent

/**
 * Supplies the value selected by [kind]: a log message, or a serializer for the last cases.
 */
class LogMessageProvider(val kind: Int) : LogMessageSupplier {

    /**
     * A new value is built on every call, so the serializer branch creates a fresh
     * SealedSerializer each time.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> "Core_LifecycleManager onAppBackground() : Executed App background task"
            1 -> "Core_LifecycleManager unRegisterActivityLifecycleObserver() : removing observer"
            2 -> "Core_LifecycleManager addProcessLifecycleObserver() : "
            3 -> "Core_LifecycleManager addProcessLifecycleObserver() : observer already added"
            4 -> "Core_LifecycleManager addProcessLifecycleObserver() : adding observer"

            5 -> "Core_LifecycleManager onAppBackground() : Application goes to background."
            6 -> "Core_LifecycleManager onAppForeground() : Application in foreground."
            7 -> "Core_LifecycleManager onAppBackground(): "
            // The text speaks of a newer transition; ProcessLifecycleObserver.onStart bumps
            // SdkBootstrap.initCounter and passes that number with each task it queues.
            8 -> "Core_LifecycleManager onAppForeground() : superseded by a newer transition, skipping."
            9 -> "Core_LifecycleManager onAppForeground() : Executing App foreground task"
            10 -> "Core_LifecycleManager onAppForeground() : Executed App foreground task"

            11 -> "Core_LifecycleManager onAppForeground() : "
            12 -> "Core_LifecycleManager updateFirstOpenStatus(): Updating is First App open Status"
            13 -> "Core_LifecycleManager updateFirstOpenStatus(): Storing isFirstAppOpen as false."

            14 -> "Core_ApiUtils jsonArrayToStringSet() : "

            15 -> "Core_Utils isGif() : "
            16 -> "Core_Utils cancelPendingJobSchedulers() : "
            17 -> "Core_Utils getNetworkType() : "
            18 -> "Core_Utils hasPermission() : "
            19 -> "Core_Utils isUserRegistered(): User registration is enabled, but the user is not registered."
            20 -> "Core_Utils isUserRegistered(): User registration is enabled, all checks passed."
            21 -> "Core_Utils isUserRegistered(): User registration is not enabled, the check is not required."
            22 -> "Core_Utils getIntegratedModuleInfo : failed loading modules"
            23 -> "Core_Utils jsonToMap() : "
            24 -> "Core_Utils getAppVersionMeta() : "
            25 -> "Core_Utils jsonToBundle() : "
            26 -> "Core_Utils isMainThread() : "

            27 -> "Core_DeviceUtils getAndroidId()"

            // Intent here is the rest model type imported above, not android.content.Intent.
            28 -> Intent.a()

            else -> {
                // The serializer gets the response type name and TextValue::class, then the
                // subclass and serializer arrays in matching order: EmailField with
                // EmailDtoSerializer, SelectField with SelectFieldSerializer, and TextDto with
                // TextFieldSerializer. Both arrays must keep the same length and order.
                val annotations = arrayOf<Annotation>()
                val serializer = SealedSerializer(
                    "zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto",
                    TextValue::class,
                    arrayOf(EmailField::class, SelectField::class, TextDto::class),
                    arrayOf(EmailDtoSerializer, SelectFieldSerializer, TextFieldSerializer)
                )
                // Class annotations are set to an empty list before the serializer is handed out.
                serializer.classAnnotations = annotations.asList()
                serializer
            }
        }
    }
}
