package extract

import android.net.Uri

/** Gives the extractors to try on a stream, from its uri and response headers. */
interface ExtractorSetFactory {
    fun createExtractors(uri: Uri, responseHeaders: Map<*, *>): Array<MediaExtractor>
}
