/*
 * Gives one object two uses, chosen by constructor: with a context it wraps the crash, batch, user
 * and preference stores and runs logged deletes on their tables; without arguments it holds lists
 * and sets of values to remember, forget and abandon, and dispatches their callbacks. Most members
 * cast fields to the types of one use, so each works only on an instance built for that use. In
 * the compose use, reset installs an abandon set and error handler, recordForgotten sorts values
 * into the lists, and applyChanges dispatches the leaving list back to front, then the remembering
 * list front to back.
 */
package core.storage

import android.content.Context
import android.os.Trace
import androidx.collection.C_2
import androidx.collection.J_2
import androidx.collection.K_2
import androidx.compose.runtime.collection.e_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.l0_2
import androidx.compose.ui.k_2
import androidx.compose.ui.node.A_2
import androidx.compose.ui.node.P_2
import app.batch.BatchLogMessage
import app.conversations.ConversationsListRenderingBuilder
import app.ui.util.DatabaseHelper
import app.db.DatabaseLogMessage
import app.errors.ExceptionTracer
import app.handler.ErrorHandler
import app.logging.DefaultLogger
import app.prefs.PreferenceStore
import app.repository.RepositoryErrorMessage
import app.repository.RepositoryLogMessage
import app.sdk.SdkComponents
import app.storage.CrashLogMessage
import app.storage.StorageDao
import app.auth.ActionTask
import app.time.TimeSource
import app.trace.TraceCallback
import player.IdentityStore
import player.UserStore
import app.sdk.RequestAuth
import app.sdk2.ModuleState
import app.util2.SdkUtils
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import org.json.JSONException

/**
 * Each field holds either a storage component (when built with a context) or
 * remember/forget dispatch state (when built without arguments). The compose ops read the
 * current-remembering list as attributeStore and the pending set (accessorOrPendingSet) as the
 * field storage, which LocalRepositoryFields declares.
 */
@Suppress("UNCHECKED_CAST")
class LocalRepository : LocalRepositoryFields {

    /**
     * Type-0 StorageDao in the storage use; in the compose use, the list applyChanges calls b() on
     * and recordForgotten removes from.
     */
    @JvmField
    val crashStoreOrRemembering: Any?

    @JvmField
    val accessorOrPendingSet: Any?

    @JvmField
    var attributeStore: Any?

    @JvmField
    val userStoreOrLeaving: Any?

    @JvmField
    val contextOrSideEffects: Any?

    @JvmField
    var batchStoreOrAbandoning: Any? = null

    /**
     * ActionTask in the storage use; in the compose use, the ErrorHandler from reset, given a
     * TraceCallback when a dispatch throws.
     */
    @JvmField
    var taskOrErrorHandler: Any? = null

    /**
     * SdkComponents in the storage use; applyChanges reads it as the C_2 of instances that get
     * z().
     */
    @JvmField
    var sdkInstanceOrReleasing: Any? = null

    @JvmField
    var tag: Any? = null

    @JvmField
    var database: Any? = null

    /**
     * Both StorageDao instances share context, store and sdk and differ only in the last argument:
     * 0 for the one local and the crash methods use, 1 for the one the batch and attribute methods
     * use.
     */
    constructor(
        context: Context,
        storage: PreferenceStore,
        sdkInstance: SdkComponents
    ) {
        this.batchStoreOrAbandoning = StorageDao(context, storage, sdkInstance, 1)
        this.taskOrErrorHandler = ActionTask(storage, sdkInstance)
        this.crashStoreOrRemembering = StorageDao(context, storage, sdkInstance, 0)
        this.attributeStore = ConversationsListRenderingBuilder(context, storage, sdkInstance)
        this.userStoreOrLeaving = UserStore(context, storage, sdkInstance)
        this.contextOrSideEffects = context
        // Stored here and through the interface, so both views read the same store.
        this.accessorOrPendingSet = storage
        (this as LocalRepositoryFields).storage = accessorOrPendingSet
        this.sdkInstanceOrReleasing = sdkInstance
        this.tag = "Core_LocalRepositoryImpl"
        this.database = storage.database
    }

    /**
     * Each list starts with a 16-slot backing array and the pending set is empty; attributeStore
     * starts as the same object as the remembering list. The abandon set and handler stay null
     * until reset.
     */
    constructor() {
        this.crashStoreOrRemembering = e_2(arrayOfNulls<l0_2>(16))
        K_2.a
        this.accessorOrPendingSet = C_2<Any?>()
        (this as LocalRepositoryFields).storage = accessorOrPendingSet
        this.attributeStore = crashStoreOrRemembering
        this.userStoreOrLeaving = e_2(arrayOfNulls<Any>(16))
        this.contextOrSideEffects = e_2(arrayOfNulls<() -> Unit>(16))
    }

    /** The stores under the names the repository's readers use. */
    internal val local: StorageDao get() = crashStoreOrRemembering as StorageDao
    internal val localRepository: StorageDao get() = local
    val preferences: Any get() = local.preferenceStore
    val dataPoints: Any get() = local
    val configs: Any get() = config.ConfigStore()
    val userStore: UserStore get() = userStoreOrLeaving as UserStore
    val identityStore: IdentityStore get() = IdentityStore(userStore)
    val statusRepository: ModuleState
        get() = ModuleState.getState(contextOrSideEffects as Context, sdkInstanceOrReleasing as SdkComponents)

    /** The analytics store under the names the batch helper uses. */
    val sdkInstance: SdkComponents get() = local.sdkInstance
    val dbAdapter: storage.DataAccessor get() = local.database
    val storage: PreferenceStore get() = local.preferenceStore
    internal val dao: StorageDao get() = local
    val marshaller: entities.EntityMarshaller get() = entities.EntityMarshaller
    fun getDataPoints() = local.getDataPoints()
    fun getSyncedVersion(): Int = local.getUsageMetaDataSyncVersion()

    /** Whether custom device attributes wait for a sync. */
    fun hasPendingData(): Boolean = local.hasUnsyncedCustomAttributes()

    /**
     * Null when no value is stored under authorization_token, since the read passes null as its
     * default.
     */
    fun getRequestAuth() = RequestAuth(local.accessor.keyValueStore.getString("authorization_token", null))

    /**
     * Compose use only: empties the remembering, pending, leaving and side-effect collections in
     * place and nulls the abandon set, handler, released keys, tag and database. attributeStore is
     * pointed back at the remembering list, so recordForgotten's two removals again hit one list.
     */
    fun clear() {
        this.batchStoreOrAbandoning = null
        this.taskOrErrorHandler = null
        val remembering = crashStoreOrRemembering as e_2<Any?>
        remembering.g()
        (accessorOrPendingSet as C_2<Any?>).e()
        this.attributeStore = remembering
        (userStoreOrLeaving as e_2<Any?>).g()
        (contextOrSideEffects as e_2<Any?>).g()
        this.sdkInstanceOrReleasing = null
        this.tag = null
        this.database = null
    }

    /**
     * A -1 from f or any throw yields false; any other count, 0 included, yields true.
     */
    fun clearCrashData(): Boolean {
        val crashStore = crashStoreOrRemembering as StorageDao
        val sdk = crashStore.sdkInstance
        val deleted = try {
            sdk.logger().log(message = CrashLogMessage(crashStore, 8))
            crashStore.database.adapter.f("CRASH_DATA", null)
        } catch (e: Throwable) {
            sdk.logger().log(1, e, message = CrashLogMessage(crashStore, 9))
            return false
        }
        return deleted != -1
    }

    fun getCount(): Int {
        return (batchStoreOrAbandoning as StorageDao).getCustomAttributeCount()
    }

    /**
     * Same pattern as clearCrashData, on SYNCED_CRASHES with log codes 6 and 7.
     */
    fun clearSyncedCrashes(): Boolean {
        val crashStore = crashStoreOrRemembering as StorageDao
        val sdk = crashStore.sdkInstance
        val deleted = try {
            sdk.logger().log(message = CrashLogMessage(crashStore, 6))
            crashStore.database.adapter.f("SYNCED_CRASHES", null)
        } catch (e: Throwable) {
            sdk.logger().log(1, e, message = CrashLogMessage(crashStore, 7))
            return false
        }
        return deleted != -1
    }

    /**
     * Returns the number of rows whose _id matches, e.g. rowId 42 binds "42"; -1 means the delete
     * threw (logged by DefaultLogger) or the steps before it threw (logged by the sdk logger).
     */
    fun deleteBatch(rowId: Long): Int {
        val batchStore = batchStoreOrAbandoning as StorageDao
        val sdk = batchStore.sdkInstance
        var deleted = -1
        try {
            sdk.logger().log(message = BatchLogMessage(batchStore, rowId, 4))
            val batchDatabase = batchStore.database
            val args = arrayOf(rowId.toString())
            val adapter = batchDatabase.adapter
            try {
                deleted = (adapter.b as DatabaseHelper).writableDatabase.delete("BATCH_DATA", "_id = ?", args)
            } catch (e: Throwable) {
                DefaultLogger.log(1, e, message = DatabaseLogMessage(adapter, 4))
            }
        } catch (e: Throwable) {
            sdk.logger().log(1, e, message = RepositoryErrorMessage(batchStore, 3))
        }
        return deleted
    }

    /**
     * No try here, unlike the crash methods, so a failure reaches the caller; clearDataPoints and
     * clearAttributeCache behave the same.
     */
    fun clearBatchData() {
        (batchStoreOrAbandoning as StorageDao).database.adapter.f("BATCH_DATA", null)
    }

    fun clearDataPoints() {
        (batchStoreOrAbandoning as StorageDao).database.adapter.f("DATAPOINTS", null)
    }

    /**
     * Deletes every user attribute row except the one named APP_UUID; a failed delete is logged
     * and swallowed.
     */
    fun clearUserAttributes() {
        val batchDatabase = (batchStoreOrAbandoning as StorageDao).database
        val args = arrayOf("APP_UUID")
        val adapter = batchDatabase.adapter
        try {
            (adapter.b as DatabaseHelper).writableDatabase.delete("USERATTRIBUTES", "attribute_name != ?", args)
        } catch (e: Throwable) {
            DefaultLogger.log(1, e, message = DatabaseLogMessage(adapter, 4))
        }
    }

    fun clearAttributeCache() {
        (batchStoreOrAbandoning as StorageDao).database.adapter.f("ATTRIBUTE_CACHE", null)
    }

    /**
     * Returns before opening a trace section when no abandon set is installed or the set is empty.
     */
    fun dispatchAbandons() {
        val abandonCallbacks = batchStoreOrAbandoning as MutableSet<Any?>?
        if (abandonCallbacks == null || abandonCallbacks.isEmpty()) return
        Trace.beginSection("Compose:abandons")
        try {
            val iterator = abandonCallbacks.iterator()
            while (iterator.hasNext()) {
                val abandoning = iterator.next() as k0_2
                // Removing before c() means an entry whose c() throws is already gone, while the
                // entries after it stay in the set; the finally still ends the section.
                iterator.remove()
                abandoning.c()
            }
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Does nothing until reset has installed the abandon set. Each list gets its own trace
     * section, and neither list is emptied here; clear() does that.
     */
    fun applyChanges() {
        val forgetting = crashStoreOrRemembering as e_2<Any?>
        val releasing = userStoreOrLeaving as e_2<Any?>
        val needsToBeDeactivated = batchStoreOrAbandoning as MutableSet<Any?>?

        if (needsToBeDeactivated != null) {
            if (releasing.c != 0) {
                Trace.beginSection("Compose:onForgotten")
                try {
                    // Instances found in this set get z(); while it is null, every i_2 instance
                    // takes the node-walking path below.
                    val keyList: J_2<Any?>? = sdkInstanceOrReleasing as C_2<Any?>?

                    for (i in releasing.c - 1 downTo 0) {
                        val instance = releasing.a[i]

                        try {
                            // The two checks are independent, so an instance that is both l0_2 and
                            // i_2 gets d() and the i_2 handling.
                            if (instance is l0_2) {
                                val remembered = instance.a
                                // The value leaves the abandon set before d(), so dispatchAbandons
                                // will not also call c() on it.
                                needsToBeDeactivated.remove(remembered)
                                remembered.d()
                            }
                            if (instance is i_2) {
                                if (keyList != null && keyList.a(instance)) {
                                    (instance as A_2).z()
                                } else {
                                    val layoutNode = instance as A_2
                                    // After flagging, the chain from V.e is walked along e three
                                    // times; each pass covers every node with L set before the
                                    // next begins, so all get Z before any gets b0, and b0 before
                                    // any gets W. Then s() runs only if u() is true.
                                    layoutNode.c0 = true

                                    var head: k_2? = layoutNode.V.e as androidx.compose.ui.node.l0_2

                                    var node = head
                                    while (node != null) {
                                        if (node.L) {
                                            node.Z()
                                        }
                                        node = node.e
                                    }

                                    node = head
                                    while (node != null) {
                                        if (node.L) {
                                            node.b0()
                                        }
                                        node = node.e
                                    }

                                    while (head != null) {
                                        if (head.L) {
                                            head.W()
                                        }
                                        head = head.e
                                    }

                                    if (layoutNode.u()) {
                                        layoutNode.s()
                                    }
                                }
                            }
                        } catch (e2: Throwable) {
                            // With a handler installed, the error gets a code-17 trace naming the
                            // instance; it is then rethrown, so entries at lower indexes are not
                            // dispatched.
                            val handler = taskOrErrorHandler as ErrorHandler?
                            if (handler != null) {
                                ExceptionTracer.attachTrace(e2, TraceCallback(17, handler, instance))
                            }
                            throw e2
                        }
                    }
                } finally {
                    Trace.endSection()
                }
            }

            if (forgetting.c != 0) {
                Trace.beginSection("Compose:onRemembered")
                try {
                    (batchStoreOrAbandoning as MutableSet<Any?>?)?.let { toBeActive ->
                        val entries = forgetting.a
                        // Count is read once, so entries appended during a b() call are not
                        // dispatched in this pass.
                        val count = forgetting.c

                        var idx = 0
                        while (idx < count) {
                            val entry = entries[idx] as l0_2
                            val rememberedInstance = entry.a
                            toBeActive.remove(rememberedInstance)

                            try {
                                rememberedInstance.b()
                                // idx advances only after b() returns; a throw leaves through the
                                // rethrow, so no later entry runs.
                                idx++
                            } catch (err: Throwable) {
                                val handler = taskOrErrorHandler as ErrorHandler?
                                if (handler != null) {
                                    ExceptionTracer.attachTrace(err, TraceCallback(17, handler, entry))
                                }
                                throw err
                            }
                        }
                    }
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * A value still in the pending set is dropped from it and removed from the current list, or
     * else from the remembering list. Its a is then added to the abandon set, if one is
     * installed, and the call returns without reaching the leaving list. Any other value is
     * passed to b on the leaving list.
     */
    fun recordForgotten(value: l0_2) {
        val releasing = crashStoreOrRemembering as e_2<Any?>
        val pending = accessorOrPendingSet as C_2<Any?>

        if (pending.a(value)) {
            pending.j(value)

            // || stops at the first hit, so the remembering list is searched only when
            // attributeStore lacked the value; after clear() both are one list.
            val removed = (attributeStore as e_2<Any?>).j(value) || releasing.j(value)

            // When neither list held the value, any remembering entry whose a is a
            // ComposeHelpersMarker makes the call throw NullPointerException before the abandon
            // set is touched.
            if (!removed) {
                val items = releasing.a
                val length = releasing.c

                var i = 0
                while (i < length) {
                    val item = items[i] as l0_2
                    if (item.a is ComposeHelpersMarker) {
                        throw NullPointerException()
                    }
                    i++
                }
            }

            (batchStoreOrAbandoning as MutableSet<Any?>?)?.add(value.a)
            return
        }

        (userStoreOrLeaving as e_2<Any?>).b(value)
    }

    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun getEncryptionStorage(): P_2 {
        return SdkUtils.createEncryptionStorage(contextOrSideEffects as Context, sdkInstanceOrReleasing as SdkComponents)
    }

    /**
     * clear() must run first, because it nulls the abandon set and handler; assigning them before
     * it would lose them. The context parameter becomes the set that dispatchAbandons and
     * applyChanges read.
     */
    fun reset(context: MutableSet<Any?>, errorHandler: ErrorHandler?) {
        clear()
        this.batchStoreOrAbandoning = context
        this.taskOrErrorHandler = errorHandler
    }

    /**
     * Cutoff is now minus the expiry in milliseconds: now 10,000,000 with expiry 3600 s gives
     * 6,400,000. Rows tracked strictly before it with sync_status "1" are deleted, and both values
     * bind as strings.
     */
    fun deleteOldCustomAttributes() {
        val args = arrayOfNulls<String>(2)
        val batchStore = batchStoreOrAbandoning as StorageDao
        val currentTime = System.currentTimeMillis()
        val sdk = batchStore.sdkInstance
        sdk.logger().log(message = RepositoryLogMessage(batchStore, 0))
        val threshold = currentTime - 1000 * sdk.remoteConfig().tracking.attributeExpirySeconds
        val batchDatabase = batchStore.database
        args[0] = threshold.toString()
        args[1] = "1"
        val adapter = batchDatabase.adapter
        try {
            (adapter.b as DatabaseHelper).writableDatabase
                .delete("CUSTOM_DEVICE_ATTRIBUTES", "tracked_time < ? AND sync_status = ?", args)
        } catch (e: Throwable) {
            DefaultLogger.log(1, e, message = DatabaseLogMessage(adapter, 4))
        }
    }

    /**
     * Uses TimeSource rather than the system clock, with an inclusive cutoff: now 5000 with
     * retention 2000 deletes rows with synced_time up to and including 3000. The inner catch logs
     * a failed delete; the outer one logs failures before it, such as the log call or config
     * reads.
     */
    fun deleteOldSyncedCrashes() {
        val crashStore = crashStoreOrRemembering as StorageDao
        val now = TimeSource.currentMillis()
        val sdk = crashStore.sdkInstance
        try {
            sdk.logger().log(message = CrashLogMessage(crashStore, 0))
            val crashDatabase = crashStore.accessor.database
            val args = arrayOf((now - sdk.remoteConfig().crashConfig.syncedRetentionMillis).toString())
            val adapter = crashDatabase.adapter
            try {
                (adapter.b as DatabaseHelper).writableDatabase.delete("SYNCED_CRASHES", "synced_time <= ? ", args)
            } catch (e2: Throwable) {
                DefaultLogger.log(1, e2, message = DatabaseLogMessage(adapter, 4))
            }
        } catch (e2: Throwable) {
            sdk.logger().log(1, e2, message = CrashLogMessage(crashStore, 10))
        }
    }
}
