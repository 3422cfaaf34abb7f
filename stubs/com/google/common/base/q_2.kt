// Stands in for an obfuscated name in Guava's namespace (Guava is served): a supplier of media3
// media source factories.
package com.google.common.base

typealias q_2 = Supplier<androidx.media3.exoplayer.source.MediaSource.Factory>
