package util

/** A handler that posts work to its looper: media3's HandlerWrapper. */
typealias HandlerWrapper = androidx.media3.common.util.HandlerWrapper
