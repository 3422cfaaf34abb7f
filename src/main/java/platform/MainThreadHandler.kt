package platform

/** The platform's handler of work for the main thread, under the name its log lines use. */
typealias MainThreadHandler = platform.handler.AndroidMainThreadHandler
