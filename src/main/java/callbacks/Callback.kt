package callbacks

/** A callback that receives one value. */
interface Callback : (Any?) -> Any?
