package media

/** Media helpers (scaling large time values without overflow): media3's Util. */
typealias MediaUtil = androidx.media3.common.util.Util
