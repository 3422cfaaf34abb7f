package retrofitsupport

import io.flutter.plugins.firebase.core.TaskRunnable
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback a call ([target]) hands its own call: each answer reaches [callback] through
 * [executor], as an answer of [target] (TaskRunnable's kinds 26 and 27).
 */
class DelegatingCallback<T>(val target: Call<T>, val callback: Callback<T>, val executor: Executor) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) =
        executor.execute(TaskRunnable(this, callback, response, 26))

    override fun onFailure(call: Call<T>, t: Throwable) = executor.execute(TaskRunnable(this, callback, t, 27))
}
