/*
 * Builds, when invoked, a log line for the view engine utilities. The type picks one of four fixed
 * prefixes about layout gravity or bitmap generation. The prefix and the stored value are passed
 * to a_2.g, and its result is returned.
 */
package app.inapp.view;

import functions.LogMessageSupplier;

public final class ViewEngineUtilsLogMessage implements LogMessageSupplier {
    public final int type;
    public final int resId;

    /**
     * Arguments come value first and type second. For example, new ViewEngineUtilsLogMessage(5, 2)
     * stores resId 5 with the will-generate-bitmap prefix.
     */
    public ViewEngineUtilsLogMessage(int i, int i2) {
        this.type = i2;
        this.resId = i;
    }

    @Override
    public final Object invoke() {
        String str;
        int type = this.type;
        int resId = this.resId;
        // Type 3 and any value outside 0 to 2 give the generated-bitmap prefix.
        switch (type) {
            case 0:
                str = "InApp_11.2.0_ViewEngineUtils getLayoutGravityFromPositionForHtmlNudge(): layout gravity: ";
                break;
            case 1:
                str = "InApp_11.2.0_ViewEngineUtils getLayoutGravityFromPosition(): layout gravity: ";
                break;
            case 2:
                str = "InApp_11.2.0_ViewEngineUtils generateBitmapFromRes(): will generate bitmap for resId: ";
                break;
            default:
                str = "InApp_11.2.0_ViewEngineUtils generateBitmapFromRes(): generated bitmap for resId: ";
                break;
        }
        return com.google.android.gms.internal.firebase_auth_api.a_2.g(resId, str);
    }
}
