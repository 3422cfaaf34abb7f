// Stands in for an obfuscated name in media3's namespace (media3-datasource is served): its data
// source factory under a short name.
package c2

typealias f_2 = androidx.media3.datasource.DataSource.Factory
