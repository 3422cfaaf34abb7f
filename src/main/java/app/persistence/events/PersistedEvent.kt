package app.persistence.events

/** A tracked event as stored: the data point row. */
typealias PersistedEvent = app.storage.entity.DataPointEntity
