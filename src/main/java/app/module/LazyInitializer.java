/*
 * Returns a value chosen by id each time invoke runs. Ids 0 and 2 build SDK handlers through
 * reflection, and ids 3 to 15 return fixed log strings. Id 16 returns an int flag, ids 17 to 19
 * return new IntHolder objects, and 20 to 28 plus every other id return default configuration
 * objects. Reflection failures are logged and turned into null, so invoke itself does not throw
 * for them. EncryptedStorageHolder uses id 0.
 */
package app.module;

import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler;
import com.moengage.core.model.environment.MoEngageEnvironment;
import com.moengage.inapp.internal.InAppHandlerImpl;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import app.media.SdkFacade;

import config2.CardConfig;
import config2.DomainConfig;
import config2.EmptyCollections;
import config2.FcmConfig;
import config2.InAppConfig;
import config2.LogConfig;
import config2.MoEngageEnvironmentConfig;
import config2.NetworkAuthorizationConfig;
import config2.NetworkDataSecurityConfig;
import config2.NetworkRequestConfig;
import config2.NotificationConfig;
import config2.ProjectConfig;
import config2.PushConfig;
import config2.PushKitConfig;
import config2.RttConfig;
import config2.ScreenNameTrackingConfig;
import config2.TrackingOptOutConfig;
import config2.UserRegistrationConfig;

import function.LogMessageSupplier;

import app.moengage.internal.SdkGuardMessageSupplier;

import platform.IntHolder;

import kotlin.Unit;

import tags.LogTags;

/**
 * Supplies the value selected by {@link #id}: SDK handler instances, log messages and
 * default configurations.
 */
public final class LazyInitializer implements LogMessageSupplier {

    /**
     * Ids 0 to 28 have their own cases, and any other value, negative ones included, reaches the
     * default InAppConfig.
     */
    public final int id;

    public LazyInitializer(int index) {
        this.id = index;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                // Starting at null means a failed lookup or construction returns null instead of
                // an exception.
                EncryptedStorageHandler encryptedStorageHandler = null;
                try {
                    // The class is found by its name string, so a missing class only raises a
                    // caught exception at runtime.
                    encryptedStorageHandler =
                            (EncryptedStorageHandler)
                                    Class.forName("com.moengage.core.storage.encrypted.internal.EncryptedStorageHandlerImpl")
                                            .getDeclaredConstructor()
                                            .newInstance();
                } catch (Throwable e) {
                    // The log entry carries the implementation class name, so the failed lookup
                    // can be identified.
                    SdkFacade.log(3,
                            null,
                            null,
                            new SdkGuardMessageSupplier("com.moengage.core.storage.encrypted.internal.EncryptedStorageHandlerImpl", 3),
                            6);
                }
                return encryptedStorageHandler;
            }
            case 1: {
                // read kept for its class initialization
                int ignored = LogTags.value;
                // Unit is returned only to satisfy the Object result.
                return Unit.INSTANCE;
            }
            case 2: {
                InAppHandlerImpl inAppHandlerImpl = null;
                try {
                    // Going through getDeclaredConstructor means access and instantiation errors
                    // are caught the same way as in case 0.
                    inAppHandlerImpl =
                            (InAppHandlerImpl)
                                    InAppHandlerImpl.class.getDeclaredConstructor().newInstance();
                } catch (Throwable e) {
                    SdkFacade.log(3, null, null, new SdkGuardMessageSupplier("com.moengage.inapp.internal.InAppHandlerImpl", 3), 6);
                }
                return inAppHandlerImpl;
            }
            case 3:
                // Ids 3 to 10 return test in-app helper messages for the log.
                return "InApp_11.2.0_NortaVanEventHelper trackNortaVanEvent(): Test InApp Session is not active, Ignoring the event";
            case 4:
                return "InApp_11.2.0_NortaVanEventHelper trackShowInAppCalledEvent(): ";
            case 5:
                return "InApp_11.2.0_NortaVanEventHelper trackActivityLaunchEvent(): Meta sync is pending, Updating Test InAppCache";
            case 6:
                return "InApp_11.2.0_NortaVanEventHelper trackActivityLaunchEvent(): Activity Launched";
            case 7:
                return "InApp_11.2.0_NortaVanEventHelper trackActivityLaunchEvent():";
            case 8:
                return "InApp_11.2.0_NortaVanEventHelper trackSessionChangedEvent(): ";
            case 9:
                return "InApp_11.2.0_NortaVanEventHelper onCampaignEvaluationSuccess(): ";
            case 10:
                return "InApp_11.2.0_NortaVanEventHelper onTriggerEvaluationFailed(): ";
            case 11:
                // Ids 11 to 14 return batch-creation messages.
                return "createAndSaveBatches() : Test InApp Meta is Null";
            case 12:
                return "createAndSaveBatches() : No events and campaign path not changed, returning";
            case 13:
                return "createAndSaveBatches() : No events but campaign path changed, create batch";
            case 14:
                return "hasCampaignPathChanged() : lastSyncedCampaignPath is Null";
            case 15:
                return "PushBase_10.1.0_NavigationAction writeToParcel()";
            case 16:
                // PendingIntent.FLAG_MUTABLE
                return 33554432;
            case 17:
                // Each call builds a new IntHolder, so separate callers never share one.
                return new IntHolder(0);
            case 18:
                return new IntHolder(0);
            case 19: {
                return new IntHolder(0);
            }
            case 20: {
                // This is a SimpleDateFormat-style pattern with an abbreviated month, day, 12-hour
                // time and am/pm marker.
                return new CardConfig(-1, -1, "MMM dd, hh:mm a", true);
            }
            case 21: {
                NetworkDataSecurityConfig keysConfig = new NetworkDataSecurityConfig("", "", false);
                NetworkAuthorizationConfig authConfig = new NetworkAuthorizationConfig(false, false);
                DomainConfig hostConfig = new DomainConfig("");
                // The network default is built from its encryption-key, auth and host sub-configs.
                return new NetworkRequestConfig(keysConfig, authConfig, true, hostConfig);
            }
            case 22:
                return new UserRegistrationConfig(false);
            case 23:
                return new MoEngageEnvironmentConfig(MoEngageEnvironment.DEFAULT);
            case 24:
                return new ProjectConfig("");
            case 25: {
                NotificationConfig displayConfig =
                        new NotificationConfig(-1, -1, -1, false, true, true, false);
                FcmConfig fcmConfig = new FcmConfig(true);
                PushKitConfig pushKitConfig = new PushKitConfig(false);
                // The push default nests display, FCM and PushKit sub-configs.
                return new PushConfig(20L, displayConfig, fcmConfig, pushKitConfig);
            }
            case 26:
                return new LogConfig(3, false);
            case 27: {
                // Case 27 uses EMPTY_ITEMS and EMPTY_SET, while the default case uses EMPTY_LIST,
                // all from EmptyCollections.
                EmptyList items = EmptyCollections.EMPTY_ITEMS;
                EmptySet set = EmptyCollections.EMPTY_SET;
                ScreenNameTrackingConfig screenTrackingConfig = new ScreenNameTrackingConfig(set, false);
                return new TrackingOptOutConfig(true, true, items, screenTrackingConfig);
            }
            case 28:
                return new RttConfig(true);
            default: {
                EmptyList list = EmptyCollections.EMPTY_LIST;
                return new InAppConfig(list, false);
            }
        }
    }
}
