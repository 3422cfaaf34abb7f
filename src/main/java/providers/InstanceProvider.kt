package providers

/** Gives an instance of a dependency each time [get] is called. */
interface InstanceProvider {
    fun get(): Any
}
