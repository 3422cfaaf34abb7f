/*
 * Keeps several unrelated kinds of state in one class, and the `kind` set by the constructor
 * decides what `source`, `extra`, `payload` and `state` hold. Kind 0 is a connectivity status
 * singleton: `updateStatus` changes `state` under a lock on `payload` and notifies weakly held
 * listeners. Kind 2 receives the billing override result through `zzb`/`zza`. Kind 3 is one link
 * of an interceptor chain that `proceed` advances by index. Kind 1 formats messages from
 * templates, kind 4 describes a query, and kinds 5 and 6 only hold data.
 */
package app.billing

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import callbacks.Consumer
import chain.ChainResult
import com.android.billingclient.api.I_2
import com.android.billingclient.api.L_2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzcs
import com.google.android.gms.internal.play_billing.zzie
import interceptors.Interceptor
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import listeners.Listener
import app.common.Chain
import app.network2.ApiResponse
import app.network2.FailureResponse
import app.network2.NetworkRequest
import platform.PlatformHolder
import receivers.ConnectivityReceiver
import remote.ActionHandler
import app.sdk.SdkComponents
import store.Element

// Each constructor sets [kind]; the meaning of the other fields depends on it.
class BillingOverrideHolder : zzcs<Any?>, Chain {
    companion object {
        @JvmField
        var instance: BillingOverrideHolder? = null

        /**
         * Only works on a kind 0 holder, because `payload` must be a non-null lock and `extra`
         * must be the listener list. If `state` is already equal to the new value it returns
         * early, so listeners hear each change once. Listeners are called after the lock is
         * released.
         */
        @JvmStatic
        fun updateStatus(state: Int, status: BillingOverrideHolder) {
            synchronized(status.payload!!) {
                if (status.state == state) {
                    return
                }

                status.state = state
            }

            val listeners = status.extra as CopyOnWriteArrayList<WeakReference<Listener>>
            val it = listeners.iterator()
            // The iterator walks a snapshot of the `CopyOnWriteArrayList`, so removing entries
            // while iterating does not throw.
            while (it.hasNext()) {
                val listenerRef = it.next()
                val listener = listenerRef.get()

                if (listener != null) {
                    listener.onStateChanged(state)
                } else {
                    // A listener that has been garbage collected leaves a cleared reference, and
                    // that reference is dropped here.
                    listeners.remove(listenerRef)
                }
            }
        }

        /**
         * Synchronized on the companion, so only one instance is ever created. Only the first
         * caller's context registers the receiver; contexts passed in later calls are ignored.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): BillingOverrideHolder {
            if (instance == null) {
                instance = BillingOverrideHolder(context)
            }

            return instance!!
        }
    }

    val kind: Int
    /**
     * Holds the connectivity state for kind 0, the template count for kind 1, the report argument
     * for kind 2, the interceptor index for kind 3, the limit for kind 4 and the flags for kind 5.
     */
    var state: Int = 0
    val source: Any?
    val extra: Any?
    val payload: Any?

    // Bits 0x10 and 0x20 of [defaultsMask] replace the order and the limit with their defaults.
    constructor(projection: Array<String>, selection: ActionHandler?, orderBy: String?, limit: Int, defaultsMask: Int) {
        this.kind = 4
        // For example, `CampaignStorage` passes mask 12 (0x0C). Neither 0x10 nor 0x20 is set, so
        // its order "event_timestamp ASC" and its limit of 100 are both kept.
        val resolvedOrderBy = if ((defaultsMask and 0x10) != 0) null else orderBy
        val resolvedLimit = if ((defaultsMask and 0x20) != 0) -1 else limit
        this.source = projection
        this.extra = selection
        this.payload = resolvedOrderBy
        this.state = resolvedLimit
    }

    constructor(columnNames: Array<String>, selection: ActionHandler?, orderBy: String? = null, limit: Int = -1) :
        this(columnNames, selection, orderBy, limit, 0)

    constructor(billingClient: I_2, state: Int, consumer: Consumer, fallback: Runnable) {
        this.kind = 2
        this.state = state
        this.source = consumer
        this.extra = fallback
        this.payload = billingClient
    }

    constructor(index: Int, interceptors: List<*>, routeBuilderBuilder: ActionHandler, platformInstance: PlatformHolder) {
        this.kind = 3
        this.state = index
        this.source = interceptors
        this.extra = routeBuilderBuilder
        this.payload = platformInstance
    }

    /**
     * Three parallel arrays of length `size`. `state` stays 0 here, which limits how much
     * `toString` prints.
     */
    constructor(size: Int) {
        this.kind = 6
        this.payload = IntArray(size)
        this.extra = IntArray(size)
        this.source = arrayOfNulls<Element>(size)
    }

    /**
     * `buildMessage` needs `pieces` to have at least `count + 1` entries, and `identifiers` and
     * `formats` to have at least `count`.
     */
    constructor(pieces: Array<String>, identifiers: IntArray, formats: Array<String>, count: Int) {
        this.kind = 1
        this.source = pieces
        this.extra = identifiers
        this.payload = formats
        this.state = count
    }

    /**
     * The receiver is registered while the object is being built, so the first call to
     * `getInstance` triggers the registration.
     */
    constructor(context: Context) {
        this.kind = 0
        this.source = Handler(Looper.getMainLooper())
        this.extra = CopyOnWriteArrayList<WeakReference<Listener>>()
        this.payload = Any()
        this.state = 0

        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        context.registerReceiver(ConnectivityReceiver(this, 5), filter)
    }

    constructor(ignored: Int, title: String?, flags: Int, items: ArrayList<*>?, data: ByteArray?) {
        this.kind = 5
        this.source = title
        this.state = flags
        // A null list becomes the shared empty list; otherwise callers get a read-only view.
        this.extra = if (items == null) Collections.EMPTY_LIST else Collections.unmodifiableList(items)
        this.payload = data
    }

    /**
     * A positive code, for example 3, is turned into a result, passed to `Q` with `state` and then
     * to the consumer. A code of 0 or below runs the fallback instead.
     */
    override fun zzb(result: Any?) {
        val responseCode = result as Int

        val billingClient = this.payload as I_2
        if (responseCode > 0) {
            val billingResult = L_2.a(responseCode, "Billing override value was set by a license tester.")
            billingClient.Q(this.state, billingResult, zzie.LICENSE_TESTER_BILLING_OVERRIDE)

            (this.source as Consumer).accept(billingResult)
        } else {
            (this.extra as Runnable).run()
        }
    }

    /**
     * Both failure paths report code 28 and differ only in the reason value and the log text.
     * After either one the fallback always runs, so the caller still continues.
     */
    override fun zza(e: Throwable) {
        val billingClient = this.payload as I_2
        if (e is TimeoutException) {
            billingClient.Q(
                    28,
                    L_2.E,
                    zzie.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT
            )
            zzc.zzo(
                    "BillingClientTesting",
                    "Asynchronous call to Billing Override Service timed out.",
                    e
            )
        } else {
            billingClient.Q(
                    28,
                    L_2.E,
                    zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
            )
            zzc.zzo(
                    "BillingClientTesting",
                    "An error occurred while retrieving billing override.",
                    e
            )
        }

        (this.extra as Runnable).run()
    }

    /**
     * Alternates fixed pieces with values chosen by identifier: 1 is the message, 2 is status, 3
     * is delay and 4 is totalBytes. Any other identifier inserts nothing. For example, pieces
     * ["a","b"], identifiers [2], formats ["%d"], count 1 and status 7 give "a7b". A null message
     * appends "null".
     */
    fun buildMessage(delay: Int, status: Long, totalBytes: Long, message: String?): String {
        val pieces = this.source as Array<String>
        val parameterNames = this.payload as Array<String>
        val identifiers = this.extra as IntArray

        val builder = StringBuilder()
        for (i in 0 until this.state) {
            builder.append(pieces[i])
            if (identifiers[i] == 1) {
                builder.append(message)
            } else if (identifiers[i] == 2) {
                // `Locale.US` keeps number formatting the same on every device.
                builder.append(String.format(Locale.US, parameterNames[i], status))
            } else if (identifiers[i] == 3) {
                builder.append(String.format(Locale.US, parameterNames[i], delay))
            } else if (identifiers[i] == 4) {
                builder.append(String.format(Locale.US, parameterNames[i], totalBytes))
            }
        }

        // The trailing piece after the last value is at index `count`.
        builder.append(pieces[state])
        return builder.toString()
    }

    override val data: Any? get() = extra

    /**
     * Only valid for a kind 3 link, whose `extra` holds the chunks and whose `payload` holds the
     * components. Logging happens only when the request's `shouldLog` is set.
     */
    override fun logInfo(endpoint: String?, log: String) {
        val metadata = (this.extra as ActionHandler).first as NetworkRequest
        if (metadata.shouldLog) {
            (this.payload as SdkComponents).logger.log(4) { "$endpoint $log" }
        }
    }

    override fun logError(description: String?, log: String, err: Throwable?) {
        val metadata = (this.extra as ActionHandler).first as NetworkRequest
        if (metadata.shouldLog) {
            (this.payload as SdkComponents).logger.log(1, err) { "$description $log" }
        }
    }

    val currentState: Int
        get() {
            // Reads under the same lock that `updateStatus` writes under.
            synchronized(this.payload!!) {
                return this.state
            }
        }

    /**
     * Maps 2 to 2048 and 3 to 512; every other state gives 0.
     */
    val priorityLimit: Int
        get() = when(this.state) {
            2 -> 2048
            3 -> 512
            else -> 0
        }

    /**
     * Once the index passes the last interceptor, the chain ends with the stored response, or with
     * `FailureResponse(-100, ...)` when there is none, wrapped with code 9. Otherwise each
     * interceptor receives a new link with the index plus 1 and the current chunks. This link is
     * never changed, so calling it again restarts from the same index.
     */
    override fun proceed(chunks: ActionHandler): ChainResult {
        val interceptors = this.source as List<Interceptor>
        if (this.state >= interceptors.size) {
            return ChainResult(chunks.second as ApiResponse? ?: FailureResponse(-100, "", emptyMap()), 9)
        }

        val nextInterceptor = interceptors.get(this.state)
        val chain = BillingOverrideHolder(this.state + 1, interceptors, chunks, this.payload as PlatformHolder)

        return nextInterceptor.intercept(chain)
    }

    override fun toString(): String {
        // Only kind 6 has its own text: the first `state` values of `extra` written as "{a, b}".
        if (this.kind == 6) {
            val builder = StringBuilder("{")
            for (i in 0 until this.state) {
                if (i != 0) {
                    builder.append(", ")
                }
                builder.append((this.extra as IntArray)[i])
            }
            builder.append('}')
            return builder.toString()
        }

        return super.toString()
    }
}
