package db.migrate

/** The in-app tables' migration texts, under the name the migration uses. */
typealias InAppMigrationLogMessage = DatabaseMigrationLogMessage
