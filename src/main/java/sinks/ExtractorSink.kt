package sinks

/** The output an extractor is attached to ([extract.OutputSink]). */
typealias ExtractorSink = extract.OutputSink
