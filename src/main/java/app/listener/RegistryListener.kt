package app.listener

/** Listener that SetHolder can hold for changes to its registry. */
interface RegistryListener
