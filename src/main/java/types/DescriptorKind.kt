package types

import kotlin.coroutines.intrinsics.a_2

/** The kinds a built descriptor can have, under the names the descriptor builders use. */
object DescriptorKind {
    /** A Kotlin object (a singleton). */
    @JvmField
    val OBJECT: a_2 = app.types.ObjectKind.OBJECT_INSTANCE
}
