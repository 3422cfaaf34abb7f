package marshalling

/** Turns rows into entities and back, under the name the migrations use. */
typealias MarshallingHelper = app.storage2.DatabaseSchemaHandler
