package app.properties

/** A notification's properties: named values, as the state notifiers carry them. */
typealias EventProperties = config.ConfigMap
