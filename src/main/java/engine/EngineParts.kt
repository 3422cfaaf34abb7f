package engine

import com.bumptech.glide.load.engine.b_2
import executors.TaskExecutor
import poolutil.ObjectPool

/**
 * What an image engine's load jobs are made from: its executors (disk cache, source, unlimited
 * source, animation), the engine that hears the jobs and their resources, and the jobs' pool.
 */
class EngineParts(
    @JvmField val diskCacheExecutor: TaskExecutor,
    @JvmField val sourceExecutor: TaskExecutor,
    @JvmField val sourceUnlimitedExecutor: TaskExecutor,
    @JvmField val animationExecutor: TaskExecutor,
    @JvmField val jobListener: b_2,
    @JvmField val resourceListener: b_2,
    @JvmField val pool: ObjectPool,
)
