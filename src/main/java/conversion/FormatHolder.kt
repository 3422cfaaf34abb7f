package conversion

import kotlinx.serialization.SerialFormat

/** The serial [format] that a converter writes request bodies with. */
class FormatHolder(@JvmField val format: SerialFormat)
