// Stands in for an obfuscated name in room's coroutines namespace (room 2.7's pooled connection,
// not in the served room-runtime 2.6.1): the connection a transaction's coroutine context element
// (a_2) carries and a connection pool (b_2) lends to a block. Its callers use it as a type only.
package androidx.room.coroutines;

public final class m {
}
