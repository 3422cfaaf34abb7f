// Stand in for obfuscated names of kotlinx-datetime's format structures (kotlinx-datetime, served;
// internal there): [k_2] a format's structure, built of constant text ([c_2], its text a), a list
// of structures ([f_2], a), a field directive ([h_2], the field it reads a), a signed part ([s_2],
// its structure a and whether a plus sign is written b), a choice of formats when parsing ([b_2],
// the main one a and the others b) and an optional part ([p_2]).
package kotlinx.datetime.internal.format

sealed interface k_2

class c_2(@JvmField val a: String) : k_2

class f_2(@JvmField val a: List<k_2>) : k_2

class h_2(@JvmField val a: Any?) : k_2

class s_2(@JvmField val a: k_2, @JvmField val b: Boolean) : k_2

class b_2(@JvmField val a: k_2, @JvmField val b: List<k_2>) : k_2
