/*
 * Formats one of three log lines from up to three stored objects and a flag: kind 0 for a file
 * download result, 1 for storage encryption setup, and any other kind for a push token update.
 * Each branch casts the stored objects to the types it expects, so they must match the kind.
 */
package inapp.state;

import common.CampaignCallbackHolder;

import androidx.compose.ui.node.e0_2;

import com.moengage.platform.internal.storage.model.storage.SharedPrefState;
import com.moengage.platform.internal.storage.model.storage.StorageEncryptionState;

import encryption.EncryptionHandler;

import fcm.FcmController;

import functions.LogMessageSupplier;

public final class MixedLogMessage
implements LogMessageSupplier {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final boolean enabled;

    public MixedLogMessage(int n, Object object, Object object2, Object object3, boolean bl) {
        this.kind = n;
        this.primary = object;
        this.secondary = object2;
        this.tertiary = object3;
        this.enabled = bl;
    }

    /**
     * Sets kind 0 and takes its arguments in a different order from the general constructor: the
     * flag second, then the file, then the file URL.
     */
    public MixedLogMessage(CampaignCallbackHolder primary, boolean enabled, String secondary, String tertiary) {
        this.kind = 0;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CampaignCallbackHolder object = (CampaignCallbackHolder) this.primary;
                String string = (String) this.secondary;
                String string2 = (String) this.tertiary;
                StringBuilder builder = new StringBuilder("InApp_11.2.0_InAppFileManager downloadAndSaveFiles() : isDownloadSuccess: ,");
                object.getClass();
                // secondary is printed as the file after the flag, and tertiary is passed along
                // with the ", fileUrl: " label.
                return e0_2.p(", fileUrl: ", string2, builder.append(this.enabled).append("  file: ").append(string));
            }
            case 1: {
                EncryptionHandler object = (EncryptionHandler) this.primary;
                Object object2 = (StorageEncryptionState)((Object)this.secondary);
                Object object3 = (SharedPrefState)((Object)this.tertiary);
                object.getClass();
                return "Core_EncryptionHandler setUpStorage(): Storage encryption: saved storageEncryptionState : " + object2 + ", sharedPrefEncryptionVersion = " + object3 + ", shouldEncryptStorage: " + this.enabled;
            }
        }
        // Reached for kind 2 and above or for negative kinds; a primary that is not an
        // FcmController throws ClassCastException.
        FcmController object = (FcmController) this.primary;
        Object object4 = (String)this.secondary;
        Object object5 = (String)this.tertiary;
        object.getClass();
        return "FCM_9.2.0_FcmController processToken() oldId: = " + object4 + " token = " + object5 + "--updating[true/false]: " + this.enabled;
    }
}
