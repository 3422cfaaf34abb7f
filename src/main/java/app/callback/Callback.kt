package app.callback

/**
 * A one-argument callback: click listeners and rendering updates (the current state in, the next
 * state out). The same contract as functions.Callback, so one can be handed where the other is
 * expected. It is also a text cell's callback (app.functions.Callback), so a text cell's state
 * takes one as its action handler.
 */
interface Callback : app.functions.Callback
