package extract

import androidx.media3.extractor.SniffFailure
import sinks.ExtractorSink

/** Reads one container format: [sniff] tells whether the input is in it, [attach] gives it its output. */
interface MediaExtractor {
    fun sniff(input: StreamInput): Boolean

    /** Why the last [sniff] failed, when it did. */
    fun sniffFailureDetails(): List<SniffFailure>

    fun attach(output: ExtractorSink)
}
