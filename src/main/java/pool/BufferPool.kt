package pool

import memory.ByteStore

/** A pool of byte buffers of [bufferSize] bytes each, kept in [store]. */
class BufferPool(val store: ByteStore, val bufferSize: Int)
