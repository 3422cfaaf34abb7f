package runtime

import inject.Provider

/** The event runtime's component: the providers of its parts, set as the graph is built. */
class RuntimeComponent {
    lateinit var executorProvider: Provider<*>
    lateinit var contextFactory: Provider<*>
    lateinit var listenerProvider: Provider<*>
    lateinit var nameFactory: providers.InstanceProvider
    lateinit var storeProvider: Provider<*>
    lateinit var runtimeProvider: Provider<*>
}
