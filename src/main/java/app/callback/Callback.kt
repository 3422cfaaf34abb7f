package app.callback

/**
 * A one-argument callback: click listeners and rendering updates (the current state in, the next
 * state out). The same contract as functions.Callback, so one can be handed where the other is
 * expected.
 */
interface Callback : functions.Callback
