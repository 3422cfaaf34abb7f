/*
 * Builds log content around a LinkedHashMap, chosen by kind when invoke is called. Kind 0 gives an
 * encoded form of the map under the key identifiers, and kinds 1 to 7 give messages from in-app
 * and trigger-evaluation code. Any other kind gives an identity notifier message.
 */
package app.user;

import java.util.LinkedHashMap;

import nd.E_2;
import nd.r0_2;

import com.bumptech.glide.c_2;

public final class IdentifierSnapshotLog implements Hc.a_2 {
    public final int kind;
    public final LinkedHashMap data;

    public IdentifierSnapshotLog(Object ignored, LinkedHashMap data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    public IdentifierSnapshotLog(LinkedHashMap data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // This is the same encoding step as kind 3 of IdentifierMapLog: the d method of
                // od.b_2.d with an E_2 over r0_2.a, then c_2.H on a NamedValue.
                od.b_2 json = od.b_2.d;
                json.getClass();
                r0_2 stringSerializer = r0_2.a;
                String identifiersJsonString = json.d(new E_2(stringSerializer, stringSerializer, 1), data);
                return c_2.H(new entries.NamedValue("identifiers", identifiersJsonString));
            }
            case 1:
                // Kinds 1 to 7 append the map's toString to a fixed prefix, and a LinkedHashMap
                // prints its entries in insertion order.
                return "InApp_11.2.0_InAppGlobalCache getAllVisibleInAppForInstance() : visible campaigns " + data;
            case 2:
                return "InApp_11.2.0_UserSessionChangeHandler updateFCDeviceLevelDataOnSessionChange(): updatedData: " + data;
            case 3:
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : successfully evaluated campaign - " + data;
            case 4:
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : Trigger Evaluation failed evaluated campaign - " + data;
            case 5:
                return "InApp_11.2.0_FrequencyCappingDataUtils resetSessionFrequencyCappingStats(): updatedDeviceFcData: " + data;
            case 6:
                return "InApp_11.2.0_InAppController showTriggerInAppIfPossible() : " + data;
            case 7:
                return "InApp_11.2.0_ViewBuilder showTriggeredInApp() : campaign ids: " + data;
            default:
                // Any kind outside 0 to 7 lands here.
                return "Core_Notifier onUserIdentitySet() : Identifiers: " + data;
        }
    }
}
