package instance

import app.sdk.SdkComponents
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl

/** An SDK instance's task handler. */
internal val SdkComponents.taskHandler: TaskHandlerImpl get() = taskExecutor
