/*
 * Puts many single-argument operations behind one Callback and picks one by the index given at
 * construction. invoke casts its argument to the type that branch expects and forwards it, so an
 * argument of the wrong type throws ClassCastException. Any index outside 0–28 falls to the last
 * branch.
 */
package app.filestate

import androidx.datastore.core.CorruptionException
import app.callback.Callback
import app.common.NoValue
import com.google.firebase.firestore.RealtimePipeline
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.pipeline.AliasedExpression
import com.google.firebase.firestore.pipeline.Ordering
import com.google.firebase.firestore.pipeline.Stage
import com.google.firebase.firestore.pipeline.evaluation.ArrayKt
import com.google.firebase.firestore.pipeline.evaluation.DebugKt
import com.google.firebase.firestore.pipeline.evaluation.GenericsKt
import com.google.firebase.firestore.pipeline.evaluation.LogicalKt
import com.google.firebase.firestore.pipeline.evaluation.MapsKt
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.hiennv.flutter_callkit_incoming.Utils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

class FunctionSwitch(val index: Int) : Callback {
    override fun invoke(v: Any?): Any? = when (index) {
        // This is the identity branch: FileItemView's init passes FunctionSwitch(0) so that bind
        // runs with its current state unchanged.
        0 -> (v as FileItemState)
        1 -> RealtimePipeline.c(v as Stage)
        2 -> com.google.firebase.firestore.pipeline.DefineStage.a(v as AliasedExpression)
        3 -> com.google.firebase.firestore.pipeline.SortStage.b(v as Ordering)
        4 -> ArrayKt.r(v as List<*>)
        5 -> ArrayKt.d(v as List<*>)
        6 -> ArrayKt.u(v as List<*>)
        7 -> ArrayKt.c(v as List<*>)
        8 -> ArrayKt.C(v as List<*>)
        9 -> ArrayKt.e(v as List<*>)
        10 -> ArrayKt.D(v as List<*>)
        11 -> ArrayKt.a(v as List<*>)
        12 -> ArrayKt.n(v as List<*>)
        13 -> ArrayKt.v(v as List<*>)
        14 -> ArrayKt.p(v as List<*>)
        15 -> ArrayKt.w(v as List<*>)
        16 -> ArrayKt.i(v as List<*>)
        17 -> DebugKt.b(v as List<*>)
        18 -> DebugKt.a(v as MutableDocument)
        19 -> GenericsKt.b(v as List<*>)
        20 -> LogicalKt.g(v as List<*>)
        21 -> LogicalKt.a(v as List<*>)
        22 -> LogicalKt.f(v as List<*>)
        23 -> LogicalKt.h(v as List<*>)
        24 -> MapsKt.a(v as List<*>)
        25 -> FirebaseSessionsComponent.MainModule.Companion.c(v as CorruptionException)
        26 -> Utils.a(v as WeakReference<*>)
        27 -> {
            // This branch only casts the argument to Result, then yields NoValue whatever the
            // Result holds.
            val result = v as Result<*>
            NoValue
        }

        28 -> {
            val con = v as HttpURLConnection
            // The reader wraps the connection's input stream, and use closes it even if reading
            // throws. Such an exception still propagates out of invoke rather than becoming a
            // failed Result.
            val text = BufferedReader(InputStreamReader(con.inputStream)).use {
                com.bumptech.glide.b_2.f0(it)
            }
            Result.success(text)
        }

        else -> {
            val con = v as HttpURLConnection
            // Like index 27, this branch casts the argument and returns success with NoValue
            // without touching the connection.
            Result.success(NoValue)
        }
    }
}
