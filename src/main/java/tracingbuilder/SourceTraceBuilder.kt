package tracingbuilder

/** Collects the source information of a composition's groups, innermost first. */
interface SourceTraceBuilder {
    val entries: List<Any?>

    fun addGroup(group: Any?, dataOffset: Any?)
}
