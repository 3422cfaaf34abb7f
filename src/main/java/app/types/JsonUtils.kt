package app.types

import android.os.Bundle

/**
 * The SDK's helpers for key-value data (in the companion, static for Java). The class itself is
 * open: the compose op buffers (compose.OpBuffer, OpBuffers, OpWriter) extend it.
 */
open class JsonUtils {
    companion object {
        /** A [Bundle] holding each pair's value under its key. */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

        /** [text] as a filter compares it: as it is when [caseSensitive], else lower-cased. */
        @JvmStatic
        fun applyCase(text: String, caseSensitive: Boolean): String = if (caseSensitive) text else text.lowercase()

        /** A descriptor named [name] of [kind] whose elements are [elements]. */
        @JvmStatic
        fun buildDescriptor(name: String, kind: kotlin.coroutines.intrinsics.a_2, elements: Array<TypeDescriptor>): TypeDescriptor =
            BuiltTypeDescriptor(name, kind, elements)

        /** A descriptor as [buildDescriptor] makes it, with [build] run on it before it is handed back. */
        @JvmStatic
        fun parse(
            name: String,
            kind: kotlin.coroutines.intrinsics.a_2,
            elements: Array<TypeDescriptor>,
            build: TypeDescriptor.() -> Unit,
        ): TypeDescriptor = buildDescriptor(name, kind, elements).apply(build)
    }
}
