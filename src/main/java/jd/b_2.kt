package jd

import kotlinx.serialization.KSerializer

/** kotlinx.serialization's serializer under its short name here. */
typealias b_2 = KSerializer<*>
