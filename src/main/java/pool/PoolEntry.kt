package pool

/** An object that [ObjectPool.push] keeps for reuse. */
internal interface PoolEntry
