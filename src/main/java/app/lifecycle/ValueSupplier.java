/*
 * Supplies a value by kind when invoke() is called. Most kinds return a fixed log message, while a
 * few build objects, read the clock or probe for optional classes by reflection. Any kind above
 * 28, or a negative one, returns a new main-looper Handler.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;

import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl;

import app.media.SdkFacade;

import core.sync.SyncController;

import logger.LogLevel2;

import app.moengage.internal.SdkGuardLogSupplier;
import app.moengage.internal.SdkGuardMessageSupplier;

import tags.LogTags;

import kotlin.Unit;

import zendesk.android.internal.proactivemessaging.model.IntegrationType;

import functions.LogMessageSupplier;

public final class ValueSupplier
implements LogMessageSupplier {
    /**
     * Fixed at construction; 0 to 28 have cases and any other value takes default.
     */
    public final int kind;

    public ValueSupplier(int n) {
        this.kind = n;
    }

    /**
     * The object argument is ignored; only the kind is stored.
     */
    public ValueSupplier(Object object, int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        SDKDebuggerHandlerImpl sDKDebuggerHandlerImpl = null;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Kinds 0 to 3 are fixed permission-handler messages; kind 2 is the one
                // ListenerNotifier logs when notifying listeners fails.
                return "PushBase_10.1.0_PermissionHandler onPermissionDenied() : ";
            }
            case 1: {
                return "PushBase_10.1.0_PermissionHandler onPermissionGranted() : ";
            }
            case 2: {
                return "PushBase_10.1.0_PermissionHandler notifyListeners() : ";
            }
            case 3: {
                return "PushBase_10.1.0_PermissionHandler updatePermissionStateAcrossInstances() : ";
            }
            case 4: {
                // Returns the current wall-clock time in milliseconds, boxed as a Long, read at
                // each call.
                return System.currentTimeMillis();
            }
            case 5: {
                try {
                    // Creates the debugger handler through its no-argument constructor; if the
                    // class or constructor cannot be used, the failure is logged and null is
                    // returned.
                    sDKDebuggerHandlerImpl = (SDKDebuggerHandlerImpl)SDKDebuggerHandlerImpl.class.getDeclaredConstructor((Class[])null).newInstance(new Object[0]);
                }
                catch (Throwable throwable) {
                    LogLevel2.Companion.getClass();
                    SdkFacade.log(3, null, null, new SdkGuardMessageSupplier("com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl", 3), 6);
                }
                return sDKDebuggerHandlerImpl;
            }
            case 6: {
                // Each call creates a new SyncController; nothing is cached here.
                return new SyncController();
            }
            case 7: {
                // Kinds 7 to 12 return fixed storage and repository messages with no runtime
                // values appended.
                return "Core_StorageUtils clearEncryptedStorage(): will clear storage";
            }
            case 8: {
                return "Core_StorageUtils clearEncryptedStorage(): completed";
            }
            case 9: {
                return "Core_StorageUtils clearEncryptedStorage(): ";
            }
            case 10: {
                return "Core_StorageUtils clearEncryptedSharedPreferences(): clearing shared preferences";
            }
            case 11: {
                return "Core_StorageUtils clearEncryptedSharedPreferences(): ";
            }
            case 12: {
                return "InApp_11.2.0_LocalRepositoryImpl getNortaVanDataPoints(): Batch Size 100";
            }
            case 13: {
                return IntegrationType.a();
            }
            case 14: {
                // Kinds 14, 26 and 28 read LogTags.value and then return Unit, so callers get no
                // message text from them.
                int value = LogTags.value;
                return unit;
            }
            case 15: {
                return "Core_CrashTrackerManager register(): ";
            }
            case 16: {
                return "Core_CrashTrackerManager registerUnCaughtExceptionHandler(): ";
            }
            case 17: {
                // Kinds 17 to 23 report completed schema upgrades; the case numbers do not follow
                // the upgrade numbers.
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion26(): completed";
            }
            case 18: {
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion25(): completed";
            }
            case 19: {
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion24(): completed";
            }
            case 20: {
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion20() : completed";
            }
            case 21: {
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion27(): completed";
            }
            case 22: {
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion23() : completed";
            }
            case 23: {
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion22() : completed";
            }
            case 24: {
                return "InApp_11.2.0_ResponseParser htmlMetaFromJson() ";
            }
            case 25: {
                return "InApp_11.2.0_ResponseParser actionFromJson() : ";
            }
            case 26: {
                int value = LogTags.value;
                return unit;
            }
            case 27: {
                try {
                    // Any created instance is rejected as an incompatible type.
                    if (Class.forName("com.moengage.richnotification.internal.RichNotificationHandlerImpl").getDeclaredConstructor((Class[])null).newInstance(new Object[0]) != null) {
                        throw new ClassCastException();
                    }
                }
                catch (Throwable throwable) {
                    LogLevel2.Companion.getClass();
                    // Reached on both paths, whether the class lookup fails or an instance is
                    // created and ClassCastException is thrown, so this kind always logs and
                    // returns null.
                    SdkFacade.log(3, null, null, new SdkGuardLogSupplier(2), 6);
                }
                return null;
            }
            case 28: {
                int value = LogTags.value;
                return unit;
            }
            default: {
                // Builds a new Handler bound to the main looper on every call, e.g. for kind 29.
                return new Handler(Looper.getMainLooper());
            }
        }
    }
}
