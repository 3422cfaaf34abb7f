// Stand-ins for obfuscated names in compose-ui-text's namespace, thin adapters over its served
// public API: e_2 is an annotated text (its text a, its annotations d as ranges of item a from b to
// c), j_2 a link annotation, and f_2.c tells whether two ranges meet.
package androidx.compose.ui.text

/** An annotated text: [a] its text, [d] its link and string annotations (null when there are none). */
class e_2(val annotated: AnnotatedString) {
    val a: String get() = annotated.text

    val d: List<Range>?
        get() {
            val length = annotated.text.length
            val ranges = annotated.getLinkAnnotations(0, length).map { Range(it.item, it.start, it.end) } +
                annotated.getStringAnnotations(0, length).map { Range(it.item, it.start, it.end) }
            return ranges.ifEmpty { null }
        }

    /** An annotation [a] over [b] until [c]. */
    class Range(val a: Any?, val b: Int, val c: Int)
}

typealias j_2 = LinkAnnotation

object f_2 {
    /** Whether [start1, end1) and [start2, end2) meet (an empty range meets at its point). */
    @JvmStatic
    fun c(start1: Int, end1: Int, start2: Int, end2: Int): Boolean =
        maxOf(start1, start2) < minOf(end1, end2) ||
            ((start1 == end1 || start2 == end2) && maxOf(start1, start2) <= minOf(end1, end2))
}
