/*
 * Pairs a tagged holder's action type and JSON payload with a coupon code string, and prints all
 * three in toString.
 */
package actions;

import androidx.compose.ui.node.e0_2;

import adid.TaggedHolder;

import org.json.JSONObject;

public final class CouponAction extends TaggedHolder {
    public final String couponCode;

    public CouponAction(TaggedHolder taggedHolder, String couponCode) {
        // Copies only the holder's two fields, so primary must hold a String and secondary a
        // JSONObject or the casts fail.
        super((String) taggedHolder.primary, (JSONObject) taggedHolder.secondary);
        this.couponCode = couponCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CouponAction(actionType=");
        builder.append((String) this.primary);
        builder.append(", payload=");
        builder.append((JSONObject) this.secondary);
        builder.append(", couponCode='");
        return e0_2.p(this.couponCode, "')", builder);
    }
}
