package app.callbacks

/**
 * A one-argument callback (a rendering update or a listener); the same contract as
 * functions.Callback, so one can be handed where the other is expected.
 */
interface Callback : functions.Callback
