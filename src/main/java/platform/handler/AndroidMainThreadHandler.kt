package platform.handler

/** The platform's handler of work for the main thread; its callers only create it. */
class AndroidMainThreadHandler
