package locking

/** A caller waiting for a mutex, and the owner it will hold the lock as. */
class LockWaiter(val owner: Any?)
