package main.handler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainHandlerUtils {

    @JvmField
    val FLAG_DEFAULT = 0

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * The built handler is thrown away. Any exception, such as a missing createAsync method, is
     * swallowed.
     */
    init {
        // Build an async handler on the main looper; failures are ignored.
        runCatching { AsyncHandler(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
    }

    // Handler.createAsync(Looper) is looked up reflectively.
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // Invoked with a null receiver because createAsync is static. Throws when the method does
        // not exist on this platform.
        return Handler::class.java.getDeclaredMethod("createAsync",
            Looper::class.java
        )
            .invoke(null, looper) as Handler
    }
}
