package manifest

/** A segment's URI with its byte range, under the name these callers use. */
typealias UriSegment = androidx.media3.exoplayer.dash.manifest.RangedUri
