package rendering

/**
 * A rendering update (the current state in, the next state out); the same contract as
 * functions.Callback, so one can be handed where the other is expected.
 */
interface Callback : functions.Callback
