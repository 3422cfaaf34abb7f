/*
 * Holds one SDK instance's configuration and its services. The log writer, WebRepository and task
 * executor are each built on first access through lazy. remoteConfig is a settable property
 * delegated to LazyHolder. Most other members are aliases that return one of these, so Java and
 * Kotlin callers reach the same objects under different names.
 */
package app.sdk

import app.auth.InstanceFactory
import app.cache.LazyHolder
import app.logging.LogWriter
import app.sdkinit.SdkConfig
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl
import instance.AppConfig
import instance.PlatformHolder
import rest.model.SwitchSupplier
import sdk.config.RemoteConfig

class SdkComponents(
  @JvmField internal val instanceConfig: AppConfig,
  internal val initConfig: SdkConfig,
) : PlatformHolder {
  /**
   * Because remoteConfig is a var, the aliases remoteConfig2, remoteConfig() and getRemoteConfig()
   * read its current value each time rather than keep their own.
   */
  internal var remoteConfig: RemoteConfig by LazyHolder(SwitchSupplier(22))

  /**
   * This JvmName keeps the property's getter from having the same JVM signature as the getLogger()
   * function declared below.
   */
  @get:JvmName("lazyLogger")
  val logger: LogWriter by lazy { InstanceFactory(this, 7)() as LogWriter }

  internal val utilities: WebRepository by lazy(SwitchSupplier(23))

  /**
   * JvmName gives Java callers the plain getter name for this internal property.
   */
  @get:JvmName("getTaskExecutor")
  internal val taskExecutor: TaskHandlerImpl by lazy { InstanceFactory(this, 8)() as TaskHandlerImpl }

  /** Other names callers use for the members above. */
  fun getDataController(): LogWriter = logger
  /**
   * The JvmName stops this getter from clashing with getDataController() on the JVM.
   */
  val dataController: LogWriter @JvmName("dataController") get() = logger
  fun getLogger(): LogWriter = logger
  fun logger(): LogWriter = logger
  fun a(): LogWriter = logger
  internal val instanceMeta: AppConfig get() = instanceConfig
  /**
   * PlatformHolder's instanceId is taken from instanceConfig, so it always matches the id the
   * config carries.
   */
  override val instanceId: String get() = instanceConfig.instanceId
  internal val taskHandler: TaskHandlerImpl get() = taskExecutor
  internal val tasksController: TaskHandlerImpl get() = taskExecutor
  internal val remoteConfig2: RemoteConfig get() = remoteConfig
  fun remoteConfig(): RemoteConfig = remoteConfig
  fun getRemoteConfig(): RemoteConfig = remoteConfig
  internal val config: AppConfig get() = instanceConfig
  /** [instanceConfig] under the name the in-app module's Java reads. */
  @JvmField
  val instanceConfiguration: AppConfig = instanceConfig
  /** The init config's switches as the Java callers read them (settings.current().auth.enabled). */
  @JvmField
  val settings: SdkSettings = SdkSettings(this)

}
