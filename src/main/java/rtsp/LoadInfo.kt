package rtsp

/** A track's load as the period selected it. */
class LoadInfo(@JvmField val loadable: RtpLoadable)
