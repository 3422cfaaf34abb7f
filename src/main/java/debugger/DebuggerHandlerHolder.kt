package debugger

/** The SDK debugger module's handler, found on the class path once; null when the app lacks it. */
object DebuggerHandlerHolder {
    @JvmField
    val handler: Lazy<Any?> = lazy {
        try {
            Class.forName("com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl")
                .getDeclaredConstructor().newInstance()
        } catch (t: Throwable) {
            null
        }
    }
}
