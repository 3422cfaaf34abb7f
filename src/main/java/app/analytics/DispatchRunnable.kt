/*
 * Packages a deferred call as a Runnable. A constructor stores an integer kind plus an untyped
 * target and argument, and run() later switches on kind, casts both slots to the types that branch
 * expects and makes the call. Callers must pair each kind with matching objects, because a wrong
 * pairing fails with ClassCastException only when run() executes, not at construction. The three
 * final fields are the only state, and several branches change fields on their target instead.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.util.LongSparseArray
import androidx.activity.m
import androidx.activity.t_2
import androidx.fragment.app.L_2
import androidx.media3.exoplayer.A_2
import androidx.media3.exoplayer.E_2
import androidx.media3.exoplayer.W_2
import androidx.media3.exoplayer.b0_2
import androidx.media3.exoplayer.hls.k_2
import androidx.media3.exoplayer.hls.l_2
import androidx.media3.exoplayer.hls.s_2
import androidx.room.B_2
import androidx.work.impl.utils.h_2
import checks.StateChecks
import com.google.android.exoplayer2.k0_2
import com.google.android.exoplayer2.v0
import com.google.android.exoplayer2.w_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.R
import com.google.common.util.concurrent.D_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.hiennv.flutter_callkit_incoming.FlutterCallkitIncomingPlugin
import hls.PlaylistBundle
import io.flutter.plugin.common.EventChannel
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import legacychecks.LegacyStateChecks
import links.UriReceiver
import playback.PlaybackTimeline
import tasks.QueuedTask
import work.WorkId
import java.util.Date
import java.util.UUID
import com.cloudwebrtc.webrtc.audio.AudioSwitchManager
import com.cloudwebrtc.webrtc.utils.AnyThreadResult
import com.cloudwebrtc.webrtc.utils.AnyThreadSink
import com.google.common.collect.ImmutableCollection

// Runs one of several deferred calls on target and argument, chosen by kind.
internal class DispatchRunnable : Runnable {

    /**
     * Both slots are typed Any? so one class can carry every pairing, and kind alone fixes their
     * real types.
     */
    private val target: Any?
    private val argument: Any?
    private val kind: Int

    /**
     * General constructor; kind picks the branch, so kind 9, for example, needs a UriReceiver
     * target and an android.net.Uri argument.
     */
    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Fixes kind at 16, so run() will call target.j(argument).
     */
    constructor(target: D_2, mode: Int, argument: ListenableFuture<*>) {
        this.kind = 16
        this.target = target
        this.argument = argument
    }

    /**
     * Values 0 to 28 each select their own branch; any other value, such as 29 or -1, falls
     * through to the EventCallbackHandler branch.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                target as TaskHandler
                argument as QueuedTask
                target.execute(argument)
            }

            1 -> {
                target as m
                argument as t_2
                m.`_access$addObserverForBackInvoker`(target, argument)
            }
            2 -> {
                target as B_2
                argument as Runnable

                // With try/finally, target.a() runs after the runnable even if run() throws, and
                // the exception still propagates afterwards.
                try {
                    argument.run()
                } finally {
                    target.a()
                }

            }

            3 -> {
                target as androidx.compose.ui.contentcapture.b_2
                argument as LongSparseArray<*>
                androidx.compose.ui.contentcapture.a_2.a(target, argument)
            }

            4 -> {
                target as androidx.media3.exoplayer.B_2
                argument as E_2
                // c0 is reduced by argument.b, and the block below runs only when the result is
                // exactly 0; for example c0 of 3 with b of 2 leaves 1, so only the flag step runs,
                // and a later call with b of 1 reaches 0.
                target.c0 = target.c0 - argument.b
                val markPending: Boolean = argument.e
                val positionChanged: Boolean
                var position: Long
                // e0 and d0 persist across calls, so a mark from an earlier call still counts when
                // a later call brings c0 to zero.
                if (markPending) {
                    target.d0 = argument.c
                    target.e0 = true
                }

                if (target.c0 == 0) {
                    val send = (argument.f as W_2).a
                    // A0 is reset to -1 and B0 to 0 only when z0.a held content and the incoming a
                    // is empty.
                    if (!target.z0.a.isEmpty() && send.isEmpty()) {
                        target.A0 = -1
                        target.B0 = 0L
                    }

                    if (!send.isEmpty()) {
                        var asList: MutableList<*> = java.util.Arrays.asList(*(send as b0_2).h)
                        // h and N must have the same length, checked here, before each N entry
                        // takes the element at its own index.
                        StateChecks.checkState(asList.size == target.N.size)
                        for (i in asList.indices) {
                            (target.N.get(i) as A_2).b = asList.get(i) as PlaybackTimeline
                        }
                    }

                    val pending = target.e0
                    if (pending) {
                        // The position counts as changed only if e0 is set and either b differs
                        // from z0.b or d differs from z0.s; equal values on both sides give false.
                        positionChanged = !((argument.f as W_2).b == target.z0.b && (argument.f as W_2).d == target.z0.s)
                    } else {
                        positionChanged = false
                    }

                    if (positionChanged) {
                        if (!send.isEmpty()) {
                            // For a non-ad b on a non-empty send, position is d plus
                            // positionInWindowUs read from target.M after getPeriodByUid(uid, M),
                            // so d of 5000 with an offset of 2000 gives 7000; otherwise d is used
                            // as it is.
                            if (!(argument.f as W_2).b.isAd()) {
                                val info = argument.f as W_2
                                position = info.d

                                val uid = info.b.periodUid
                                val period = target.M
                                send.getPeriodByUid(uid, period)
                                val offset = period.positionInWindowUs
                                position = position + offset
                            } else {
                                position = (argument.f as W_2).d
                            }
                        } else {
                            position = (argument.f as W_2).d
                        }
                    } else {
                        // An unchanged position passes this fixed constant instead of a computed
                        // value.
                        position = -9223372036854775807L
                    }
                    // e0 is cleared before j0 is called, so the next batch starts unmarked, while
                    // d0 keeps its last value.
                    target.e0 = false
                    target.j0(argument.f as W_2, 1, positionChanged, target.d0, position, -1)
                }
            }

            5 -> {
                target as s_2
                argument as k_2

                // The map d must hold an entry for this uri, because casting a missing (null)
                // value to PlaylistBundle throws before loadPlaylist(true) is reached.
                val uri = argument.L
                val reentrantLock = (target.c.b as l_2).b.d[uri] as PlaylistBundle
                reentrantLock.loadPlaylist(true)
            }

            6 -> {
                // Same as kind 2 with the slots swapped: the Runnable is the target, and
                // argument.a() runs in the finally block.
                target as Runnable

                argument as B_2
                try {
                    target.run()
                } finally {
                    argument.a()
                }
            }

            7 -> {
                target as androidx.work.impl.d_2
                argument as WorkId

                // The monitor of target.k is held for the whole walk over target.j, and each
                // listener gets b(argument, false) in list order.
                synchronized(target.k) {
                    val listeners = target.j as ArrayList<androidx.work.impl.a_2>
                    for (listener in listeners) {
                        listener.b(argument, false)
                    }
                }
            }

            8 -> {
                target as androidx.work.impl.s_2
                // The UUID argument is turned into its string form before it is passed with target
                // to h_2.a.
                h_2.a(target, (argument as UUID).toString())
            }

            9 -> {
                target as UriReceiver
                argument as android.net.Uri

                // waitingForUri is cleared before onUri runs, so onUri and anything it calls
                // already see it as false.
                target.waitingForUri = false
                target.onUri(argument)
            }

            10 -> {
                // Kinds 10 to 13 and 18 to 28 each cast both slots and pass them to one static
                // helper, target first except in kind 25.
                FlutterFirebaseCrashlyticsPlugin.d(target as EventChannel.EventSink, argument as String)
            }

            11 -> {
                AudioSwitchManager.a(target as AudioSwitchManager,argument as Class<*>)
            }

            12 -> {
                AnyThreadResult.b(target as AnyThreadResult,argument)
            }

            13 -> {
                AnyThreadSink.a(target as AnyThreadSink, argument)
            }

            14 -> {
                target as com.google.android.exoplayer2.t_2
                argument as w_2

                // Same flow as kind 4 for these types, with one addition: when argument.f is set,
                // i0 takes argument.g, and i0 is then passed on to r0.
                target.f0 = target.f0 - argument.c
                val markPending: Boolean = argument.d
                var position: Long
                val positionChanged: Boolean

                if (markPending) {
                    target.g0 = argument.e
                    target.h0 = true
                }

                if (argument.f) {
                    target.i0 = argument.g
                }

                if (target.f0 == 0) {
                    val send2 = argument.b.a
                    // Emptiness is tested with p() here; D0 and E0 are reset only when C0.a was
                    // non-empty and the incoming a is empty.
                    if (!target.C0.a.p() && send2.p()) {
                        target.D0 = -1
                        target.E0 = 0L
                    }

                    if (!send2.p()) {
                        var asList2: MutableList<*> = java.util.Arrays.asList(*(send2 as k0_2).H)
                        // H and N must have equal length before each N entry takes the v0 at its
                        // index.
                        LegacyStateChecks.checkState(asList2.size == target.N.size)

                        for (i in asList2.indices) {
                            (target.N.get(i) as com.google.android.exoplayer2.s_2).b = asList2.get(i) as v0
                        }
                    }

                    val pending = target.h0
                    if (pending) {
                        positionChanged = !(argument.b.b == target.C0.b && argument.b.d == target.C0.r)
                    } else {
                        positionChanged = false
                    }

                    if (positionChanged) {
                        // period.e from target.M, read after send2.g(uid, M), is added only when
                        // send2 is non-empty and b is not an ad, so d of 1000 with e of 250 gives
                        // 1250.
                        if (!send2.p() && !argument.b.b.isAd()) {
                            val info = argument.b
                            position = info.d

                            val uid = info.b.periodUid
                            val period = target.M
                            send2.g(uid, period)
                            val offset = period.e
                            position = position + offset
                        } else {
                            position = argument.b.d
                        }
                    } else {
                        position = -9223372036854775807L
                    }
                    // h0 is cleared before r0 as in kind 4, while g0 and i0 keep their values for
                    // later calls.
                    target.h0 = false
                    target.r0(argument.b, 1, target.i0, false, positionChanged, target.g0, position, -1, false)
                }
            }

            15 -> {
                target as com.google.android.material.datepicker.h_2

                val formatArgs = arrayOfNulls<Any>(1)
                // Spaces become non-breaking spaces, which a TextView does not break a line at, so
                // each format sample stays on one line.
                formatArgs[0] = (argument as String).replace(' ', '\u00a0')
                val textInputLayout = target.a
                val dateFormat = target.c
                val context: Context = textInputLayout.context
                val format: String =
                    String.format(
                        context.getString(R.string.mtrl_picker_invalid_format_use), *formatArgs
                    )

                // The single slot of formatArgs is reused, now holding the date from
                // E_2.f().timeInMillis formatted with target.c, with its spaces made non-breaking
                // too.
                formatArgs[0] = dateFormat.format(
                    Date(com.google.android.material.datepicker.E_2.f().timeInMillis)
                ).replace(' ', '\u00a0')

                val exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example)
                // The error has three lines: the invalid-format message, the expected-format line
                // and the example line.
                textInputLayout.error =
                    context.getString(R.string.mtrl_picker_invalid_format) + "\n" + format + "\n" + String.format(
                        exampleFormat,
                        *formatArgs
                    )

                // target.a() runs only after the error text has been set.
                target.a()
            }

            // Kinds 16 and 17 call methods on the same D_2 target with a ListenableFuture or an
            // ImmutableCollection argument; the second constructor always yields kind 16.
            16 -> {
                (target as D_2).j(argument as ListenableFuture<*>)
            }

            17 -> {
                (target as D_2).g(argument as ImmutableCollection<*>)
            }

            18 -> {
                DefaultFirebaseAppCheck.b(target as DefaultFirebaseAppCheck,argument as AppCheckToken)
            }

            19 -> {
                DefaultFirebaseAppCheck.g(target as DefaultFirebaseAppCheck,argument as TaskCompletionSource<*>)
            }

            20 -> {
                UserMetadata.b(target as UserMetadata,argument as List<*>)
            }

            21 -> {
                ActivityScope.a(target as L_2,argument as Runnable)
            }

            22 -> {
                ActivityScope.b(target as Activity,argument as Runnable)
            }

            23 -> {
                FirestoreClient.o(target as FirestoreClient,argument as TaskCompletionSource<*>)
            }

            24 -> {
                FirestoreClient.v(target as FirestoreClient,argument as User)
            }

            25 -> {
                // The argument comes first here, unlike the other static helpers.
                FirestoreClient.s(argument as List<*>,target as FirestoreClient)
            }

            26 -> {
                DeviceCacheManager.a(target as DeviceCacheManager,argument as Context)
            }

            27 -> {
                AppStartTrace.b(target as AppStartTrace,argument as TraceMetric.Builder)
            }

            28 -> {
                `RemoteConfigKt$configUpdates$1$registration$1`.a(
                    target as kotlinx.coroutines.channels.m<ConfigUpdate>,
                    argument as ConfigUpdate
                )
            }

            else -> {
                // Any unmatched kind ends here, so its target must be an EventCallbackHandler and
                // its argument a Map.
                FlutterCallkitIncomingPlugin.EventCallbackHandler.a(
                    target as FlutterCallkitIncomingPlugin.EventCallbackHandler,
                    argument as Map<*,*>
                )
            }
        }
    }
}
