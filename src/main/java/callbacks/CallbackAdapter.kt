package callbacks

import java.util.concurrent.Executor

/** An executor that runs each command at once, on the calling thread. */
class CallbackAdapter(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
