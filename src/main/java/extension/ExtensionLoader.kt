package extension

import java.lang.reflect.Constructor

/** Finds the constructor of an optional extension class, [className], that may not be in the app. */
class ExtensionLoader(private val className: String, private vararg val parameterTypes: Class<*>) {
    /** Throws ClassNotFoundException when the extension is not in the app. */
    fun getConstructor(): Constructor<*> = Class.forName(className).getConstructor(*parameterTypes)
}
