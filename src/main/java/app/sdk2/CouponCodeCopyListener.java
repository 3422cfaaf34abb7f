/*
 * When the dialog button is clicked, copies the stored coupon code to the clipboard, shows a short
 * confirmation toast and tracks a coupon-copy event under the app id of the given SDK instance.
 */
package app.sdk2;

import app.sdk.SdkComponents;
import app.user2.UserApi;
import text.StringUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.billingclient.api.N_2;

public final class CouponCodeCopyListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String couponCode;
    public final SdkComponents sdkInstance;

    public CouponCodeCopyListener(Activity activity, String str, SdkComponents sdkComponents) {
        this.activity = activity;
        this.couponCode = str;
        this.sdkInstance = sdkComponents;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
        String str = this.couponCode;
        // The clip label is fixed and the code itself is the plain-text content; the click's int
        // argument is ignored.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("coupon code", str));
        String stringIfBlank = "Coupon code copied to clipboard";
        if (!StringUtils.isBlank("Coupon code copied to clipboard")) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, stringIfBlank, 0).show();
        }
        N_2 eventProperties = new N_2();
        eventProperties.a(str, "coupon_code");
        // This event name is one of InternalEventNames.EVENT_NAMES. The code is passed to the
        // properties object along with the key coupon_code.
        UserApi.trackEvent(activity, "EVENT_ACTION_COUPON_CODE_COPY", eventProperties, this.sdkInstance.instanceConfiguration.appId);
    }
}
