package http

/** Makes the data sources a request is read through (exoplayer's DataSource.Factory). */
typealias DataSourceFactory = com.google.android.exoplayer2.upstream.DataSource.Factory
