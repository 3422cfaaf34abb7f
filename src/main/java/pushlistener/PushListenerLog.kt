package pushlistener

/** The push listener's log text ([listener.PushListenerLog]), under the name the notification handler uses. */
typealias PushListenerLog = listener.PushListenerLog
