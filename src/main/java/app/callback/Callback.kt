package app.callback

/**
 * A one-argument callback: click listeners and rendering updates (the current state in, the next
 * state out).
 */
interface Callback : (Any?) -> Any?
