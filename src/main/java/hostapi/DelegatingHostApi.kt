package hostapi

/** The Dart side's call that the host answers through a delegate. */
interface DelegatingHostApi
