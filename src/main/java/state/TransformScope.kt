package state

/** The scope a state transform runs in. */
interface TransformScope
