package jobs

import com.bumptech.glide.load.engine.b_2
import executors.TaskExecutor
import poolutil.ObjectPool

/** An image load that the engine runs on its executors; it reports to [jobListener] and [resourceListener]. */
class LoadJob(
    @JvmField val diskCacheExecutor: TaskExecutor,
    @JvmField val sourceExecutor: TaskExecutor,
    @JvmField val sourceUnlimitedExecutor: TaskExecutor,
    @JvmField val animationExecutor: TaskExecutor,
    @JvmField val jobListener: b_2,
    @JvmField val resourceListener: b_2,
    @JvmField val pool: ObjectPool,
)
