/*
 * Turns Android Service callbacks into Lifecycle events by passing each one to dispatcher.M, ahead
 * of the superclass call where there is one, and exposes dispatcher.b as the lifecycle.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class LifecycleService : Service(), LifecycleOwner {
	@JvmField
	val dispatcher = b0_2(this)

	final override val lifecycle: Lifecycle
		get() = dispatcher.b as LifecycleRegistry

	final override fun onBind(intent: Intent): IBinder? {
		dispatcher.M(Lifecycle.Event.ON_START)
		return null
	}

	override fun onCreate() {
		dispatcher.M(Lifecycle.Event.ON_CREATE)
		super.onCreate()
	}

	override fun onDestroy() {
		dispatcher.M(Lifecycle.Event.ON_STOP)
		// ON_STOP is sent before ON_DESTROY, so observers see the stop first.
		dispatcher.M(Lifecycle.Event.ON_DESTROY)
		super.onDestroy()
	}

	@Deprecated("Deprecated in Java")
	@Suppress("deprecation")
	final override fun onStart(intent: Intent?, startId: Int) {
		dispatcher.M(Lifecycle.Event.ON_START)
		super.onStart(intent, startId)
	}
}
