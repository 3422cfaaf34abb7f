// Stands in for the four-argument form of kotlinx.serialization's (served) createAnnotatedEnumSerializer
// that older versions had: an enum's serializer with per-constant serial names and annotations and no
// class annotations. Hands on to the served five-argument form.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.serialization.internal

import kotlinx.serialization.KSerializer

fun <T : Enum<T>> createAnnotatedEnumSerializer(
    serialName: String,
    values: Array<T>,
    names: Array<String?>,
    entryAnnotations: Array<Array<Annotation>?>,
): KSerializer<T> = createAnnotatedEnumSerializer(serialName, values, names, entryAnnotations, null)
