/*
 * Supplies a fixed value for logging calls, chosen by the integer type set at construction. Most
 * types give a message-prefix string, while types 2 and 3 build a new map serializer from two
 * string serializers on each call. Both constructors record only the type, which invoke reads on
 * every call to choose its case.
 */
package fcm;

import logging.LogMessageSupplier;
import kotlinx.serialization.internal.StringSerializer;
import nd.E_2;

public final class ConstantSupplier implements LogMessageSupplier {
    public final int type;

    /**
     * Only the type is stored, and invoke reads nothing else. So for the same type, this
     * constructor and the one-argument constructor produce suppliers that behave the same.
     */
    public ConstantSupplier(Object owner, int i) {
        this.type = i;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        StringSerializer stringSerializer;
        // The switch has no range check. Every value not listed, negative numbers included, falls
        // through to the default authentication-details text.
        switch (this.type) {
            case 0:
                // Each case returns a complete constant. Nothing from the instance is appended, so
                // repeated calls give equal text.
                return "FCM_9.2.0_GlobalFcmStateObserverCompanion removeGlobalStateObserver(): ";
            case 1:
                return "CAMPAIGNS_CORE_2.2.0_CampaignsCoreRepository getBrileBexClick(): 100";
            // Types 2 and 3 return a map serializer over two string serializers instead of a string.
            // Callers of invoke therefore cannot assume a String result.
            case 2:
                stringSerializer = StringSerializer.INSTANCE;
                // A new serializer is made on every call, so two calls never return the same
                // instance.
                return new E_2(stringSerializer, stringSerializer, 1);
            // Type 3 gives the same result as type 2 and also builds a fresh instance on every
            // call.
            case 3:
                stringSerializer = StringSerializer.INSTANCE;
                return new E_2(stringSerializer, stringSerializer, 1);
            case 4:
                return "MoEFlutter_MoEInitializer initialiseDefaultInstance() : Will try to initialize the sdk.";
            case 5:
                return "MoEFlutter_MoEInitializer initialiseDefaultInstance() : ";
            case 6:
                return "MoEFlutter_MoEInitializer addIntegrationMeta(): Add Integration Meta for AppId : YOUR_APP_ID";
            case 7:
                return "MoEFlutter_MoEInitializer getMoEngageFlutterVersion() : ";
            case 8:
                return "MoEFlutter_MoEngageFlutterPlugin onDetachedFromEngine() : Registering MoEngageFlutterPlugin";
            case 9:
                return "MoEFlutter_MoEngageFlutterPlugin onAppBackground() : Detaching the Framework";
            case 10:
                return "MoEFlutter_MoEngageFlutterPlugin trackEvent() : Arguments are null, cannot trackEvent";
            case 11:
                return "MoEFlutter_MoEngageFlutterPlugin trackEvent() : ";
            case 12:
                return "MoEFlutter_MoEngageFlutterPlugin setAlias() : ";
            case 13:
                return "MoEFlutter_MoEngageFlutterPlugin onDetachedFromEngine() ";
            case 14:
                return "MoEFlutter_MoEngageFlutterPlugin getSelfHandledInApps() : ";
            case 15:
                return "MoEFlutter_MoEngageFlutterPlugin passPushPayload() : ";
            case 16:
                return "MoEFlutter_MoEngageFlutterPlugin showNudge(): ";
            case 17:
                return "MoEFlutter_MoEngageFlutterPlugin setTimestamp() : ";
            case 18:
                return "MoEFlutter_MoEngageFlutterPlugin onDetachedFromActivity() : Resetting methodChannel to `null`";
            case 19:
                return "MoEFlutter_MoEngageFlutterPlugin setUserLocation() : ";
            case 20:
                return "MoEFlutter_MoEngageFlutterPlugin selfHandledCallback() : ";
            case 21:
                return "MoEFlutter_MoEngageFlutterPlugin updatePushPermissionRequestCount() :";
            case 22:
                return "MoEFlutter_MoEngageFlutterPlugin setAppContext() : ";
            case 23:
                return "MoEFlutter_MoEngageFlutterPlugin getUserIdentities() : Invalid argument";
            case 24:
                return "MoEFlutter_MoEngageFlutterPlugin onAttachedToEngine() : Registering MoEngageFlutterPlugin";
            case 25:
                return "MoEFlutter_MoEngageFlutterPlugin getUserIdentities() : ";
            case 26:
                return "MoEFlutter_MoEngageFlutterPlugin onOrientationChanged() : ";
            case 27:
                return "MoEFlutter_MoEngageFlutterPlugin setupNotificationChannel() :";
            case 28:
                return "MoEFlutter_MoEngageFlutterPlugin optOutTracking() : ";
            // Every type from 29 upward, and every negative type, ends up here.
            default:
                return "MoEFlutter_MoEngageFlutterPlugin authenticationDetails() : ";
        }
    }

    /**
     * Used when there is no owner to pass. The result is the same as with the two-argument
     * constructor.
     */
    public ConstantSupplier(int i) {
        this.type = i;
    }
}
