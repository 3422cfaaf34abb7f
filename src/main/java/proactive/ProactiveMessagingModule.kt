package proactive

/** The dependency module of proactive messaging. */
class ProactiveMessagingModule
