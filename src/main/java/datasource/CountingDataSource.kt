package datasource

/** A data source that counts the bytes read and keeps the last opened uri (exoplayer's StatsDataSource). */
typealias CountingDataSource = com.google.android.exoplayer2.upstream.StatsDataSource
