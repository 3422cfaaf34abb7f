package app.functions

/**
 * A two-argument callback (a text cell's link and action-text handlers); the same contract as
 * functions.JobSubmitter.
 */
interface JobSubmitter : functions.JobSubmitter
