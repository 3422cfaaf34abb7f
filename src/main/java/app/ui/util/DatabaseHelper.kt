package app.ui.util

/** The SDK's database open helper under the name these callers use. */
typealias DatabaseHelper = app.database.DatabaseOpenHelper
