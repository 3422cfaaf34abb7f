package contract

/** The tables' columns under the name the migrations use. */
typealias TableColumns = app.storage.schema.TableColumns
