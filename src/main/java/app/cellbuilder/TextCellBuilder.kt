package app.cellbuilder

/** The Kotlin callers' name for the text cell state's builder (app.builders.StateBuilder). */
typealias TextCellBuilder = app.builders.StateBuilder
