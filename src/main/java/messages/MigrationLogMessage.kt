package messages

/** The push tables' migration texts, under the name the migration uses. */
typealias MigrationLogMessage = pushbase.logging.DatabaseMigrationLogMessage
