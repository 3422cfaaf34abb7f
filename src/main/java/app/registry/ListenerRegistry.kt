package app.registry

import app.listener.InitialisationListener
import java.util.concurrent.ConcurrentHashMap

/** The initialisation listeners that the app added, by app id. */
object ListenerRegistry {
    val listeners: MutableMap<String, MutableSet<InitialisationListener>> = ConcurrentHashMap()
}
