package identity

/** Gives the device's identifiers (its advertising id). */
interface IdProvider
