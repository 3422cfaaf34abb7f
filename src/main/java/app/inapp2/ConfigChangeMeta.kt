/*
 * Packs several roles into one type whose single field, activityOrientations, is read differently
 * depending on kind. The no-argument constructor makes kind 0 with an empty concurrent map, which
 * toString prints. get() casts the field to a StorageProvider for kind 1 and to a Supplier for any
 * other kind. replaceFragment casts a meta's field to h0_2. Each kind must therefore be built with
 * a field of the matching type, since a mismatch fails those casts with ClassCastException.
 */
package app.inapp2

import analytics.AnalyticsClient
import androidx.fragment.app.G_2
import androidx.fragment.app.a_2
import androidx.fragment.app.f0_2
import androidx.fragment.app.h0_2
import di.Provider
import di.Supplier
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType.Companion.toMediaType
import providers.StorageProvider
import serialization.JsonFormat
import zendesk.messaging.android.internal.messagingscreen.MessagingNavigator.TransactionBehaviour

/**
 * Plays one of several roles, selected by [kind]: the configuration change meta data,
 * a fragment navigator, or a provider of dependencies.
 */
class ConfigChangeMeta : Provider {

    /**
     * Chooses how get() and toString read activityOrientations.
     */
    val kind: Int

    val activityOrientations: Any?

    constructor(activityOrientations: Any?, kind: Int) {
        this.kind = kind
        this.activityOrientations = activityOrientations
    }

    /**
     * Only provider is kept; it becomes the field that get() reads through a Supplier.
     */
    constructor(module: Any?, provider: Supplier?, kind: Int) {
        this.kind = kind
        this.activityOrientations = provider
    }

    constructor() {
        this.kind = 0
        this.activityOrientations = ConcurrentHashMap<String, Int>()
    }

    override fun get(): Any? {
        when (kind) {
            // Builds a fresh AnalyticsClient around whatever the storage provider returns, which
            // may be null.
            1 -> {
                val storage = (activityOrientations as StorageProvider).get() as zendesk.analyticskit.android.internal.storage.b_2?
                return AnalyticsClient(storage)
            }
            else -> {
                // Hands the JsonFormat from the supplier, together with the application/json media
                // type, to l5.f_2.c and returns its result.
                val json = (activityOrientations as Supplier).get() as JsonFormat
                return l5.f_2.c(json, "application/json".toMediaType())
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 0 gets this readable form; the other kinds fall back to Object's default
            // text.
            0 -> "ConfigChangeMeta(activityOrientations=$activityOrientations)"
            else -> super.toString()
        }
    }

    companion object {
        /** The configuration change meta kept for each activity, by activity name. */
        @JvmField
        val activityStates: MutableMap<String, ConfigChangeMeta> = ConcurrentHashMap()

        /**
         * Shows [fragment] under [tag], first popping an existing conversation screen, and adds
         * the transaction to the back stack.
         */
        @JvmStatic
        fun replaceFragment(navigator: ConfigChangeMeta, fragment: G_2?, tag: String?) {
            val behaviour = TransactionBehaviour.REPLACE
            val manager = navigator.activityOrientations as h0_2
            // Popping happens only when both hold, so a fragment with any other tag is never
            // removed here, even if it exists.
            if (manager.D(tag) != null && tag == "ConversationFragment") {
                manager.x(f0_2(manager, tag, -1), false)
            }
            val transaction = a_2(manager)
            transaction.p = true
            when (behaviour) {
                TransactionBehaviour.REPLACE -> transaction.c(2131362555, fragment, tag, 2)
                else -> transaction.c(2131362555, fragment, tag, 1)
            }
            // This check runs before the transaction is changed further, so when h is false the
            // method throws and f is never reached.
            if (!transaction.h) {
                throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
            }
            transaction.g = true
            transaction.i = tag
            // Commits the transaction only after its back stack flag and name have been set from
            // tag.
            transaction.f(false, true)
        }
    }
}
