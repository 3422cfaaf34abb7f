package app.reflect

import kotlin.reflect.KProperty

/** The property a delegate serves. */
typealias PropertyRef = KProperty<*>
