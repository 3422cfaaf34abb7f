/*
 * Joins parsers end to end by folding from the last one back, so each parser's operations run
 * before the rest.
 */
@file:JvmName("Concat")

package parsing

import parser.ParserStructure

/** One parser that runs [parsers] one after another. */
fun concat(parsers: List<ParserStructure>): ParserStructure =
    parsers.foldRight(ParserStructure(emptyList(), emptyList())) { parser, rest ->
        if (parser.followedBy.isEmpty()) {
            ParserStructure(parser.operations + rest.operations, rest.followedBy)
        } else {
            // A branching parser gets the rest appended to every branch.
            ParserStructure(parser.operations, parser.followedBy.map { concat(listOf(it, rest)) })
        }
    }
