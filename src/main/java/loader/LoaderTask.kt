package loader

import android.os.AsyncTask
import java.util.concurrent.atomic.AtomicBoolean

/** A loader's background load: its result goes to [loader], or its cancel when [cancelled]. */
class LoaderTask(val loader: Owner) {
    /** The loader that hears how a load ended. */
    interface Owner {
        fun dispatchOnCancelled(task: LoaderTask, result: Any?)
        fun dispatchOnLoadComplete(task: LoaderTask, result: Any?)
    }

    val cancelled = AtomicBoolean(false)

    @Volatile
    var status: AsyncTask.Status = AsyncTask.Status.PENDING
}
