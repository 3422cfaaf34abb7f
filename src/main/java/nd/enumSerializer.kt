package nd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * A serializer of the enum [values] under [serialName]; names[i] (when not null) is the serial
 * name of values[i] and annotations[i] its annotations. Hands on to kotlinx.serialization.
 */
fun <T : Enum<T>> enumSerializer(
    serialName: String,
    values: Array<T>,
    names: Array<String?>,
    annotations: Array<Array<Annotation>?>,
): KSerializer<T> = createAnnotatedEnumSerializer(serialName, values, names, annotations, null)
