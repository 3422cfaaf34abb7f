package app.model

/** The attributes that a lifecycle event carries to its listeners, under the name these callers use. */
typealias Properties = config.ConfigMap
