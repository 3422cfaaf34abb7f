/*
 * Builds an SdkInitializer teardown log line on demand: invoke puts the deInitialise() tag in
 * front of a text chosen by kind.
 */
package app.sdk


/** Log texts of an SdkInitializer's teardown of its instance, chosen by kind. */
class InitializerMessages(private val initializer: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val prefix = "Core_SdkInitializer deInitialise() : "
        // Kinds outside 4 to 8 fall to the bare prefix, with no text after it.
        return when (kind) {
            4 -> prefix + "de-initialising the instance"
            5 -> prefix + "releasing the global components and notifying observers"
            6 -> prefix + "failed to notify observers"
            7 -> prefix + "removing the instance's caches"
            8 -> prefix + "failed to remove the instance's caches"
            else -> prefix
        }
    }
}
