package parser

/** Parses a run of digits that [consumers] split among them. */
data class NumberSpanParserOperation(val consumers: List<UnsignedIntConsumer>)
