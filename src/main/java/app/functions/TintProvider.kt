package app.functions

/**
 * A text cell's tint handler: a one-argument callback that receives the cell's tint update.
 */
interface TintProvider : functions.Callback
