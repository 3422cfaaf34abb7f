// Stand in for obfuscated names of datastore-core's states (the library is not in this build): a
// state with its version (D_2, a), the uninitialised one (E_2.b), data read (c_2), a failed read
// (w_2) and the final state of a closed store (q_2).
package androidx.datastore.core

abstract class D_2(@JvmField val a: Int)

class E_2 private constructor() : D_2(-1) {
    companion object {
        @JvmField
        val b = E_2()
    }
}

class c_2(@JvmField val value: Any?, version: Int) : D_2(version)

class w_2(@JvmField val error: Throwable, version: Int) : D_2(version)

class q_2(@JvmField val error: Throwable, version: Int) : D_2(version)
