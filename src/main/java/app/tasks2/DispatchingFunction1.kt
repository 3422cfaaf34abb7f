/*
 * Acts as one single-argument function that picks its behaviour by the type number given at
 * construction, standing in for many lambdas. Every branch except 3 first casts p1 to the kind it
 * expects, so passing the wrong argument throws ClassCastException. The branches fall into groups:
 * some only check the argument and return Unit, some return it unchanged, some test characters or
 * format a byte as hex, some set flags on an od.g_2 builder, one declares serial descriptor
 * elements, and the rest run queries on an SQLiteConnection. Any type outside 0..28 reaches the
 * else branch, which reads pending workspec rows into a list.
 */
package app.tasks2

import android.os.Bundle
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import app.dispatch3.DataCenter
import app.results.TrackEventResult
import article.attachment.ArticleAttachmentItem
import articles.ArticleRendering
import button.ButtonRendering
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import com.moengage.core.model.IntegrationPartner
import config2.CardConfig
import config2.DataSyncConfig
import config2.InAppConfig
import config2.LogConfig
import config2.MoEngageEnvironmentConfig
import config2.NetworkRequestConfig
import config2.ProjectConfig
import config2.PushConfig
import config2.RttConfig
import config2.StorageSecurityConfig
import config2.TrackingOptOutConfig
import config2.UserRegistrationConfig
import connectionbanner.ConnectionBannerRendering
import feedback.ArticleFeedbackEvent
import java.util.Arrays
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import loadmore.LoadMoreViewRendering
import moe.welrolor.MoERequestFailure
import od.a
import od.b
import od.c
import od.e
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState.ButtonName

/**
 * The type is fixed for the life of the instance and is examined anew on every invoke call.
 */
class DispatchingFunction1(val type:Int) : Function1<Any, Any> {

    // Creating from a bundle always selects variant 2.
    constructor(bundle: Bundle) : this(2)

    /**
     * The result is Any because branches return Unit, the argument itself, Boolean, String,
     * Iterator or ArrayList depending on type.
     */
    override fun invoke(p1: Any): Any {
        return when(type) {
            0 -> {
                // The cast is kept only as a type check. The value is unused, so the branch
                // returns Unit or throws if p1 is not a MoERequestFailure. Types 1 and 6 behave
                // identically.
                val c = p1 as MoERequestFailure
                Unit
            }
            1 -> {
                val c = p1 as MoERequestFailure
                Unit
            }
            2 -> {
                // The argument is only checked to be a TrackEventResult; nothing is read from it.
                val c = p1 as TrackEventResult
                Unit
            }
            3 -> {
                // Type 3 returns its argument untouched, with no cast, so it accepts any value.
                p1
            }
            4 -> {
                // Sets a, c and e to true and b to false. Type 9 sets only c, type 20 sets only e
                // and b, and types 21 and 22 set e, b and c, leaving a as the builder had it.
                val builder = p1 as od.g_2
                builder.a = true
                builder.b = false
                builder.e = true
                builder.c = true
                Unit
            }
            5 -> {
                // The order of the element calls fixes each element's index: 0 for appId through
                // 15 for projectConfig, 16 in all. Inserting or moving an element shifts the index
                // of every later one.
                val builder = p1 as ClassSerialDescriptorBuilder
                // One empty annotation list is shared by every element, so none of the elements
                // carries annotations.
                val emptyList = emptyList<Annotation>()
                builder.element("appId", String.serializer().descriptor, emptyList)
                builder.element("dataCenter", DataCenter.serializer().descriptor, emptyList)
                builder.element("cardConfig", CardConfig.serializer().descriptor, emptyList)
                builder.element("push", PushConfig.serializer().descriptor, emptyList)
                builder.element("log", LogConfig.serializer().descriptor, emptyList)
                builder.element(
                    "trackingOptOut",
                    TrackingOptOutConfig.serializer().descriptor,
                    emptyList
                )
                builder.element("rtt", RttConfig.serializer().descriptor, emptyList)
                builder.element("inApp", InAppConfig.serializer().descriptor, emptyList)
                builder.element("dataSync", DataSyncConfig.serializer().descriptor, emptyList)
                // This is the only element declared with a nullable descriptor; every other
                // element uses its serializer's plain descriptor.
                builder.element(
                    "integrationPartner",
                    IntegrationPartner.serializer().nullable.descriptor,
                    emptyList
                )
                builder.element(
                    "storageSecurityConfig",
                    StorageSecurityConfig.serializer().descriptor,
                    emptyList
                )
                builder.element(
                    "networkRequestConfig",
                    NetworkRequestConfig.serializer().descriptor,
                    emptyList
                )
                builder.element(
                    "userRegistrationConfig",
                    UserRegistrationConfig.serializer().descriptor,
                    emptyList
                )
                builder.element(
                    "environmentConfig",
                    MoEngageEnvironmentConfig.serializer().descriptor,
                    emptyList
                )
                builder.element(
                    "source",
                    InitialisationConfigSource.serializer().descriptor,
                    emptyList
                )
                builder.element("projectConfig", ProjectConfig.serializer().descriptor, emptyList)
                Unit
            }
            6 -> {
                val c = p1 as MoERequestFailure
                Unit
            }
            7 -> {
                // Types 7, 8, 10 and 12 cast and then return the same object, so each acts as an
                // identity function that also checks the argument's type.
                val render = p1 as ButtonRendering
                render
            }
            8 -> {
                val conve = p1 as ConnectionBannerRendering
                conve
            }
            9 -> {
                val builder = p1 as od.g_2
                builder.c = true
                Unit
            }
            10 -> {
                val loadMoreRendering = p1 as LoadMoreViewRendering
                loadMoreRendering
            }
            11 -> {
                // Returns a fresh iterator over the iterable rather than a copy of its elements. A
                // non-Iterable argument throws on the cast.
                val p1ss = (p1 as Iterable<*>).iterator()
                p1ss
            }
            12 -> {
                val bannerView = p1 as ArticleRendering
                bannerView
            }
            13 -> {
                // Types 13 and 14 are identical tests that are true only for the hyphen character.
                val ch = p1 as Char
                ch == '-'
            }
            14 -> {
                val charAt14 = p1 as Char
                charAt14 == '-'
            }
            15 -> {
                val p1s = p1 as Char
                // 'T' takes the else branch and yields true, 't' yields true through the
                // comparison, and any other character such as 'x' yields false.
                if (p1s != 'T') {
                    p1s == 't'
                } else {
                    true
                }
            }
            16 -> {
                val charAt16 = p1 as Char
                // Types 16 and 17 are identical tests that are true only for a colon.
                charAt16 == ':'
            }
            17 -> {
                val charAt17 = p1 as Char
                charAt17 == ':'
            }
            18 -> {
                val charAt18 = p1 as Char
                '0' <= charAt18 && charAt18 < ':'
            }
            19 -> {
                // Formats the byte as two lowercase hex digits. Java's formatter treats a negative
                // Byte as unsigned, so 10 gives "0a" and -1 gives "ff". Arrays.copyOf simply
                // copies the one-element array that is spread into the varargs call.
                val p1s = String.format("%02x", *Arrays.copyOf(arrayOf<Any?>(p1 as Byte), 1))
                p1s
            }
            20 -> {
                val builder = p1 as od.g_2
                // Only e and b are changed here; a and c keep whatever values the builder already
                // held.
                builder.e = true
                builder.b = false
                Unit
            }
            21 -> {
                val builder = p1 as od.g_2
                // Types 21 and 22 set the same three flags, e, b and c, and leave a unchanged.
                builder.e = true
                builder.b = false
                builder.c = true
                Unit
            }
            22 -> {
                val builder = p1 as od.g_2
                builder.e = true
                builder.b = false
                builder.c = true
                Unit
            }
            23 -> {
                // Types 23, 24 and 26 only check the argument's type and return Unit.
                val articleFacebk = p1 as ArticleFeedbackEvent
                Unit
            }
            24 -> {
                val articleHeaderSt = p1 as ButtonName
                Unit
            }
            25 -> {
                // Returns false for every string; only a non-String argument makes this branch
                // fail, through the cast.
                val personUid = p1 as String
                false
            }
            26 -> {
                val itemRee = p1 as ArticleAttachmentItem
                Unit
            }
            27 -> {
                val conn = p1 as SQLiteConnection
                // Reads the distinct work_spec_id values into a list in the order the statement
                // steps through them. An empty table gives an empty list.
                val _stmt = conn.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                try {
                    ArrayList<String>().apply {
                        while (_stmt.step()) {
                            add(_stmt.getText(0))
                        }
                    }
                } finally {
                    // Closing in finally releases the statement even when step or getText throws.
                    _stmt.close()
                }
            }
            28 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM WorkProgress")
                try {
                    // A single step executes the delete. Its boolean result is ignored and the
                    // branch returns Unit.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            else -> {
                val cdatalog7 = p1 as SQLiteConnection
                // Selects workspec rows whose state column is 0 and whose schedule_requested_at is
                // not -1, and turns each row into a U2.q_2.
                val sup = cdatalog7.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
                try {
                    // Every column index is resolved by name once, before the row loop.
                    // getColumnIndexOrThrow throws if a column is missing, so a schema without any
                    // of these columns fails here instead of inside the loop.
                    val _cursorIndexOfId = getColumnIndexOrThrow(sup, "id")
                    val _cursorIndexOfState = getColumnIndexOrThrow(sup, "state")
                    val _cursorIndexOfWorkerClassName = getColumnIndexOrThrow(sup, "worker_class_name")
                    val _cursorIndexOfInputMergerClassName = getColumnIndexOrThrow(sup, "input_merger_class_name")
                    val _cursorIndexOfInput = getColumnIndexOrThrow(sup, "input")
                    val _cursorIndexOfOutput = getColumnIndexOrThrow(sup, "output")
                    val _cursorIndexOfInitialDelay = getColumnIndexOrThrow(sup, "initial_delay")
                    val _cursorIndexOfIntervalDuration = getColumnIndexOrThrow(sup, "interval_duration")
                    val _cursorIndexOfFlexDuration = getColumnIndexOrThrow(sup, "flex_duration")
                    val _cursorIndexOfRunAttemptCount = getColumnIndexOrThrow(sup, "run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = getColumnIndexOrThrow(sup, "backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration = getColumnIndexOrThrow(sup, "backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = getColumnIndexOrThrow(sup, "last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration = getColumnIndexOrThrow(sup, "minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt = getColumnIndexOrThrow(sup, "schedule_requested_at")
                    val _cursorIndexOfRunInForeground = getColumnIndexOrThrow(sup, "run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = getColumnIndexOrThrow(sup, "out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = getColumnIndexOrThrow(sup, "period_count")
                    val _cursorIndexOfGeneration = getColumnIndexOrThrow(sup, "generation")
                    val _cursorIndexOfNextScheduleTimeOverride = getColumnIndexOrThrow(sup, "next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration = getColumnIndexOrThrow(sup, "next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = getColumnIndexOrThrow(sup, "stop_reason")
                    val _cursorIndexOfTraceTag = getColumnIndexOrThrow(sup, "trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions = getColumnIndexOrThrow(sup, "backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType = getColumnIndexOrThrow(sup, "required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest = getColumnIndexOrThrow(sup, "required_network_request")
                    val _cursorIndexOfRequiresCharging = getColumnIndexOrThrow(sup, "requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle = getColumnIndexOrThrow(sup, "requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow = getColumnIndexOrThrow(sup, "requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow = getColumnIndexOrThrow(sup, "requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay = getColumnIndexOrThrow(sup, "trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay = getColumnIndexOrThrow(sup, "trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers = getColumnIndexOrThrow(sup, "content_uri_triggers")
                    ArrayList<U2.q_2>().apply {
                        while (sup.step()) {
                            val _tmpId: String = sup.getText(_cursorIndexOfId)
                            // Integer-coded columns are read as Long and narrowed with toInt
                            // before being passed to the F_2 functions declared to return the
                            // matching work enum.
                            val _tmpState: WorkInfo.State = app.firestore.proto.F_2.x((sup.getLong(_cursorIndexOfState).toInt()))
                            val _tmpWorkerClassName: String = sup.getText(_cursorIndexOfWorkerClassName)
                            val _tmpInputMergerClassName: String = sup.getText(_cursorIndexOfInputMergerClassName)
                            // The input and output blobs are each passed through h3.k_2.q to
                            // obtain Data values.
                            val _tmpInput: Data =
                                h3.k_2.q(sup.getBlob(_cursorIndexOfInput))
                            val _tmpOutput: Data =
                                h3.k_2.q(sup.getBlob(_cursorIndexOfOutput))
                            val _tmpInitialDelay: Long = sup.getLong(_cursorIndexOfInitialDelay)
                            val _tmpIntervalDuration: Long = sup.getLong(_cursorIndexOfIntervalDuration)
                            val _tmpFlexDuration: Long = sup.getLong(_cursorIndexOfFlexDuration)
                            val _tmpRunAttemptCount: Int = (sup.getLong(_cursorIndexOfRunAttemptCount).toInt())
                            val _tmpBackoffPolicy: BackoffPolicy = app.firestore.proto.F_2.u((sup.getLong(_cursorIndexOfBackoffPolicy).toInt()))
                            val _tmpBackoffDelayDuration: Long = sup.getLong(_cursorIndexOfBackoffDelayDuration)
                            val _tmpLastEnqueueTime: Long = sup.getLong(_cursorIndexOfLastEnqueueTime)
                            val _tmpMinimumRetentionDuration: Long = sup.getLong(_cursorIndexOfMinimumRetentionDuration)
                            val _tmpScheduleRequestedAt: Long = sup.getLong(_cursorIndexOfScheduleRequestedAt)
                            // Flags stored as integers become true for any nonzero value, so 2
                            // counts as true as well as 1.
                            val _tmpRunInForeground: Boolean = ((sup.getLong(_cursorIndexOfRunInForeground).toInt()) != 0)
                            val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy =
                                app.firestore.proto.F_2.w((sup.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt()))
                            val _tmpPeriodCount: Int = (sup.getLong(_cursorIndexOfPeriodCount).toInt())
                            val _tmpGeneration: Int = (sup.getLong(_cursorIndexOfGeneration).toInt())
                            val _tmpNextScheduleTimeOverride: Long = sup.getLong(_cursorIndexOfNextScheduleTimeOverride)
                            val _tmpNextScheduleTimeOverrideGeneration: Int =
                                (sup.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt())
                            val _tmpStopReason: Int = (sup.getLong(_cursorIndexOfStopReason).toInt())
                            // The trace tag may be absent, so isNull is checked before reading it
                            // as text.
                            val _tmpTraceTag: String? = if (sup.isNull(_cursorIndexOfTraceTag)) {
                                null
                            } else {
                                sup.getText(_cursorIndexOfTraceTag)
                            }
                            val _tmpBackoffOnSystemInterruptions: Boolean?
                            val _tmp: Int? = if (sup.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                                null
                            } else {
                                (sup.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt())
                            }
                            _tmpBackoffOnSystemInterruptions = _tmp?.let { (it != 0) }
                            val _tmpRequiredNetworkType: androidx.work.NetworkType =
                                app.firestore.proto.F_2.v((sup.getLong(_cursorIndexOfRequiredNetworkType).toInt()))
                            val _tmpRequiredNetworkRequest =
                                app.firestore.proto.F_2.R(sup.getBlob(_cursorIndexOfRequiredNetworkRequest))
                            val _tmpRequiresCharging: Boolean = ((sup.getLong(_cursorIndexOfRequiresCharging).toInt()) != 0)
                            val _tmpRequiresDeviceIdle: Boolean = ((sup.getLong(_cursorIndexOfRequiresDeviceIdle).toInt()) != 0)
                            val _tmpRequiresBatteryNotLow: Boolean = ((sup.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt()) != 0)
                            val _tmpRequiresStorageNotLow: Boolean = ((sup.getLong(_cursorIndexOfRequiresStorageNotLow).toInt()) != 0)
                            val _tmpTriggerContentUpdateDelay: Long = sup.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                            val _tmpTriggerMaxContentDelay: Long = sup.getLong(_cursorIndexOfTriggerMaxContentDelay)
                            val _tmpContentUriTriggers = app.firestore.proto.F_2.j(sup.getBlob(_cursorIndexOfContentUriTriggers))
                            // Nine constraint-related column values, including the network request
                            // and content URI triggers read from blobs, are combined into one
                            // Constraints value.
                            val _tmpConstraints: Constraints = app.firestore.proto.F_2.constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                            val _item: U2.q_2
                            // The constructor arguments are positional, so this order alone
                            // decides which value lands in which parameter of U2.q_2.
                            _item = U2.q_2(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                            add(_item)
                        }
                    }
                } finally {
                    // Closing in finally frees the statement whether the loop finishes or a read
                    // throws partway.
                    sup.close()
                }
            }
        }
    }
}
