package app.functions

/**
 * A one-argument callback (a text cell's click and action handlers); the same contract as
 * functions.Callback, so one can be handed where the other is expected.
 */
interface Callback : functions.Callback
