package memory

/** The store that a buffer pool takes its byte arrays from. */
class ByteStore
