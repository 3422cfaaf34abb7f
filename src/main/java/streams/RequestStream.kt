package streams

/** Reads a data source's response to a request as an input stream (exoplayer's DataSourceInputStream). */
typealias RequestStream = com.google.android.exoplayer2.upstream.DataSourceInputStream
