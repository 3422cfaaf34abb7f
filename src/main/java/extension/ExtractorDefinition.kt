package extension

import java.lang.reflect.Constructor

/**
 * Says how an optional extractor is made: the constructor of its class, looked up when first
 * needed. Throws ClassNotFoundException when the extension is not in the app, and returns null
 * when it is there but cannot be used.
 */
fun interface ExtractorDefinition {
    fun loadConstructor(): Constructor<*>?
}
