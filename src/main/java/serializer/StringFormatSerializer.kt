package serializer

import kotlinx.serialization.StringFormat

/** Writes bodies as text in [format]. */
class StringFormatSerializer(val format: StringFormat)
