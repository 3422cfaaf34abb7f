package runtime

/** A value built on first access, under the name the Java holders here give it: the standard library's Lazy. */
interface Lazy<out T> : kotlin.Lazy<T>

/** A standard library lazy value handed on as [Lazy]. */
class LazyValue<out T>(delegate: kotlin.Lazy<T>) : Lazy<T>, kotlin.Lazy<T> by delegate
