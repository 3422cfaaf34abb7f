package parser

/** A parser: operations run in order, then one of the parsers it is followed by. */
data class ParserStructure(
    val operations: List<Any>,
    val followedBy: List<ParserStructure>,
)
