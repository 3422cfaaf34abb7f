/*
 * Adapts one wrapped object to many callback interfaces, so a single class can be handed to codec
 * scoring, seek mapping, a deep-link init callback, database creation, track building, DRM lookup,
 * activity results, listener dispatch, message channels, ELF stream opening and view visiting.
 * Each method casts `instance` to the type that its interface needs. Where one interface serves
 * several behaviours, `kind` picks the branch, and the `else` branch catches every unlisted value.
 * The class keeps no mutable state of its own. Any pending results live in the wrapped objects. A
 * wrong pairing of `instance` and `kind` fails with a ClassCastException at the cast.
 */
package player

import activityresult.ActivityResultHandler
import android.content.Context
import android.util.Log
import android.view.View
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.y_2
import branchsdk.JsonMapper
import branchsdk.SessionPlugin
import codec.CodecDescriptor
import codec.CodecMimeTypes
import codec.CodecScorer
import com.google.android.exoplayer2.B_2
import com.google.android.exoplayer2.L_2
import com.google.android.exoplayer2.N_2
import com.google.android.exoplayer2.e0_2
import com.google.common.collect.A_2
import com.google.common.collect.ImmutableList
import com.moengage.pushbase.internal.activity.PermissionActivity
import core.DelegateTarget
import dbconfig.OpenHelperConfig
import delegating.DelegatingHostApiImpl
import drm.DrmManager
import drm.DrmManagerProvider
import app.executor.ExecutorHolder
import exotext.TextUpdate
import exovideo.VideoUpdate
import hostapi.DelegatingHostApi
import hostapi.QueryHostApi
import hostimpl.QueryHostApiImpl
import io.branch.referral.d_2
import io.branch.referral.f_2
import io.branch.referral.i_2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.crashlytics.ElfBuildIdReader
import io.flutter.util.ViewUtils
import java.io.File
import java.io.InputStream
import legacyseek.LegacyMath
import legacyseek.LegacyPositionMapper
import app.media.SdkFacade
import mediacommon.AudioSettings
import mediacommon.MediaInfo
import mediacommon.MediaPlayerListener
import mediacommon.TrackGroupInfo
import mediautil.ListenerEvent
import mediautil.MediaMath
import messages.PermissionLogMessage
import org.json.JSONException
import org.json.JSONObject
import permissions.PermissionRequester
import playerutil.PlayerListenerEvent
import pushpermission.PermissionResultTask
import seekmap.PositionMapper
import seekmap.StreamInfo
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteimpl.DatabaseOpenHelper
import support.CallbackHolder
import text.SubtitleCues
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import trackselection.TrackParams

// One object serving several callback interfaces; `kind` selects which behaviour applies.
class DispatchAdapter(val `instance`: Any, val kind: Int):
		DrmManagerProvider, PlayerListenerEvent, TrackInfoFactory, ActivityResultHandler, CodecScorer, PositionMapper,
		BasicMessageChannel.MessageHandler<Any?>, d_2, ListenerEvent, OpenHelperFactory, ElfBuildIdReader.StreamSource,
		ViewUtils.ViewVisitor, LegacyPositionMapper {


	/**
	 * Returns 1 only when the descriptor's MIME type equals either the format's `K` field or the
	 * type from `CodecMimeTypes.alternativeMimeType`, and the descriptor also reports the format
	 * as supported with the `false` flag. Any other case scores 0.
	 */
	override fun score(o: Any?): Int {
		val o_2 = `instance` as B_2
		val m = o as CodecDescriptor
		val mimeType = m.mimeType
		if (!mimeType.equals(o_2.K) && !mimeType.equals(CodecMimeTypes.alternativeMimeType(o_2))) {
			return 0
		}
		return if (m.isFormatSupported(o_2, false))
			1
		else
			0
	}

	// Converts a time in microseconds to a sample index within the stream.
	override fun mapPosition(l: Long): Long {
		// Multiplies before dividing, so sub-second precision survives. For example, 500,000 µs at
		// 44,100 Hz gives 22,050, which becomes 9,999 when totalSamples is 10,000. The result is
		// clamped to the range 0 to totalSamples − 1. Kind 2 clamps with LegacyMath and every
		// other kind with MediaMath, using the same arguments.
		val info: StreamInfo = `instance` as StreamInfo
		return when (kind) {
			2 -> LegacyMath.constrainValue(l * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
			else -> MediaMath.constrainValue(l * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
		}
	}

	/**
	 * On success the JSON becomes a map and is stored as pendingInitData. If initResult already
	 * exists, the map is delivered at once and the pending copy is cleared. Otherwise it waits for
	 * a later reader. A JSONException returns without storing anything.
	 */
	override fun c(obj: JSONObject?, error: i_2?) {
		val t: SessionPlugin = `instance` as SessionPlugin
		if (error == null) {
			obj!!.toString()
			val e = try {
				JsonMapper.toMap(obj)
			} catch (e2: JSONException) {
				e2.localizedMessage
				return
			}
			t.pendingInitData = e
			val result = t.initResult
			if (result != null) {
				result.success(e)
				t.pendingInitData = null
			}
		} else {
			// Error code -118 is handled like a success, except that the map is built from the
			// JSON returned by `f_2.m().n()` instead of `obj`.
			val errorCode: Int = error.c
			if (errorCode != -118) {
				val result2 = t.initResult
				if (result2 != null) {
					// Every other error goes straight to an existing initResult, using the code as
					// a string and `error.b` as the message. With no result yet, the error is kept
					// in pendingInitError for later delivery.
					result2.error(errorCode.toString(), error.b, null)
					t.pendingInitError = null
				} else {
					t.pendingInitError = error
				}
			} else {
				val e3 = try {
					JsonMapper.toMap(f_2.m().n())
				} catch (e4: JSONException) {
					e4.localizedMessage
					return
				}
				t.pendingInitData = e3
				val result3 = t.initResult
				if (result3 != null) {
					result3.success(e3)
					t.pendingInitData = null
				}
			}
		}
	}

	/**
	 * A null or empty name is rejected with IllegalArgumentException before any helper is built.
	 * Otherwise the context, name and callback holder go to DatabaseOpenHelper along with two
	 * `true` flags.
	 */
	override fun create(c: OpenHelperConfig): OpenHelper {
		val context: Context = `instance` as Context
		val str: String? = c.name as String?
		val value: CallbackHolder = c.callback as CallbackHolder
		if (str == null || str.length == 0) {
			throw java.lang.IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
		} else {
			return DatabaseOpenHelper(context, str, value, true, true)
		}
	}

	/**
	 * Builds one TrackInfo per index from 0 until `i_.length` and pairs each one with `iArr` at
	 * the same index. `iArr` therefore needs at least that many entries, or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	override fun createTrackInfos(i1: Int, i_: TrackGroupInfo, iArr: IntArray): List<*> {
		val l: TrackParams = `instance` as TrackParams
		val l2: A_2 = A_2()
		for (i2 in 0 until i_.length) {
			l2.a(TrackInfo(i1, i_, i2, l, iArr[i2]))
		}
		return l2.g<Any>()
	}

	/**
	 * Ignores its argument and returns the wrapped manager for every request.
	 */
	override fun getManager(l_: L_2): DrmManager {
		return `instance` as DrmManager
	}

	override fun onResult(o: Any?) {
		when (kind) {
			// Passes the boolean to the pending callback, then clears it, so a stored callback
			// fires at most once. The field is cleared even when it was already null.
			4 -> {
				val requester: PermissionRequester = `instance` as PermissionRequester
				val b: Boolean = o as Boolean
				val callback = requester.pendingCallback
				if (callback != null) {
					callback.invoke(b)
				}
				requester.pendingCallback = null
			}

			else -> {
				// Queues the result on the shared executor, then logs and calls `c_2.Q` when
				// granted or `c_2.P` when denied, passing the application context and intent
				// extras. A final message is logged and the activity finishes. If anything throws,
				// the throwable is logged and any later steps, including `finish()`, are skipped.
				val permissionActivity: PermissionActivity = `instance` as PermissionActivity
				val localBoolean = o as Boolean
				try {
					ExecutorHolder.getExecutor().execute(PermissionResultTask(localBoolean))
					if (localBoolean) {
						SdkFacade.log(0, null, null, PermissionLogMessage(permissionActivity, 7), 7)
						com.bumptech.glide.c_2.Q(permissionActivity.applicationContext, permissionActivity.intent.extras, null)
					} else {
						SdkFacade.log(0, null, null, PermissionLogMessage(permissionActivity, 8), 7)
						com.bumptech.glide.c_2.P(permissionActivity.applicationContext, permissionActivity.intent.extras, null)
					}
					SdkFacade.log(0, null, null, PermissionLogMessage(permissionActivity, 9), 7)
					permissionActivity.finish()
				} catch (e: Throwable) {
					SdkFacade.log(1, e, null, PermissionLogMessage(permissionActivity, 10), 4)
				}
			}
		}
	}

	/**
	 * The `kind` value picks both the listener type and its callback. Kinds 13–17 cast the
	 * argument to MediaPlayerListener, while 22–26 and every other value cast it to `e0_2`. Kinds
	 * 16 and 25 pass a field reached through the instance rather than the instance itself.
	 */
	override fun invoke(o: Any?) {
		when (kind) {
			13 -> {
				val info = `instance` as MediaInfo
				(o as MediaPlayerListener).onMediaMetadataChanged(info)
			}
			14 -> {
				val settings = `instance` as AudioSettings
				(o as MediaPlayerListener).onAudioAttributesChanged(settings)
			}
			15 -> {
				val cues = `instance` as SubtitleCues
				(o as MediaPlayerListener).onCues(cues)
			}
			16 -> {
				val y_ = `instance` as y_2
				(o as MediaPlayerListener).onMediaMetadataChanged(y_.a.j0)
			}
			17 -> {
				val metadata = `instance` as Metadata
				(o as MediaPlayerListener).onMetadata(metadata)
			}
			22 -> {
				val n_ = `instance` as N_2
				(o as e0_2).k(n_)
			}
			23 -> {
				val update = `instance` as TextUpdate
				(o as e0_2).n(update)
			}
			24 -> {
				val update = `instance` as VideoUpdate
				(o as e0_2).y(update)
			}
			25 -> {
				val q_ = `instance` as com.google.android.exoplayer2.q_2
				(o as e0_2).k(q_.a.m0)
			}
			26 -> {
				val metadata = `instance` as com.google.android.exoplayer2.metadata.Metadata
				(o as e0_2).m(metadata)
			}
			else -> {
				val i_ = `instance` as com.google.android.exoplayer2.i_2
				(o as e0_2).i(i_)
			}
		}
	}

	/**
	 * Kind 8 calls `query()` on a QueryHostApiImpl. Other kinds call `fetch()` on the
	 * DelegatingHostApiImpl's delegate. Either result is wrapped by `c_2.H`. Any throwable is
	 * wrapped by `c_2.I` as its class simple name, its `toString()` and its cause with stack
	 * trace. `reply` is called exactly once on both paths.
	 */
	override fun onMessage(o: Any?, reply: BasicMessageChannel.Reply<Any?>) {
		when (kind) {
			8 -> {
				val api = `instance` as QueryHostApi
				val list = try {
					com.bumptech.glide.c_2.H((api as QueryHostApiImpl).query())
				} catch (e: Throwable) {
					com.bumptech.glide.c_2.I(arrayOf(e.javaClass.simpleName, e.toString(),
							"Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)))
				}
				reply.reply(list)
			}
			else -> {
				val api = `instance` as DelegatingHostApi
				val list = try {
					com.bumptech.glide.c_2.H(((api as DelegatingHostApiImpl).delegate as DelegateTarget).fetch())
				} catch (e: Throwable) {
					com.bumptech.glide.c_2.I(arrayOf(e.javaClass.simpleName, e.toString(),
							"Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)))
				}
				reply.reply(list)
			}
		}
	}

	/**
	 * Treats the wrapped object as a File and returns the stream that `ElfBuildIdReader.a` opens
	 * for it.
	 */
	override fun open(): InputStream {
		return ElfBuildIdReader.a(`instance` as File)
	}

	/**
	 * Treats the wrapped object as an array of classes and returns whatever boolean `ViewUtils.a`
	 * gives for it and the visited view.
	 */
	override fun run(view: View): Boolean {
		@Suppress("UNCHECKED_CAST")
		return ViewUtils.a(`instance` as Array<Class<*>>, view)
	}
}
