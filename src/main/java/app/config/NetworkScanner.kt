package app.config

/** A scan of the local network's hosts; [callback] hears the hosts found. */
class NetworkScanner(val callback: Any?)
