package app.events4

/** Receives a text cell's updates that its renderer hands on (such as the cell's tint); a one-argument callback. */
interface CellStateHolder : functions.Callback
