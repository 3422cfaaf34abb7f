package database

/** An instance's stores under the name the migrations use. */
typealias DataAccessor = storage.DataAccessor
