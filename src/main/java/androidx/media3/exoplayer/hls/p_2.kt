/*
 * Bundles a target object with an integer selector so that one Runnable type can carry many
 * different deferred actions; run casts the target to the type that its branch expects and does
 * that branch's work. Construct it with a target and kind, or with a player and message, which
 * fixes the selector at 4. A wrong pairing of target and kind only shows up when run executes, as
 * a ClassCastException. Selectors 0 to 28 each have their own branch, and every other value,
 * negative ones included, takes the last branch, which waits on a Task.
 */
package androidx.media3.exoplayer.hls

import audio.AudioProvider
import inapp.campaign.InAppCampaign
import inapp.model.CampaignPayload
import campaigns.CampaignCache
import campaigns.getCampaign
import chat.QueueWorker
import chat.RetryWorker
import chat.TransportHolder
import display.UpdateCallback
import display.ViewUpdater
import enroll.EnrollRunner
import enrollsteps.EnrollStep
import executorimpl.SerialTaskExecutor
import executors.TaskExecutor
import inapp.CampaignLogMessage
import inapp.ControllerLogMessage
import app.inapp.log2.InAppController
import inapp.InAppDisplayer
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import inapp.InAppUtils
import jobs.Task
import jobs.TaskErrorRunnable
import logger.Logger2
import logging.PlayerLog
import runner.TaskRunner
import timing.SessionTimer
import timing.TimerState
import transportstate.TransportState

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.b0_2

import com.cloudwebrtc.webrtc.record.FrameCapturer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.j0_2
import com.google.android.exoplayer2.p0_2
import com.google.android.exoplayer2.y_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.installations.FirebaseInstallations
import com.torvoto.app.EnrollCallback
import com.torvoto.app.RecordingStatus
import com.sensory.speech.snsr.SnsrJNI
import com.sensory.speech.snsr.SnsrRC
import com.sensory.speech.snsr.SnsrSession
import com.sensory.speech.snsr.SnsrStream
import com.sensory.speech.snsr.SnsrStreamMode

import io.flutter.plugin.platform.PlatformViewsController

import kotlinx.coroutines.Job

import zendesk.ui.android.conversation.receipt.MessageReceiptView

import java.io.IOException

/**
 * Runs one of several deferred actions on [any], chosen by [kind].
 */
class p_2 : Runnable {

	/**
	 * Picks the branch of run; it is set in a constructor and never changed.
	 */
	@JvmField
	val kind: Int
	/**
	 * The target of the action; its required type depends on kind, and only selector 1 accepts
	 * null.
	 */
	@JvmField
	val any: Any?

	constructor(player: y_2, message: j0_2) {
		// The player argument is not stored; only the message is kept, under selector 4.
		this.kind = 4
		this.any = message
	}

	constructor(any: Any?, kind: Int) {
		this.kind = kind
		this.any = any
	}

	override fun run() {
		when (kind) {
			0 -> {
				(any as io.branch.referral.p_2).J()
			}
			1 -> {
				// A null job is allowed, and then this branch does nothing.
				val job = any as Job?
				job?.cancel(null)
			}
			2 -> {
				val taskRunner = any as TaskRunner
				taskRunner.execute()
			}
			3 -> {
				FrameCapturer.a(any as FrameCapturer)
			}
			4 -> {
				val msg = any as j0_2
				// The finally block makes msg.b(true) run even when delivery throws; an
				// ExoPlaybackException is logged and rethrown unchecked because run cannot declare
				// it.
				try {
					synchronized(msg) {}
					try {
						msg.a.b(msg.d, msg.e)
					} finally {
						msg.b(true)
					}
				} catch (e: ExoPlaybackException) {
					PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
					throw RuntimeException(e)
				}
			}
			5 -> {
				(any as p0_2).c()
			}
			6 -> {
				(any as com.google.android.exoplayer2.source.hls.d_2).b()
			}
			7 -> {
				(any as MaterialButton).requestLayout()
			}
			8 -> {
				(any as com.google.android.material.textfield.c_2).s(true)
			}
			9 -> {
				val exposedDropdownMenu = any as com.google.android.material.textfield.i_2
				val popupShowing = exposedDropdownMenu.h.isPopupShowing
				exposedDropdownMenu.s(popupShowing)
				// The same popup state goes to s and into m, so both match whether the dropdown is
				// showing at this moment.
				exposedDropdownMenu.m = popupShowing
			}
			10 -> {
				val tl = any as TextInputLayout
				// Does nothing when the layout has no edit text.
				tl.editText?.requestLayout()
			}
			11 -> {
				DefaultTokenRefresher.b(any as DefaultTokenRefresher)
			}
			12 -> {
				val registration = any as ListenerRegistration
				registration.remove()
			}
			13 -> {
				TransactionRunner.b(any as TransactionRunner)
			}
			14 -> {
				// The install's registration step: asking for its id makes the id once.
				(any as FirebaseInstallations).id
			}
			15 -> {
				val instance = any as EnrollRunner
				try {
					// Failures are logged under the Enroll tag and swallowed, so no exception
					// leaves run.
					instance.enroll()
				} catch (e: Exception) {
					Log.e("Enroll", e.toString())
				}
			}
			16 -> {
				val request = any as b0_2
				// request.c must hold the model path as a String, and request.b must hold the
				// EnrollCallback used below.
				val modelPath = request.c as String

				Log.i("PhraseSpot", "Loading from " + modelPath + "\n")

				val stream = SnsrStream.b(AudioProvider(4), SnsrStreamMode.READ)
				val session = SnsrSession()
				try {
					// The model is loaded, a phrasespot task is required and the stream is
					// attached before the request is set under the three keys and the session
					// runs; an IOException at any step skips the rest.
					SnsrJNI.SnsrSession_load__SWIG_1(session.a, session, modelPath)
					SnsrJNI.SnsrSession_require(session.a, session, "task-type", "phrasespot")
					SnsrJNI.SnsrSession_setStream(session.a, session, "->audio-pcm", stream.a, stream)

					session.b("^result", request)
					session.b("^enrolled", request)

					SnsrJNI.SnsrSession_getInt(session.a, session, "samples-per-second")
					session.b("^sample-count", request)

					SnsrJNI.SnsrSession_run(session.a, session)
				} catch (e: IOException) {
					// a failed load or run just ends the session
				}
				Log.i("PhraseSpot", "SNSR Event: " + "stopped")

				val callback = request.b as EnrollCallback
				val status = RecordingStatus.BEFORE_ENROLL
				// onFinished is called whether the session ran to its end or stopped on an
				// IOException.
				callback.onFinished()

				val rc: SnsrRC = SnsrRC.a(SnsrJNI.SnsrSession_rC(session.a, session))

				session.a()
				stream.a()
			}
			17 -> {
				(any as com.mixpanel.android.norlavo.tracking.b_2).d = null
			}
			18 -> {
				val host: View = any as LinearLayout
				// The focus event is announced before focus is requested from touch.
				host.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
				host.requestFocusFromTouch()
			}
			19 -> {
				PlatformViewsController.b(any as PlatformViewsController)
			}
			20 -> {
				val updater = any as ViewUpdater
				updater.update(updater.currentState(), 1028, UpdateCallback(24))
				// The listener is told of the change only after the update has been applied.
				updater.listener.notifyChanged()
			}
			21 -> {
				val controller = any as InAppController
				val sdkInstance = controller.sdkInstance
				try {
					Logger2.log(sdkInstance.logger(), 0, null, ControllerLogMessage(controller, 7), 7)
					// Shows each cached campaign that has a non-empty context list matching the
					// current in-app context, if the view handler allows it, with the reason
					// context_change; campaigns the display manager cannot resolve, or whose id
					// has no cached payload, are skipped.
					val context = InAppStateManager.currentActivityOrNull()
					if (context != null) {
						val applicationContext = context.applicationContext
						if (applicationContext != null) {
							val payloads = CampaignCache.getPayloads(sdkInstance)
							val repository = InAppInstanceRegistry.getDisplayManager(applicationContext, sdkInstance)
							val campaigns = ArrayList<InAppCampaign>()
							for (entry in payloads.entries) {
								val campaign = repository.getCampaign(entry.key as String)
								if (campaign != null) {
									campaigns.add(campaign)
								}
							}
							// only campaigns that are bound to some context
							val contextual = ArrayList<InAppCampaign>()
							for (campaign in campaigns) {
								val contexts = campaign.campaignMeta.displayControl.rules.context as Collection<*>?
								if (contexts != null && !contexts.isEmpty()) {
									contextual.add(campaign)
								}
							}
							for (campaign in contextual) {
								Logger2.log(sdkInstance.logger(), 0, null, CampaignLogMessage(10, controller, campaign), 7)
								if (InAppUtils.matchesContexts(sdkInstance, InAppInstanceRegistry.getCache(sdkInstance).inAppContext, campaign.campaignMeta.displayControl.rules.context)) {
									val payload = payloads[campaign.campaignMeta.campaignId] as CampaignPayload?
									if (payload != null) {
										Logger2.log(sdkInstance.logger(), 0, null, CampaignLogMessage(11, controller, payload), 7)
										if (controller.viewHandler.canShow(applicationContext, payload, null)) {
											InAppDisplayer.showCampaign(applicationContext, sdkInstance, payload, "context_change")
										}
									}
								}
							}
							// Returning here means the log entry below covers only the case with
							// no current activity or no application context.
							return
						}
					}
					Logger2.log(sdkInstance.logger(), 0, null, ControllerLogMessage(controller, 8), 7)
				} catch (e: Throwable) {
					// Any throwable, errors included, is logged instead of propagated.
					Logger2.log(sdkInstance.logger(), 1, e, ControllerLogMessage(controller, 9), 4)
				}
			}
			22 -> {
				val msgView: View = any as ImageView
				val e = MessageReceiptView.e
				// Fades the image in: after a 100 ms delay, alpha rises to 1 linearly over 200 ms.
				msgView.animate().alpha(1.0f).setStartDelay(100L).setDuration(200L).setInterpolator(LinearInterpolator()).start()
			}
			23 -> {
				val msgView: View = any as TextView
				val e = MessageReceiptView.e
				msgView.visibility = View.VISIBLE
			}
			24 -> {
				val c = any as SessionTimer
				// 300000 ms is five minutes; for example, 300000 elapsed sets timedOut and
				// restarts the count at 0, while 299999 leaves both unchanged.
				if (c.elapsedMs >= 300000L) {
					(c.owner.state as TimerState).timedOut = true
					c.elapsedMs = 0L
				}
			}
			25 -> {
				val h = any as TransportHolder
				val t = h.transport
				if (t != null) {
					val state = t.state as TransportState
					// Shutdown is asked only of an open transport, so a closing or closed one is
					// left alone; pendingTask is cleared either way.
					if (!state.closed && !state.closing) {
						t.shutdown()
					}
				}
				h.pendingTask = null
			}
			26 -> {
				(any as QueueWorker).runPending()
			}
			27 -> {
				(any as RetryWorker).runPending()
			}
			28 -> {
				val host = any as EnrollRunner
				val tsk = host.executor as TaskExecutor
				// The step gets the runner itself and the argument 0, and runs on the runner's
				// executor, which must be a SerialTaskExecutor or the cast fails.
				val executer = EnrollStep(host, 0)
				(tsk as SerialTaskExecutor).execute(executer)
			}
			else -> {
				val task = any as Task
				try {
					// cleared on the main thread once the job is done
					val status = booleanArrayOf(true)
					// The counter drops before each sleep, so at most 3000 posts and 2999 sleeps
					// of 200 ms, about 600 seconds, happen before the timeout exception.
					var retryCount = 3000

					while (status[0]) {
						// A new runnable is posted on every pass while the flag stays set, and
						// each one shares the same status array with this thread.
						Handler(Looper.getMainLooper()).post(
							com.mixpanel.android.norlavo.debug.a_2(29, task, status)
						)

						if (--retryCount <= 0) {
							throw Exception("Timeout waiting for the job to finish")
						}
						if (status[0]) Thread.sleep(200L)
					}
				} catch (e: Exception) {
					// Any failure, the timeout or an interrupted sleep included, is reported on
					// the main thread through TaskErrorRunnable.
					Handler(Looper.getMainLooper()).post(
						TaskErrorRunnable(0, task, e)
					)
				}
				// current is cleared on both the success and the failure path.
				task.current = null
			}
		}
	}

}
