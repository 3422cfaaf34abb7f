/*
 * Runs one user-attribute update on a background thread, choosing among three paths by taskType.
 * Type 0 records a device attribute only when tracking is enabled, the type is DEVICE and the
 * value is supported, and only if it differs from the locally stored copy. In that case it emits a
 * data point and then saves the new copy. Type 1 converts a String, Integer, Long or Double value
 * to text and sets it as a user attribute. Every other type treats the value as a unique id: it
 * compares the value with the current user id and either sets it, skips it, aliases it or rejects
 * it. Paths 0 and the unique-id path catch and log any Throwable; path 1 has no catch.
 */
package app.dispatch

import android.content.Context
import app.attribute.LogAction
import app.auth.ActionTask
import app.bundle.ExceptionMapper
import app.storage.StorageDao
import app.storage.entity.AttributeEntity
import app.sdk.Event
import app.sdk.StoredAttribute
import app.sdk.UserAttribute
import app.sdk2.CrashReporterFactory
import app.sdkinit.AttributeHandler
import app.shape.CoreEvaluator
import app.user.AttributeValueLog
import app.user.UserAttributeMessages
import app.user.UserAttributeTrackingLog
import app.user.UserIdentityManager
import player.UserStore
import app.firestore.proto.SdkUtils
import com.moengage.core.internal.model.AttributeType
import inapp.InAppManager
import logger.Logger2
import org.json.JSONObject

/**
 * taskType is not checked. Only 0 and 1 have their own branches, and every other value, negative
 * ones included, takes the unique-id branch.
 */
class AttributeTask(val sdkInstance: InAppManager, val appContext: Context, val attribute: UserAttribute, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val context = appContext
                // This cast sits outside the try block, so a secondary of another type throws out
                // of run instead of reaching the catch.
                val attributeHandler = sdkInstance.secondary as AttributeHandler
                val instance = attributeHandler.sdkInstance
                val attribute = attribute
                val name = attribute.name
                val value = attribute.value
                try {
                    Logger2.log(instance.dataController, 0, null, null, ActionTask(18, attributeHandler, attribute), 7)
                    // If any of the three conditions fails, the task ends without a log entry.
                    if (SdkUtils.isTrackingEnabled(context, instance) && attribute.type == AttributeType.DEVICE && AttributeHandler.isSupportedValue(value)) {
                        val strValue = value.toString()
                        // name!! throws for a nameless attribute, and the catch below logs it.
                        val storedAttribute = StoredAttribute(name!!, strValue)
                        val queryAttribute = CrashReporterFactory.getRepository(context, instance).storage.local.getUserAttribute(name)
                        // The compare uses the string form, so a stored "5" and a new Integer 5
                        // count as equal and no event is sent.
                        if (queryAttribute == null || name != queryAttribute.name || strValue != queryAttribute.value) {
                            Logger2.log(instance.dataController, 0, null, null, LogAction(attributeHandler, 1), 7)
                            val attributeJson = JSONObject()
                            // The event payload keeps the typed value, while storage keeps only
                            // its string form.
                            attributeJson.put(name, value)
                            SdkUtils.insertDataPoint(context, Event("EVENT_ACTION_DEVICE_ATTRIBUTE", SdkUtils.jsonObjectToMap(attributeJson)), instance, null, null)
                            // The save comes after the data point, so if insertion throws, the old
                            // stored value remains and a later run with the same value tries
                            // again.
                            CrashReporterFactory.getRepository(context, attributeHandler.sdkInstance).storage.local.saveUserAttribute(storedAttribute)
                        } else {
                            Logger2.log(instance.dataController, 0, null, null, LogAction(attributeHandler, 0), 7)
                        }
                    }
                } catch (e: Throwable) {
                    val dataController = instance.dataController
                    Logger2.log(dataController, 1, e, null, LogAction(attributeHandler, 2), 4)
                }
            }
            1 -> {
                val attributeController = sdkInstance.quaternary.value
                val context = appContext
                val instance = attributeController.sdkInstance
                val dataController = instance.dataController
                val attribute = attribute
                Logger2.log(dataController, 4, null, AttributeValueLog(attribute, 0), UserAttributeMessages(attributeController, 3), 2)
                val value = attribute.value
                // Only these four boxed types pass. Float, Boolean or null values are logged and
                // nothing is set.
                if (value !is java.lang.String && value !is Integer && value !is java.lang.Long && value !is java.lang.Double) {
                    Logger2.log(instance.dataController, 2, null, null, UserAttributeMessages(attributeController, 8), 6)
                } else {
                    // The value is replaced by its text before the call, e.g. Long 42 becomes
                    // "42". The empty lambda ignores completion.
                    UserIdentityManager(instance).setUserAttribute(context, attribute.copy(value = value.toString())) {}
                }
            }
            else -> {
                val attributeController = sdkInstance.quaternary.value
                val instance = attributeController.sdkInstance
                val context = appContext
                val attribute = attribute
                val value = attribute.value
                try {
                    val dataController = instance.dataController
                    Logger2.log(dataController, 4, null, AttributeValueLog(attribute, 2), UserAttributeMessages(attributeController, 18), 2)
                    // Unlike branch 1, this branch checks tracking before it checks the value
                    // type.
                    if (!SdkUtils.isTrackingEnabled(context, instance)) {
                        Logger2.log(instance.dataController, 2, null, null, UserAttributeMessages(attributeController, 19), 6)
                    } else {
                        if (value !is java.lang.String && value !is Integer && value !is java.lang.Long && value !is java.lang.Double) {
                            Logger2.log(instance.dataController, 2, null, null, UserAttributeMessages(attributeController, 20), 6)
                        } else {
                            val strValue = value.toString()
                            // The entity stamps the current time and the data type of the original
                            // value. It is used only by the save and by the rejection log below.
                            val authenticationStatusAttribute = AttributeEntity(attribute.name, strValue, System.currentTimeMillis(), SdkUtils.getDataType(value).toString(), attribute.level)
                            val repositoryAttributeSource = CrashReporterFactory.getRepository(context, instance).repository
                            val userStore = repositoryAttributeSource.userStore
                            val existingValue = userStore.getCurrentUserId()
                            // With no current id, the attribute is set as given, without
                            // conversion to text, and the entity is not saved.
                            if (existingValue == null) {
                                UserIdentityManager(instance).setUserAttribute(context, attribute) {}
                            } else {
                                // An equal id, e.g. stored "123" and Integer 123, is logged and
                                // nothing changes.
                                if (existingValue == strValue) {
                                    Logger2.log(instance.dataController, 2, null, null, UserAttributeMessages(attributeController, 21), 6)
                                } else {
                                    val predicate = CoreEvaluator(23)
                                    // The alias from the old id to the new one is set, and the
                                    // entity saved, only when the evaluator accepts the new string
                                    // against the blocked-id pattern from remote config.
                                    if (predicate.evaluate(strValue, instance.remoteConfig2.dataTrackingConfig.blockedUniqueIdRegex)) {
                                        UserIdentityManager(instance).setAlias(context, existingValue, strValue)
                                        userStore.save(authenticationStatusAttribute)
                                    } else {
                                        Logger2.log(instance.dataController, 2, null, null, UserAttributeTrackingLog(attributeController, authenticationStatusAttribute, 3), 6)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    val dataController = instance.dataController
                    Logger2.log(dataController, 1, e, null, UserAttributeMessages(attributeController, 22), 4)
                }
            }
        }
    }
}
