/*
 * Gathers several small platform roles around one Android Context. It builds resource loaders,
 * looks up drawables through the held context, returns the connectivity system service, runs a
 * background task on a one-thread pool, and wires a RuntimeComponent from providers. The
 * initializer number picks the behaviour in build and in the two-argument constructor. The context
 * is null after the no-argument constructor; only createComponent checks for that before using it.
 */
package app.platform

import actions.ActionHandler
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.lifecycle.b0_2
import app.firestore.proto.SdkUtils
import contextfactory.ContextFactory
import conversion.ConversionListener
import di.CachedProvider
import dispatch.Dispatcher
import drawables.AppState2
import emoji.MetadataLoader
import emoji.NamedThreadFactory
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.Registry
import loader.ResourceLoader
import loader.ResourceOpener
import metadata.MetadataFactory
import runtime.ExecutorFactory
import runtime.RuntimeComponent
import scheduling.JobScheduler
import schema.SchemaFactory
import startup.WorkInitializer
import app.tasks2.TaskRunnable
import timing.Clock
import upload.Uploader
import util.ValueSupplier

class ContextHolder : ValueSupplier, MetadataLoader, LoaderFactory,
    ResourceOpener {

    /**
     * Mode fixed at construction. A value of 3 makes build pass this object as the opener. A value
     * of 5 makes the two-argument constructor keep the caller's context instead of its application
     * context.
     */
    @JvmField
    val initializer: Int

    @JvmField
    var context: Context? = null

    override fun build(registry: LoaderRegistry): Loader {
        // With any initializer other than 3, the registry must be a Registry or the cast throws
        // ClassCastException. The loader it returns is built for the Int and AssetFileDescriptor
        // classes.
        return when (initializer) {
            3 -> ResourceLoader(
                context, this
            )

            else -> {
                ResourceLoader(
                    context,
                    (registry as Registry).build(
                        Int::class.javaObjectType, AssetFileDescriptor::class.java
                    )
                )
            }
        }
    }

    /**
     * Stores the context exactly as passed, with no applicationContext conversion whatever the
     * initializer.
     */
    constructor(context: Context?, initializer: Int, asIs: Boolean) {
        this.initializer = initializer
        this.context = context
    }

    constructor(context: Context, initializer: Int) {
        this.initializer = initializer
        // For example, initializer 5 keeps an Activity context as given, while any other value
        // stores its applicationContext.
        this.context = when (initializer) {
            5 -> context
            else -> context.applicationContext
        }
    }

    constructor() {
        this.initializer = 2
    }

    override val resourceClass: Class<*>?
        get() = Drawable::class.java

    override fun onResourceReady(resource: Any?) {
        resource as Drawable?
    }

    override fun initialize(r: SdkUtils) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // The pool has no core threads and an unbounded queue, so at most one worker runs the
        // queued tasks one at a time. An idle worker ends after 15 seconds.
        val executor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory
        )
        executor.allowCoreThreadTimeOut(true)
        executor.execute(TaskRunnable(this, r, executor, 3))
    }

    override fun loadDrawable(
        id: Int, theme: Resources.Theme?, resources: Resources?
    ): Any? {
        // The drawable is looked up through the held context and the given theme; the context may
        // be null here.
        val context = this.context
        return AppState2.getDrawable(
            context, context, id, theme
        )
    }

    fun createComponent(): RuntimeComponent {
        // Fails fast with IllegalStateException when no context was given, before any part is
        // built.
        val appModule = context ?: throw IllegalStateException(
            Context::class.java.canonicalName + " must be set"
        )

        val containerBuilder = RuntimeComponent()
        containerBuilder.executorProvider = CachedProvider.of(ExecutorFactory.INSTANCE)
        val contextFactory = ContextFactory(appModule, 2)
        containerBuilder.contextFactory = contextFactory
        val metadataFactory = MetadataFactory(contextFactory, 8)
        containerBuilder.listenerProvider = CachedProvider.of(
            ConversionListener(
                22, contextFactory, metadataFactory
            )
        )
        // Fields are read back from containerBuilder right after being set, so each assignment
        // must stay ahead of the lines that read it.
        val builderContext = containerBuilder.contextFactory
        containerBuilder.nameFactory = com.segment.analytics.e_2(builderContext, 13)
        val mapMapFactoryOf_internalDelegate = CachedProvider.of(
            SchemaFactory(builderContext, 20)
        )
        val nameFactory = containerBuilder.nameFactory
        // This one cached ActionHandler provider fills several roles below: store, guard and
        // monitor for the uploader, and two arguments each of the dispatcher and the work
        // initializer.
        val storeProvider = CachedProvider.of(
            ActionHandler(
                23, nameFactory, mapMapFactoryOf_internalDelegate
            )
        )
        containerBuilder.storeProvider = storeProvider
        val clock = Clock(16)
        val schedulerContext = containerBuilder.contextFactory
        val scheduler = JobScheduler(schedulerContext, storeProvider, clock, 2)
        val executorProvider = containerBuilder.executorProvider
        val listenerProvider = containerBuilder.listenerProvider
        val dispatcher = Dispatcher(
            executorProvider, listenerProvider, scheduler, storeProvider, storeProvider, 14
        )
        val uploader = Uploader()
        uploader.context = schedulerContext
        uploader.listener = listenerProvider
        uploader.store = storeProvider
        uploader.scheduler = scheduler
        uploader.executor = executorProvider
        uploader.guard = storeProvider
        uploader.monitor = storeProvider
        val workInitializer = WorkInitializer(executorProvider, storeProvider, scheduler, storeProvider)
        containerBuilder.runtimeProvider = CachedProvider.of(
            b0_2(dispatcher, uploader, workInitializer, 19)
        )

        return containerBuilder
    }

    override fun get(): Any? {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The !! throws
        // NullPointerException when no context was set.
        return context!!.getSystemService("connectivity") as ConnectivityManager?
    }
}
