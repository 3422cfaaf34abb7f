// Stands in for an obfuscated name of media3-extractor (served): its Extractor, which reads one
// container format.
package H1

typealias p_2 = androidx.media3.extractor.Extractor
