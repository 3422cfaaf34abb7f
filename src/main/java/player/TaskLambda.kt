package player

/** A named value, under the name the crash sync uses. */
typealias TaskLambda = entries.NamedValue
