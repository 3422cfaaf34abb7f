package functions

/**
 * A two-argument callback (a handler that receives two values).
 */
interface JobSubmitter : (Any?, Any?) -> Any?
