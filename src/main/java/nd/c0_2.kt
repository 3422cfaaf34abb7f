package nd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.notRegisteredMessage
import kotlin.reflect.KClass

/** Serialization helpers that hand on to kotlinx.serialization. */
object c0_2 {
    /** The message for a class that has no serializer. */
    @JvmStatic
    fun k(kClass: KClass<*>): String = kClass.notRegisteredMessage()

    /** A serializer of the enum [values] under [serialName]; names[i] is the serial name of values[i]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Enum<T>> e(
        serialName: String,
        values: Array<T>,
        names: Array<out String?>,
        annotations: Array<Array<Annotation>?>,
    ): KSerializer<T> = createAnnotatedEnumSerializer(serialName, values, names as Array<String?>, annotations, null)
}
